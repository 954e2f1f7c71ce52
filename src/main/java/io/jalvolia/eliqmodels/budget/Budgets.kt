package io.jalvolia.eliqmodels.budget

/**
 * The budgets of a location, one per resolution.
 */
class Budgets : ArrayList<BudgetsItem>()
