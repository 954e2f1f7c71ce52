/*
 * Maps each supported message to one flag of the repository's custom messages: pre-login reads
 * preAuth, and post-login reads postAuth. The when is exhaustive, so a new enum constant will not
 * compile until it is mapped.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.SupportedCustomMessage
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class ShouldShowCustomMessageUseCaseImpl(private val repo: AppStructureRepository) :
    ShouldShowCustomMessageUseCase {
    override operator fun invoke(message: SupportedCustomMessage): Boolean = when (message) {
        SupportedCustomMessage.PRE_LOGIN -> repo.customMessages.preAuth
        SupportedCustomMessage.POST_LOGIN -> repo.customMessages.postAuth
    }
}
