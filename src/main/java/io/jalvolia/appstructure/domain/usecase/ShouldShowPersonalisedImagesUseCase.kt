/*
 * Tells whether personalised home images should be shown.
 */
package io.jalvolia.appstructure.domain.usecase

interface ShouldShowPersonalisedImagesUseCase {
    operator fun invoke(): Boolean
}
