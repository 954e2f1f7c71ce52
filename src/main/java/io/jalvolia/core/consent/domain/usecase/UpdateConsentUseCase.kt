/*
 * Contract for saving a user's answer for one consent type.
 */
package io.jalvolia.core.consent.domain.usecase

import io.jalvolia.core.consent.domain.model.ConsentState
import io.jalvolia.core.consent.domain.model.ConsentType

interface UpdateConsentUseCase {
    suspend operator fun invoke(type: ConsentType, state: ConsentState)
}
