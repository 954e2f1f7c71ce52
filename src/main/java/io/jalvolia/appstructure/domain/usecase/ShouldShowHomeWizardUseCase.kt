/*
 * Tells whether the home profile wizard should be shown.
 */
package io.jalvolia.appstructure.domain.usecase

interface ShouldShowHomeWizardUseCase {
    operator fun invoke(): Boolean
}
