package io.jalvolia.eliqmodels.budget

/**
 * Creates, changes or (enabled false) removes a budget.
 */
data class PutBudget(val enabled: Boolean, val limit: Double)
