/*
 * Login state of the user, keeping a user who has not accepted terms and conditions apart from
 * LoggedIn.
 */
package io.jalvolia.core.login.model

import io.jalvolia.eliqmodels.login.UserModel

sealed class UserLoggedInStatus {
    data class LoggedIn(val user: UserModel) : UserLoggedInStatus()
    data class NotAcceptedTermsAndConditions(val user: UserModel) : UserLoggedInStatus()
    object LoggedOut : UserLoggedInStatus()
}
