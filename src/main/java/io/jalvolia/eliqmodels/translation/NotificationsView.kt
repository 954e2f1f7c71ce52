package io.jalvolia.eliqmodels.translation

/**
 * Every property defaults to an empty string, so a no-argument instance exists. Equality and
 * hashCode cover every var, so changing one changes both.
 */
data class NotificationsView(
    var follow_up_on_website: String = "", //Follow up on <website>

    var view_insights       : String = "", //View insight
    var monthly_report_for  : String = "", //Monthly report for <month> <year>

    var notifications          : String = "", //Notifications
    var total_costs            : String = "", //Total costs: <cost>
    var view_full_report       : String = "", //View full report
    var view_monitors          : String = "", //View monitors (download the app to set a monitor for the usage of this month)
    var view_report            : String = "", //View report
    var weekly_report_for      : String = "", //Weekly report for <month> <day>
    var you_have_no_notifications: String = "", //"You have no notifications at the moment...",
)
