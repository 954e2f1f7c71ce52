// Stand-in for MPAndroidChart: the horizontal axis, labelled below the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private boolean avoidFirstLastClipping;

    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }

    /** Moves the first and last labels inside the chart so they are not cut off at its edges. */
    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }
}
