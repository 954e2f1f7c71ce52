/*
 * Lists the kinds of consent that the consent use cases read and update.
 */
package io.jalvolia.core.consent.domain.model

enum class ConsentType {
    TERMS_AND_CONDITIONS,
    HIGH_RES_DATA,
}
