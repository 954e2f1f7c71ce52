/*
 * Formats and parses dates for display through one shared object, whose SimpleDateFormat instances
 * are built once at first access and reused by every call. Parsing goes through
 * getFormattedDateObject with the fixed pattern yyyy-MM-dd'T'HH:mm:ss. The String overloads pass
 * that result to a display formatter, or return the input unchanged when it does not parse. Every
 * method that touches a SimpleDateFormat is @Synchronized on this object, and nested calls work
 * because the monitor is reentrant.
 */
package io.jalvolia.core.utilities

import android.os.Build
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.isNotNullOrEmpty
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object EliqDateTimeFormatter {

    private const val dayMonthYearNameFullPattern = "dd MMMM yyyy"
    /**
     * Splits the translation code on '-' or '_'. For example, "en-GB" gives ["en", "GB"], while an
     * empty code gives [""], which sends longDatesLocale to the default locale.
     */
    private val translationLocale = RepositoryFactory.getAppStructureRepository().translationLaguageCode.replace("-", "_").split("_")
    /**
     * Read only once, when the formatters below are built. Assigning it later changes
     * getShortMonthsList but no formatter that already exists.
     */
    var longDatesLocale: Locale = if (!translationLocale.firstOrNull().isNullOrBlank() &&
        !translationLocale.lastOrNull().isNullOrBlank()) {
        Locale(translationLocale.first(), translationLocale.last())
    } else {
        Locale.getDefault()
    }
    /**
     * Numeric and machine formats use the device default locale, while month and day names use
     * longDatesLocale.
     */
    private val locale = Locale.getDefault()

    /**
     * SimpleDateFormat accepts the X pattern letter only from Android N on. XXX writes the offset
     * as +02:00, while ZZZ writes +0200.
     */
    private val timeZoneFormatter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", locale)
        } else {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", locale)
        }

    /**
     * Has no milliseconds field, so formatting drops them and parsing stops after the seconds.
     */
    private val fullDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
    private val monthNameFullFormatter = SimpleDateFormat("MMMM", longDatesLocale)
    private val monthNameShortFormatter = SimpleDateFormat("MMM", longDatesLocale)
    private val yearFormatter = SimpleDateFormat("yyyy", longDatesLocale)
    private val monthYearNameFullFormatter = SimpleDateFormat("MMMM yyyy", longDatesLocale)
    private val weekYearNameFullFormatter = SimpleDateFormat("w yyyy", longDatesLocale)
    private val dayNameShortFormatter = SimpleDateFormat("EEE", longDatesLocale)
    private val dayMonthNameShortFormatter = SimpleDateFormat("dd MMM", longDatesLocale)
    private val dayMonthNameFormatter = SimpleDateFormat("dd MMMM", longDatesLocale)
    private val dayMonthYearNameFullFormatterSimple = SimpleDateFormat("dd MMMM yyyy", longDatesLocale)
    private val weekdayDayMonthFormatter = SimpleDateFormat("EEEE, d MMMM", longDatesLocale)
    private val fullDateFormatter = SimpleDateFormat("dd/MM/yyyy", locale)
    private val hourMinuteFormatter = SimpleDateFormat("HH:mm", locale)
    /**
     * The quoted h is literal text, so 9:05 becomes "09h".
     */
    private val hourFormatter = SimpleDateFormat("HH'h'", locale)
    private val dateShortLocaleDependent = DateFormat.getDateInstance(DateFormat.SHORT, locale)
    private val dayMonthYearNameFullFormatter = DateTimeFormatter.ofPattern(dayMonthYearNameFullPattern, longDatesLocale)

    val currentDateTimeZone: String
        @Synchronized get() = timeZoneFormatter.format(Calendar.getInstance().time)

    @Synchronized
    fun getMonthName(dateValue: Date): String {
        return monthNameFullFormatter.format(dateValue)
    }

    @Synchronized
    fun getHourMinute(dateValue: Date): String {
        return hourMinuteFormatter.format(dateValue)
    }

    @Synchronized
    fun getHourMinute(date: String): String {
        return getFormattedDateObject(date)?.let {
            hourMinuteFormatter.format(it)
        } ?: date
    }

    @Synchronized
    fun getShortMonthName(dateValue: Date): String {
        return monthNameShortFormatter.format(dateValue)
    }

    @Synchronized
    fun getYearName(dateValue: Date): String {
        return yearFormatter.format(dateValue)
    }

    @Synchronized
    fun getMonthYearName(date: Date): String {
        return monthYearNameFullFormatter.format(date)
    }

    // The fetches run in parallel, and one SimpleDateFormat must not be used by two threads at once.
    @Synchronized
    fun getFormattedDateObject(dateString: String) : Date? {
        // This ParsePosition overload returns null instead of throwing on bad input. Any text
        // after the seconds, such as an offset, is left unread, so the time is taken in the
        // default time zone.
        return fullDateTimeFormatter.parse(dateString, ParsePosition(0))
    }

    @Synchronized
    fun getFormattedDateObject(dateObject: Date) : Date? {
        // Formatting and parsing back truncates to whole seconds, so 10:15:30.750 becomes
        // 10:15:30.000. This parse overload throws on failure, but its input always comes from the
        // same pattern.
        return fullDateTimeFormatter.parse(fullDateTimeFormatter.format(dateObject))
    }

    @Synchronized
    fun getFormattedDateTime(date: Date): String {
        return fullDateTimeFormatter.format(date)
    }

    @Synchronized
    fun getFormattedDateTime(date: String): String {
        return getFormattedDateObject(date)?.let {
            fullDateTimeFormatter.format(it)
        } ?: date
    }

    @Synchronized
    fun getNotificationDate(date: String, isTitle: Boolean = false): String {
        var response =  getFormattedDateObject(date)?.let {
            weekdayDayMonthFormatter.format(it)
        } ?: date
        // Upper-cases only the first character, using the default locale, so "lundi, 3 mars"
        // becomes "Lundi, 3 mars".
        if (isTitle) {
            response = response.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(locale) else it.toString()
            }
        }
        return response
    }

    @Synchronized
    fun getFormattedDate(date: Date): String {
        return fullDateFormatter.format(date)
    }

    @Synchronized
    fun getFormattedDate(date: String): String {
        return getFormattedDateObject(date)?.let {
            fullDateFormatter.format(it)
        } ?: date
    }

    @Synchronized
    fun getFormattedShortDayName(date: Date): String {
        return dayNameShortFormatter.format(date)
    }

    @Synchronized
    fun getFormattedDayMonthYear(date: Date): String {
        return dayMonthYearNameFullFormatterSimple.format(date)
    }

    /**
     * Needs no lock, because DateTimeFormatter is immutable and can be shared across threads.
     */
    fun getFormattedDayMonthYear(date: LocalDateTime): String {
        return date.format(dayMonthYearNameFullFormatter)
    }

    @Synchronized
    fun getFormattedDayMonthYear(date: String): String {
        return getFormattedDateObject(date)?.let {
            dayMonthYearNameFullFormatterSimple.format(it)
        } ?: date
    }

    @Synchronized
    fun getFormattedShortDayMonth(date: String): String {
        return getFormattedDateObject(date)?.let {
            dayMonthNameShortFormatter.format(it)
        } ?: date
    }

    @Synchronized
    fun getFormattedShortDayMonth(date: Date): String {
        return dayMonthNameShortFormatter.format(date)
    }

    @Synchronized
    fun getFormattedDayMonth(date: Date): String {
        return dayMonthNameFormatter.format(date)
    }

    fun getShortMonthsList(): List<String> {
        // Built from the current longDatesLocale on every call. For the Gregorian calendar the
        // array holds 13 entries, and the last one is empty.
        return DateFormatSymbols(longDatesLocale).shortMonths.toList()
    }

    @Synchronized
    fun getWeekNumberYear(date: Date): String {
        return weekYearNameFullFormatter.format(date)
    }

    @Synchronized
    fun getShortDate(dateStr: String): String {
        // Read on every call, and a new SimpleDateFormat is built from it each time.
        val dateFormat = RepositoryFactory.getAppStructureRepository().dateFormat
        val date = getFormattedDateObject(dateStr) ?: return dateStr
        // A null or empty pattern falls back to the locale's short date style.
        return if (dateFormat.isNotNullOrEmpty()) {
            val formatter = SimpleDateFormat(dateFormat, locale)
            formatter.format(date)
        } else {
            dateShortLocaleDependent.format(date)
        }
    }

    @Synchronized
    fun getHour(date: Date): String {
        return hourFormatter.format(date)
    }
}
