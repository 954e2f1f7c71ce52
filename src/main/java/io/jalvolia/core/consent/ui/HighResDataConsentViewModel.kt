/*
 * Holds the texts and consent actions shared by the consent and learn-more screens. It exposes the
 * high-resolution insight translations, an HTML description parsed once at construction, and a
 * switch state mirrored from the approval use case. accept, decline and saveChanges all write
 * through the update use case with the HIGH_RES_DATA type.
 */
package io.jalvolia.core.consent.ui

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.jalvolia.core.consent.domain.model.ConsentState
import io.jalvolia.core.consent.domain.model.ConsentType
import io.jalvolia.core.consent.domain.usecase.UpdateConsentUseCase
import io.jalvolia.core.consent.domain.usecase.UserApprovedHigResDataUseCase
import io.jalvolia.eliqmodels.translation.HighResolutionInsightsData
import io.jalvolia.eliqmodels.translation.Translation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HighResDataConsentViewModel(
    private val userApprovedHigResDataUseCase: UserApprovedHigResDataUseCase,
    private val updateConsentUseCase: UpdateConsentUseCase,
    private val translations: Translation
) : ViewModel() {

    /**
     * This is null until the approval source first emits, and saveChanges skips writing while it
     * is null.
     */
    val consentSwitchState = MediatorLiveData<Boolean>()

    val translation: HighResolutionInsightsData = translations.high_resolution_insights_data

    /**
     * FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the one-argument overload.
     */
    val learnMoreDescription: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(translation.learn_more_description, Html.FROM_HTML_MODE_COMPACT)
    } else {
        Html.fromHtml(translation.learn_more_description)
    }

    init {
        // MediatorLiveData only observes this source while consentSwitchState has active
        // observers, so new values arrive only then.
        consentSwitchState.addSource(userApprovedHigResDataUseCase.invoke()) { result ->
            consentSwitchState.value = result
        }
    }

    suspend fun accept() {
        updateConsentUseCase.invoke(
            ConsentType.HIGH_RES_DATA,
            ConsentState.CONSENT_GIVEN
        )
    }

    suspend fun decline() {
        updateConsentUseCase.invoke(
            ConsentType.HIGH_RES_DATA,
            ConsentState.CONSENT_DECLINED
        )
    }

    fun saveChanges() {
        // This runs on the IO dispatcher in GlobalScope, so the write is not cancelled when this
        // ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            when (consentSwitchState.value) {
                true -> {
                    accept()
                }
                false -> {
                    decline()
                }
                null -> {}
            }
        }
    }
}
