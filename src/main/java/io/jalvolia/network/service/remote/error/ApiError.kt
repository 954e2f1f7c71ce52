package io.jalvolia.network.service.remote.error

/**
 * The error body the backend sends. Errors made in the app fill only some fields.
 */
data class ApiError(
    val type: String? = null,
    val category: String? = null,
    val transactionId: String? = null,
    val message: String? = null,
    val description: String? = null,
    val debugMessage: String? = null
)
