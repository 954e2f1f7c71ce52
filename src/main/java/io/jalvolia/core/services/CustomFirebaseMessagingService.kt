package io.jalvolia.core.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.dimelo.dimelosdk.main.Dimelo
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.jalvolia.core.R
import io.jalvolia.core.notifications.NotificationsActivity
import io.jalvolia.core.notifications.data.NotificationsRepository
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.splash.SplashActivity
import io.jalvolia.core.utilities.constants.AppData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Firebase-Messaging-Service to receive often updated FCM-tokens and push-notification messages
 * from Firebase.
 *
 * This class gets the token from Firebase and reports it to the backend. It also receives
 * notifications, and passes notifications that are not message-chat-notifications to the standard
 * Android-Notification-Manager which shows them in the header bar.
 */
class CustomFirebaseMessagingService : FirebaseMessagingService() {

    private var notificationManager: NotificationManagerCompat? = null
    private var notificationsRepository: NotificationsRepository? = null
    private val chatRepository by lazy { RepositoryFactory.getChatRepository(this) }

    private lateinit var channelId: String

    private lateinit var channelName: String


    override fun onCreate() {
        super.onCreate()
        notificationsRepository = RepositoryFactory.getNotificationsRepository(this)
        notificationManager = NotificationManagerCompat.from(this)
        channelId = getString(R.string.android_app_id)
        channelName = getString(R.string.app_name)
        // Android 8.0 and later drop notifications posted to a channel that does not exist, so the
        // channel is created before any message arrives. Creating it again with the same id keeps
        // the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Firebase confirms that an FCM-token has been created: report the (new) token to the backend.
     *
     * @param token the new token.
     */
    override fun onNewToken(token: String) {
        Timber.tag(TAG).d("onNewToken token: $token")
        chatRepository.setFCMToken(token)
        sendRegistrationToServer(token)
    }

    /** Stores the token in the app data and registers the push token with the server.
     *
     * @param token The token to be saved
     */
    private fun sendRegistrationToServer(token: String) {
        AppData.fcmToken = token
        // The token is stored in AppData before registration is launched, since registerPushToken
        // receives only the package name.
        CoroutineScope(Dispatchers.Main).launch { notificationsRepository?.registerPushToken(packageName) }
    }

    /**
     * Push-listener which takes the incoming RemoteMessage and, unless it is a chat notification,
     * creates a notification to show the user.
     *
     * @param remoteMessage the message from Firebase
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.tag(TAG)
            .d("From: ${remoteMessage.from}, ${remoteMessage.notification?.title}")

        // Dimelo handles its own chat pushes and returns true for them, so only other messages are
        // shown and counted here.
        val isDimeloNotification =
            Dimelo.consumeReceivedRemoteNotification(this, remoteMessage.data, null)
        if (!isDimeloNotification) {
            // A data-only message has no notification payload, so nothing is shown, but the count
            // below still goes up.
            remoteMessage.notification?.let {
                val notification = createNotification(it, remoteMessage.data["obj"])
                // The millisecond clock, cut to Int, gives each notification its own id so earlier
                // ones are not replaced. Two arriving in the same millisecond share an id, and the
                // second replaces the first.
                notificationManager?.notify(System.currentTimeMillis().toInt(), notification)
            }

            // increment the notification count
            // FCM calls this off the main thread, so the count is read and set on the main thread
            // in one step. A missing count starts from 0.
            CoroutineScope(Dispatchers.Main).launch {
                val currentCount = AppData.notificationCount.value ?: 0
                AppData.notificationCount.value = currentCount + 1
            }
        }
    }

    /**
     * Creates a standard Android notification to be shown on tablet or mobile device.
     *
     * @param notification the notification title and text from the remote-message.
     * @param dataObj optional JSON string passed on to the content and delete intents
     * @return a built Android-Notification
     */
    private fun createNotification(notification: RemoteMessage.Notification, dataObj: String?): Notification {
        return getBuilder()
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setColor(
                ContextCompat.getColor(
                    this, R.color.secondaryButtonText
                )
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(createPendingIntent(dataObj))
            .setDeleteIntent(createDeleteIntent(dataObj))
            .setAutoCancel(true)
            .build()
    }


    /**
     * Creates the intent that is opened when the notification is tapped.
     *
     * @param dataObj optional JSON string that is passed along with the intent
     * @return opens the starting screen, with the intent of navigating to the notifications activity.
     */
    private fun createPendingIntent(dataObj: String?): PendingIntent {
        return Intent(this, SplashActivity::class.java).apply {
            putExtra(deepLinkIntentKey, NotificationsActivity::class.java.name)
            if (dataObj != null) {
                putExtra(objIntentKey, dataObj)
            }
            // CLEAR_TASK together with NEW_TASK discards the running task, so the splash screen
            // starts fresh with these extras.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.let { intent ->
            TaskStackBuilder.create(this).run {
                addNextIntentWithParentStack(intent)
                // PendingIntents with an equal intent and request code are shared, and
                // FLAG_UPDATE_CURRENT would overwrite the older one's obj extra. A
                // per-notification request code keeps each tap tied to its own data.
                getPendingIntent(System.currentTimeMillis().toInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
        }
    }

    private fun createDeleteIntent(dataObj: String?): PendingIntent {
        val intent = Intent(this, NotificationDismissedReceiver::class.java)
        if (dataObj != null) {
            intent.putExtra(objIntentKey, dataObj)
        }
        // A distinct request code is used for the same reason as the content intent, so each
        // dismissal reports its own obj.
        return PendingIntent.getBroadcast(this, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Gets a NotificationCompat.Builder object depending on the Android-version.
     *
     * @return a base object for building a notification to be displayed.
     */
    private fun getBuilder(): NotificationCompat.Builder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a notification must name its channel.
            NotificationCompat.Builder(this, channelId)
        } else {
            @Suppress("DEPRECATION")
            NotificationCompat.Builder(this)
        }
    }

    companion object {
        const val TAG = "FCM"
        const val objIntentKey = "obj"
        const val deepLinkIntentKey = "intent_navigate_to"
    }
}
