/*
 * Returns the repository's personalised home images flag as is, read fresh on every call.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class ShouldShowPersonalisedImagesUseCaseImpl(private val repo: AppStructureRepository) : ShouldShowPersonalisedImagesUseCase {
    override operator fun invoke(): Boolean = repo.showPersonalisedHomeImages
}
