/*
 * Turns the repository's high-res data consent into a live approval flag. The flag is true when
 * consent was given, and false when it was declined or not answered. Keeping false separate from
 * null lets observers tell a refusal apart from a failed load.
 */
package io.jalvolia.core.consent.domain.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.jalvolia.core.consent.data.ConsentRepository
import io.jalvolia.core.consent.data.ConsentStateResponse
import io.jalvolia.core.consent.domain.model.ConsentState
import io.jalvolia.core.consent.domain.model.ConsentType

internal class UserApprovedHigResDataUseCaseImpl(
        private val repo: ConsentRepository,
) : UserApprovedHigResDataUseCase {

    override operator fun invoke(): LiveData<Boolean?> {
        // The mapped live data only updates while it has an active observer.
        return repo.consent(ConsentType.HIGH_RES_DATA).map(::toApprovedFlag)
    }

    // An unknown consent state maps to null rather than false
    private fun toApprovedFlag(consent: ConsentStateResponse): Boolean? = when (consent) {
        is ConsentStateResponse.Success -> consent.state == ConsentState.CONSENT_GIVEN
        ConsentStateResponse.Error -> null
    }
}
