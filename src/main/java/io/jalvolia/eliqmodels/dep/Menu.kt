/*
 * Holds the app's menu and screen setup as one immutable value with no logic of its own, so a data
 * class's generated equality and copy cover every property.
 */
package io.jalvolia.eliqmodels.dep

/**
 * Day, month, year and monthPlus each repeat the same trio: a list of toggle items, an offset that
 * may be null, and a default unit string.
 */
data class Menu(
    val tabBarPage: List<Item>,
    val homeCards: List<Item>,
    val settingsPage: List<Item>,
    val insightsPage: List<Item>,
    val dayToggles: List<Item>,
    val dayOffset: Int?,
    val dayDefaultUnit: String,
    val monthToggles: List<Item>,
    val monthOffset: Int?,
    val monthDefaultUnit: String,
    val yearToggles: List<Item>,
    val yearOffset: Int?,
    val yearDefaultUnit: String,
    val monthPlusToggles: List<Item>,
    val monthPlusOffset: Int?,
    val monthPlusDefaultUnit: String,
    val pvCards: List<Item>,
    val welcomeScreens: List<WelcomeScreen>,
    val loginScreenType: LoginScreenType,
    val customMessages: CustomMessage,
    val navigationBar: NavigationBar
)
