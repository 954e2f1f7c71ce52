// Stand-in for MPAndroidChart: a data set drawn as bars.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private int barShadowColor = 0x33000000;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public int getBarShadowColor() { return barShadowColor; }

    /** Colour of the full-height shadow behind each bar, when the chart draws shadows. */
    public void setBarShadowColor(int color) { barShadowColor = color; }
}
