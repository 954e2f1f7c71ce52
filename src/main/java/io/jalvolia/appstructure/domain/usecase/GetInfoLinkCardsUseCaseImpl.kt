/*
 * Returns the repository's info cards property on each call, without filtering or reordering it.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InfoCard
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetInfoLinkCardsUseCaseImpl(private val repo: AppStructureRepository) : GetInfoLinkCardsUseCase {
    override operator fun invoke(): List<InfoCard> = repo.infoCards
}
