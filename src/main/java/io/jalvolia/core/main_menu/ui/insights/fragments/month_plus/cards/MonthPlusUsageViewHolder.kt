/*
 * Shows one month-by-month consumption bar chart in either cost or energy terms, using one of two
 * data lists supplied at construction. drawView picks the list for the unit, toggles the no-data
 * panel and sets its text, sets the axis unit title, and then builds the chart through
 * ChartFactory from month labels and bar entries. With an empty list the chart still draws
 * placeholder month labels and matching zero-height bars. changeUnit only redraws with another
 * unit, and CO2 is rejected with an exception.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.month_plus.cards

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.manager.ChartFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.InsightsComparisonYear

class MonthPlusUsageViewHolder(
    private val view: View,
    private val consumptionEnergyData: List<ConsumptionDateMap>,
    private val consumptionCostData: List<ConsumptionDateMap>,
    private val translation: InsightsComparisonYear
) : RecyclerView.ViewHolder(view) {

    fun drawView(unit: ConsumptionUnit) {

        val consumptionData =
            when (unit) {
                ConsumptionUnit.COST -> consumptionCostData
                ConsumptionUnit.ENERGY -> consumptionEnergyData
                // CO2 stops here, so the else branches in the next when and in setBarChartTitle
                // are not reached from drawView.
                ConsumptionUnit.CO2 -> throw IllegalArgumentException("Unit [$unit] not allowed in MonthPlus vh")
            }
        // The panel is shown only when the chosen list counts as unavailable; the chart below is
        // built either way.
        view.findViewById<LinearLayoutCompat>(R.id.llNoData).visibleIf(Utilities.isDataNotAvailable(consumptionData))
        view.findViewById<MaterialTextView>(R.id.tvNoData).text =
            when (unit) {
                ConsumptionUnit.COST -> translation.chart_not_enough_data_cost
                ConsumptionUnit.ENERGY -> translation.chart_not_enough_data_energy
                else -> throw IllegalArgumentException("unit [$unit] not allowed in yearly usage vh.")
            }

        setBarChartTitle(unit)
        initBarChart(consumptionData, unit)

    }

    private fun setBarChartTitle(tag: ConsumptionUnit) {
        // The safe call leaves the title alone if the inflated layout has no such view.
        view.findViewById<MaterialTextView>(R.id.barChartStartTitle)?.text =
            when (tag) {
                ConsumptionUnit.COST -> view.resources.getString(R.string.currencyUnit)
                ConsumptionUnit.ENERGY -> view.resources.getString(R.string.energyUnit)
                else -> ""
            }
    }

    private fun initBarChart(consumptionValues: List<ConsumptionDateMap>, unit: ConsumptionUnit) {
        val labels = getLabels(consumptionValues)

        // The labels go in twice; the second copy becomes an empty list when there is no data,
        // while the first keeps the placeholder months.
        ChartFactory(view.context)
            .createYearConsumptionBarChart(
                view.findViewById(R.id.barChart),
                labels,
                if (consumptionValues.isEmpty()) emptyList() else labels,
                -1,
                unit
            )
            .addEntries(getValues(consumptionValues))

        view.findViewById<CombinedChart>(R.id.barChart).apply {
            // Touch stays off whenever the data counts as unavailable, so placeholder bars cannot
            // be selected.
            setTouchEnabled(!Utilities.isDataNotAvailable(consumptionValues))
            // Both axes animate over 500 ms, and invalidate forces the redraw with the new
            // entries.
            animateXY(500, 500)
            invalidate()
        }
    }

    private fun getLabels(consumptionValues: List<ConsumptionDateMap>): List<String> {
        // Without data, the first short month name is appended again; a 12-name list becomes 13
        // labels that end on the month they start with.
        return if (consumptionValues.isEmpty()) EliqDateTimeFormatter.getShortMonthsList()
            .let { it + it[0] }
        else consumptionValues.map { EliqDateTimeFormatter.getShortMonthName(it.date) }
    }

    // Without data, 13 empty bars are drawn to match the placeholder month labels. Each bar
    // stands under its own label: a month's index in its year repeats within 13 months.
    private fun getValues(consumptionDateList: List<ConsumptionDateMap>) =
        (0 until (consumptionDateList.takeIf { it.isNotEmpty() }?.size
            ?: 13)).mapIndexed { index: Int, _: Int ->
            BarEntry(
                index.toFloat(),
                consumptionDateList.getOrNull(index)?.consumption?.toFloat() ?: 0F
            )
        }

    /**
     * Only redraws; the data lists fixed at construction are reused for the new unit.
     */
    fun changeUnit(u: ConsumptionUnit) {
        drawView(u)
    }


}
