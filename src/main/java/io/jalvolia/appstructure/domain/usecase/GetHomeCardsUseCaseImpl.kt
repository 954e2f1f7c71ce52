/*
 * Exposes the home cards stored by the brand-config use case, passing the repository list straight
 * through with no filtering or sorting.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.HomeCard
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetHomeCardsUseCaseImpl(private val repo: AppStructureRepository) :
    GetHomeCardsUseCase {
    override operator fun invoke(): List<HomeCard> {
        return repo.getHomeCards()
    }
}
