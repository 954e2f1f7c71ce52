/*
 * Accepts a brand configuration for the app to apply.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.eliqmodels.dep.BrandConfig

interface SetBrandConfigUseCase {
    operator fun invoke(config: BrandConfig)
}
