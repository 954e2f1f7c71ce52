/*
 * Chooses the chat manager for the configured provider type. It returns a RingCentralChatManager
 * only when the provider is that type and its API key is not blank; otherwise it returns null, so
 * callers must handle having no chat.
 */
package io.jalvolia.core.chat

import android.content.Context
import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.eliqmodels.dep.ChatConfig
import io.jalvolia.eliqmodels.dep.ChatType
import io.jalvolia.eliqmodels.login.UserModel

class ChatFactory(
    private val context: Context,
    private val chatConfig: ChatConfig,
    private val userModel: UserModel?,
    private val analyticsRepository: AnalyticsRepository
) {

    fun createChat(): ChatManager? {
        return when (chatConfig.chatProviderType.type) {
            ChatType.RING_CENTRAL -> {
                when {
                    // A blank or whitespace-only key yields null rather than setting up the SDK
                    // with it.
                    chatConfig.chatProviderType.apiKey.isBlank() -> null
                    else -> RingCentralChatManager(
                        context = context,
                        chatConfig = chatConfig,
                        userModel = userModel,
                        analyticsRepository = analyticsRepository
                    )
                }
            }

            ChatType.NONE -> null
        }
    }
}
