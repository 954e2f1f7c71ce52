/*
 * Account balance card settings: a background colour string and toggle features held as Item
 * nodes.
 */
package io.jalvolia.eliqmodels.dep

data class AccountBalanceCard(
    val backgroundColor: String,
    val toggleFeatures: List<Item>,
)
