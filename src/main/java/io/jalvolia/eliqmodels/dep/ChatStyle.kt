/*
 * Holds the text, background and border color strings for user and agent chat messages.
 */
package io.jalvolia.eliqmodels.dep

data class ChatStyle(
    val userMessageTextColor: String,
    val userMessageBackgroundColor: String,
    val agentMessageTextColor: String,
    val agentMessageBackgroundColor: String,
    val agentMessageBorderColor: String
)
