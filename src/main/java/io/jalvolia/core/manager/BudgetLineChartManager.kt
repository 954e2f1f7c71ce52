/*
 * Builds a line chart of budget data in which actual entries, a forecast and a target are added as
 * separate series onto one shared LineData. Construction installs an empty LineData and pins the x
 * axis to start at zero. Each add call then styles its list of points through createLineData and
 * appends the result through addData, which signals the data change. The three add methods return
 * the manager, so calls can be chained, and series stack in the order the calls are made.
 */
package io.jalvolia.core.manager

import androidx.annotation.ColorInt

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

class BudgetLineChartManager(
    lineChart: LineChart,
    primaryColor: Int,
    @ColorInt
    private val lineColor: Int,
    @ColorInt
    private val entriesStartColor: Int,
    @ColorInt
    private val entriesEndColor: Int,
    @ColorInt
    private val forecastFillColor: Int,
    @ColorInt
    private val forecastCircleColor: Int?,
    @ColorInt
    private val highlightColor: Int,
    unit: ConsumptionUnit
) : ChartManager<LineChart>(lineChart, primaryColor, minHorizontalSpacing = false, unit = unit) {

    /**
     * Sets up the LineData that addData later reads by casting chart.data to LineData; without it
     * that cast fails on the first add call.
     */
    init {
        val xAxis = chart.xAxis
        xAxis.axisMinimum = 0f
        xAxis.setAvoidFirstLastClipping(true)
        val data = LineData()
        data.setDrawValues(true)

        lineChart.data = data
    }

    fun addEntries(dataSet: List<Entry>) = apply {
        // Only the entries series updates the max visible value count, using its own size, so
        // adding a forecast or target series leaves that limit unchanged.
        chart.setMaxVisibleValueCount(dataSet.size)
        addData(
            createLineData(
                dataSet,
                isDotted = false,
                circleColor = null,
                chartFillColor = ChartFillColor.Gradient(
                    startColor = entriesStartColor,
                    endColor = entriesEndColor
                )
            )
        )
    }

    fun addForecast(dataSet: List<Entry>) = apply {
        addData(
            createLineData(
                dataSet,
                isDotted = true,
                circleColor = forecastCircleColor,
                chartFillColor = ChartFillColor.Solid(color = forecastFillColor)
            )
        )
    }

    fun addTarget(dataSet: List<Entry>) = apply {
        addData(
            createLineData(
                dataSet,
                isDotted = true,
                circleColor = null,
                chartFillColor = ChartFillColor.NoFill
            )
        )
    }

    private fun addData(lineData: LineDataSet) = apply {
        (chart.data as LineData).dataSets.add(lineData)
        notifyDataChanged()
    }

    private fun createLineData(
        dataSet: List<Entry>,
        isDotted: Boolean,
        @ColorInt
        circleColor: Int?,
        chartFillColor: ChartFillColor,
        drawIcons: Boolean = true,
        drawValues: Boolean = true
    ): LineDataSet {
        val lineData = createLineDataSet(
            dataSet = dataSet,
            pathEffect = if (isDotted) PathEffect.DOTTED else PathEffect.LINE,
            lineColors = lineColor,
            circleColors = circleColor,
            chartFillColor = chartFillColor,
            drawIcons = drawIcons,
            drawValues = drawValues,
            highlightColor = highlightColor
        )

        // Turns off the crosshair lines drawn at a highlighted point. LINEAR mode joins points
        // with straight segments rather than curves.
        lineData.setDrawHighlightIndicators(false)
        lineData.mode = LineDataSet.Mode.LINEAR

        return lineData
    }
}
