/*
 * Declares suspending remote consent calls: fetch all, fetch one type, or submit one answer, each
 * returning a Result2 of Consent lists.
 */
package io.jalvolia.core.consent.data

import io.jalvolia.core.consent.domain.model.ConsentType
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.consent.Consent

interface ConsentDataSource {
    suspend fun fetchConsents(): Result2<List<Consent>>
    suspend fun fetchConsent(consent: ConsentType): Result2<List<Consent>>
    suspend fun putConsent(consent: ConsentType, accept: Boolean): Result2<List<Consent>>
}
