/*
 * Either a user model or an error message, as two closed cases.
 */
package io.jalvolia.core.login.model

import io.jalvolia.eliqmodels.login.UserModel

sealed class UserResult {
    data class Success(val userModel: UserModel) : UserResult()
    data class Error(val message: String) : UserResult()
}
