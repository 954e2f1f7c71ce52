/*
 * Suspending contract, callable as an operator, that starts a translation fetch and returns a
 * Boolean.
 */
package io.jalvolia.core.translation.domain.usecase

interface FetchTranslationsUseCase {
    suspend operator fun invoke(): Boolean
}
