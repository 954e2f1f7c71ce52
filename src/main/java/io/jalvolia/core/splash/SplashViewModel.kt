/*
 * Backs the splash screen with its data and startup work. The background color comes from the
 * brand config, and deep links are saved through LoginRepository. FCM installation ids and tokens
 * are fetched and stored. The translation fetch result is exposed as LiveData that runs on first
 * observation.
 */
package io.jalvolia.core.splash

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.jalvolia.core.chat.ChatRepository
import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.core.splash.model.SplashBackground
import io.jalvolia.core.translation.domain.usecase.FetchTranslationsUseCase
import io.jalvolia.core.utilities.constants.AppData
import timber.log.Timber

class SplashViewModel(
    private val loginRepository: LoginRepository,
    private val fetchTranslationsUseCase: FetchTranslationsUseCase,
    private val chatRepository: ChatRepository
) : ViewModel() {
    /**
     * The liveData builder starts the suspend use case when the first observer becomes active and
     * keeps the emitted value for later observers.
     */
    val translationsDone: LiveData<Boolean> = liveData {
        emit(fetchTranslationsUseCase())
    }
    
    /**
     * parseColor turns the configured string into an ARGB int, e.g. "#FF0000" becomes 0xFFFF0000.
     * It throws IllegalArgumentException for an unparseable string.
     */
    fun getSplashBackground(): SplashBackground = SplashBackground.SolidColor(Color.parseColor(AppData.brandConfig.appConfigs.launch.splashBackground))

    fun storeDeepLinkNavigation(activityName: String) {
        loginRepository.storeDeepLinkNavigation(activityName)
    }

    fun getFcmNotificationToken() {
        // The installation-id and token requests run independently, and either may finish first. A
        // failure is only logged, and nothing is stored for it.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A null result is stored as an empty string.
                val instanceId = task.result ?: ""
                Timber.tag("FCM").d("fcm instanceId: $instanceId")
                loginRepository.storeFcmId(instanceId)
            } else Timber.tag("FCM").d("getInstanceId failed ${task.exception}")
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result ?: ""
                Timber.tag("FCM").d("fcm token: $token")
                loginRepository.storeFcmToken(token)
                // The same token goes to both the login and chat repositories.
                chatRepository.setFCMToken(token)
            } else Timber.tag("FCM").d("getToken failed ${task.exception}")
        }
    }

}
