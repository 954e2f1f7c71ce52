package io.jalvolia.core.login.model

/**
 * Forms are matched by the lowercased name, e.g. CONTACT_FORM is the form key "contact_form".
 */
enum class FormType {
    CONTACT_FORM
}
