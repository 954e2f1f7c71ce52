package io.jalvolia.eliqmodels.contact_us

/**
 * A filled-in form to send.
 */
data class PostFormModel(val inputs: List<Data>, val key: String)
