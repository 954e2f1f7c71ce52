/*
 * Billing record with a required amount and key, and an optional due date and status.
 */
package io.jalvolia.eliqmodels.billing

data class Data(
    val amount: Double,
    val due_date: String?,
    val key: String,
    val status: String?
)
