/*
 * Sizes and shows the current, previous-month and previous-year bars so the largest gets a fixed
 * full height and the others scale in proportion to it. The constructor captures the view and the
 * three values, maxHeight is computed once from a dimension resource, and setGraph runs the
 * sizing. A bar whose value is zero while another bar is larger gets minimum height 0 and has
 * remove() called on it and on its title and value labels.
 */
package io.jalvolia.core.manager

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import kotlin.math.max
import kotlin.math.roundToInt

class ComparisonBarManager(
    context: Context,
    private val view: View,
    private val currentConsumption: Double = 0.0,
    private val previousConsumption: Double = 0.0,
    private val lastYearConsumption: Double = 0.0,
) {
    /**
     * Divides the pixel dimension by display density, rounds, then doubles; for example 240 px at
     * density 3.0 gives 80, then 160, and that number is later used directly as a minimum height.
     */
    private val maxHeight: Int =
        (context.resources.getDimension(R.dimen.comparisonBarHeight) / context.resources.displayMetrics.density).roundToInt() * 2

    /**
     * Only delegates to setHeight, so calling it again reapplies the same sizing from the stored
     * values.
     */
    fun setGraph() {
        setHeight()
    }

    private fun setHeight() {
        // Example with maxHeight 160: current 50, previous 100 and last year 25 give max 100, so
        // previous is full at 160, last year gets 160 / (100 / 25) = 40 and current gets 160 /
        // (100 / 50) = 80.
        val max = max(currentConsumption, max(previousConsumption, lastYearConsumption))
        // Every bar equal to the maximum gets full height and is shown with its labels. When all
        // three values are zero, only the current bar is handled here.
        if (currentConsumption == max) {
            view.findViewById<LinearLayoutCompat>(R.id.llCurrentMonth).minimumHeight = maxHeight
            view.findViewById<LinearLayoutCompat>(R.id.llCurrentMonth).show()
            view.findViewById<MaterialTextView>(R.id.tvCurrentYearValue).show()
            view.findViewById<MaterialTextView>(R.id.tvCurrentTitle).show()
        }
        // When all values are zero, this guard and the later < max checks all fail, so the
        // previous-month and previous-year bars keep whatever height and visibility the layout
        // already had.
        if (previousConsumption == max && max != 0.0) {
            view.findViewById<LinearLayoutCompat>(R.id.llPreviousMonth).minimumHeight = maxHeight
            view.findViewById<LinearLayoutCompat>(R.id.llPreviousMonth).show()
            view.findViewById<MaterialTextView>(R.id.tvPreviousMonthTitle).show()
            view.findViewById<MaterialTextView>(R.id.tvPreviousMonthValue).show()
        }
        if (lastYearConsumption == max && max != 0.0) {
            view.findViewById<LinearLayoutCompat>(R.id.llPreviousYear).minimumHeight = maxHeight
            view.findViewById<LinearLayoutCompat>(R.id.llPreviousYear).show()
            view.findViewById<MaterialTextView>(R.id.tvPreviousYearTitle).show()
            view.findViewById<MaterialTextView>(R.id.tvPreviousYearValue).show()
        }
        // maxHeight / (max / value) equals maxHeight * value / max, rounded to the nearest
        // integer.
        if (previousConsumption < max) {
            try {
                view.findViewById<LinearLayoutCompat>(R.id.llPreviousMonth).minimumHeight =
                    (maxHeight / (max / previousConsumption)).roundToInt()
                // Dividing by a zero Double gives Infinity rather than throwing, so the height
                // above comes out as 0; this explicit throw is what sends a zero value into the
                // catch block.
                if (previousConsumption == 0.0) throw ArithmeticException("Division by zero")
                view.findViewById<LinearLayoutCompat>(R.id.llPreviousMonth).show()
                view.findViewById<MaterialTextView>(R.id.tvPreviousMonthTitle).show()
                view.findViewById<MaterialTextView>(R.id.tvPreviousMonthValue).show()
            } catch (e: ArithmeticException) {
                view.findViewById<LinearLayoutCompat>(R.id.llPreviousMonth).minimumHeight = 0
                view.findViewById<LinearLayoutCompat>(R.id.llPreviousMonth).remove()
                view.findViewById<MaterialTextView>(R.id.tvPreviousMonthTitle).remove()
                view.findViewById<MaterialTextView>(R.id.tvPreviousMonthValue).remove()
            }
        }
        // Same scaling and zero handling as the previous-month bar, applied to the previous-year
        // views.
        if (lastYearConsumption < max) {
            try {
                view.findViewById<LinearLayoutCompat>(R.id.llPreviousYear).minimumHeight =
                    (maxHeight / (max / lastYearConsumption)).roundToInt()
                if (lastYearConsumption == 0.0) throw ArithmeticException("Division by zero")
                view.findViewById<LinearLayoutCompat>(R.id.llPreviousYear).show()
                view.findViewById<MaterialTextView>(R.id.tvPreviousYearTitle).show()
                view.findViewById<MaterialTextView>(R.id.tvPreviousYearValue).show()
            } catch (e: ArithmeticException) {
                view.findViewById<LinearLayoutCompat>(R.id.llPreviousYear).minimumHeight = 0
                view.findViewById<LinearLayoutCompat>(R.id.llPreviousYear).remove()
                view.findViewById<MaterialTextView>(R.id.tvPreviousYearTitle).remove()
                view.findViewById<MaterialTextView>(R.id.tvPreviousYearValue).remove()
            }
        }
        // Reached only when another bar exceeds the current value; a zero current value is hidden
        // here, whereas in the all-zero case the first block keeps it at full height.
        if (currentConsumption < max) {
            try {
                view.findViewById<LinearLayoutCompat>(R.id.llCurrentMonth).minimumHeight =
                    (maxHeight / (max / currentConsumption)).roundToInt()
                if (currentConsumption == 0.0) throw ArithmeticException("Division by zero")
                view.findViewById<LinearLayoutCompat>(R.id.llCurrentMonth).show()
                view.findViewById<MaterialTextView>(R.id.tvCurrentYearValue).show()
                view.findViewById<MaterialTextView>(R.id.tvCurrentTitle).show()
            } catch (e: ArithmeticException) {
                view.findViewById<LinearLayoutCompat>(R.id.llCurrentMonth).minimumHeight = 0
                view.findViewById<LinearLayoutCompat>(R.id.llCurrentMonth).remove()
                view.findViewById<MaterialTextView>(R.id.tvCurrentYearValue).remove()
                view.findViewById<MaterialTextView>(R.id.tvCurrentTitle).remove()
            }
        }
    }

    private fun setAlpha() {
        if (previousConsumption != 0.0) {
            view.findViewById<LinearLayoutCompat>(R.id.llPreviousMonth).background.alpha =
                200 // about 78% opacity
        }
        if (currentConsumption != 0.0) {
            view.findViewById<LinearLayoutCompat>(R.id.llPreviousYear).background.alpha =
                140 // about 55% opacity
        }
    }
}
