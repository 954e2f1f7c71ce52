/*
 * Called like a function, it returns a Translation synchronously; loadTranslation calls it.
 */
package io.jalvolia.core.translation.domain.usecase

import io.jalvolia.eliqmodels.translation.Translation

interface GetTranslationUseCase {
    operator fun invoke(): Translation
}
