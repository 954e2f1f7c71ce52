/*
 * Optional insights features, listed per insights period by the app-structure repository.
 */
package io.jalvolia.appstructure.domain.model

enum class InsightsFeature {
    EXPORT,
    IMPORT,
    UNIT_SEGMENT,
    FORECAST,
    PRODUCTION,
    INFO_BUTTON
}
