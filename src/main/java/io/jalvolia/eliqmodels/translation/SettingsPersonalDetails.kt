/*
 * Personal details labels: customer number, email, name and phone number.
 */
package io.jalvolia.eliqmodels.translation

data class SettingsPersonalDetails(
    val customer_number: String = "",
    val email: String = "",
    val name: String = "",
    val phone_number: String = "",
)
