// Stand-in for MPAndroidChart: what renderers and highlighters need from a chart: its data and where a value lies in pixels.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.MPPointF;

public interface ChartInterface {

    ChartData<?> getData();

    MPPointF getPixelForValues(float x, float y, YAxis.AxisDependency axis);
}
