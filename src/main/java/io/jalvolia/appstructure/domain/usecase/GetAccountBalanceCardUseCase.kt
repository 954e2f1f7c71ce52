/*
 * Gives the configured features of the account balance card.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.AccountBalanceCardFeatures

interface GetAccountBalanceCardUseCase {
    operator fun invoke(): AccountBalanceCardFeatures
}
