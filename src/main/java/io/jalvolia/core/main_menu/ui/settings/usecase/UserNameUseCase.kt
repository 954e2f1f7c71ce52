/*
 * Called like a function, it returns a String without suspending.
 */
package io.jalvolia.core.main_menu.ui.settings.usecase

interface UserNameUseCase {
    operator fun invoke(): String
}
