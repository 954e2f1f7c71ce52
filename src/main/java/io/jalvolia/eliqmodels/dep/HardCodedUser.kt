/*
 * An enabled flag with a fixed user id and access token.
 */
package io.jalvolia.eliqmodels.dep

data class HardCodedUser(
    val enabled: Boolean,
    val userID: Int,
    val accessToken: String,
)
