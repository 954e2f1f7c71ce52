package io.jalvolia.eliqui.bar_chart.custom

import android.graphics.Bitmap
import android.graphics.Canvas

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Line renderer that marks each highlighted value with an image instead of highlight lines: the
 * image is centred on the value's x with its bottom edge on the value. A null image marks nothing.
 */
class ImageLineChartRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val image: Bitmap?
) : LineChartRenderer(chart, animator, viewPortHandler) {

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>?) {
        val data = mChart.lineData ?: return
        if (image == null || indices == null) return
        for (highlight in indices) {
            val set = data.getDataSetByIndex(highlight.dataSetIndex) ?: continue
            val entry = data.getEntryForHighlight(highlight) ?: continue
            val point = point(set, entry)
            c.drawBitmap(image, point.x - image.width / 2f, point.y - image.height, mRenderPaint)
        }
    }
}
