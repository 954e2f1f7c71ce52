/*
 * Sizes and colors two comparison bars found by id inside the given view, one for
 * yourHomeConsumption and one for similarHomeConsumption. setGraph first gives the larger value
 * the full height and scales the other proportionally through minimumHeight. It then paints the
 * similar-homes bar with a gradient copy of a drawable resource.
 */
package io.jalvolia.core.manager

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import io.jalvolia.core.R
import kotlin.math.max
import kotlin.math.roundToInt

class SimilarHomesBarManager(private val context: Context, private val view: View, private val yourHomeConsumption: Double = 0.0, private val similarHomeConsumption: Double = 0.0) {

    /**
     * Converts the dimension from pixels to a density-independent count, rounds it and doubles it:
     * 96px at density 2.0 gives 48, so maxHeight is 96.
     */
    private val maxHeight = (context.resources.getDimension(R.dimen.comparisonBarHeight) / context.resources.displayMetrics.density).roundToInt() * 2

    fun setGraph() {
        setHeight()
        setBackground()
    }

    private fun setHeight() {
        val maxValue = max(yourHomeConsumption, similarHomeConsumption)
        // When both values are equal, the first branch matches and sets both bars to full height;
        // the second branch runs only when similar is strictly larger.
        when (maxValue) {
            yourHomeConsumption -> {
                view.findViewById<LinearLayoutCompat>(R.id.llYourHome).minimumHeight = maxHeight
                if (similarHomeConsumption == maxValue) view.findViewById<LinearLayoutCompat>(R.id.llSimilarHome).minimumHeight = maxHeight
            }

            similarHomeConsumption -> {
                view.findViewById<LinearLayoutCompat>(R.id.llSimilarHome).minimumHeight = maxHeight
            }
        }

        // Example: your 50, similar 200, maxHeight 96 gives 96/(200/50)=24. A zero value against a
        // positive max divides to Infinity, yielding height 0.
        if (yourHomeConsumption < maxValue) view.findViewById<LinearLayoutCompat>(R.id.llYourHome).minimumHeight = (maxHeight / (maxValue / yourHomeConsumption)).roundToInt()
        if (similarHomeConsumption < maxValue) view.findViewById<LinearLayoutCompat>(R.id.llSimilarHome).minimumHeight = (maxHeight / (maxValue / similarHomeConsumption)).roundToInt()
    }

    private fun setBackground() {
        // mutate() keeps the color change from reaching other drawables loaded from this resource;
        // the cast throws unless it loads as a GradientDrawable.
        val drawable = (ContextCompat.getDrawable(context, R.drawable.left_bar_shape_top_rounded)
                ?.mutate()
                ?.constantState
                ?.newDrawable() as GradientDrawable).apply {
            colors = intArrayOf(ContextCompat.getColor(context, R.color.similarHomesComparisonGradientStart), ContextCompat.getColor(context, R.color.similarHomesComparisonGradientEnd))
        }

        view.findViewById<LinearLayoutCompat>(R.id.llSimilarHome).background = drawable
    }
}
