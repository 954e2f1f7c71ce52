// Stand-in for MPAndroidChart: a chart that has line data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider extends ChartInterface {

    LineData getLineData();
}
