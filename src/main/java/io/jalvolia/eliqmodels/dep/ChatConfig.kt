/*
 * Pairs a chat provider type with a chat style as one value.
 */
package io.jalvolia.eliqmodels.dep

data class ChatConfig(
    val chatProviderType: ChatProviderType,
    val chatStyle: ChatStyle
)
