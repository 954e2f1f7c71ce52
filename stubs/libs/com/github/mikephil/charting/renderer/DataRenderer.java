// Stand-in for MPAndroidChart: draws a chart's data (and its highlighted values) onto the canvas.
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {

    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity = Resources.getSystem().getDisplayMetrics().density;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    public abstract void drawData(Canvas c);

    /** Marks the highlighted values; nothing by default. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }

    /** How many of count entries the x animation has reached. */
    protected int visibleCount(int count) {
        return (int) Math.ceil(count * mAnimator.getPhaseX());
    }
}
