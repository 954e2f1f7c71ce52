package io.jalvolia.core.main_menu.ui.pv.data

/**
 * The savings periods shown on the PV savings card.
 */
enum class PVSavingsDataType {
    CURRENT_MONTH,
    CURRENT_YEAR,
    LIFETIME
}
