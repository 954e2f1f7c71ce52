package io.jalvolia.eliqmodels.contact_us

/**
 * One input of a form, e.g. key "email", "type_of_request" or "message".
 * @param items the options to choose from, for a selection input
 */
data class Input(
    val is_editable: Boolean,
    val is_required: Boolean,
    val items: List<String>,
    val key: String
)
