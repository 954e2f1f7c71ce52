/*
 * Contract for a live flag telling whether the high-res consent screen should show.
 */
package io.jalvolia.core.consent.domain.usecase

import androidx.lifecycle.LiveData

interface ShowHighResConsentScreenUseCase {
    operator fun invoke(): LiveData<Boolean>
}
