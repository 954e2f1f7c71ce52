// Stand-in for MPAndroidChart: what an axis is set to (shown or not, range, label count and format, colours).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float axisMinimum;
    private float axisMaximum;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private int labelCount = 6;
    private ValueFormatter valueFormatter = new ValueFormatter();
    private boolean drawAxisLine = true;
    private boolean centerAxisLabels;
    private int gridColor = Color.TRANSPARENT;
    private float granularity;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { textColor = color; }

    public float getAxisMinimum() { return axisMinimum; }

    /** Fixes the lowest value of the axis; until then it follows the data. */
    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
    }

    public void resetAxisMinimum() { customAxisMin = false; }

    public boolean isAxisMinCustom() { return customAxisMin; }

    public float getAxisMaximum() { return axisMaximum; }

    /** Fixes the highest value of the axis; until then it follows the data. */
    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    public boolean isAxisMaxCustom() { return customAxisMax; }

    public int getLabelCount() { return labelCount; }

    public void setLabelCount(int count) { labelCount = count; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }

    /** Puts each label in the middle between two label positions instead of on them. */
    public void setCenterAxisLabels(boolean enabled) { centerAxisLabels = enabled; }

    public int getGridColor() { return gridColor; }

    /** Colour of the grid lines drawn across the chart at each label. */
    public void setGridColor(int color) { gridColor = color; }

    public float getGranularity() { return granularity; }

    /** The smallest step between two labels, in axis units. */
    public void setGranularity(float granularity) { this.granularity = granularity; }
}
