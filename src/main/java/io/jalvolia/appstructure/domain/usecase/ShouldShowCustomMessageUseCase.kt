/*
 * Tells whether a given supported custom message should be shown.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.SupportedCustomMessage

interface ShouldShowCustomMessageUseCase {
    operator fun invoke(message: SupportedCustomMessage): Boolean
}
