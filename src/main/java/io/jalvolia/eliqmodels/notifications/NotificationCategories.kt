package io.jalvolia.eliqmodels.notifications

/**
 * The different notification types as sent from the remote.
 */
enum class NotificationCategories(
    val remoteName: String
) {
    ALL("all"),
    POWER_OUTAGE_UPDATE("power_outage_update"),
    BILL_CREATED("bill_created"),
    /**
     * The remote name differs from the constant name, so match on remoteName, not the enum name.
     */
    REPORT_CREATED("monthly_report_available"),
    CLAIM_AND_REQUEST_UPDATE("claim_and_request_update"),
    WEEKLY_BUDGET("weekly_budget"),
    MONTHLY_BUDGET("monthly_budget"),
    DAILY_ANOMALY("daily_anomaly")
}
