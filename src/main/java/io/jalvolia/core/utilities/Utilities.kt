package io.jalvolia.core.utilities

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.Patterns
import android.view.View
import androidx.core.content.FileProvider
import io.jalvolia.core.R
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileActivity
import io.jalvolia.core.ui_components.WebViewActivity
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.notifications.Notification
import java.io.File
import java.io.InputStream
import java.text.NumberFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Shared helpers for number and date formatting, date checks and opening other screens and apps.
 * Numbers and currencies follow the default locale, which EliqApplication pins to the brand.
 */
object Utilities {

    // Authority of the FileProvider that WebViewActivity also shares files through.
    private const val FILE_PROVIDER_AUTHORITY = "com.example.energyapp.provider"


    fun getFormattedValue(value: Number, floatingPoint: Int): String =
        numberFormat(floatingPoint).format(value.toDouble())

    /**
     * For charts, so no unit is appended. With fractions null the decimals follow the value, as
     * in the other overloads.
     */
    fun getFormattedValue(value: Float, fractions: Int?, unit: ConsumptionUnit): String =
        getFormattedValue(value, fractions ?: defaultDecimals(value.toDouble(), unit))

    /**
     * The value followed by the unit's string: energyUnit for ENERGY, currencyUnit for COST and no
     * unit for CO2, e.g. "12.35 kWh".
     */
    fun getFormattedValue(value: Double, unit: ConsumptionUnit, resources: Resources, decimals: Int? = null): String {
        val number = getFormattedValue(value, decimals ?: defaultDecimals(value, unit))
        return when (unit) {
            ConsumptionUnit.ENERGY -> "$number ${resources.getString(R.string.energyUnit)}"
            ConsumptionUnit.COST -> "$number ${resources.getString(R.string.currencyUnit)}"
            ConsumptionUnit.CO2 -> number
        }
    }

    fun getEnergyFormattedValue(value: Double, resources: Resources): String =
        getFormattedValue(value, ConsumptionUnit.ENERGY, resources)

    /**
     * Formats with the currency of the default locale, e.g. "1 234,50 kr" for sv_SE.
     */
    fun getCurrencyFormattedValue(value: Number, numberOfDecimal: Int = 2): String =
        NumberFormat.getCurrencyInstance().apply {
            minimumFractionDigits = numberOfDecimal
            maximumFractionDigits = numberOfDecimal
        }.format(value.toDouble())

    /**
     * The change from previousValue to currentValue in whole percent, e.g. 80 to 100 gives 25. A
     * missing value, or a previous value of 0, gives 0.
     */
    fun getPercentChange(previousValue: Double?, currentValue: Double?): Long {
        if (previousValue == null || currentValue == null || previousValue == 0.0) return 0
        return ((currentValue - previousValue) / previousValue * 100).roundToLong()
    }

    /**
     * numerator as a whole percentage of denominator; 0 when the denominator is 0.
     */
    fun getPercentage(numerator: Double, denominator: Double): Int =
        if (denominator == 0.0) 0 else (numerator / denominator * 100).roundToInt()

    fun isNullValueArray(values: List<Double?>): Boolean = values.all { it == null }

    fun isDataNotAvailable(values: List<ConsumptionDateMap>): Boolean =
        values.all { it.consumption == 0.0 }

    fun getNotificationsReadCount(notifications: List<Notification>): Int =
        notifications.count { !it.read }

    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Splits "0800 123 456 (free of charge)" into "0800 123 456" and "free of charge". Without a
     * bracket the hint is empty.
     */
    fun splitPhoneNumberAndHint(text: String): Pair<String, String> {
        val bracket = text.indexOf('(')
        if (bracket < 0) return Pair(text.trim(), "")
        return Pair(text.substring(0, bracket).trim(), text.substring(bracket + 1).substringBefore(')').trim())
    }


    /**
     * The first day of the current week at midnight; the first weekday follows the locale.
     */
    val currentStartWeekDate: Date
        get() = getCurrentStartWeekDate(0)

    /**
     * The day `dayOffset` days after the start of the current week.
     */
    fun getCurrentStartWeekDate(dayOffset: Int): Date =
        startOfWeek(Date()).apply { add(Calendar.DAY_OF_YEAR, dayOffset) }.time

    fun getCurrentEndWeekDate(): Date = getEndWeekDate(Date())

    /**
     * The last day of the week that holds date, at midnight.
     */
    fun getEndWeekDate(date: Date): Date = startOfWeek(date).apply { add(Calendar.DAY_OF_YEAR, 6) }.time

    fun getStartMonthDateObject(date: Date): Date = startOfMonth(date).time

    /**
     * The first of date's month at midnight, in the API's date-time format.
     */
    fun getStartMonthDate(date: Date): String =
        EliqDateTimeFormatter.getFormattedDateTime(startOfMonth(date).time)

    fun getStartYearDate(date: Date): String =
        EliqDateTimeFormatter.getFormattedDateTime(startOfMonth(date).apply { set(Calendar.MONTH, Calendar.JANUARY) }.time)

    /**
     * The calendar's day at midnight, in the API's date-time format.
     */
    fun getCurrentStartDate(calendar: Calendar): String =
        EliqDateTimeFormatter.getFormattedDateTime(startOfDay(calendar.time).time)

    fun isDateInCurrentWeek(date: Date): Boolean = startOfWeek(date).time == startOfWeek(Date()).time

    fun isDateInCurrentMonth(date: Date): Boolean = startOfMonth(date).time == startOfMonth(Date()).time

    /**
     * The string is read in the API's date-time format.
     */
    fun isDateInCurrentMonth(date: String): Boolean =
        EliqDateTimeFormatter.getFormattedDateObject(date)?.let { isDateInCurrentMonth(it) } ?: false

    fun isDateInCurrentYear(date: String): Boolean =
        EliqDateTimeFormatter.getFormattedDateObject(date)?.let {
            calendarOf(it).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
        } ?: false

    fun isToday(date: Date): Boolean = startOfDay(date).time == startOfDay(Date()).time

    fun isYesterday(date: Date): Boolean =
        startOfDay(date).time == startOfDay(Date()).apply { add(Calendar.DAY_OF_YEAR, -1) }.time

    fun isLastDayOfMonth(date: Date): Boolean =
        calendarOf(date).let { it.get(Calendar.DAY_OF_MONTH) == it.getActualMaximum(Calendar.DAY_OF_MONTH) }


    /**
     * Shows the progressBar inside view.
     */
    fun showProgress(view: View) {
        view.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
    }

    fun hideProgress(view: View) {
        view.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }

    /**
     * Opens url inside the app, in WebViewActivity with title on its bar; its share button shares url.
     */
    fun openWeb(context: Context, url: String, title: String) {
        context.startActivity(
            Intent(context, WebViewActivity::class.java)
                .putExtra("url", url)
                .putExtra("shareUrl", url)
                .putExtra("title", title)
        )
    }

    /**
     * Hands url to the browser or whichever app handles it.
     */
    fun openWebBrowser(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openFacebook(context: Context, url: String) = openWebBrowser(context, url)

    fun openTwitter(context: Context, url: String) = openWebBrowser(context, url)

    fun openLinkedin(context: Context, url: String) = openWebBrowser(context, url)

    fun openInstagram(context: Context, url: String) = openWebBrowser(context, url)

    /**
     * mailto is a "mailto:" URI.
     */
    fun openEmail(mailto: String, context: Context) {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)))
    }

    /**
     * Opens the dialer with the number filled in; nothing is called.
     */
    fun openPhone(context: Context, phoneNumber: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    fun openHomeProfile(context: Context) {
        context.startActivity(Intent(context, HomeProfileActivity::class.java))
    }

    /**
     * Saves the PDF to the cache folder as "<namePrefix><time>.pdf" and opens it in a PDF viewer.
     * The stream is read to its end and closed.
     */
    fun openPDFContent(context: Context, content: InputStream, namePrefix: String) {
        val file = File(context.cacheDir, "$namePrefix${System.currentTimeMillis()}.pdf")
        content.use { input -> file.outputStream().use { input.copyTo(it) } }
        val uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }


    private fun numberFormat(decimals: Int): NumberFormat = NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = decimals
        maximumFractionDigits = decimals
    }

    /**
     * CO2 gets one decimal up to 10 and none above, as the CO2 card does; other units get two
     * decimals below 100 and none from 100 on, as the chart markers do.
     */
    private fun defaultDecimals(value: Double, unit: ConsumptionUnit): Int = when {
        unit == ConsumptionUnit.CO2 -> if (abs(value) <= 10.0) 1 else 0
        abs(value) >= 100 -> 0
        else -> 2
    }

    private fun calendarOf(date: Date): Calendar = Calendar.getInstance().apply { time = date }

    fun startOfDay(date: Date): Calendar = calendarOf(date).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun startOfWeek(date: Date): Calendar = startOfDay(date).apply {
        // Steps back day by day, so a week crossing a month or year boundary stays whole.
        while (get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) add(Calendar.DAY_OF_YEAR, -1)
    }

    fun startOfMonth(date: Date): Calendar = startOfDay(date).apply { set(Calendar.DAY_OF_MONTH, 1) }
}
