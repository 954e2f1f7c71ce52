package io.jalvolia.eliqui.bar_chart.custom

import com.github.mikephil.charting.highlight.CombinedHighlighter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.dataprovider.CombinedDataProvider

import kotlin.math.abs
import kotlin.math.floor

/**
 * Combined highlighter for bars that sit inside whole x slots (x to x + 1): a touch anywhere in a
 * slot, also in the gap beside its bars, highlights the bar of that slot nearest to the touch.
 * Touches in slots without bars fall back to the combined highlighter.
 */
class CustomCombinedHighlighter(
    dataProvider: CombinedDataProvider,
    barDataProvider: BarDataProvider
) : CombinedHighlighter(dataProvider, barDataProvider) {

    override fun getHighlight(px: Float, py: Float): Highlight? {
        val bars = mBarDataProvider.barData ?: return super.getHighlight(px, py)
        var best: Highlight? = null
        var bestDistance = Float.MAX_VALUE
        // Bar sets come first in the combined data, so their index is the data set index.
        for (index in 0 until bars.dataSetCount) {
            val set = bars.getDataSetByIndex(index)
            for (entry in set.entries) {
                val slot = floor(entry.x)
                val left = mBarDataProvider.getPixelForValues(slot, 0f, set.axisDependency).x
                val right = mBarDataProvider.getPixelForValues(slot + 1f, 0f, set.axisDependency).x
                if (px < left || px >= right) continue
                val distance = abs(mBarDataProvider.getPixelForValues(entry.x, 0f, set.axisDependency).x - px)
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = Highlight(entry.x, entry.y, index)
                }
            }
        }
        return best ?: super.getHighlight(px, py)
    }
}
