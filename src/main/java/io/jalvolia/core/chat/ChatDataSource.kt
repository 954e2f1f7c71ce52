/*
 * Fetches a chat token from the API, with getResult from the base class wrapping the call's
 * outcome in a Result2.
 */
package io.jalvolia.core.chat

import io.jalvolia.eliqmodels.chat.ChatRequest
import io.jalvolia.eliqmodels.chat.ChatResponse
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2

class ChatDataSource(private val service: EliqApi) : BaseDataSource() {
    suspend fun getChatToken(body: ChatRequest): Result2<ChatResponse> = getResult { service.getRingCentralToken(body) }
}
