/*
 * Contract for fetching a chat token, forwarding a push token and exposing the optional chat
 * manager.
 */
package io.jalvolia.core.chat

import io.jalvolia.eliqmodels.chat.ChatRequest
import io.jalvolia.eliqmodels.chat.ChatResponse

interface ChatRepository {
    suspend fun getChatToken(body: ChatRequest): ChatResponse?

    fun setFCMToken(token: String)

    fun getChatManager(): ChatManager?
}
