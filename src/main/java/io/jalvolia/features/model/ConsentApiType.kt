package io.jalvolia.features.model

/**
 * Source of the consents: the backend, or a mock that answers accepted, declined or not at all.
 */
enum class ConsentApiType {
    REMOTE,
    MOCK_ACCEPTED,
    MOCK_DECLINED,
    MOCK_NOT_ANSWERED
}
