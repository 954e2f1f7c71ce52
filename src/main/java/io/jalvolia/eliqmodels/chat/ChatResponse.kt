package io.jalvolia.eliqmodels.chat

/**
 * The chat token; blank when none could be fetched.
 */
data class ChatResponse(val token: String)
