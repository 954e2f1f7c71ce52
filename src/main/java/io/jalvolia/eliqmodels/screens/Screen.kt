/*
 * Lists the app's screens as enum constants, each with a display string and a boolean flag. The
 * flag defaults to true, so only entries that pass shouldTrack = false turn it off. screenName has
 * no default, so every entry must give it. The string often differs from the constant name, so
 * look it up rather than derive it from the name.
 */
package io.jalvolia.eliqmodels.screens

/**
 * Because shouldTrack is declared first, an entry that names it can pass screenName positionally
 * as the second argument. Entries that leave the flag out must name screenName.
 */
enum class Screen(val shouldTrack: Boolean = true, val screenName: String) {
    LOGIN(screenName = "Login"),
    WELCOME_SIGNUP_LOGIN(screenName = "WelcomeSignupLogin"),
    HOME(screenName = "Home"),
    BILLS(screenName = "Bills"),
    ACCOUNT_BILLS(screenName = "AccountBills"),
    /**
     * shouldTrack = false sits in its own position, so "WebView" binds to screenName. Every entry
     * that turns the flag off follows this pattern.
     */
    WEB_VIEW(shouldTrack = false, "WebView"),
    SIGNUP_LINK_OUT(shouldTrack = false, "SignUpLinkOut"),
    ACCOUNT(screenName = "AccountMenu"),
    /**
     * The string here is "LoginSetup", not a name built from the constant, just as ACCOUNT above
     * gives "AccountMenu".
     */
    HOME_PROFILE_SETUP(screenName = "LoginSetup"),
    ACCOUNT_HOME_PROFILE(screenName = "AccountHomeProfile"),
    HOME_PROFILE_DIALOG(shouldTrack = false, "HomeProfileDialog"),
    NOTIFICATIONS(screenName = "Notifications"),
    NOTIFICATION_SETTINGS(screenName = "AccountNotificationsSettings"),
    CONTACT_US(screenName = "AccountContact"),
    CLAIM_AND_REQUEST(screenName = "ClaimAndRequest"),
    BILL_SETTING(screenName = "BillSetting"),
    HOME_ADDRESS(screenName = "AccountHomeAddress"),
    PERSONAL_DETAILS(screenName = "AccountPersonalDetails"),
    CUSTOMER_INFO(screenName = "AccountCustomerInformation"),
    DEBUG_SETTINGS(shouldTrack = false, "DebugSettings"),
    SPLASH_SCREEN(shouldTrack = false, "SplashScreen"),
    REPORT_OUTAGE(screenName = "ReportOutage"),
    SETTINGS_TARIFF(screenName = "AccountTariff"),
    MONTH_PLUS_CONSUMPTION(screenName = "MonthPlusConsumption"),
    INSIGHT(shouldTrack = false, "Insight"),
    PV(shouldTrack = false, "PV"),
    INSIGHTS_DAY(shouldTrack = false, "InsightsDay"),
    INSIGHTS_MONTH(shouldTrack = false, "InsightsMonth"),
    INSIGHTS_YEAR(shouldTrack = false, "InsightsYear"),
    TAB_BAR(shouldTrack = false, "TabBar"),
    SINGLE_SELECT(shouldTrack = false, "SingleSelect"),
    MULTIPLE_SELECT(shouldTrack = false, "MultipleSelect"),
    NUMBER_SELECT(shouldTrack = false, "NumberSelect"),
    FRAGMENT_ACTIVITY(shouldTrack = false, "FragmentActivity"),
    ONBOARDING(shouldTrack = false, "OnBoarding"),
    LOGIN_ACTIVITY(shouldTrack = false, "LoginHolder"),
    CONSENT_ACTIVITY(screenName = "Consent"),
    CONSENT_ACTIVITY_LEARN_MORE(screenName = "ConsentLearnMore"),
    CONSENT_SETTINGS(screenName = "AccountConsents"),
    CREATE_BUDGET(screenName = "CreateBudget"),
    EDIT_BUDGET(screenName = "EditBudget"),
    VIEW_BUDGET(shouldTrack = false, "Budget"),
    BUDGET_WEEK(screenName = "BudgetWeek"),
    BUDGET_MONTH(screenName = "BudgetMonth"),
    PV_SYSTEM(screenName = "AccountPV"),
    EMERGENCY_PHONE(screenName = "AccountEmergencyPhone"),
    BILLING_DETAIL(screenName = "AccountBillingDetail"),
    MARKETING_PREFS_SETTINGS(screenName = "AccountMarketingPreferences"),
    /**
     * The semicolon closes the entry list, and any members added to the enum body must come after
     * it.
     */
    CHAT(screenName = "Chat");
}
