package io.jalvolia.eliqmodels.contact_us

/**
 * A form the user can send, e.g. key "contact_form".
 */
data class FormsModel(val inputs: List<Input>, val key: String)
