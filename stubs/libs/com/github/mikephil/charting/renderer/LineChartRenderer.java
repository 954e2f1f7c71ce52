// Stand-in for MPAndroidChart: draws line data sets as straight segments, with optional fill, dashes and circles, and the highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {

    protected final LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        int count = visibleCount(entries.size());
        Path line = new Path();
        MPPointF first = null;
        MPPointF last = null;
        for (int i = 0; i < count; i++) {
            Entry e = entries.get(i);
            MPPointF p = point(set, e);
            if (first == null) {
                first = p;
                line.moveTo(p.x, p.y);
            } else {
                line.lineTo(p.x, p.y);
            }
            last = p;
        }
        if (first == null) return;
        if (set.isDrawFilledEnabled()) {
            // The fill runs down to y = 0, held inside the content area; the library asks the
            // set's fill formatter for this line instead.
            float zero = mChart.getPixelForValues(0f, 0f, set.getAxisDependency()).y;
            RectF content = mViewPortHandler.getContentRect();
            zero = Math.max(content.top, Math.min(content.bottom, zero));
            Path fill = new Path(line);
            fill.lineTo(last.x, zero);
            fill.lineTo(first.x, zero);
            fill.close();
            if (set.getFillDrawable() != null) {
                int saved = c.save();
                c.clipPath(fill);
                set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.getFillDrawable().draw(c);
                c.restoreToCount(saved);
            } else {
                mRenderPaint.reset();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                c.drawPath(fill, mRenderPaint);
            }
        }
        mRenderPaint.reset();
        mRenderPaint.setAntiAlias(true);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mRenderPaint.setPathEffect(set.getDashPathEffect());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setPathEffect(null);
        if (set.isDrawCirclesEnabled()) drawCircles(c, set, count);
    }

    private void drawCircles(Canvas c, LineDataSet set, int count) {
        List<Integer> colors = set.getCircleColors();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            MPPointF p = point(set, set.getEntries().get(i));
            mRenderPaint.setColor(colors.isEmpty() ? set.getColor() : colors.get(i % colors.size()));
            c.drawCircle(p.x, p.y, set.getCircleRadius() * mDensity, mRenderPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mRenderPaint.setColor(set.getCircleHoleColor());
                c.drawCircle(p.x, p.y, set.getCircleHoleRadius() * mDensity, mRenderPaint);
            }
        }
    }

    /** Draws a vertical line in the set's highlight colour through each highlighted value. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        ChartData<?> data = mChart.getData();
        if (data == null || indices == null) return;
        RectF content = mViewPortHandler.getContentRect();
        for (Highlight h : indices) {
            // The index counts the chart's data sets; only line sets are drawn here.
            Object set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = data.getEntryForHighlight(h);
            if (!(set instanceof LineDataSet) || e == null || !((LineDataSet) set).isDrawHighlightIndicatorsEnabled()) continue;
            MPPointF p = point((LineDataSet) set, e);
            mRenderPaint.reset();
            mRenderPaint.setColor(((LineDataSet) set).getHighLightColor());
            mRenderPaint.setStrokeWidth(mDensity);
            // Only a vertical line, 1dp wide and solid, is drawn. The library also draws a
            // horizontal line through the value by default, and uses the set's highlight line
            // width and dash effect.
            c.drawLine(p.x, content.top, p.x, content.bottom, mRenderPaint);
        }
    }

    protected MPPointF point(LineDataSet set, Entry e) {
        return mChart.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
    }
}
