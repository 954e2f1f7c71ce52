/*
 * Returns the account balance card features held by the app-structure repository, reading the
 * property again on every call with no caching here.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.AccountBalanceCardFeatures
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetAccountBalanceCardUseCaseImpl(private val repo: AppStructureRepository) : GetAccountBalanceCardUseCase {
    override operator fun invoke(): AccountBalanceCardFeatures = repo.accountBalanceCardFeaturesStructure
}
