package io.jalvolia.eliqmodels.login

import java.util.Locale

/**
 * The signed-in user; also stored locally.
 * @param dateTimeZone the user's current time zone, stamped by the app before a patch
 * @param terms_accepted the terms the user accepted; null or empty when none
 */
data class UserModel(
    val id: Int,
    val dateTimeZone: String?,
    val email: String?,
    val forname: String?,
    val language_code: String?,
    val name: String?,
    val phone: String?,
    val surname: String?,
    val terms_accepted: String?
)

/**
 * format the user's full name
 */
@JvmName("composeFullName")
fun UserModel.composeFullName(): String {

    // A non-blank name is returned unchanged, without recasing.
    if (!this.name.isNullOrBlank()) {
        return this.name
    }

    var userNameString = ""
    val locale = Locale.getDefault()

    this.forname?.let {
        if (it.isNotEmpty()) {
            userNameString = it.substring(0, 1).uppercase(locale) + it.substring(1).lowercase(locale)
        }
    }

    this.surname?.let {
        if (it.isNotEmpty()) {
            userNameString = "$userNameString ${it.substring(0, 1).uppercase(locale) + it.substring(1).lowercase(locale)}"
        }
    }

    // Trim drops the leading space when only surname is set: null forname and "sMITH" give
    // "Smith".
    return userNameString.trim()

}
