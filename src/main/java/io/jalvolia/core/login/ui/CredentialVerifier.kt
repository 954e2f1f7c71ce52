package io.jalvolia.core.login.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * Turns a login attempt's results into dialogs or navigation on the given activity.
 */
interface CredentialVerifier {
    fun observeVerification(activity: AppCompatActivity)

    fun observeUserLoggedInStatus(activity: AppCompatActivity)
}
