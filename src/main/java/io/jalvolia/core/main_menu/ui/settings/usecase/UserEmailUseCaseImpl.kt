/*
 * Gives the stored user's email, or an empty string when there is no user or email.
 */
package io.jalvolia.core.main_menu.ui.settings.usecase

import io.jalvolia.core.database.user.UserDAO

class UserEmailUseCaseImpl(private val userDao: UserDAO) : UserEmailUseCase {
    override fun invoke(): String = userDao.getUser()?.email ?: ""
}
