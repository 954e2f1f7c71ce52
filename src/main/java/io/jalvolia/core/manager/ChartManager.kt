package io.jalvolia.core.manager

import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

import io.jalvolia.core.ui_components.MyValueFormatter
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

/**
 * Base of the chart managers. Sets up what every chart shares: grid lines in primaryColor, the
 * left axis starting at 0 with its values formatted in the unit, and the right axis hidden until
 * enableRightAxis shows it. fillUp lets line data sets fill the area under them, isBar centres
 * the x labels in their slots, and minHorizontalSpacing keeps x labels at least one x unit apart.
 */
abstract class ChartManager<T : Chart<*>>(
    protected val chart: T,
    @ColorInt primaryColor: Int,
    private val fillUp: Boolean = true,
    isBar: Boolean = false,
    minHorizontalSpacing: Boolean = true,
    unit: ConsumptionUnit
) {

    init {
        chart.axisLeft.gridColor = primaryColor
        chart.axisLeft.axisMinimum = 0f
        chart.xAxis.setCenterAxisLabels(isBar)
        if (minHorizontalSpacing) chart.xAxis.granularity = 1f
        chart.axisLeft.valueFormatter = MyValueFormatter(unit = unit)
        chart.axisRight.isEnabled = false
    }

    open fun withMarkerView(markerView: MarkerView): ChartManager<T> {
        chart.setMarker(markerView)
        return this
    }

    /**
     * Redraws after data sets were added to the chart's data in place.
     */
    protected fun notifyDataChanged() {
        chart.notifyDataSetChanged()
    }

    /**
     * Fixes the left axis to leftMin..leftMax when there is data; otherwise it follows the data.
     */
    protected fun enableLeftAxis(hasData: Boolean, leftMin: Float, leftMax: Float) {
        chart.axisLeft.apply {
            if (hasData) {
                axisMinimum = leftMin
                axisMaximum = leftMax
            } else {
                resetAxisMinimum()
            }
        }
    }

    /**
     * Shows the right axis, running from negativeMax to max, only when it has data.
     */
    protected fun enableRightAxis(hasData: Boolean, negativeMax: Float, max: Float) {
        chart.axisRight.apply {
            isEnabled = hasData
            axisMinimum = negativeMax
            axisMaximum = max
        }
    }

    /**
     * The highest value of all the series with 10% headroom; 0 when there are no values.
     */
    protected fun calculateAxisMax(vararg series: List<Entry>?): Float =
        1.1F * (series.filterNotNull().flatten().maxOfOrNull { it.y }?.coerceAtLeast(0f) ?: 0f)

    /**
     * The lowest value with 10% room below it; 0 unless some value is negative.
     */
    protected fun calculateAxisMin(series: List<Entry>): Float =
        1.1F * (series.minOfOrNull { it.y }?.coerceAtMost(0f) ?: 0f)

    /**
     * Splits the entries into those before splitXValue and those from it on. A negative split
     * value puts every entry before it. An empty part is null.
     */
    protected fun splitDataAt(data: List<Entry>?, splitXValue: Int): Pair<List<Entry>?, List<Entry>?> {
        val (future, past) = data.orEmpty().partition { splitXValue >= 0 && it.x >= splitXValue }
        return Pair(past.ifEmpty { null }, future.ifEmpty { null })
    }

    protected fun createLineDataSet(
        dataSet: List<Entry>,
        pathEffect: PathEffect,
        @ColorInt lineColors: Int,
        @ColorInt circleColors: Int?,
        chartFillColor: ChartFillColor,
        drawIcons: Boolean,
        drawValues: Boolean,
        lineWidth: Float = 1f,
        @ColorInt highlightColor: Int?
    ): LineDataSet = LineDataSet(dataSet, null).apply {
        color = lineColors
        this.lineWidth = lineWidth
        when (pathEffect) {
            PathEffect.LINE -> Unit
            PathEffect.DASHED -> enableDashedLine(10f, 10f, 0f)
            PathEffect.DOTTED -> enableDashedLine(2f, 6f, 0f)
        }
        setDrawCircles(circleColors != null)
        circleColors?.let { this.circleColors = listOf(it) }
        setDrawValues(drawValues)
        if (highlightColor != null) highLightColor = highlightColor else setDrawHighlightIndicators(false)
        setDrawFilled(fillUp && chartFillColor != ChartFillColor.NoFill)
        when (chartFillColor) {
            is ChartFillColor.Solid -> fillColor = ColorUtils.setAlphaComponent(chartFillColor.color, chartFillColor.alpha)
            is ChartFillColor.Gradient -> fillDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(chartFillColor.startColor, chartFillColor.endColor)
            )
            ChartFillColor.NoFill -> Unit
        }
    }

    /**
     * barColor paints the bars, highLightColor a highlighted bar, and fillColour the full-height
     * shadow behind each bar when the chart draws shadows.
     */
    protected fun createBarDataSet(
        data: List<BarEntry>,
        highLightColor: ChartFillColor,
        barColor: ChartFillColor,
        fillColour: ChartFillColor
    ): BarDataSet = BarDataSet(data, null).apply {
        when (barColor) {
            is ChartFillColor.Solid -> color = ColorUtils.setAlphaComponent(barColor.color, barColor.alpha)
            is ChartFillColor.Gradient -> setGradientColor(barColor.startColor, barColor.endColor)
            ChartFillColor.NoFill -> color = 0
        }
        when (highLightColor) {
            is ChartFillColor.Solid -> this.highLightColor = ColorUtils.setAlphaComponent(highLightColor.color, highLightColor.alpha)
            is ChartFillColor.Gradient -> this.highLightColor = highLightColor.startColor
            ChartFillColor.NoFill -> this.highLightColor = 0
        }
        if (fillColour is ChartFillColor.Solid) {
            barShadowColor = ColorUtils.setAlphaComponent(fillColour.color, fillColour.alpha)
        }
    }
}
