/*
 * Gives the stored user's full name from composeFullName, or an empty string when the DAO has no
 * user.
 */
package io.jalvolia.core.main_menu.ui.settings.usecase

import io.jalvolia.core.database.user.UserDAO
import io.jalvolia.eliqmodels.login.composeFullName

class UserNameUseCaseImpl(private val userDao: UserDAO) : UserNameUseCase {
    override fun invoke(): String = userDao.getUser()?.let { it.composeFullName() } ?: ""
}
