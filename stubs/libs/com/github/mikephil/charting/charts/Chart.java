// Stand-in for MPAndroidChart: base chart view: holds data, axes, highlights and marker, maps values to pixels, draws through its renderer and picks values on touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View implements ChartInterface {

    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidateOnAnimation());
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected ChartHighlighter mHighlighter = new ChartHighlighter(this);
    protected Highlight[] mIndicesToHighlight;
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean drawMarkers = true;
    private int maxVisibleValueCount = 100;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public T getData() { return mData; }

    /** Shows new data; earlier highlights are cleared. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        onDataSet();
        invalidate();
    }

    /** Called after new data is set. */
    protected void onDataSet() {
    }

    /** Redraws after the data was changed in place. */
    public void notifyDataSetChanged() {
        onDataSet();
        invalidate();
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public DataRenderer getRenderer() { return mRenderer; }

    public void setRenderer(DataRenderer renderer) { mRenderer = renderer; }

    public ChartAnimator getAnimator() { return mAnimator; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public void setHighlighter(ChartHighlighter highlighter) { mHighlighter = highlighter; }

    public boolean isTouchEnabled() { return touchEnabled; }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    /** Highlights one value; null clears the highlights. */
    public void highlightValue(Highlight highlight) {
        highlightValues(highlight == null ? null : new Highlight[]{highlight});
    }

    /** Highlights these values; null clears the highlights. */
    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights == null || highlights.length == 0 ? null : highlights;
        invalidate();
    }

    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    /** Values are written next to their points only while the data has at most this many entries. */
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }

    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }

    /** Whether bar values are written above the bar top (else just inside it). */
    protected boolean isDrawValueAboveBar() {
        return true;
    }

    @Override
    public MPPointF getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        RectF content = mViewPortHandler.getContentRect();
        float[] xr = range(mXAxis, mData == null ? 0f : mData.getXMin(), mData == null ? 1f : mData.getXMax(), 0f);
        YAxis yAxis = axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        float[] yr = range(yAxis, mData == null ? 0f : mData.getYMin(axis), mData == null ? 1f : mData.getYMax(axis), yAxis.getSpaceTop());
        return new MPPointF(content.left + (x - xr[0]) / (xr[1] - xr[0]) * content.width(),
                content.bottom - (y - yr[0]) / (yr[1] - yr[0]) * content.height());
    }

    // The axis range: its fixed ends, else the data's, with spaceTop percent added above.
    private static float[] range(AxisBase axis, float dataMin, float dataMax, float spaceTop) {
        float min = axis.isAxisMinCustom() ? axis.getAxisMinimum() : dataMin;
        // No space is added below the data here, unlike MPAndroidChart, whose y axis also pads its
        // bottom by its spaceBottom percent (10 by default); a max not above min widens the range
        // to min + 1.
        float max = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : dataMax + (dataMax - dataMin) * spaceTop / 100f;
        return new float[]{min, max > min ? max : min + 1f};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPortHandler.getContentRect().isEmpty()) mViewPortHandler.setChartDimens(getWidth(), getHeight());
        RectF content = mViewPortHandler.getContentRect();
        if (drawGridBackground) {
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        // With no data nothing more is drawn, not even the no-data text that MPAndroidChart shows.
        if (mData == null) return;
        drawXAxis(canvas, content);
        drawYAxis(canvas, content, mAxisLeft);
        drawYAxis(canvas, content, mAxisRight);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        drawValues(canvas);
        drawMarkers(canvas);
    }

    private void drawXAxis(Canvas canvas, RectF content) {
        if (!mXAxis.isEnabled()) return;
        paint.setColor(mXAxis.getTextColor());
        if (mXAxis.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        float[] xr = range(mXAxis, mData.getXMin(), mData.getXMax(), 0f);
        int count = Math.max(1, mXAxis.getLabelCount());
        float step = Math.max((xr[1] - xr[0]) / count, mXAxis.getGranularity());
        for (int i = 0; i <= count; i++) {
            // The formatter gets the label's own value; a centred label is drawn in the middle of its step.
            float value = xr[0] + i * step;
            if (value > xr[1]) break;
            String label = mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
            float width = paint.measureText(label);
            float at = value + (mXAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f);
            float x = getPixelForValues(at, 0f, YAxis.AxisDependency.LEFT).x - width / 2f;
            if (mXAxis.isAvoidFirstLastClippingEnabled()) x = Math.max(0f, Math.min(getWidth() - width, x));
            canvas.drawText(label, x, content.bottom + paint.getTextSize() * 1.5f, paint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis) {
        if (!axis.isEnabled()) return;
        paint.setColor(axis.getTextColor());
        YAxis.AxisDependency side = axis.getAxisDependency();
        float[] yr = range(axis, mData.getYMin(side), mData.getYMax(side), axis.getSpaceTop());
        int count = Math.max(1, axis.getLabelCount() - 1);
        for (int i = 0; i <= count; i++) {
            float value = yr[0] + i * (yr[1] - yr[0]) / count;
            String label = axis.getValueFormatter().getAxisLabel(value, axis);
            float y = getPixelForValues(0f, value, side).y;
            float x = side == YAxis.AxisDependency.LEFT ? content.left : content.right - paint.measureText(label);
            // Grid lines are drawn only across the left axis's labels; the x and right axes draw
            // none here.
            if (side == YAxis.AxisDependency.LEFT) {
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
                paint.setColor(axis.getTextColor());
            }
            canvas.drawText(label, x, y, paint);
        }
    }

    private void drawValues(Canvas canvas) {
        // Unlike MPAndroidChart, the limit is checked against the plain entry count, with no zoom
        // scale factored in.
        if (mData.getEntryCount() > maxVisibleValueCount) return;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
            paint.setColor(set.getColor());
            for (Entry e : set.getEntries()) {
                String text = axis.getValueFormatter().getFormattedValue(e.getY());
                MPPointF p = getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                float below = set instanceof BarDataSet && !isDrawValueAboveBar() ? paint.getTextSize() * 1.5f : -paint.getTextSize() / 2f;
                canvas.drawText(text, p.x - paint.measureText(text) / 2f, p.y + below, paint);
            }
        }
    }

    private void drawMarkers(Canvas canvas) {
        if (!drawMarkers || marker == null || mIndicesToHighlight == null) return;
        for (Highlight h : mIndicesToHighlight) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null) continue;
            MPPointF p = getPixelForValues(e.getX(), e.getY(), set.getAxisDependency());
            marker.refreshContent(e, h);
            marker.draw(canvas, p.x, p.y);
        }
    }

    /** A touch highlights the value under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        // Touch down and move only highlight the nearest value; the dragging, scaling and pinch
        // zoom of MPAndroidChart's touch handling are not done here.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            highlightValue(mHighlighter.getHighlight(event.getX(), event.getY()));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
