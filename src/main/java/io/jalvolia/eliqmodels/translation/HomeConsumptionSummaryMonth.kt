/*
 * Holds the texts for the monthly consumption summary. Two extensions pick one of three texts by
 * the sign of a percentage and fill in its placeholders.
 */
package io.jalvolia.eliqmodels.translation

data class HomeConsumptionSummaryMonth(
    val not_enough_data: String = "",
    val view_monthly_insights: String = "",
    val you_consumed_less_compared_to_similar_homes: String = "",
    val you_consumed_more_compared_to_similar_homes: String = "",
    val you_consumed_same_compared_to_similar_homes: String = "",
    val you_paid_less_compared_to_last_period: String = "",
    val you_paid_more_compared_to_last_period: String = "",
    val you_paid_same_compared_to_last_period: String = "",
    val your_consumption_in_month: String = "",
)

/**
 * Zero returns the "same" text unchanged. A negative percent picks the "less" text with the
 * absolute value, so -12 puts "12%" in {{amount}}. A positive percent picks the "more" text. In
 * both signed cases, monthName replaces {{month}}.
 */
fun HomeConsumptionSummaryMonth.getCostComparisonTranslation(percent: Long, monthName: String): String {
    return when {
        // For a Long, this range check is true only for 0.
        percent > -1 && percent < 1 -> this.you_paid_same_compared_to_last_period
        percent < 0 -> this.you_paid_less_compared_to_last_period
            .replace(oldValue = "{{amount}}", newValue = "${percent * -1}%")
            .replace(oldValue = "{{month}}", newValue = monthName)

        else -> this.you_paid_more_compared_to_last_period
            .replace(oldValue = "{{amount}}", newValue = "${percent}%")
            .replace(oldValue = "{{month}}", newValue = monthName)
    }
}

/**
 * Splits cases the same way as the cost comparison but fills only {{amount}}. For example, 7 puts
 * "7%" into the text for using more than similar homes.
 */
fun HomeConsumptionSummaryMonth.getSimilarHomesTranslation(percent: Long): String {
    return when {
        percent > -1 && percent < 1 -> this.you_consumed_same_compared_to_similar_homes
        percent < 0 -> this.you_consumed_less_compared_to_similar_homes
            .replace(oldValue = "{{amount}}", newValue = "${percent * -1}%")

        else -> this.you_consumed_more_compared_to_similar_homes
            .replace(oldValue = "{{amount}}", newValue = "${percent}%")
    }
}
