/*
 * Exposes the CO2 emission as LiveData for observers to follow.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData
import io.jalvolia.eliqmodels.consumption.CO2Emission

interface GetCO2UseCase {
    operator fun invoke(): LiveData<CO2Emission>
}
