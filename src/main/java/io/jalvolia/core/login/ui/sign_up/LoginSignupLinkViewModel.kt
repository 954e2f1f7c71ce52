/*
 * Fetches the sign-up URL from LoginRepository on viewModelScope and publishes the result on one
 * of two hot flows: the URL response on success, or an ApiError when the call fails or returns no
 * body.
 */
package io.jalvolia.core.login.ui.sign_up

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.jalvolia.core.login.data.LoginRepository
import io.jalvolia.eliqmodels.login.SignUpUrlResponse
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.error.ApiError

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class LoginSignupLinkViewModel(
    private val loginRepository: LoginRepository
): ViewModel() {
    val error = MutableSharedFlow<ApiError>()
    val errorFlow = error as SharedFlow<ApiError>

    val success = MutableSharedFlow<SignUpUrlResponse>()
    val successFlow = success as SharedFlow<SignUpUrlResponse>

    /**
     * Each call starts a new coroutine. These flows keep no replay, so a value emitted while
     * nothing is collecting is dropped.
     */
    fun fetchSignUpLink() {
        viewModelScope.launch {
            when(val response = loginRepository.getSignUpUrl()) {
                is Result2.Success -> {
                    success.emit(response.data)
                }
                is Result2.SuccessEmpty -> {
                    // An empty body is reported as an error, not as a success.
                    error.emit(ApiError(message = "empty response"))
                }
                is Result2.Error -> {
                    error.emit(response.error)
                }
            }
        }
    }
}
