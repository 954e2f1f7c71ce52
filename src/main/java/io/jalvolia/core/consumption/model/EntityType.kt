package io.jalvolia.core.consumption.model

/**
 * The series a location offers; each has its own cached LiveData and last-fetch timestamp in the
 * location repository.
 */
enum class EntityType {
    CONSUMPTION,
    PRODUCTION,
    IMPORT,
    IMPORT_PRICE,
    EXPORT,
    TEMPERATURE
}
