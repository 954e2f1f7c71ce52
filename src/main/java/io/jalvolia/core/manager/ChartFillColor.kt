/*
 * Fill styles for chart series: a solid color with an alpha (255, fully opaque, by default), a
 * start-to-end gradient, or no fill.
 */
package io.jalvolia.core.manager

import androidx.annotation.ColorInt
import androidx.annotation.IntRange

sealed class ChartFillColor {
    data class Solid(
        @ColorInt val color: Int,
        @IntRange(from = 0, to = 255) val alpha: Int = 255
    ) : ChartFillColor()

    data class Gradient(
        @ColorInt val startColor: Int,
        @ColorInt val endColor: Int
    ) : ChartFillColor()

    object NoFill : ChartFillColor()
}
