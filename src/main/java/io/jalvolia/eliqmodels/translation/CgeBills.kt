/*
 * Bill screen texts for the update delay, making a payment and changing to digital.
 */
package io.jalvolia.eliqmodels.translation

data class CgeBills(
    val it_can_take_one_day_to_update: String = "",
    val make_payment: String = "",
    val change_to_digital: String = "",
)
