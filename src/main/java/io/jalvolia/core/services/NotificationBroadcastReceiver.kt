/*
 * Base receiver for notification broadcasts: onReceive copies the stored login user's id and
 * language code into analytics when they are missing, and extractTrackingData reads event type,
 * title and creation date from a notification's JSON data. NotificationDismissedReceiver calls
 * super.onReceive before tracking, so its events carry these user values.
 */
package io.jalvolia.core.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.gson.Gson

import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.core.repository.RepositoryFactory

import java.util.HashMap

/**
 * Tracks the notifications being dismissed or read.
 *
 */
abstract class NotificationBroadcastReceiver : BroadcastReceiver() {

    protected val analyticsRepo: AnalyticsRepository = RepositoryFactory.getAnalyticsRepository()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null)
            return

        // User values are stored only when analytics has none and both id and language code are
        // set; otherwise nothing is stored and each later broadcast tries again.
        if (!analyticsRepo.hasUserValues()) {
            val loginRepository = RepositoryFactory.getLoginRepository(context)
            val user = loginRepository.getUser()

            user?.let {
                if (it.id != null && it.language_code != null) {
                    analyticsRepo.setUserValues(
                        user_id = it.id.toString(),
                        language_code = it.language_code.toString()
                    )
                }
            }
        }

    }

    companion object {

        fun extractTrackingData(jsonData: String?): NotificationTrackingData? {
            // Gson returns null for null jsonData, so it falls back to an empty map and the method
            // returns null.
            val map = Gson().fromJson(jsonData, HashMap<String, Any>().javaClass) ?: mapOf<String, Any>()
            return if (map.containsKey("event_type") && map.containsKey("title") && map.containsKey(
                    "created_date"
                )
            ) NotificationTrackingData(
                (map["event_type"] ?: "unknown").toString(),
                (map["title"] ?: "unknown").toString(),
                (map["created_date"] ?: "unknown").toString()
            )
            else null
        }
    }
}
