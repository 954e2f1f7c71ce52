package io.jalvolia.appstructure.domain.model

/**
 * Constant names are the uppercased names of the contact_form content items.
 */
enum class SettingContent {
    REQUEST_FORM,
    CHAT,
    FAQ
}
