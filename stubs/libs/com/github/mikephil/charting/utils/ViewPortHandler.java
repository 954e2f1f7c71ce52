// Stand-in for MPAndroidChart: the part of the chart view that the data is drawn in (the view less room for the axis labels).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /** Sets the content area for a chart of this size: 8dp on top and sides, 20dp below for the x labels. */
    public void setChartDimens(float width, float height) {
        float dp = Resources.getSystem().getDisplayMetrics().density;
        contentRect.set(8 * dp, 8 * dp, Math.max(8 * dp, width - 8 * dp), Math.max(8 * dp, height - 20 * dp));
    }

    public RectF getContentRect() {
        return contentRect;
    }
}
