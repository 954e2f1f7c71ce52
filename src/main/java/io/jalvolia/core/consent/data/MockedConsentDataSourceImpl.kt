/*
 * Serves consent records from an in-memory list instead of a remote service, and every call
 * suspends for 400 ms before returning a success. The list starts with the optional initial
 * consent. putConsent replaces the whole list with a single record, so later fetches see only the
 * most recently written consent.
 */
package io.jalvolia.core.consent.data

import io.jalvolia.core.consent.domain.model.ConsentType
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.consent.Consent
import kotlinx.coroutines.delay

class MockedConsentDataSourceImpl(private val initialValue: Consent?) : BaseDataSource(), ConsentDataSource {
    private val mockedConsents = mutableListOf<Consent>()
        .apply { if (initialValue != null) add(initialValue) }

    override suspend fun fetchConsents(): Result2<List<Consent>> {
        delay(400L)
        return Result2.Success(mockedConsents)
    }

    override suspend fun fetchConsent(consent: ConsentType): Result2<List<Consent>> {
        delay(400L)
        return Result2.Success(mockedConsents.filter { it.name == consent.toRemote() })
    }

    override suspend fun putConsent(consent: ConsentType, accept: Boolean): Result2<List<Consent>> {
        delay(400L)
        mockedConsents.clear()
        mockedConsents.add(Consent(consent.toRemote(), accept, "en-GB"))
        return Result2.Success(mockedConsents)
    }

    /**
     * Gives the remote name that fetchConsent filters on and putConsent stores.
     */
    private fun ConsentType.toRemote() = when (this) {
        ConsentType.TERMS_AND_CONDITIONS -> "consent_terms_and_conditions"
        ConsentType.HIGH_RES_DATA -> "consent_high_res_data"
    }
}
