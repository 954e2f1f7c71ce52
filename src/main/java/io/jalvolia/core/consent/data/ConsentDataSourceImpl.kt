/*
 * Implements the consent data source over EliqApi by wrapping each call in getResult and turning
 * ConsentType into the server's consent name strings.
 */
package io.jalvolia.core.consent.data

import io.jalvolia.core.consent.domain.model.ConsentType
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.remote.consent.Consent

class ConsentDataSourceImpl(private val service: EliqApi) : BaseDataSource(), ConsentDataSource {

    override suspend fun fetchConsents() = getResult { service.getConsents() }

    override suspend fun fetchConsent(consent: ConsentType) = getResult { service.getConsent(consent.toRemote()) }

    /**
     * Sends a one-element list with a fixed locale string; the repository reads only the first
     * entry that comes back.
     */
    override suspend fun putConsent(type: ConsentType, accept: Boolean) = getResult { service.putConsent(listOf(Consent(type.toRemote(), accept, "en-GB"))) }

    /**
     * These names must match toConsentType in ConsentRepositoryImpl, or replies will not map back
     * to a type.
     */
    private fun ConsentType.toRemote() = when (this) {
        ConsentType.TERMS_AND_CONDITIONS -> "consent_terms_and_conditions"
        ConsentType.HIGH_RES_DATA -> "consent_high_res_data"
    }
}
