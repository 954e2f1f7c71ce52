package io.jalvolia.core.ui_components

import com.github.mikephil.charting.formatter.ValueFormatter

import kotlin.math.roundToInt

/**
 * Class similar to `IndexAxisValueFormatter` but skip indexes.
 * Skipped indexes will be replaced with empty text. The format of the labels needs to be
 * based on the indexes. So the formatting will consist of two indirections. We get the
 * value and translate it onto the index. Which then is again translated onto the label.
 *
 */
class CustomVisibleIndexAxisValueFormatter(
    private val labels: List<String>,
    private val visibleIndexes: List<Int>
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // Axis values are rounded to the nearest index, e.g. 2.6 gives 3. Indexes not listed or
        // past the end of labels get empty text.
        val index = value.roundToInt()
        return if (visibleIndexes.contains(index) && index < labels.size) {
            labels[index]
        } else ""
    }
}
