package io.jalvolia.features.model

/**
 * Source of the billing data: the backend, or a mock with paper or digital bill delivery.
 */
enum class BillSettingsApiType {
    REMOTE,
    MOCK_PAPER,
    MOCK_DIGITAL
}
