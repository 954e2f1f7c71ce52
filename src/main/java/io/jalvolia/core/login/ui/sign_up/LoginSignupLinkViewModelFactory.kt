/*
 * Builds LoginSignupLinkViewModel with the given login repository for a ViewModelProvider.
 */
package io.jalvolia.core.login.ui.sign_up

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.core.login.data.LoginRepository

class LoginSignupLinkViewModelFactory(
    private val loginRepository: LoginRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts LoginSignupLinkViewModel or any supertype of it; every other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(LoginSignupLinkViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginSignupLinkViewModel(loginRepository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
