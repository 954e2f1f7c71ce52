/*
 * Shows the splash screen and hands off to login once translations are ready. onCreate gets a
 * SplashViewModel, paints the background from it, and saves any deep-link target found in the
 * launch intent. It also records a notification-opened event when the intent carries tracking data
 * and starts the FCM id and token requests. It then waits for the view model's translationsDone
 * LiveData and opens LoginActivity on its first emission. The view model is built by hand from
 * RepositoryFactory repositories through SplashViewModelFactory.
 */
package io.jalvolia.core.splash

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import io.jalvolia.analytics.events.NotificationOpened
import io.jalvolia.core.R
import io.jalvolia.core.login.ui.LoginActivity
import io.jalvolia.core.notifications.NotificationsActivity
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.services.NotificationBroadcastReceiver
import io.jalvolia.core.splash.model.SplashBackground
import io.jalvolia.core.translation.domain.usecase.FetchTranslationUseCaseImpl
import io.jalvolia.eliqmodels.screens.Screen

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    override val screen: Screen = Screen.SPLASH_SCREEN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // ViewModelProvider calls the factory only when no SplashViewModel is stored for this
        // activity, so after a rotation the existing instance and its translation result are
        // reused.
        getViewModel().let { viewModel ->
            val splashBackground = viewModel.getSplashBackground()
            // getSplashBackground currently always returns SolidColor; the Resource branch covers
            // the other subtype.
            when (splashBackground) {
                is SplashBackground.SolidColor -> {
                    val splashColor =
                        (splashBackground as SplashBackground.SolidColor).colorId
                    // colorId holds a packed ARGB value from Color.parseColor, not a resource id,
                    // which is why setBackgroundColor is used here.
                    findViewById<RelativeLayout>(R.id.llSplash).setBackgroundColor(splashColor)
                }
                is SplashBackground.Resource -> {
                    val splashResource =
                        (splashBackground as SplashBackground.Resource).resourceId
                    findViewById<RelativeLayout>(R.id.llSplash).setBackgroundResource(splashResource)
                }
            }

            // Nothing is stored when the intent has neither extra.
            val deepLinkNavigation = getDeepLinkFromIntent()
            deepLinkNavigation?.let { viewModel.storeDeepLinkNavigation(it) }

            trackOpenNotification()
            viewModel.getFcmNotificationToken()
            // Any emitted value triggers navigation, whether the fetch returned true or false.
            viewModel.translationsDone.observe(this) { openLogin() }
        }
    }

    private fun trackOpenNotification() {
        // Reads the notification payload under the "obj" extra; it is null when the activity was
        // not opened from such a notification.
        val notificationData = intent.extras?.get("obj") as String?
        val tracking = NotificationBroadcastReceiver.extractTrackingData(notificationData)
        
        tracking?.let {
            // run lets type, title and created be read directly from the tracking data when
            // building the event.
            trackEvent(it.run { NotificationOpened(type, title, created) })
        }
    }

    private fun getDeepLinkFromIntent(): String? {
        // The explicit navigation extra wins; an FCM message id on its own maps to the
        // notifications screen's class name, e.g. a push tap gives NotificationsActivity's fully
        // qualified name.
        return when {
            intent.hasExtra("intent_navigate_to") -> intent.getStringExtra("intent_navigate_to")
            intent.hasExtra("google.message_id") -> NotificationsActivity::class.java.name
            else -> null
        }
    }

    private fun openLogin() {
        Intent(this, LoginActivity::class.java).let { loginIntent ->
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(loginIntent)
            // finishAffinity closes the splash and the other activities of this task affinity, so
            // Back does not return to the splash.
            finishAffinity()
        }
    }

    private fun getViewModel(): SplashViewModel {
        val loginRepository = RepositoryFactory.getLoginRepository(this)
        val translationsRepository = RepositoryFactory.getTranslationRepository(this)
        val appStructureRepo = RepositoryFactory.getAppStructureRepository()
        val fetchTranslationsUseCase = FetchTranslationUseCaseImpl(appStructureRepo, translationsRepository)
        val chatRepo = RepositoryFactory.getChatRepository(this)

        return ViewModelProvider(
            this,
            SplashViewModelFactory(loginRepository, fetchTranslationsUseCase, chatRepo)
        )[SplashViewModel::class.java]
    }

}
