/*
 * Maps remote login screen names to enum constants, and each remoteName equals its constant's own
 * name.
 */
package io.jalvolia.eliqmodels.dep

enum class LoginScreenType(val remoteName: String) {
    LOGIN_EMAIL("LOGIN_EMAIL"),
    LOGIN_EMAIL_ACCOUNT("LOGIN_EMAIL_ACCOUNT"),
    LOGIN_KEYCLOAK_WEB("LOGIN_KEYCLOAK_WEB"),
    LOGIN_EMAIL_SIGNUP_LINK("LOGIN_EMAIL_SIGNUP_LINK");

    companion object {
        // Unknown remote names fall back to LOGIN_EMAIL
        fun fromRemote(name: String?): LoginScreenType {
            // Matching is exact, so null or differently cased input such as "login_email_account"
            // yields LOGIN_EMAIL.
            return values().firstOrNull { it.remoteName == name }
                ?: LOGIN_EMAIL
        }
    }
}
