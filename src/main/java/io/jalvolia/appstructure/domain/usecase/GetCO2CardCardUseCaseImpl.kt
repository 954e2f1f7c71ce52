/*
 * Reads the repository's co2Card property on each call and returns it as is, with no mapping or
 * caching in this class.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.eliqmodels.dep.CO2Card

internal class GetCO2CardCardUseCaseImpl(
    private val appStructureRepository: AppStructureRepository
) : GetCO2CardCardUseCase {
    override fun invoke(): CO2Card = appStructureRepository.co2Card
}
