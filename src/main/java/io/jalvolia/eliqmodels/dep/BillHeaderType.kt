/*
 * Three bill header kinds: account balance, latest bill, or none.
 */
package io.jalvolia.eliqmodels.dep

enum class BillHeaderType {
    ACCOUNT_BALANCE,
    LATEST_BILL,
    NONE
}
