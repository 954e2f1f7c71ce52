/*
 * Enum of card elements used by the CardFeature lists in AccountBalanceCardFeatures and
 * BillsTabFeatures; reordering it changes each constant's ordinal.
 */
package io.jalvolia.appstructure.domain.model

enum class CardFeature{
    ACCOUNT_BALANCE,
    AMOUNT,
    PAYMENT_BUTTON,
    BALANCE_DATE,
    BILL_SETTINGS,
    PAYMENT_METHOD_BUTTON,
    BILLS,
    LATEST_BILL,
    BILL_INFO,
    VIEW_BILL,
    STATUS,
    DUE_DATE,
    INFO_BUTTON,
    LOAD_MORE
}
