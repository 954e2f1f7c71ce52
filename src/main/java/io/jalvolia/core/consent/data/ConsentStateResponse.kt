/*
 * Result of a consent lookup: either a known ConsentState, or Error when fetching failed.
 */
package io.jalvolia.core.consent.data

import io.jalvolia.core.consent.domain.model.ConsentState

sealed class ConsentStateResponse {
    data class Success(val state: ConsentState) : ConsentStateResponse()
    object Error : ConsentStateResponse()
}
