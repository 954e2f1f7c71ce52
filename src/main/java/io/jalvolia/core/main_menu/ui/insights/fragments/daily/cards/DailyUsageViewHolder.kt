package io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards

import com.github.mikephil.charting.data.Entry
import com.google.android.material.chip.ChipGroup
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.core.databinding.DailyUsageViewBinding
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.fragments.common.UsageViewHolder
import io.jalvolia.core.manager.ChartFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.InsightsComparisonMonth
import java.util.Date

/**
 * Line chart of one day. Points are placed by their time of day, one x step per interval of the
 * consumption series, so hourly prices line up with half-hourly consumption.
 */
class DailyUsageViewHolder(
    private val binding: DailyUsageViewBinding,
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
        val day = (consumption + production).firstOrNull()?.date ?: Date()
        // Minutes between the first two consumption points; hourly when there are fewer.
        val step = consumption.zipWithNext { a, b -> ((b.date.time - a.date.time) / 60_000).toInt() }
            .firstOrNull { it > 0 } ?: 60
        val start = Utilities.startOfDay(day).timeInMillis
        val markerLabels = List(24 * 60 / step) { EliqDateTimeFormatter.getHourMinute(Date(start + it * step * 60_000L)) }

        // Only the points of the shown day are drawn, e.g. a month of forecasts gives one day.
        fun List<ConsumptionDateMap>.toEntries(): List<Entry> = mapNotNull {
            val minutes = (it.date.time - start) / 60_000
            if (minutes in 0 until 24 * 60) Entry(minutes.toFloat() / step, it.consumption.toFloat()) else null
        }

        ChartFactory(binding.root.context)
            .createDayConsumptionLineChart(
                lineChart = binding.lineChart,
                labels = markerLabels.map { it.replace(":00", "") },
                markerLabels = markerLabels,
                unit = unit
            ).addEntries(
                consumption = consumption.toEntries(),
                production = production.toEntries(),
                forecast = forecast.toEntries(),
                prices = price.toEntries(),
                temperature = temperature.toEntries()
            )
        binding.lineChart.isTouchEnabled =
            consumption.hasData() || production.hasData() || forecast.hasData() || price.hasData()
        binding.lineChart.invalidate()
    }
}
