/*
 * Sign-in start texts: the email and account-number fields with their validation messages, the
 * find-account-number hint, and the sign-in, sign-up, sign-with-account-number and signing-in
 * labels.
 */
package io.jalvolia.eliqmodels.translation

data class SignInStart(
    val account_number: String = "",
    val email_address: String = "",
    val find_account_number_desc: String = "",
    val provide_correct_account_number: String = "",
    val provide_correct_email: String = "",
    val sign_in: String = "",
    val sign_up: String = "",
    val sign_with_account_number: String = "",
    val signing_in: String = "",
)
