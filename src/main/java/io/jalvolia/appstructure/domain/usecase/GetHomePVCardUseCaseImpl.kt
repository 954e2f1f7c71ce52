/*
 * Returns the repository's homePvCard, which the brand-config use case copies without conversion
 * from the config's blocks section.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.eliqmodels.dep.HomePVCard

internal class GetHomePVCardUseCaseImpl(private val repo: AppStructureRepository) : GetHomePVCardUseCase {
    override fun invoke(): HomePVCard = repo.homePvCard
}
