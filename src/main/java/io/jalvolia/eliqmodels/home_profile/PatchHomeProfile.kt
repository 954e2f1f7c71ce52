package io.jalvolia.eliqmodels.home_profile

/**
 * One change of a home profile, as a JSON Patch operation.
 * @param op the operation, e.g. "replace"
 * @param path the changed property, e.g. "properties/house_type" or "appliances/fridges"
 * @param value the new value
 */
data class PatchHomeProfile(val op: String, val path: String, val value: Any?)
