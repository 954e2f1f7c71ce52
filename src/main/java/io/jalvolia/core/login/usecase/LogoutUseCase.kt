/*
 * Suspending logout action, called like a function with no arguments.
 */
package io.jalvolia.core.login.usecase

interface LogoutUseCase {
    suspend operator fun invoke()
}
