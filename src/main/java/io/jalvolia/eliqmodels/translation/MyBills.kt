/*
 * Holds a flat set of mutable text values in one Kotlin data class with no logic of its own, so
 * callers read or assign its fields directly.
 */
package io.jalvolia.eliqmodels.translation

/**
 * Every parameter defaults to an empty string, so the class can be built with no arguments and
 * filled in later; the generated equals, hashCode, toString and copy cover all twenty-eight
 * fields.
 */
data class MyBills(
        var bill: String = "",
        var credit: String = "",
        var payment: String = "",
        var pay: String = "",
        var bill_created: String = "",
        var bill_reference: String = "",
        var bills: String = "",
        var created: String = "",
        var description_bills_view: String = "",
        var due: String = "",
        var last_bills: String = "",
        var latest_bill: String = "",
        var no_bills_yet: String = "",
        var not_paid: String = "",
        var paid: String = "",
        var previous_bills: String = "",
        var view_all_bills: String = "",
        var view_bill: String = "",
        var expires: String = "",
        var account_balance: String = "",
        var your_bills: String = "",
        var payment_method: String = "",
        var as_of_date: String = "",
        var updated_date: String = "",
        var select_your_account: String = "",
        var info_dialog_description: String = "",
        var info_dialog_text: String = "",
        var top_up_description: String = ""
)
