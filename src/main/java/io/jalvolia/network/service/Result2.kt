package io.jalvolia.network.service

import io.jalvolia.network.service.remote.error.ApiError

/**
 * A simpler sealed class representing the final result of an API invocation.
 */
sealed class Result2<out T> {

    data class Success<out T>(val data: T) : Result2<T>()

    /**
     * A success with no body; typed Nothing so it fits any Result2<T>.
     */
    object SuccessEmpty : Result2<Nothing>()

    /**
     * Carries both a readable message and the structured ApiError.
     */
    data class Error<out T>(val message: String, val error: ApiError) : Result2<T>()
}
