/*
 * Sets up an MPAndroidChart LineChart for price lines on top of ChartManager, passing fillUp=false
 * and isBar=false. The constructor styles the x-axis once. Each addEntries call replaces the chart
 * data with a fresh LineData of up to two sets, the price series and one highlighted current
 * point. It then lifts the left-axis ceiling above the highest price and redraws, returning this
 * so calls can chain.
 */
package io.jalvolia.core.manager

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import kotlin.math.abs

class PriceLineChartManager(
        lineChart: LineChart,
        primaryColor: Int,
        private val pricesLineColor: Int,
        private val pricesCircleColor: Int,
        private val xyLabelColor: Int,
        unit: ConsumptionUnit
) : ChartManager<LineChart>(
        chart = lineChart, primaryColor = primaryColor, fillUp = false, isBar = false, unit = unit) {

    init {
        lineChart.xAxis.run {
            setAvoidFirstLastClipping(true)
            textColor = xyLabelColor
            setDrawAxisLine(false)
        }

        // Clears any fixed left-axis minimum so the library derives it from the data; only the
        // maximum is set explicitly, in addEntries.
        lineChart.axisLeft.resetAxisMinimum()
    }

    /**
     * A null prices or current leaves that set out; with both null the chart is given empty
     * LineData.
     */
    fun addEntries(prices: List<Entry>? = null, current: Entry? = null, pricesLineWidth: Float = 2.5F): PriceLineChartManager {
        chart.data = createLineData(prices, current, pricesLineWidth)
        prices?.map { it.y }?.run {
            maxOrNull()
        }?.let {
            // Adds 10% headroom using abs so the ceiling stays above negative maxima too: max 2.0
            // gives 2.2, max -1.0 gives -0.9; an empty or null list leaves the previous maximum in
            // place.
            chart.axisLeft.axisMaximum = it + 0.1F * abs(it)
        }

        chart.invalidate()
        return this
    }

    private fun createLineData(prices: List<Entry>?, current: Entry?, pricesLineWidth: Float): LineData = LineData(arrayListOf<LineDataSet>()).apply {
        prices?.let {
            addDataSet(createLineDataSet(it, PathEffect.LINE, pricesLineColor, null,
                    ChartFillColor.NoFill, drawIcons = false, drawValues = false, pricesLineWidth,
                    pricesLineColor))
        }
        // The current point is a one-entry set drawn as a ring: a 7-radius circle in
        // pricesCircleColor with a 4-radius hole in the line color.
        current?.let {
            addDataSet(
                    createLineDataSet(listOf(it), PathEffect.LINE, pricesLineColor, pricesCircleColor,
                            ChartFillColor.NoFill, drawIcons = false, drawValues = false, pricesLineWidth,
                            pricesLineColor).apply {
                        setDrawCircleHole(true)
                        setDrawCircles(true)
                        circleRadius = 7.0F
                        circleHoleRadius = 4.0F
                        circleColors = listOf(pricesCircleColor)
                        circleHoleColor = pricesLineColor
                    }
            )
        }
    }
}
