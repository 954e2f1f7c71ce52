/*
 * Either a displayable message with title, description, button text and optional URL pair, or
 * NoMessage.
 */
package io.jalvolia.core.login.model

sealed class CustomMessageUi{
    data class Message(
        val entryText : String,
        val title : String,
        val description : String,
        val ok : String,
        val url : Pair<String, String>?
    ):CustomMessageUi()

    object NoMessage: CustomMessageUi()
}
