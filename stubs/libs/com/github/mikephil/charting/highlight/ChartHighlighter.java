// Stand-in for MPAndroidChart: finds the value under a touch point: the entry nearest in x, then in y.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class ChartHighlighter {

    protected final ChartInterface mChart;

    public ChartHighlighter(ChartInterface chart) {
        mChart = chart;
    }

    /** The highlight for the touch point (pixels), or null when there are no entries. */
    public Highlight getHighlight(float px, float py) {
        ChartData<?> data = mChart.getData();
        if (data == null) return null;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            for (Entry e : set.getEntries()) {
                MPPointF p = mChart.getPixelForValues(e.getX(), e.getY(), set.getAxisDependency());
                float dx = Math.abs(p.x - px);
                float dy = Math.abs(p.y - py);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
