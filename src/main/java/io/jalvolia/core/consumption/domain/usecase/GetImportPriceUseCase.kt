/*
 * Exposes import price data at the requested resolution as LiveData that observers follow for
 * updates.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.eliqmodels.insights.Resolution

interface GetImportPriceUseCase {
    operator fun invoke(resolution: Resolution): LiveData<LocationData>
}
