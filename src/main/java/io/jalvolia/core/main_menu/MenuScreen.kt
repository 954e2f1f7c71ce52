package io.jalvolia.core.main_menu

import io.jalvolia.core.R

/**
 * A tab of the bottom navigation bar: the id of its menu item and its icon.
 */
enum class MenuScreen(val menuItemId: Int, val menuItemIconId: Int) {
    HOME(R.id.navigation_home, R.drawable.ic_home),
    INSIGHTS(R.id.navigation_insights, R.drawable.ic_insights),
    BILLS(R.id.navigation_bills, R.drawable.ic_bills),
    ACCOUNT(R.id.navigation_account, R.drawable.ic_account),
    PV(R.id.navigation_pv, R.drawable.ic_pv)
}
