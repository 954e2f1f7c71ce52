/*
 * App identity settings: name, version and id, each kept as a string.
 */
package io.jalvolia.eliqmodels.dep

data class Configs(
    val appName: String,
    val appVersion: String,
    val appId: String,
)
