/*
 * Holds the text templates for the year-over-year insight and selects one from a signed percentage
 * change. Both extension functions split on isCost into paid or consumed wording, treat -1 to 1 as
 * unchanged, negatives as less and the rest as more. Only the less and more templates have
 * {{amount}} replaced, by the absolute percent followed by %. The estimated function differs only
 * in the fields it reads.
 */
package io.jalvolia.eliqmodels.translation

import kotlin.math.abs

/**
 * The first four fields are not read by the functions in this file.
 */
data class InsightsComparisonYear(
    val chart_not_enough_data_cost: String = "",
    val chart_not_enough_data_energy: String = "",
    val comparison_with_previous_year: String = "",
    val not_enought_data: String = "",
    val you_paid_same_than_previous_year: String = "",
    val you_paid_same_than_previous_year_estimated: String = "",
    val you_paid_less_than_previous_year: String = "",
    val you_paid_less_than_previous_year_estimated: String = "",
    val you_paid_more_than_previous_year: String = "",
    val you_paid_more_than_previous_year_estimated: String = "",
    val you_consumed_same_than_previous_year: String = "",
    val you_consumed_same_than_previous_year_estimated: String = "",
    val you_consumed_less_than_previous_year: String = "",
    val you_consumed_less_than_previous_year_estimated: String = "",
    val you_consumed_more_than_previous_year: String = "",
    val you_consumed_more_than_previous_year_estimated: String = "",
)

fun InsightsComparisonYear.getYearTranslation(percent: Long, isCost: Boolean): String =
    if (isCost) {
        when {
            // For example, percent -1 lands here, so no amount is inserted, while -2 falls to the
            // next branch and shows 2%.
            percent in -1L..1L -> you_paid_same_than_previous_year
            percent < 0 -> you_paid_less_than_previous_year.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
            else -> you_paid_more_than_previous_year.replace("{{amount}}", "$percent%")
        }
    } else {
        when {
            percent in -1L..1L -> you_consumed_same_than_previous_year
            percent < 0 -> you_consumed_less_than_previous_year.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
            else -> you_consumed_more_than_previous_year.replace("{{amount}}", "$percent%")
        }
    }

/**
 * Mirrors getYearTranslation but reads the _estimated fields, so a threshold change must be made
 * in both.
 */
fun InsightsComparisonYear.getYearTranslationEstimated(percent: Long, isCost: Boolean): String =
    if (isCost) {
        when {
            percent in -1L..1L -> you_paid_same_than_previous_year_estimated
            percent < 0 -> you_paid_less_than_previous_year_estimated.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
            else -> you_paid_more_than_previous_year_estimated.replace("{{amount}}", "$percent%")
        }
    } else {
        when {
            percent in -1L..1L -> you_consumed_same_than_previous_year_estimated
            percent < 0 -> you_consumed_less_than_previous_year_estimated.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
            else -> you_consumed_more_than_previous_year_estimated.replace(
                "{{amount}}",
                "$percent%"
            )
        }
    }
