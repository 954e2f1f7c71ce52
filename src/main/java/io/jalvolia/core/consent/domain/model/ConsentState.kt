/*
 * Lists the answers a consent can have, including not yet answered.
 */
package io.jalvolia.core.consent.domain.model

enum class ConsentState {
    NOT_ANSWERED,
    CONSENT_GIVEN,
    CONSENT_DECLINED,
}
