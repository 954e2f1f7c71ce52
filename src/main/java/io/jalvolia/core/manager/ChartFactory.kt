/*
 * Creates preconfigured chart managers for the budget, PV, day consumption, day price and month or
 * year consumption views. Colors are resolved from the context's resources once, when the factory
 * is built, and are shared by every manager it makes. The translation is loaded lazily, only when
 * a marker view needs the forecast caption. Each create method builds its manager first, then sets
 * the x axis formatter, label count and axis maximum on the chart, and some also attach a marker
 * view. The month and year bar charts differ only in which label indexes are shown, and both
 * delegate to createConsumptionBarChart.
 */
package io.jalvolia.core.manager

import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart

import io.jalvolia.core.R
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.BudgetMarkerView
import io.jalvolia.core.ui_components.CustomMarkerViewAllValues
import io.jalvolia.core.ui_components.CustomVisibleIndexAxisValueFormatter
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.Translation

class ChartFactory(private val context: Context) {

    // Common
    @ColorInt
    private val highlightColor: Int = ContextCompat.getColor(context, R.color.consumptionSelectedBar)

    @ColorInt
    private val primaryColor: Int = ContextCompat.getColor(context, R.color.grey1)

    @ColorInt
    private val xyLabelColor: Int = ContextCompat.getColor(context, R.color.xAxisLabelColor)

    // Column Colors
    private val consumptionBarColor = ChartFillColor.Gradient(
        startColor = ContextCompat.getColor(context, R.color.consumptionBarGradientStart),
        endColor = ContextCompat.getColor(context, R.color.consumptionBarGradientEnd)
    )

    private val forecastBarColor = ChartFillColor.Gradient(
        startColor = ContextCompat.getColor(context, R.color.forecastBarGradientStart),
        endColor= ContextCompat.getColor(context, R.color.forecastBarGradientEnd),
    )

    private val productionBarColor = ChartFillColor.Gradient(
        startColor = ContextCompat.getColor(context, R.color.productionBarGradientStart),
        endColor= ContextCompat.getColor(context, R.color.productionBarGradientEnd),
    )

    // Line Colors
    @ColorInt
    private val consumptionLineColor: Int = ContextCompat.getColor(context, R.color.consumptionLine)

    private val consumptionLineFillColor: ChartFillColor.Gradient = ChartFillColor.Gradient(
        startColor = ContextCompat.getColor(context, R.color.consumptionLineGradientStart),
        endColor = ContextCompat.getColor(context, R.color.consumptionLineGradientEnd)
    )

    @ColorInt
    private val forecastLineColor: Int = ContextCompat.getColor(context, R.color.forecastLine)

    /**
     * Forecast lines reuse the forecast bar gradient rather than a gradient of their own.
     */
    private val forecastLineFillColor: ChartFillColor.Gradient = forecastBarColor

    @ColorInt
    private val productionLineColor: Int = ContextCompat.getColor(context, R.color.productionLine)
    private val productionLineFillColor: ChartFillColor.Gradient = ChartFillColor.Gradient(
        startColor = ContextCompat.getColor(context, R.color.productionLineGradientStart),
        endColor = ContextCompat.getColor(context, R.color.productionLineGradientEnd)
    )

    @ColorInt
    private val pricesLineColor = ContextCompat.getColor(context, R.color.priceLine)

    @ColorInt
    private val pricesCircleColor = ContextCompat.getColor(context, R.color.homePricePerHourOuterCircle)

    @ColorInt
    private val temperatureLineColor = ContextCompat.getColor(context, R.color.temperatureLine)

    /**
     * Fetched through the translation repository on first access. Only the day consumption and bar
     * chart paths read it, so building budget, PV or price charts never triggers the load.
     */
    private val translation: Translation by lazy {
        RepositoryFactory.getTranslationRepository(context = context).getTranslation()
    }

    fun createBudget(
        lineChart: LineChart,
        labels: List<String>,
        labelVisibleCount: Int,
        markerLabels: List<String>,
        unit: ConsumptionUnit
    ): BudgetLineChartManager {
        val gradientEntriesStartColor = ContextCompat.getColor(context, R.color.consumptionLineGradientStart)
        val gradientEntriesEndColor = ContextCompat.getColor(context, R.color.consumptionLineGradientEnd)

        val forecastTransparentColor = ContextCompat.getColor(context, R.color.transparent)
        // An alpha of 140 out of 255 gives the consumption gradient start color about 55% opacity
        // for the forecast fill.
        val forecastFillColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.consumptionLineGradientStart), 140)

        // This local shadows the highlightColor field. It holds the consumptionLine color and is
        // used for the line and the forecast circles, while the manager's highlightColor parameter
        // is given the transparent color.
        val highlightColor = ContextCompat.getColor(context, R.color.consumptionLine)

        val manager = BudgetLineChartManager(
            lineChart = lineChart,
            primaryColor = primaryColor,
            lineColor = highlightColor,
            entriesStartColor = gradientEntriesStartColor,
            entriesEndColor = gradientEntriesEndColor,
            forecastCircleColor = highlightColor,
            forecastFillColor = forecastFillColor,
            highlightColor = forecastTransparentColor,
            unit = unit
        )

        val xAxis = lineChart.xAxis
        // Every label index is marked visible, and labelVisibleCount sets how many labels the axis
        // lays out. The axis maximum equals the label count, so 12 labels span 0 to 12, together
        // with the zero minimum set by BudgetLineChartManager.
        xAxis.valueFormatter = CustomVisibleIndexAxisValueFormatter(
            labels = labels,
            visibleIndexes = labels.indices.sorted()
        )
        xAxis.labelCount = labelVisibleCount
        xAxis.axisMaximum = labels.size.toFloat()

        manager.withMarkerView(
            BudgetMarkerView(
                context,
                markerLabels,
                unit,
                0
            )
        )

        return manager
    }

    fun createPVLineChart(
        lineChart: LineChart,
        labels: List<String>,
        visibleIndex: List<Int>
    ): LineChartManager {
        val gradientEntriesStartColor = ContextCompat.getColor(context, R.color.yesterdayLine)
        val forecastTransparentColor = ContextCompat.getColor(context, R.color.transparent)
        val backgroundColor = ContextCompat.getColor(context, R.color.pvChartBackground)
        val highlightColor = ContextCompat.getColor(context, R.color.chartIndicator)

        // The PV chart takes transparent as its primary color and the production fill for both its
        // consumption and production series. No marker view is attached, and touch is disabled
        // below.
        val manager = LineChartManager(
            lineChart = lineChart,
            primaryColor = forecastTransparentColor,
            consumptionLineColor = gradientEntriesStartColor,
            productionLineColor = productionLineColor,
            forecastCircleColor = null,
            pricesLineColor = pricesLineColor,
            temperatureLineColor = temperatureLineColor,
            xyLabelColor = xyLabelColor,
            highlightColor = highlightColor,
            consumptionColor = productionLineFillColor,
            forecastColor = forecastLineFillColor,
            productionColor = productionLineFillColor,
            unit = ConsumptionUnit.ENERGY
        )

        // With touch off the chart cannot be highlighted. The grid background is filled with
        // pvChartBackground to mark the plot area.
        lineChart.setTouchEnabled(false)
        lineChart.setDrawGridBackground(true)
        lineChart.setGridBackgroundColor(backgroundColor)

        val xAxis = lineChart.xAxis
        xAxis.isEnabled = true
        xAxis.valueFormatter = CustomVisibleIndexAxisValueFormatter(
            labels = labels,
            visibleIndexes = visibleIndex
        )
        xAxis.labelCount = labels.size
        xAxis.axisMaximum = labels.size.toFloat()


        // The left axis is hidden. spaceTop is set to half of the margin_extra_short dimension, as
        // returned by getDimension.
        val leftAxis = lineChart.axisLeft
        leftAxis.isEnabled = false
        val margin = lineChart.context.resources.getDimension(R.dimen.margin_extra_short) / 2
        leftAxis.spaceTop = margin

        return manager
    }

    fun createDayConsumptionLineChart(
        lineChart: LineChart,
        labels: List<String>,
        markerLabels: List<String>,
        unit: ConsumptionUnit
    ): LineChartManager {
        // Makes sure the axis ends with a "24" label. The check is an exact string match, so any
        // other last label, including "24:00", gets "24" appended. For example, 48 labels not
        // ending in "24" become 49, and the axis maximum becomes 49.
        val hourLabels = if (labels.lastOrNull() == "24") {
            labels
        } else {
            labels + listOf("24")
        }
        // Indexes 36 and 48 fall inside hourLabels only when the list has at least 37 or 49
        // entries. That is the case for 48 input labels plus the appended "24".
        val hourLabelVisibleValues = listOf(0, 12, 24, 36, 48)

        val manager = LineChartManager(
            lineChart = lineChart,
            primaryColor = primaryColor,
            consumptionLineColor = consumptionLineColor,
            productionLineColor = productionLineColor,
            forecastCircleColor = null,
            pricesLineColor = pricesLineColor,
            temperatureLineColor = temperatureLineColor,
            xyLabelColor = xyLabelColor,
            consumptionColor = consumptionLineFillColor,
            forecastColor = forecastLineFillColor,
            productionColor = productionLineFillColor,
            unit = unit
        )

        val xAxis = lineChart.xAxis
        xAxis.valueFormatter = CustomVisibleIndexAxisValueFormatter(
            labels = hourLabels,
            visibleIndexes = hourLabelVisibleValues
        )
        xAxis.labelCount = hourLabels.size
        xAxis.axisMaximum = hourLabels.size.toFloat()

        manager.withMarkerView(
            CustomMarkerViewAllValues(
                context = context,
                forecast = translation.common.forecast,
                entries = markerLabels,
                unit = unit
            )
        )

        return manager
    }

    fun createDayPriceLineChart(
        lineChart: LineChart
    ): PriceLineChartManager {

        // Builds 25 labels from "00" to "24". padStart turns 5 into "05" and leaves 24 as "24".
        // With the axis maximum set to the list size, the axis spans 0 to 25.
        val hours = ArrayList<String>(25)
        for (i in 0..24) {
            val label = i.toString().padStart(2, '0')
            hours.add(label)
        }

        // Marks every sixth hour as visible, from midnight through the closing "24".
        val labelIndex = listOf( 0, 6, 12, 18, 24)

        // Touch is disabled on the chart before the manager is built, and no marker view is
        // attached to this chart.
        lineChart.setTouchEnabled(false)

        val manager = PriceLineChartManager(
            lineChart = lineChart,
            primaryColor = primaryColor,
            pricesLineColor = pricesLineColor,
            pricesCircleColor = pricesCircleColor,
            xyLabelColor = xyLabelColor,
            unit = ConsumptionUnit.COST
        )


        val xAxis = lineChart.xAxis
        xAxis.valueFormatter = CustomVisibleIndexAxisValueFormatter(
            labels = hours,
            visibleIndexes = labelIndex
        )
        xAxis.labelCount = hours.size
        xAxis.axisMaximum = hours.size.toFloat()

        return manager
    }

    fun createMonthConsumptionBarChart(
        combinedChart: CombinedChart,
        labels: List<String>,
        markerLabels: List<String>,
        todayIndex: Int,
        unit: ConsumptionUnit
    ): CombinedChartManager {
        // Visible indexes are 0 and then every fifth index from 4 through 29. Any index at or
        // beyond labels.size falls outside the label list.
        return createConsumptionBarChart(
            combinedChart = combinedChart,
            dayLabels = labels,
            gridLineVisibleValues = listOf(0, 4, 9, 14, 19, 24, 29),
            barMarkerViewEntries = markerLabels,
            today = todayIndex,
            unit = unit
        )
    }

    fun createYearConsumptionBarChart(
        combinedChart: CombinedChart,
        labels: List<String>,
        markerLabels: List<String>,
        todayIndex: Int,
        unit: ConsumptionUnit
    ): CombinedChartManager {
        // Marks all 13 indexes from 0 through 12 as visible.
        return createConsumptionBarChart(
            combinedChart = combinedChart,
            dayLabels = labels,
            gridLineVisibleValues = (0..12).toList(),
            barMarkerViewEntries = markerLabels,
            today = todayIndex,
            unit = unit
        )
    }

    private fun createConsumptionBarChart(
        combinedChart: CombinedChart,
        dayLabels: List<String>,
        gridLineVisibleValues: List<Int>,
        barMarkerViewEntries: List<String>,
        today: Int,
        unit: ConsumptionUnit
    ): CombinedChartManager {
        // The bar corner radius in pixels, as returned by getDimension. It is handed to the custom
        // renderer below, which draws the rounded bars.
        val cornerRadius = context.resources.getDimension(R.dimen.barCornerRadius)

        // A highlightAlpha of 255 draws the highlight fully opaque. todayIndex is passed straight
        // through, and the factory does not check it against dayLabels.
        val manager = CombinedChartManager(
            combinedChart = combinedChart,
            consumptionColor = consumptionBarColor,
            forecastColor = forecastBarColor,
            productionColor = productionBarColor,
            priceLineColor = pricesLineColor,
            temperatureLineColor = temperatureLineColor,
            primaryColor = primaryColor,
            highLightColor = highlightColor,
            xyLabelColor = xyLabelColor,
            highlightAlpha = 255,
            todayIndex = today,
            unit = unit
        )

        val xAxis = combinedChart.xAxis
        xAxis.valueFormatter = CustomVisibleIndexAxisValueFormatter(
            labels = dayLabels,
            visibleIndexes = gridLineVisibleValues
        )
        // labelCount matches the number of labels, while the formatter limits which of them are
        // shown. The axis maximum equals dayLabels.size, for example 31 for 31 labels.
        xAxis.labelCount = dayLabels.size
        xAxis.axisMaximum = dayLabels.size.toFloat()

        manager.withCustomChartRenderer(barRadius = cornerRadius)
        manager.withMarkerView(
            CustomMarkerViewAllValues(
                context = context,
                forecast = translation.common.forecast,
                entries = barMarkerViewEntries,
                unit = unit
            )
        )

        return manager
    }

}
