/*
 * Supplies the monthly version of a shared usage card. The base UsageViewHolder receives the root
 * view, the graph filters and the two not-enough-data texts; this class provides the chip group
 * and draws the chart. initBarChart finds the earliest date across consumption, production and
 * forecast, builds one day-number label for each day of that date's month, and passes the labels,
 * marker labels and all five series to ChartFactory.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.monthly.cards

import com.google.android.material.chip.ChipGroup
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.core.databinding.UsageCardBinding
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.fragments.common.UsageViewHolder
import io.jalvolia.core.manager.ChartFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.InsightsComparisonMonth
import java.util.Calendar
import java.util.Date

class MonthlyUsageViewHolder(
    private val binding: UsageCardBinding,
    filters: List<SelectableGraph>,
    translations: InsightsComparisonMonth
) : UsageViewHolder(
    binding.root,
    filters,
    translations.chart_not_enough_data_cost,
    translations.chart_not_enough_data_energy
) {
    override val filterGroup: ChipGroup
        get() = binding.chartFilterButtons

    override fun initBarChart(
        unit: ConsumptionUnit,
        consumption: List<ConsumptionDateMap>,
        forecast: List<ConsumptionDateMap>,
        production: List<ConsumptionDateMap>,
        price: List<ConsumptionDateMap>,
        temperature: List<ConsumptionDateMap>
    ) {
        // Price and temperature are not used for the start date, so the axis follows the
        // consumption, production and forecast series only.
        val firstDate = getFirstDate(consumption, production, forecast)
        val labels = getXAxisLabels(firstDate)
        ChartFactory(binding.root.context)
            .createMonthConsumptionBarChart(
                combinedChart = binding.barChart,
                labels = labels,
                markerLabels = getMarkerLabels(labels, firstDate),
                todayIndex = getTodayIndex(temperature),
                unit = unit
            ).addEntries(
                consumption = consumption.toBarEntries(),
                production = production.toBarEntries(),
                forecast = forecast.toBarEntries(),
                price = price.toBarEntries(),
                temperature = temperature.toBarEntries()
            )
        binding.barChart.apply {
            // Touch is enabled only if one of the four bar series has data; temperature alone does
            // not enable it.
            setTouchEnabled(consumption.hasData() || production.hasData() || forecast.hasData() || price.hasData())
            animateXY(500, 500)
            invalidate()
        }
    }

    /**
     * Takes the first element of each list rather than its minimum, then the earliest of those. If
     * all three lists are empty, the current date is used.
     */
    private fun getFirstDate(vararg dateMaps: List<ConsumptionDateMap>) =
        dateMaps.mapNotNull { it.firstOrNull()?.date }.minOrNull() ?: Date()

    /**
     * Each day label gets the short month name of the first date appended, so marker label 5
     * becomes "5" followed by that month name.
     */
    private fun getMarkerLabels(labels: List<String>, date: Date?): List<String> = when (date) {
        null -> emptyList()
        else -> labels.map { "$it ${EliqDateTimeFormatter.getShortMonthName(date)}" }
    }

    /**
     * One label per day, counted from 1, so a 28-day month gives "1" through "28".
     */
    private fun getXAxisLabels(date: Date): List<String> = List(date.toBarsInMonth()) { (it + 1).toString() }

    /**
     * getActualMaximum gives the real length of that date's month, including leap-year February. A
     * null date falls back to 30 days.
     */
    private fun Date?.toBarsInMonth() = when (this) {
        null -> 30
        else -> Calendar.getInstance()
            .also { it.time = this }
            .getActualMaximum(Calendar.DAY_OF_MONTH)
    }
}
