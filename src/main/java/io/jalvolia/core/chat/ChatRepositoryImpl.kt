/*
 * Passes push tokens to the optional chat manager, which ignores them when it is null, and fetches
 * the chat token once, keeping it in memory.
 */
package io.jalvolia.core.chat

import io.jalvolia.eliqmodels.chat.ChatRequest
import io.jalvolia.eliqmodels.chat.ChatResponse
import io.jalvolia.network.service.Result2

class ChatRepositoryImpl(
    private val chatManager: ChatManager?,
    private val chatDataSource: ChatDataSource
) : ChatRepository {

    private var chatResponse: ChatResponse? = null

    override fun setFCMToken(token: String) {
        chatManager?.initFCM(token)
    }

    override fun getChatManager(): ChatManager? = chatManager

    override suspend fun getChatToken(body: ChatRequest): ChatResponse? {
        // Only a success is cached; a failure leaves null, so the next call asks the server again.
        if (chatResponse == null) {
            chatResponse = when (val result = chatDataSource.getChatToken(body)) {
                is Result2.Success -> result.data
                else -> null
            }
        }
        return chatResponse
    }
}
