/*
 * Answers from the enabled flag of the repository's home profile wizard settings, read on every
 * call.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class ShouldShowHomeWizardUseCaseImpl(private val repo: AppStructureRepository) : ShouldShowHomeWizardUseCase {
    override operator fun invoke(): Boolean = repo.homeProfileWizard.enabled
}
