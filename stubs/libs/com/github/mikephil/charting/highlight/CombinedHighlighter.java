// Stand-in for MPAndroidChart: highlighter for combined charts: a touch inside a bar picks that bar, else the nearest entry.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.CombinedDataProvider;
import com.github.mikephil.charting.utils.MPPointF;

public class CombinedHighlighter extends ChartHighlighter {

    protected final BarDataProvider mBarDataProvider;

    public CombinedHighlighter(CombinedDataProvider chart, BarDataProvider barChart) {
        super(chart);
        mBarDataProvider = barChart;
    }

    @Override
    public Highlight getHighlight(float px, float py) {
        BarData bars = mBarDataProvider.getBarData();
        if (bars != null) {
            float half = bars.getBarWidth() / 2f;
            // Bar sets come first in the combined data, so their index is the data set index.
            for (int i = 0; i < bars.getDataSetCount(); i++) {
                BarDataSet set = bars.getDataSetByIndex(i);
                for (BarEntry e : set.getEntries()) {
                    MPPointF left = mBarDataProvider.getPixelForValues(e.getX() - half, 0f, set.getAxisDependency());
                    MPPointF right = mBarDataProvider.getPixelForValues(e.getX() + half, 0f, set.getAxisDependency());
                    if (px >= left.x && px <= right.x) return new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return super.getHighlight(px, py);
    }
}
