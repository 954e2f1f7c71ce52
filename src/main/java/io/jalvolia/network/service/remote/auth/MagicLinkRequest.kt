package io.jalvolia.network.service.remote.auth

/**
 * Builds the magic-link request body; the account-number form has no email.
 */
object MagicLinkRequest {
    fun getWithEmail(clientId: Long, email: String, accountNumber: String): Map<String, Any> =
        mapOf("clientId" to clientId, "email" to email, "accountNumber" to accountNumber)

    fun getWithAccountNumber(clientId: Long, accountNumber: String): Map<String, Any> =
        mapOf("clientId" to clientId, "accountNumber" to accountNumber)
}
