/*
 * Gives each origin or period the string that events send as its value.
 */
package io.jalvolia.analytics.events

enum class EventFrom(val remoteName: String) {
    HOME_CARD("home_card"),
    BUDGET_VIEW("budget_view"),
    PERIOD_WEEK("week"),
    PERIOD_MONTH("month")
}
