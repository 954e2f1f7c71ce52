/*
 * Rebuilds the combined chart's sub-renderer list so bar data is drawn by a
 * RoundedBarChartRenderer set up with barRadius, while bubble, line, candle and scatter data keep
 * MPAndroidChart's stock renderers. Renderers are added in the chart's draw order, and each data
 * type gets one only if the chart currently holds data of that type.
 */
package io.jalvolia.eliqui.bar_chart.custom

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder.BAR
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder.BUBBLE
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder.CANDLE
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder.LINE
import com.github.mikephil.charting.charts.CombinedChart.DrawOrder.SCATTER
import com.github.mikephil.charting.renderer.BubbleChartRenderer
import com.github.mikephil.charting.renderer.CandleStickChartRenderer
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Combined chart renderer that draws bar data with rounded bars.
 */
class CustomCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    val barRadius: Float
) : CombinedChartRenderer(chart, animator, viewPortHandler) {

    override fun createRenderers() {
        // Clearing first makes each call a full rebuild; without it, repeated calls would append
        // duplicate renderers.
        mRenderers.clear()
        // mChart is the base class's weak reference; if the chart has been collected, the list is
        // left empty.
        val chart = mChart.get() as CombinedChart?
        if (chart == null) {
            return
        }
        val orders = chart.drawOrder
        // Null entries in the draw-order array are skipped, and the array's order sets the list's
        // order, e.g. [LINE, BAR] adds the line renderer before the bar renderer.
        for (order in orders.filterNotNull()) {
            when (order) {
                // Bars are the only customised case; the radius is pushed into the new renderer
                // through setRadius.
                BAR -> if (chart.barData != null) mRenderers.add(RoundedBarChartRenderer(chart, mAnimator, mViewPortHandler).apply {
                    setRadius(barRadius)
                })
                BUBBLE -> if (chart.bubbleData != null) mRenderers.add(BubbleChartRenderer(chart, mAnimator, mViewPortHandler))
                LINE -> if (chart.lineData != null) mRenderers.add(LineChartRenderer(chart, mAnimator, mViewPortHandler))
                CANDLE -> if (chart.candleData != null) mRenderers.add(CandleStickChartRenderer(chart, mAnimator, mViewPortHandler))
                SCATTER -> if (chart.scatterData != null) mRenderers.add(ScatterChartRenderer(chart, mAnimator, mViewPortHandler))
            }
        }
    }
}
