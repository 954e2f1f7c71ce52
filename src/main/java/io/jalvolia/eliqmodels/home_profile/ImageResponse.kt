package io.jalvolia.eliqmodels.home_profile

/**
 * Image references returned for a home profile picture.
 * @param original the original image.
 * @param house the house image.
 */
data class ImageResponse(val original: String,
                         val house: String)
