/*
 * Chart formatter that sends both point values and axis labels through Utilities.getFormattedValue
 * with the same fractions and unit, so both read identically.
 */
package io.jalvolia.core.ui_components

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

/**
 * Class to format the values on the graph
 */

class MyValueFormatter(
    private val fractions: Int? = null,
    private val unit: ConsumptionUnit,
) : ValueFormatter() {

    // Get the graph value
    override fun getFormattedValue(value: Float): String {
        return Utilities.getFormattedValue(value, fractions, unit)
    }

    /**
     * The axis argument is ignored; axis labels use the same formatting as values.
     */
    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        return Utilities.getFormattedValue(value, fractions, unit)
    }
}
