/*
 * Validation outcome of an input form: Success, or Error with a message.
 */
package io.jalvolia.core.login.model

sealed class InputFormState{
    data class Error(val errorMessage: String) : InputFormState()
    object Success : InputFormState()
}
