/*
 * Info card texts: title, description and link text, each empty by default.
 */
package io.jalvolia.eliqmodels.translation

data class HomeInfoCard(
    val description: String = "",
    val link_text: String = "",
    val title: String = "",
)
