/*
 * Public contract for reading the stored CO2 card configuration.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.eliqmodels.dep.CO2Card

interface GetCO2CardCardUseCase {
    operator fun invoke(): CO2Card
}
