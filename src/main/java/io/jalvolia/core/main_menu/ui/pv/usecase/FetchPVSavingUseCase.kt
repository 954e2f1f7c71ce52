/*
 * Suspending use case that takes a Location and returns nothing.
 */
package io.jalvolia.core.main_menu.ui.pv.usecase

import io.jalvolia.eliqmodels.location.Location

interface FetchPVSavingUseCase {
    suspend operator fun invoke(location: Location)
}
