/*
 * Exposes observable consent state for each type, plus suspending calls that refresh all types or
 * submit one answer.
 */
package io.jalvolia.core.consent.data

import androidx.lifecycle.LiveData
import io.jalvolia.core.consent.domain.model.ConsentType

interface ConsentRepository {
    fun consent(type: ConsentType): LiveData<ConsentStateResponse>
    suspend fun fetchConsents()
    suspend fun updateConsent(type: ConsentType, consentGiven: Boolean)
}
