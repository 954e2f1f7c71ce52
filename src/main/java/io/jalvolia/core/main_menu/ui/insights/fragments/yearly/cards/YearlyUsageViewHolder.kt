/*
 * Draws the yearly usage bar chart for the usage card, with the short month names as labels. The
 * base UsageViewHolder receives the filters and the not-enough-data texts for cost and energy.
 * initBarChart builds a chart through ChartFactory, converts each of the five series to bar
 * entries and adds them, then sets touch handling and animates. Touch is enabled only when
 * consumption, production, forecast or price has data; temperature alone does not count.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.yearly.cards

import com.google.android.material.chip.ChipGroup
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.core.databinding.UsageCardBinding
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.fragments.common.UsageViewHolder
import io.jalvolia.core.manager.ChartFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.InsightsComparisonYear

class YearlyUsageViewHolder(
    private val binding: UsageCardBinding,
    filters: List<SelectableGraph>,
    translations: InsightsComparisonYear,
) : UsageViewHolder(
    view = binding.root,
    filters = filters,
    notEnoughCostTranslation = translations.chart_not_enough_data_cost,
    notEnoughEnergyTranslation = translations.chart_not_enough_data_energy
) {
    /**
     * The chip group comes from this card's binding and is exposed to the base class.
     */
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
        // The month names serve both as axis labels and, when there is data, as marker labels.
        val monthsList = EliqDateTimeFormatter.getShortMonthsList()
        // Marker labels are empty only when consumption, production and forecast are all empty;
        // price and temperature are not checked. todayIndex is computed from the temperature
        // series.
        ChartFactory(binding.root.context).createYearConsumptionBarChart(
            combinedChart = binding.barChart,
            labels = monthsList,
            markerLabels = if (consumption.isEmpty() && production.isEmpty() && forecast.isEmpty()) emptyList() else monthsList,
            todayIndex = getTodayIndex(data = temperature),
            unit = unit
        )
            .addEntries(
                consumption = consumption.toBarEntries(),
                production = production.toBarEntries(),
                forecast = forecast.toBarEntries(),
                price = price.toBarEntries(),
                temperature = temperature.toBarEntries()
            )

        // Temperature is left out, so a chart holding only temperature data cannot be touched.
        binding.barChart.isTouchEnabled =
            consumption.hasData() || production.hasData() || forecast.hasData() || price.hasData()

        // The chart animates on both axes for 500 ms each, then invalidate forces a redraw with
        // the new entries.
        binding.barChart.animateXY(500, 500)
        binding.barChart.invalidate()
    }
}
