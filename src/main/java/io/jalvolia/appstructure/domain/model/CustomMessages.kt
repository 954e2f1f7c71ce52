/*
 * Whether a custom message is shown before and after authentication.
 */
package io.jalvolia.appstructure.domain.model

data class CustomMessages(
    val preAuth: Boolean,
    val postAuth: Boolean,
)
