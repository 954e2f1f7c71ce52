package io.jalvolia.eliqmodels.dep

/**
 * The colours, url and image name may be absent from the export and are then null.
 */
data class InfoCard(
    val gradientStartColor: String?,
    val gradientEndColor: String?,
    val title: Boolean,
    val description: Boolean,
    val url: String?,
    val imageResource: String?,
    val linkColor: String,
    val infoText: String,
)
