/*
 * Reads the privacy-policy flag from the repository's terms-and-conditions prompt settings on
 * every call.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetShowPrivacyPolicyUseCaseImpl(private val repo: AppStructureRepository) : GetShowPrivacyPolicyUseCase {
    override operator fun invoke(): Boolean = repo.termsConditionPrompt.showPrivacyPolicy
}
