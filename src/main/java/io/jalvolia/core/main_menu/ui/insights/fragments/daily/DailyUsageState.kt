package io.jalvolia.core.main_menu.ui.insights.fragments.daily

import java.time.LocalDateTime

/**
 * Header of one day page: its date, whether the arrows lead anywhere, and the day's totals in the
 * selected unit (null when not known).
 */
data class DailyUsageState(
    val date: LocalDateTime,
    val hasNext: Boolean,
    val hasPrevious: Boolean,
    val consumption: Double?,
    val production: Double?,
)
