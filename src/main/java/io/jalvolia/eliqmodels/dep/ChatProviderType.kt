/*
 * Chat provider settings: the ChatType plus domain name, API key and API secret strings.
 */
package io.jalvolia.eliqmodels.dep

data class ChatProviderType(
    val type: ChatType,
    val domainName: String,
    val apiKey: String,
    val apiSecret: String,
)
