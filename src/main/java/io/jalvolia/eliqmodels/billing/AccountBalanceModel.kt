package io.jalvolia.eliqmodels.billing

/**
 * Balance of a billing account.
 * @param account_balance the balance amount and when it was last updated
 */
data class AccountBalanceModel(val account_balance: AccountBalance) {
    data class AccountBalance(val amount: Double, val updated_date: String?)
}
