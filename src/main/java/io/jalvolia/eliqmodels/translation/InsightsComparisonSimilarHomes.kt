/*
 * Holds the similar-homes comparison texts and, through getComparisonTranslation, picks the
 * sentence that fits a percent difference, filling the amount into the less and more sentences.
 */
package io.jalvolia.eliqmodels.translation

import kotlin.math.abs

data class InsightsComparisonSimilarHomes(
    val add_home_profile: String = "",
    val comparison_with_similar_homes: String = "",
    val sh_home_profile_insufficent: String = "",
    val sh_not_enough_contributers: String = "",
    val similar_homes: String = "",
    val update_home_profile: String = "",
    val your_home: String = "",
    val you_consumed_less_compared_to_similar_homes: String = "",
    val you_consumed_more_compared_to_similar_homes: String = "",
    val you_consumed_same_compared_to_similar_homes: String = "",
)

/**
 * Same thresholds as the month comparison: -1 to 1 reads as the same, otherwise {{amount}} is filled
 * with the magnitude, e.g. -12 becomes "12%".
 */
fun getComparisonTranslation(translation: InsightsComparisonSimilarHomes, percent: Long): String =
    with(translation) {
        /**
         * The branches are checked in order, so the range check decides first.
         */
        when {
            // -1, 0 and 1 all stop here; 2 falls to the more sentence with "2%", and -2 falls to
            // the less sentence with "2%".
            percent in -1L..1L -> you_consumed_same_compared_to_similar_homes
            // replace leaves the text as it is when it holds no {{amount}} placeholder.
            percent < 0 -> you_consumed_less_compared_to_similar_homes.replace("{{amount}}", "${abs(percent)}%")
            else -> you_consumed_more_compared_to_similar_homes.replace("{{amount}}", "$percent%")
        }
    }
