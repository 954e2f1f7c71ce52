/*
 * Menu item labels for account, home, insights, invoices and pv.
 */
package io.jalvolia.eliqmodels.translation

data class MenuOptions(
    val account: String = "",
    val home: String = "",
    val insights: String = "",
    val invoices: String = "",
    val pv: String = "",
)
