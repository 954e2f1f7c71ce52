// Stand-in for MPAndroidChart: the data sets a chart shows, with their bounds and the lookup of highlighted entries.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<T> mDataSets;

    public ChartData() {
        this(new ArrayList<>());
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
    }

    public List<T> getDataSets() { return mDataSets; }

    public void addDataSet(T dataSet) { mDataSets.add(dataSet); }

    public int getDataSetCount() { return getDataSets().size(); }

    public T getDataSetByIndex(int index) {
        List<T> sets = getDataSets();
        return index >= 0 && index < sets.size() ? sets.get(index) : null;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.getEntryCount();
        return count;
    }

    /** Applies to the data sets held now. */
    public void setDrawValues(boolean enabled) {
        for (T set : getDataSets()) set.setDrawValues(enabled);
    }

    /** The entry of the highlight's data set closest to its x, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX());
    }

    public float getXMin() { return bound(null, 0); }

    public float getXMax() { return bound(null, 1); }

    public float getYMin() { return bound(null, 2); }

    public float getYMax() { return bound(null, 3); }

    /** Lowest y of the sets drawn against this axis (all sets when none is). */
    public float getYMin(YAxis.AxisDependency axis) { return bound(axis, 2); }

    public float getYMax(YAxis.AxisDependency axis) { return bound(axis, 3); }

    // which: 0 x min, 1 x max, 2 y min, 3 y max; 0 when there are no entries.
    private float bound(YAxis.AxisDependency axis, int which) {
        boolean found = false;
        float result = 0f;
        for (T set : getDataSets()) {
            if (set.getEntryCount() == 0 || (axis != null && set.getAxisDependency() != axis)) continue;
            float v = which == 0 ? set.getXMin() : which == 1 ? set.getXMax() : which == 2 ? set.getYMin() : set.getYMax();
            result = !found ? v : (which % 2 == 0 ? Math.min(result, v) : Math.max(result, v));
            found = true;
        }
        return found || axis == null ? result : bound(null, which);
    }
}
