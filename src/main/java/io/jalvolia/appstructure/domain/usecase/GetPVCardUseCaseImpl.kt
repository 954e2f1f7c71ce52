/*
 * Returns the PV cards from the app-structure repository on each call, with no filtering or
 * ordering here.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.PVCard
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetPVCardUseCaseImpl(private val repo: AppStructureRepository) : GetPVCardUseCase {
    override operator fun invoke(): List<PVCard> = repo.getPVCards()
}
