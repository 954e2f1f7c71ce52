/*
 * Holds an info card's gradient and link colours, title and description flags, url, image resource
 * name and text; nothing here validates these strings.
 */
package io.jalvolia.appstructure.domain.model

data class InfoCard(
    val gradientStartColor: String,
    val gradientEndColor: String,
    val hasTitle: Boolean,
    val hasDescription: Boolean,
    val url: String,
    val imageResource: String,
    val linkColor: String,
    val infoText: String
)
