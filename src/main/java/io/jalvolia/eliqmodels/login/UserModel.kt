package io.jalvolia.eliqmodels.login

import java.util.Locale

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
