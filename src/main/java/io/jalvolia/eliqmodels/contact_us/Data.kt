package io.jalvolia.eliqmodels.contact_us

/**
 * One filled-in input of a posted form.
 */
data class Data(val key: String, val value: String)
