/*
 * Picks the left and right navigation bar items, each a NavigationBarType.
 */
package io.jalvolia.eliqmodels.dep

data class NavigationBar(
    val leftItem: NavigationBarType,
    val rightItem: NavigationBarType,
)
