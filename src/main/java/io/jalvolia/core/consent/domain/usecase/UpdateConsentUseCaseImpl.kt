/*
 * Sends a consent answer to the repository only when it differs from the loaded state.
 */
package io.jalvolia.core.consent.domain.usecase

import io.jalvolia.core.consent.data.ConsentRepository
import io.jalvolia.core.consent.data.ConsentStateResponse
import io.jalvolia.core.consent.domain.model.ConsentState
import io.jalvolia.core.consent.domain.model.ConsentType

internal class UpdateConsentUseCaseImpl(
        private val repo: ConsentRepository,
) : UpdateConsentUseCase {

    override suspend fun invoke(type: ConsentType, state: ConsentState) {
        // Uses the live data's cached value, so if nothing is loaded or the load failed, no update
        // is sent.
        val current = repo.consent(type).value
        if (current is ConsentStateResponse.Success
                && state != current.state
                && state != ConsentState.NOT_ANSWERED) {

            repo.updateConsent(type, state == ConsentState.CONSENT_GIVEN)
        }
    }
}
