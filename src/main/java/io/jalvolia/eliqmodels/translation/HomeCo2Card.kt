/*
 * CO2 card texts: heading, description, and the no-data title and description.
 */
package io.jalvolia.eliqmodels.translation

data class HomeCo2Card(
    val co2_heading: String = "",
    val description: String = "",
    val no_data_description: String = "",
    val no_data_title: String = "",
)
