package io.jalvolia.eliqmodels.translation

/**
 * Keys of the settings_contact_form section. Each value is the key itself, to be looked up in that
 * section.
 */
class SettingsContactForm {
    val chat = "chat"
    val email = "email"
    val empty_field = "empty_field"
    val failed_submit_message = "failed_submit_message"
    val faq = "faq"
    val invalid_email = "invalid_email"
    val message = "message"
    val request_placeholder = "request_placeholder"
    val submit = "submit"
    val success_submit_message = "success_submit_message"
    val type_of_request = "type_of_request"
}
