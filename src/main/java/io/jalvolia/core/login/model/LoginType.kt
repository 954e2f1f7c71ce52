package io.jalvolia.core.login.model

enum class LoginType(val remoteName: String) {
    EMAIL("email"),
    ACCOUNT_NUMBER("account_number"),
    EMAIL_ACCOUNT_NUMBER("email_account_number");

    companion object {
        // Unknown or missing remote names fall back to EMAIL
        fun fromRemote(name: String?): LoginType =
            values().firstOrNull { it.remoteName == name } ?: EMAIL
    }
}
