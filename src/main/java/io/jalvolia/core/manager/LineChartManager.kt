/*
 * Configures an MPAndroidChart LineChart that plots up to five series: consumption, production and
 * forecast against the left axis, and prices and temperature against the right. Construction
 * styles the axes, and addEntries is the main call. It first attaches a per-x marker payload to
 * every entry, then sets both axis ranges through helpers inherited from ChartManager, builds the
 * LineData and redraws. Colors and fill styles are fixed at construction and applied to each data
 * set as it is created.
 */
package io.jalvolia.core.manager

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import io.jalvolia.core.utilities.extensions.isNotNull
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

class LineChartManager(
    private val lineChart: LineChart,
    primaryColor: Int,
    private val consumptionLineColor: Int,
    private val productionLineColor: Int,
    private val forecastCircleColor: Int?,
    private val pricesLineColor: Int,
    private val temperatureLineColor: Int,
    private val xyLabelColor: Int,
    private val highlightColor: Int? = null,
    private val consumptionColor: ChartFillColor,
    private val forecastColor: ChartFillColor,
    private val productionColor: ChartFillColor,
    unit: ConsumptionUnit,
) : ChartManager<LineChart>(
    lineChart,
    primaryColor,
    unit = unit
) {

    /**
     * Starting the x axis at 0 and avoiding first/last label clipping keeps the edge labels inside
     * the chart; x-axis and left-axis labels share xyLabelColor.
     */
    init {
        with(chart.xAxis) {
            axisMinimum = 0f
            setAvoidFirstLastClipping(true)
            textColor = xyLabelColor
        }
        chart.axisLeft.textColor = xyLabelColor
    }

    /**
     * Marker drawing is switched on before the marker is handed to the base class, so attaching a
     * marker is enough to enable it.
     */
    override fun withMarkerView(markerView: MarkerView): ChartManager<LineChart> {
        chart.setDrawMarkers(true)
        return super.withMarkerView(markerView)
    }

    fun addEntries(
        consumption: List<Entry>? = null,
        production: List<Entry>? = null,
        forecast: List<Entry>? = null,
        prices: List<Entry>? = null,
        temperature: List<Entry>? = null,
        consumptionLineWidth: Float = 1f,
        productionLineWidth: Float = 1f,
        forecastLineWidth: Float = 1f,
        pricesLineWidth: Float = 2f,
        temperatureLineWidth: Float = 2f
    ): LineChartManager {

        // Labels are built before any series is styled, so every entry carries the values of all
        // series at its x; the lookups below always hit, because the map keys come from these same
        // x values.
        val labels = buildMarkerLabels(consumption, production, forecast, prices, temperature)

        // This writes into the caller's Entry objects in place, replacing any data they already
        // held.
        consumption?.forEach { it.data = labels[it.x] }
        production?.forEach { it.data = labels[it.x] }
        forecast?.forEach { it.data = labels[it.x] }
        prices?.forEach { it.data = labels[it.x] }
        temperature?.forEach { it.data = labels[it.x] }


        // The left axis always starts at 0, and its top depends only on consumption, production
        // and forecast.
        enableLeftAxis(
            true,
            leftMin = 0f,
            leftMax = calculateAxisMax(consumption, production, forecast),
        )

        val rightEntries = listOf(
            prices ?: emptyList(),
            temperature ?: emptyList()
        )
            .flatten()

        // The right axis is shown only when some price or temperature value is non-zero
        val axisScale = rightEntries
            .firstOrNull { it.y != 0.0f }.isNotNull()

        // Bounds are computed even when the right axis is disabled, for example when prices and
        // temperature are absent or all zero.
        val rightMax = calculateAxisMax(rightEntries)
        enableRightAxis(
            axisScale,
            calculateAxisMin(rightEntries),
            rightMax,
        )

        lineChart.data = createLineData(
            consumption,
            production,
            forecast,
            prices,
            temperature,
            consumptionLineWidth,
            productionLineWidth,
            forecastLineWidth,
            pricesLineWidth,
            temperatureLineWidth
        )

        // invalidate forces a redraw with the new data; returning this lets calls be chained.
        lineChart.invalidate()

        return this
    }

    private fun buildMarkerLabels(
        consumption: List<Entry>?,
        production: List<Entry>?,
        forecast: List<Entry>?,
        prices: List<Entry>?,
        temperature: List<Entry>?
    ): Map<Float, MarkerData> {
        val allEntries = (consumption.orEmpty() +
                production.orEmpty() +
                forecast.orEmpty() +
                prices.orEmpty() +
                temperature.orEmpty())

        // For each distinct x, find takes the first entry at that x in each series, giving null
        // where a series is absent or has no point there. For example, consumption at x 1 and 2
        // plus prices at x 2 gives x 1 with a null price and x 2 with both values.
        return allEntries.map { it.x }.distinct().associateWith { x ->
            val c = consumption?.find { it.x == x }?.y
            val p = production?.find { it.x == x }?.y
            val f = forecast?.find { it.x == x }?.y
            val pr = prices?.find { it.x == x }?.y
            val t = temperature?.find { it.x == x }?.y
            MarkerData(c, p, f, pr, t, false)
        }
    }


    /**
     * Sets are added in the fixed order consumption, production, forecast, prices, temperature,
     * and a null list adds no set.
     */
    private fun createLineData(
        consumption: List<Entry>?,
        production: List<Entry>?,
        forecast: List<Entry>?,
        prices: List<Entry>?,
        temperature: List<Entry>?,
        consumptionLineWidth: Float = 1f,
        productionLineWidth: Float = 1f,
        forecastLineWidth: Float = 1f,
        pricesLineWidth: Float = 2f,
        temperatureLineWidth: Float = 2f,
    ) = LineData(ArrayList()).apply {
        consumption?.let {
            addDataSet(
                createLineDataSet(
                    it,
                    PathEffect.LINE,
                    consumptionLineColor,
                    null,
                    consumptionColor,
                    false,
                    false,
                    consumptionLineWidth,
                    this@LineChartManager.highlightColor
                )
            )
        }

        production?.let {
            addDataSet(
                createLineDataSet(
                    it,
                    PathEffect.LINE,
                    productionLineColor,
                    null,
                    productionColor,
                    false,
                    false,
                    productionLineWidth,
                    this@LineChartManager.highlightColor
                )
            )
        }

        // Forecast reuses the consumption line color but adds forecastCircleColor and its own
        // fill.
        forecast?.let {
            addDataSet(
                createLineDataSet(
                    it,
                    PathEffect.LINE,
                    consumptionLineColor,
                    forecastCircleColor,
                    forecastColor,
                    false,
                    false,
                    forecastLineWidth,
                    this@LineChartManager.highlightColor
                )
            )
        }

        // Prices and temperature have no fill and are bound to the right axis, so the range passed
        // to enableRightAxis scales them.
        prices?.let {
            addDataSet(
                createLineDataSet(
                    it,
                    PathEffect.LINE,
                    pricesLineColor,
                    null,
                    ChartFillColor.NoFill,
                    false,
                    false,
                    pricesLineWidth,
                    this@LineChartManager.highlightColor,
                ).apply { axisDependency = YAxis.AxisDependency.RIGHT }
            )
        }

        temperature?.let {
            addDataSet(
                createLineDataSet(
                    it,
                    PathEffect.LINE,
                    temperatureLineColor,
                    null,
                    ChartFillColor.NoFill,
                    false,
                    false,
                    temperatureLineWidth,
                    this@LineChartManager.highlightColor,
                ).apply { axisDependency = YAxis.AxisDependency.RIGHT }
            )
        }
    }
}
