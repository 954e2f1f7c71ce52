/*
 * Abstract operations that each chat provider implementation must supply.
 */
package io.jalvolia.core.chat

abstract class ChatManager {

    abstract fun show()

    abstract fun initFCM(token: String)

    abstract fun getInstallId(): String

    abstract fun setJwtToken(token: String)
}
