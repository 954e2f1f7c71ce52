/*
 * Suspending refresh action, called like a function with no arguments.
 */
package io.jalvolia.core.login.usecase

interface RefreshDataUseCase {
    suspend operator fun invoke()
}
