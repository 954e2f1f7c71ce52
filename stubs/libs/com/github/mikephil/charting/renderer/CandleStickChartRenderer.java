// Stand-in for MPAndroidChart: the renderer a combined chart takes for candle-stick data; this stand-in carries no such data, so it draws nothing.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.CombinedDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CandleStickChartRenderer extends DataRenderer {

    public CandleStickChartRenderer(CombinedDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
    }
}
