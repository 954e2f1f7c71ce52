/*
 * Triggers a consent fetch in the repository and ignores its result, so invoke returns nothing.
 */
package io.jalvolia.core.consent.domain.usecase

import io.jalvolia.core.consent.data.ConsentRepository

internal class FetchUserConsentsUseCaseUseCaseImpl(
        private val repo: ConsentRepository
) : FetchUserConsentsUseCase {

    override suspend fun invoke() {
        repo.fetchConsents()
    }
}
