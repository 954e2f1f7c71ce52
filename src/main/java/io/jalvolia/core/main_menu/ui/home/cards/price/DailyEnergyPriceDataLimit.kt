package io.jalvolia.core.main_menu.ui.home.cards.price

/**
 * The band of the user's price limits that a day's average price falls in; NONE when no band
 * matches.
 */
enum class DailyEnergyPriceDataLimit {
    LOW,
    MEDIUM,
    HIGH,
    NONE
}
