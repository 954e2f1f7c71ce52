package io.jalvolia.eliqmodels.translation

/**
 * The trailing comments give the English wording. Angle-bracket parts such as <value> and <time>
 * mark values placed into that text.
 */
data class PVProductionCard(
    var production_title   : String = "", // Electricity production
    var right_now          : String = "", // Right now:
    var value_at_time      : String = "", // "<value> (as of today, <time>)"
    var today              : String = "", // Today:
    var view_history       : String = "", // View history
    var yesterday          : String = "", // Yesterday:
    var not_available      : String = "", // Electricity production data is not available yet
    var no_data            : String = "", // No production data for this date

)
