/*
 * Suspending fetch of the user's consents; it returns nothing to the caller.
 */
package io.jalvolia.core.consent.domain.usecase

interface FetchUserConsentsUseCase {
    suspend operator fun invoke()
}
