package io.jalvolia.eliqmodels.home_profile

import java.io.Serializable

/**
 * The range a number property can take, and the step between allowed values.
 */
data class Limits<T>(val max: T, val min: T, val step: T) : Serializable
