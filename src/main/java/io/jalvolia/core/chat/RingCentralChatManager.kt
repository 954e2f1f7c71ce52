/*
 * Wraps the Dimelo SDK as a ChatManager. Construction sets up the SDK with the configured API key
 * and domain, installs the message styling, forwards any push token already stored and identifies
 * the current user. Later calls reuse the same SDK object, and show registers analytics tracking
 * for open and close before opening the chat screen.
 */
package io.jalvolia.core.chat

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dimelo.dimelosdk.main.Dimelo
import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.analytics.events.ChatClose
import io.jalvolia.analytics.events.ChatOpen
import io.jalvolia.core.R
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.dep.ChatConfig
import io.jalvolia.eliqmodels.dep.ChatStyle
import io.jalvolia.eliqmodels.login.UserModel

class RingCentralChatManager(
    private val context: Context,
    private val chatConfig: ChatConfig,
    private val userModel: UserModel?,
    private val analyticsRepository: AnalyticsRepository
) : ChatManager() {

    /**
     * Assigned in initialize, which the constructor runs, so every public method can use it.
     */
    private lateinit var dimelo: Dimelo

    init {
        initialize()
    }

    private fun initialize() {
        if (!this::dimelo.isInitialized) {
            val chatProvider = chatConfig.chatProviderType
            val chatStyle = chatConfig.chatStyle
            dimelo = Dimelo.setup(context).apply {
                initWithApiKey(
                    chatProvider.apiKey,
                    chatProvider.domainName,
                    null
                )
            }
            setupStyle(chatStyle)
        }
        // Delivers a push token that arrived before this manager existed; later tokens come in
        // through initFCM.
        AppData.fcmToken?.let(::initFCM)
        userModel?.let { user ->
            dimelo.apply {
                setUserIdentifier(user.id.toString())
                setUserName(user.name)
            }
        }
    }

    private fun setupStyle(chatStyle: ChatStyle) {
        // The listener runs only when the SDK sets up its chat activity, so the colours are parsed
        // then; Color.parseColor throws IllegalArgumentException on a string it cannot read.
        dimelo.setOnActivitySetupAppearenceListener {
            it.apply {
                userMessageTextColor = Color.parseColor(chatStyle.userMessageTextColor)
                userMessageBackgroundColor = Color.parseColor(chatStyle.userMessageBackgroundColor)
                agentMessageTextColor = Color.parseColor(chatStyle.agentMessageTextColor)
                agentMessageBackgroundColor = Color.parseColor(chatStyle.agentMessageBackgroundColor)
                navigationBarItemTintColor = ContextCompat.getColor(context, R.color.navbarGradientStart)
                navigationBarTitleColor = ContextCompat.getColor(context, R.color.darkPrimaryText)
                setBackToAllChatsImage(R.drawable.arrow_left)
                messageFont = ResourcesCompat.getFont(context, R.font.brand_font_light)
            }
        }
    }

    override fun show() {
        // The listener is set on every show, before the activity opens, so the open event is
        // tracked.
        setOpenCloseListener()
        dimelo.openRcActivity(context)
    }

    override fun initFCM(token: String) {
        // Checks the SDK's static instance rather than the dimelo field, so the call does nothing
        // until the SDK reports being set up.
        if (Dimelo.isInstantiated()) {
            Dimelo.getInstance().setDeviceToken(token)
        }
    }

    override fun getInstallId(): String = dimelo.installationIdentifier

    override fun setJwtToken(token: String) {
        dimelo.setJwt(token)
    }

    private fun setOpenCloseListener() {
        dimelo.setDimeloListener(object : Dimelo.DimeloListener() {
            override fun onOpen(dimelo: Dimelo) {
                super.onOpen(dimelo)
                analyticsRepository.track(ChatOpen())
            }

            override fun onClose(dimelo: Dimelo) {
                super.onClose(dimelo)
                analyticsRepository.track(ChatClose())
            }
        })
    }
}
