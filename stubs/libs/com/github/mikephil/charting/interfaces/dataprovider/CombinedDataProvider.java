// Stand-in for MPAndroidChart: a chart that has both bar and line data.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface CombinedDataProvider extends BarDataProvider, LineDataProvider {
}
