/*
 * Custom messages that can be asked about: before login and after login.
 */
package io.jalvolia.appstructure.domain.model

enum class SupportedCustomMessage {
    PRE_LOGIN,
    POST_LOGIN
}
