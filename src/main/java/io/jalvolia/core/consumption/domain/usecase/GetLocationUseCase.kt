/*
 * Exposes the current location both as observable LiveData and as a one-shot, nullable read.
 */
package io.jalvolia.core.consumption.domain.usecase

import androidx.lifecycle.LiveData

import io.jalvolia.eliqmodels.location.Location

interface GetLocationUseCase {
    operator fun invoke(): LiveData<Location?>
    fun getFirstLocation(): Location?
}
