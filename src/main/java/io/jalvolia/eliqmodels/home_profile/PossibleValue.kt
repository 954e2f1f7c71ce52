package io.jalvolia.eliqmodels.home_profile

import java.io.Serializable

/**
 * One option of a select property; value is also the translation key.
 */
data class PossibleValue(val name: String, val value: String) : Serializable
