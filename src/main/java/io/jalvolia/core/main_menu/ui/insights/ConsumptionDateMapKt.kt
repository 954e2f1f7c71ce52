/*
 * Converts lists of consumption or forecast values into timestamped entries, where the values
 * start at a base date and step at a fixed resolution. Each public function reads its source's
 * start date and resolution, and returns empty on a null source or an unparseable date. It then
 * passes the values to one shared builder, optionally filtering the result by a date range or by
 * month and year.
 */
package io.jalvolia.core.main_menu.ui.insights

import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.core.database.forecast.Forecast
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.similar_homes.SimilarHomesConsumption
import java.util.Calendar
import java.util.Date

/**
 * Returns entries in list order; a null value is dropped unless replaceNullWithZero is set, but
 * the index comes from the full list so later timestamps stay aligned.
 */
private fun buildConsumptionMap(
    list: List<Double?>,
    calendar: Calendar,
    date: Date,
    denominator: Int,
    replaceNullWithZero: Boolean,
    resolution: Resolution
) = list
    .mapIndexed { index, consumption -> index to (if (consumption == null && replaceNullWithZero) 0.0 else consumption) }
    .mapNotNull { (index, consumption) ->
        consumption ?: return@mapNotNull null
        // Calendar field that one step of the given resolution advances
        val calendarField = when (resolution) {
            Resolution.FOURTH_HOUR, Resolution.TENTH_HOUR, Resolution.HALF_HOUR -> Calendar.MINUTE
            Resolution.HOUR -> Calendar.HOUR_OF_DAY
            Resolution.DAY -> Calendar.DAY_OF_MONTH
            else -> Calendar.MONTH
        }

        // Sub-hour resolutions step in minutes: for HALF_HOUR, index 3 becomes 90 minutes, so a
        // 00:00 start gives 01:30.
        var stepAmount = index
        when (resolution) {
            Resolution.FOURTH_HOUR -> {
                stepAmount *= 15
            }
            Resolution.TENTH_HOUR -> {
                stepAmount *= 6
            }
            Resolution.HALF_HOUR -> {
                stepAmount *= 30
            }
            else -> Unit
        }

        // The shared calendar is reset to the start date for every entry, since add changes it in
        // place.
        calendar.time = date
        calendar.add(calendarField, stepAmount)
        // The stored index is the field value after the step; the day of month is made zero-based,
        // while Calendar months already are.
        ConsumptionDateMap(consumption / denominator, calendar.time,
            when (calendarField) {
                Calendar.MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE -> calendar.get(calendarField)
                else -> calendar.get(calendarField) - 1
            })
    }

fun LocationData?.toConsumptionDateMapList(
    denominator: Int = 1, replaceNullWithZero: Boolean = false,
): List<ConsumptionDateMap> {
    if (this == null) return emptyList()
    val list = data
    val calendar = Calendar.getInstance()
    val date = EliqDateTimeFormatter.getFormattedDateObject(from) ?: return emptyList()
    return buildConsumptionMap(list, calendar, date, denominator, replaceNullWithZero,
        Resolution.fromRemote(resolution))
}

fun LocationData?.filterDateMapList(
    denominator: Int = 1, replaceNullWithZero: Boolean = false, fromDate: Date, toDate: Date
): List<ConsumptionDateMap> {
    if (this == null) return emptyList()
    val list = data
    val calendar = Calendar.getInstance()
    val date = EliqDateTimeFormatter.getFormattedDateObject(from) ?: return emptyList()
    return buildConsumptionMap(list, calendar, date, denominator, replaceNullWithZero,
        Resolution.fromRemote(resolution))
        .filter { it.date in fromDate..toDate }
}

/**
 * All forecasts take the first one's date and resolution; month is compared with the zero-based
 * Calendar.MONTH, and a null month or year skips that check.
 */
fun List<Forecast>.toConsumptionDateMapList(year: Int?, month: Int?): List<ConsumptionDateMap> {
    if (isEmpty()) return emptyList()
    val yearCal = Calendar.getInstance()
    val list = map { it.forecast }
    val calendar = Calendar.getInstance()
    val date = EliqDateTimeFormatter.getFormattedDateObject(first().date) ?: return emptyList()
    val resolution = first().resolution
    return buildConsumptionMap(list, calendar, date, 1, false, resolution)
        .filter {
            yearCal.time = it.date
            (month == null || yearCal.get(Calendar.MONTH) == month) && (year == null || yearCal.get(Calendar.YEAR) == year)
        }
}

fun SimilarHomesConsumption?.toConsumptionDateMapList(
    denominator: Int = 1, replaceNullWithZero: Boolean = false,
): List<ConsumptionDateMap> {
    if (this == null) return emptyList()
    val list = consumption
    val calendar = Calendar.getInstance()
    val date = EliqDateTimeFormatter.getFormattedDateObject(from) ?: return emptyList()
    return buildConsumptionMap(list, calendar, date, denominator, replaceNullWithZero,
        Resolution.fromRemote(resolution))
}
