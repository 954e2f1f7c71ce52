/*
 * Enum of four period values, declared in this order: DAY, YEAR, MONTH, then MONTH_PLUS_ONE.
 */
package io.jalvolia.appstructure.domain.model

enum class InsightsPeriod {
    DAY, YEAR, MONTH, MONTH_PLUS_ONE
}
