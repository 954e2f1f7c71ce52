/*
 * Produces a live flag that decides whether to show the high-res data consent screen. The flag
 * follows the repository's high-res consent only when the useConsentFlag feature is off and the
 * settings items include a HALF_HOUR_CONSENT entry. In that case it is true only while the consent
 * is not answered. Otherwise it is a constant false.
 */
package io.jalvolia.core.consent.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.jalvolia.appstructure.domain.model.SettingsType
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCase
import io.jalvolia.core.consent.data.ConsentRepository
import io.jalvolia.core.consent.data.ConsentStateResponse
import io.jalvolia.core.consent.domain.model.ConsentState
import io.jalvolia.core.consent.domain.model.ConsentType
import io.jalvolia.features.toggle.Features

internal class ShowHighResConsentScreenUseCaseImpl(
        private val getSettingsItemsUseCase: GetSettingsItemsUseCase,
        private val repo: ConsentRepository,
        private val features: Features,
) : ShowHighResConsentScreenUseCase {

    override operator fun invoke(): LiveData<Boolean> {
        // The feature flag and the settings list are read once per invoke call, so later changes
        // to them do not affect the live data already returned.
        return if (!features.useConsentFlag.value && getSettingsItemsUseCase().any { it.type == SettingsType.HALF_HOUR_CONSENT }) {
            return repo.consent(ConsentType.HIGH_RES_DATA).map(::toScreenFlag)
        } else {
            MutableLiveData<Boolean>(false)
        }
    }

    private fun toScreenFlag(consent: ConsentStateResponse) = when (consent) {
        is ConsentStateResponse.Success -> consent.state == ConsentState.NOT_ANSWERED
        // A failed consent load hides the screen instead of asking the user.
        ConsentStateResponse.Error -> false
    }
}
