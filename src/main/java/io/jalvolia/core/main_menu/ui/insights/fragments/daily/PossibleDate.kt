package io.jalvolia.core.main_menu.ui.insights.fragments.daily

import java.time.LocalDateTime

/**
 * One selectable day of the daily insights, with the day formatted as dd/MM/yyyy.
 */
data class PossibleDate(
    val date: LocalDateTime,
    val dateStr: String,
)
