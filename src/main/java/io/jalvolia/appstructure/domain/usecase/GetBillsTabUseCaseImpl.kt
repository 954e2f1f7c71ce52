/*
 * Reads the bills tab features from the app-structure repository on each call; nothing is cached
 * or transformed here.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.BillsTabFeatures
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetBillsTabUseCaseImpl(private val repo: AppStructureRepository) : GetBillsTabUseCase {
    override operator fun invoke(): BillsTabFeatures = repo.billsTabFeaturesStructure
}
