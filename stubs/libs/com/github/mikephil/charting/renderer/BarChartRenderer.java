// Stand-in for MPAndroidChart: draws bar data sets as rectangles from zero to each value, optional shadows, and highlighted bars in the highlight colour.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer extends DataRenderer {

    protected final BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        // Each non-empty bar set is drawn here, since this stub has no visibility flag, unlike
        // MPAndroidChart, which draws only the sets marked visible.
        for (BarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, BarDataSet set) {
        List<BarEntry> entries = set.getEntries();
        int count = visibleCount(entries.size());
        RectF content = mViewPortHandler.getContentRect();
        for (int i = 0; i < count; i++) {
            if (mChart.isDrawBarShadowEnabled()) {
                RectF shadow = barRect(set, entries.get(i));
                shadow.top = content.top;
                shadow.bottom = content.bottom;
                mRenderPaint.reset();
                mRenderPaint.setColor(set.getBarShadowColor());
                c.drawRect(shadow, mRenderPaint);
            }
            mRenderPaint.reset();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            RectF bar = barRect(set, entries.get(i));
            if (set.getGradientColor() != null) {
                mRenderPaint.setShader(new LinearGradient(0f, bar.top, 0f, bar.bottom,
                        set.getGradientColor()[0], set.getGradientColor()[1], Shader.TileMode.CLAMP));
            }
            drawBar(c, bar, mRenderPaint);
        }
    }

    /** Draws one bar; subclasses may draw it in another shape. */
    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ChartData<?> data = mChart.getData();
        if (data == null || indices == null) return;
        for (Highlight h : indices) {
            // The index counts the chart's data sets; only bar sets are drawn here.
            Object set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = data.getEntryForHighlight(h);
            if (!(set instanceof BarDataSet) || e == null) continue;
            mRenderPaint.reset();
            mRenderPaint.setStyle(Paint.Style.FILL);
            // The highlight colour is used with its own alpha here, unlike MPAndroidChart, which
            // also applies the data set's highlight alpha so the highlighted bar stays partly
            // see-through.
            mRenderPaint.setColor(((BarDataSet) set).getHighLightColor());
            drawBar(c, barRect((BarDataSet) set, e), mRenderPaint);
        }
    }

    /** The bar of an entry in pixels: bar width wide around its x, from zero to its y. */
    protected RectF barRect(BarDataSet set, Entry e) {
        float half = mChart.getBarData().getBarWidth() / 2f;
        MPPointF topLeft = mChart.getPixelForValues(e.getX() - half, e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
        MPPointF bottomRight = mChart.getPixelForValues(e.getX() + half, 0f, set.getAxisDependency());
        RectF content = mViewPortHandler.getContentRect();
        float bottom = Math.max(content.top, Math.min(content.bottom, bottomRight.y));
        return new RectF(topLeft.x, Math.min(topLeft.y, bottom), bottomRight.x, Math.max(topLeft.y, bottom));
    }
}
