package io.jalvolia.core.manager

/**
 * How a data set's line is stroked: solid, in dashes or in dots.
 */
enum class PathEffect {
    LINE,
    DASHED,
    DOTTED
}
