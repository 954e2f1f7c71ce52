/*
 * Keeps one LiveData of ConsentStateResponse per ConsentType and fills it from the data source.
 * fetchConsents posts to every type, while updateConsent posts only for the type the server echoes
 * back. Observers hold the same instances that consent() returns.
 */
package io.jalvolia.core.consent.data

import androidx.lifecycle.MutableLiveData
import io.jalvolia.core.consent.domain.model.ConsentState
import io.jalvolia.core.consent.domain.model.ConsentType
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.consent.Consent
import timber.log.Timber

class ConsentRepositoryImpl(
    private val dataSource: ConsentDataSource
) : ConsentRepository {

    /**
     * Built for every enum value at construction, so consent() hands out exactly the instances
     * that later get posted to.
     */
    private val consents: MutableMap<ConsentType, MutableLiveData<ConsentStateResponse>> =
        ConsentType.values().map { it to MutableLiveData<ConsentStateResponse>() }.toMap().toMutableMap()

    override fun consent(type: ConsentType) =
        consents.getOrPut(type) { MutableLiveData() }

    override suspend fun updateConsent(type: ConsentType, consentGiven: Boolean) {
        // An Error result is only logged, so observers keep whatever state they last received.
        when (val result = dataSource.putConsent(type, consentGiven)) {
            is Result2.Success -> result.data.firstOrNull()?.let {
                // Keys on the first returned consent's name rather than on the requested type; an
                // unrecognised name gives a null key, no map entry and no post.
                consents[toConsentType(it)]?.postValue(consentStateResponse(it))
            }

            is Result2.SuccessEmpty -> consents[type]
                ?.postValue(ConsentStateResponse.Success(ConsentState.NOT_ANSWERED))

            is Result2.Error -> Timber.e(result.message)
        }
    }

    /**
     * A type missing from a successful response gets NOT_ANSWERED because find returns null for
     * it.
     */
    override suspend fun fetchConsents() {
        when (val result = dataSource.fetchConsents()) {
            is Result2.Success -> ConsentType.values().forEach { type ->
                consents[type]?.postValue(
                    consentStateResponse(result.data.find { toConsentType(it) == type })
                )
            }

            is Result2.SuccessEmpty -> ConsentType.values().forEach { type ->
                consents[type]?.postValue(ConsentStateResponse.Success(ConsentState.NOT_ANSWERED))
            }

            is Result2.Error -> {
                Timber.e(result.message)
                // On failure every type moves to Error, unlike updateConsent, which leaves the
                // states unchanged.
                ConsentType.values().forEach { type ->
                    consents[type]?.postValue(ConsentStateResponse.Error)
                }
            }
        }
    }

    /**
     * A missing consent maps to NOT_ANSWERED, the same state an empty response gives.
     */
    private fun consentStateResponse(
        consent: Consent?
    ) = when (consent?.givenConsent) {
        true -> ConsentStateResponse.Success(ConsentState.CONSENT_GIVEN)
        false -> ConsentStateResponse.Success(ConsentState.CONSENT_DECLINED)
        else -> ConsentStateResponse.Success(ConsentState.NOT_ANSWERED)
    }

    /**
     * Must mirror the strings sent by ConsentDataSourceImpl; any other name yields null.
     */
    private fun toConsentType(consent: Consent?) = when (consent?.name) {
        "consent_terms_and_conditions" -> ConsentType.TERMS_AND_CONDITIONS
        "consent_high_res_data" -> ConsentType.HIGH_RES_DATA
        else -> null
    }
}
