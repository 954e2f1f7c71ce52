// Stand-in for MPAndroidChart: bar data and line data shown in one chart; its data sets are the bar sets followed by the line sets.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private BarData barData;
    private LineData lineData;

    public void setData(BarData data) { barData = data; }

    public void setData(LineData data) { lineData = data; }

    public BarData getBarData() { return barData; }

    public LineData getLineData() { return lineData; }

    @Override
    public List<DataSet<? extends Entry>> getDataSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (barData != null) sets.addAll(barData.getDataSets());
        if (lineData != null) sets.addAll(lineData.getDataSets());
        return sets;
    }
}
