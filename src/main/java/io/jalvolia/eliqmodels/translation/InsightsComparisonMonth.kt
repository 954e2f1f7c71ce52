/*
 * Holds the text templates for month comparison insights and picks one from a signed percentage
 * change. Each extension function first splits on isCost into paid or consumed wording. It then
 * treats -1 through 1 as no change, negatives as a decrease and anything larger as an increase.
 * Decrease and increase templates get {{amount}} replaced by the absolute percent followed by a
 * percent sign, and the last-year variant also fills {{month}} and {{year}}.
 */
package io.jalvolia.eliqmodels.translation

import kotlin.math.abs

/**
 * The 18 comparison templates cross paid or consumed with same, less or more against three
 * baselines: previous month, previous month estimated, and the same month last year. The first six
 * fields are not read by the functions below.
 */
data class InsightsComparisonMonth(
    val chart_not_enough_data_cost: String = "",
    val chart_not_enough_data_energy: String = "",
    val comparison_with_previous_months: String = "",
    val not_enought_data: String = "",
    val total_consumption: String = "",
    val total_cost: String = "",
    val you_paid_same_than_previous_month: String = "",
    val you_paid_same_than_previous_month_estimated: String = "",
    val you_paid_same_than_same_month_last_year: String = "",
    val you_paid_less_than_previous_month: String = "",
    val you_paid_less_than_previous_month_estimated: String = "",
    val you_paid_less_than_same_month_last_year: String = "",
    val you_paid_more_than_previous_month: String = "",
    val you_paid_more_than_previous_month_estimated: String = "",
    val you_paid_more_than_same_month_last_year: String = "",
    val you_consumed_same_than_previous_month: String = "",
    val you_consumed_same_than_previous_month_estimated: String = "",
    val you_consumed_same_than_same_month_last_year: String = "",
    val you_consumed_less_than_previous_month: String = "",
    val you_consumed_less_than_previous_month_estimated: String = "",
    val you_consumed_less_than_same_month_last_year: String = "",
    val you_consumed_more_than_previous_month: String = "",
    val you_consumed_more_than_previous_month_estimated: String = "",
    val you_consumed_more_than_same_month_last_year: String = "",
)

/**
 * Picks the previous-month sentence. For example, -12 gives the less template with {{amount}} set
 * to 12%, and 40 gives the more template with 40%.
 */
fun InsightsComparisonMonth.getMonthTranslation(percent: Long, isCost: Boolean): String =
    if (isCost) {
        when {
            // A change of -1, 0 or 1 counts as no change, so this template is returned unaltered
            // and a percent of 1 is never shown as an increase.
            percent in -1L..1L -> you_paid_same_than_previous_month
            // abs drops the sign because the wording already says less.
            percent < 0 -> you_paid_less_than_previous_month.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
            else -> you_paid_more_than_previous_month.replace("{{amount}}", "$percent%")
        }
    } else {
        when {
            percent in -1L..1L -> you_consumed_same_than_previous_month
            percent < 0 -> you_consumed_less_than_previous_month.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
            else -> you_consumed_more_than_previous_month.replace("{{amount}}", "$percent%")
        }
    }

/**
 * Uses the same branching as getMonthTranslation but returns the estimated templates. For example,
 * percent 5 with isCost false yields the consumed-more estimated text with 5%.
 */
fun InsightsComparisonMonth.getMonthEstimatedTranslation(percent: Long, isCost: Boolean): String =
    if (isCost) {
        when {
            percent in -1L..1L -> you_paid_same_than_previous_month_estimated
            percent < 0 -> you_paid_less_than_previous_month_estimated.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
            else -> you_paid_more_than_previous_month_estimated.replace("{{amount}}", "$percent%")
        }
    } else {
        when {
            percent in -1L..1L -> you_consumed_same_than_previous_month_estimated
            percent < 0 -> you_consumed_less_than_previous_month_estimated.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
            else -> you_consumed_more_than_previous_month_estimated.replace(
                "{{amount}}",
                "$percent%"
            )
        }
    }

/**
 * Compares with the same month a year earlier. In every branch, month and year are inserted as
 * given after the amount, so even the no-change text gets them.
 */
fun InsightsComparisonMonth.getYearTranslation(
    percent: Long,
    isCost: Boolean,
    month: String,
    year: String
): String =
    if (isCost) {
        when {
            // No {{amount}} replacement here, only month and year.
            percent in -1L..1L -> you_paid_same_than_same_month_last_year
                .replace("{{month}}", month)
                .replace("{{year}}", year)
            percent < 0 -> you_paid_less_than_same_month_last_year.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
                .replace("{{month}}", month)
                .replace("{{year}}", year)
            else -> you_paid_more_than_same_month_last_year.replace("{{amount}}", "$percent%")
                .replace("{{month}}", month)
                .replace("{{year}}", year)
        }
    } else {
        when {
            percent in -1L..1L -> you_consumed_same_than_same_month_last_year
                .replace("{{month}}", month)
                .replace("{{year}}", year)
            percent < 0 -> you_consumed_less_than_same_month_last_year.replace(
                "{{amount}}",
                "${abs(percent)}%"
            )
                .replace("{{month}}", month)
                .replace("{{year}}", year)
            else -> you_consumed_more_than_same_month_last_year.replace("{{amount}}", "$percent%")
                .replace("{{month}}", month)
                .replace("{{year}}", year)
        }
    }
