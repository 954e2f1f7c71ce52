/*
 * Builds a combined chart with consumption, forecast and production bars, and price and
 * temperature lines. The constructor styles the axes once. Each addEntries call then picks a bar
 * width and attaches a MarkerData payload to every entry, keyed by its original x. It next shifts
 * all x values in place, splits temperature at todayIndex into solid and dashed lines, and puts
 * bar data on the left axis and line data on the right axis before redrawing. The barWidth field
 * is the state shared by addEntries, adjustBarXValues and the final bar-data width.
 */
package io.jalvolia.core.manager

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqui.bar_chart.custom.CustomCombinedChartRenderer
import io.jalvolia.eliqui.bar_chart.custom.CustomCombinedHighlighter

class CombinedChartManager(
    private val combinedChart: CombinedChart,
    private val consumptionColor: ChartFillColor,
    private val forecastColor: ChartFillColor,
    private val productionColor: ChartFillColor,
    private val priceLineColor: Int,
    private val temperatureLineColor: Int,
    primaryColor: Int,
    private val highLightColor: Int,
    private val xyLabelColor: Int,
    private val highlightAlpha: Int = 255,
    private val todayIndex: Int,
    unit: ConsumptionUnit
) : ChartManager<CombinedChart>(
    chart = combinedChart,
    primaryColor = primaryColor,
    unit = unit
) {
    /**
     * Bar width used when production bars are shown alongside consumption.
     */
    private val groupedBarsWidth: Float = 0.4F
    /**
     * Bar width used when there is no production series.
     */
    private val singleBarWidth: Float = 0.7F
    /**
     * Reset on every addEntries call. Both adjustBarXValues and the BarData width read it, so it
     * must be set before either runs.
     */
    private var barWidth: Float = singleBarWidth
    /**
     * Extra x shift that only production bars get, on top of half the bar width.
     */
    private val barWidthOffset: Float = 0.3F

    init {
        combinedChart.setDrawBarShadow(false)
        combinedChart.setDrawValueAboveBar(false)
        chart.xAxis.apply {
            setAvoidFirstLastClipping(false)
            axisMinimum = 0f
            setCenterAxisLabels(true)
            setTextColor(xyLabelColor)
        }
        chart.axisLeft.setTextColor(xyLabelColor)
    }

    /**
     * Passes barRadius to CustomCombinedChartRenderer and returns the same manager, so it can be
     * chained before or after addEntries.
     */
    fun withCustomChartRenderer(barRadius: Float): CombinedChartManager {
        chart.renderer = CustomCombinedChartRenderer(
            combinedChart,
            combinedChart.animator,
            combinedChart.viewPortHandler,
            barRadius
        )
        return this
    }

    fun addEntries(
        consumption: List<BarEntry>? = null,
        production: List<BarEntry>? = null,
        forecast: List<BarEntry>? = null,
        price: List<Entry>? = null,
        temperature: List<Entry>? = null
    ): CombinedChartManager {

        // Both a null and an empty production list count as absent, so the wider single bar is
        // used.
        val hasProductionBars = !production.isNullOrEmpty()
        barWidth = if (hasProductionBars) groupedBarsWidth else singleBarWidth

        // Must run before adjustBarXValues, because the map is keyed by the unshifted x values.
        // After the shift, the lookups below would find no key and set data to null.
        val markerLabels = buildMarkerLabels(
            consumption = consumption,
            production = production,
            forecast = forecast,
            price = price,
            temperature = temperature,
            consumptionForecastIndex = todayIndex
        )

        // Stores the per-slot MarkerData on each entry, so a marker can show every series' value
        // for that x from any one entry.
        consumption?.forEach { it.data = markerLabels[it.x] }
        production?.forEach { it.data = markerLabels[it.x] }
        forecast?.forEach { it.data = markerLabels[it.x] }
        price?.forEach { it.data = markerLabels[it.x] }
        temperature?.forEach { it.data = markerLabels[it.x] }

        // Mutates the caller's entry objects in place, so the same lists passed twice would be
        // shifted twice.
        adjustBarXValues(
            hasProductionBars,
            consumption,
            production,
            forecast,
            price,
            temperature
        )

        // The split compares todayIndex against x values that adjustBarXValues has already
        // shifted.
        val (temperaturePast, temperatureFuture) = splitDataAt(
            data = temperature,
            splitXValue = todayIndex
        )

        val combinedData = CombinedData().apply {
            setData(createBarData(consumption, production, forecast))
            setData(createLineData(price, temperaturePast, temperatureFuture))
        }

        // The left axis is always enabled, starting at 0 and topping out at the largest bar value.
        enableLeftAxis(true, 0f, calculateAxisMax(consumption, production, forecast))
        // The right axis serves both lines. It counts as having data when price or temperature has
        // at least one entry, and its range spans both series together.
        enableRightAxis(
            hasData = listOf(price.orEmpty(), temperature.orEmpty()).flatten().isNotEmpty(),
            max = calculateAxisMax(
                listOf(
                    price.orEmpty(),
                    temperature.orEmpty()
                ).flatten()
            ),
            negativeMax = calculateAxisMin(
                listOf(
                    price.orEmpty(),
                    temperature.orEmpty()
                ).flatten()
            )
        )

        // Bar width is applied to the BarData the chart now holds, using the width chosen at the
        // start of this call.
        combinedChart.data = combinedData
        (combinedChart.data as? CombinedData)
            ?.barData
            ?.barWidth = barWidth

        // A new highlighter is installed on every call, with the chart serving as both data
        // providers.
        combinedChart.setHighlighter(
            CustomCombinedHighlighter(
                dataProvider = combinedChart,
                barDataProvider = combinedChart
            )
        )

        // Forces a redraw with the new data and axes.
        combinedChart.invalidate()
        return this
    }

    private fun buildMarkerLabels(
        consumption: List<BarEntry>?,
        production: List<BarEntry>?,
        forecast: List<BarEntry>?,
        price: List<Entry>?,
        temperature: List<Entry>?,
        consumptionForecastIndex: Int
    ): Map<Float, MarkerData> {

        // Only used to collect every x that appears in any series.
        val allEntries = listOf(
            consumption.orEmpty(),
            production.orEmpty(),
            forecast.orEmpty(),
            price.orEmpty(),
            temperature.orEmpty()
        ).flatten()

        val allXValues = allEntries
            .map { it.x }
            .distinct()

        // Duplicate x values in one series resolve to the first entry. A series with no entry at
        // that x gives null. For example, with todayIndex 5, x = 5 is future and x = 4 is not, and
        // a negative index marks nothing as future.
        return allXValues.associateWith { x ->
            MarkerData(
                consumption = consumption
                    ?.firstOrNull { it.x == x }
                    ?.y,
                production = production
                    ?.firstOrNull { it.x == x }
                    ?.y,
                forecast = forecast
                    ?.firstOrNull { it.x == x }
                    ?.y,
                price = price
                    ?.firstOrNull { it.x == x }
                    ?.y,
                temperature = temperature
                    ?.firstOrNull { it.x == x }
                    ?.y,
                isFuture = consumptionForecastIndex >= 0 && x >= consumptionForecastIndex
            )
        }
    }

    /**
     * Data sets are added in the order forecast, consumption, production. A null list adds
     * nothing, while an empty list still adds an empty set.
     */
    private fun createBarData(
        consumption: List<BarEntry>?,
        production: List<BarEntry>?,
        forecast: List<BarEntry>?
    ): BarData = BarData(ArrayList()).apply {
        forecast?.let {
            addDataSet(
                createBar(
                    data = it,
                    barColour = forecastColor
                )
            )
        }
        consumption?.let {
            addDataSet(
                createBar(
                    data = it,
                    barColour = consumptionColor
                )
            )
        }
        production?.let {
            addDataSet(
                createBar(
                    data = it,
                    barColour = productionColor
                )
            )
        }
    }

    /**
     * The price line and the past temperature line are solid. The future temperature line is
     * dashed but uses the same colour.
     */
    private fun createLineData(
        price: List<Entry>?,
        temperature: List<Entry>?,
        temperatureFuture: List<Entry>?
    ): LineData = LineData(ArrayList()).apply {

        price?.let {
            addDataSet(
                createLine(
                    data = it,
                    dashed = false,
                    lineColor = priceLineColor
                )
            )
        }

        temperature?.let {
            addDataSet(
                createLine(
                    data = it,
                    dashed = false,
                    lineColor = temperatureLineColor
                )
            )
        }

        temperatureFuture?.let {
            addDataSet(
                createLine(
                    data = it,
                    dashed = true,
                    lineColor = temperatureLineColor
                )
            )
        }

        // Every line set is bound to the right axis, which enableRightAxis sized from price and
        // temperature.
        dataSets.forEach {
            it.axisDependency = YAxis.AxisDependency.RIGHT
        }
    }

    /**
     * Lines get no fill. The two false flags and the null arguments are passed to
     * createLineDataSet exactly as they stand.
     */
    private fun createLine(data: List<Entry>, dashed: Boolean, lineColor: Int, lineWidth: Float = 2F): LineDataSet =
        createLineDataSet(
            data,
            if (dashed) PathEffect.DASHED else PathEffect.LINE,
            lineColor,
            null,
            ChartFillColor.NoFill,
            false,
            false,
            lineWidth,
            null
        )

    /**
     * Each bar set shares the same solid highlight colour at highlightAlpha and draws with no
     * fill.
     */
    private fun createBar(data: List<BarEntry>, barColour: ChartFillColor): BarDataSet = createBarDataSet(
        data = data,
        highLightColor = ChartFillColor.Solid(
            color = highLightColor,
            alpha = highlightAlpha
        ),
        barColor = barColour,
        fillColour = ChartFillColor.NoFill
    )

    // Centres entries on their x slot; when production is shown it sits beside consumption.
    private fun adjustBarXValues(
        hasProductionBars: Boolean,
        consumption: List<BarEntry>?,
        production: List<BarEntry>?,
        forecast: List<BarEntry>?,
        price: List<Entry>?,
        temperature: List<Entry>?
    ) {
        // With production, barWidth is 0.4, so baseOffset is 0.2: consumption at x = 3 moves to
        // 3.2 and production moves to 3.5. Without production, barWidth is 0.7, so every series
        // moves by 0.35, to 3.35.
        val baseOffset = barWidth / 2
        if(hasProductionBars) {
            consumption?.forEach {
                it.apply {
                    x += baseOffset
                }
            }
            // Production alone gets the additional barWidthOffset, so its centre lands 0.3 to the
            // right of consumption in the same slot.
            production?.forEach {
                it.apply {
                    x += baseOffset + barWidthOffset
                }
            }
            forecast?.forEach {
                it.apply {
                    x += baseOffset
                }
            }
            // Lines shift by the same amount as consumption, so their points line up with the
            // consumption bar centres.
            price?.forEach {
                it.apply {
                    x += baseOffset
                }
            }
            temperature?.forEach {
                it.apply {
                    x += baseOffset
                }
            }
        } else {
            consumption?.forEach {
                it.apply {
                    x += baseOffset
                }
            }
            forecast?.forEach {
                it.apply {
                    x += baseOffset
                }
            }
            price?.forEach {
                it.apply {
                    x += baseOffset
                }
            }
            temperature?.forEach {
                it.apply {
                    x += baseOffset
                }
            }
        }
    }
}
