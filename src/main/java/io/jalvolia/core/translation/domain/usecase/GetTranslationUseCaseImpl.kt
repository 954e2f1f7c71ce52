/*
 * Returns the repository's current translation. It does not suspend, so it can be called outside
 * coroutines, for example from view holders.
 */
package io.jalvolia.core.translation.domain.usecase

import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.eliqmodels.translation.Translation

class GetTranslationUseCaseImpl(private val translationRepository: TranslationRepository) :
    GetTranslationUseCase {

    override fun invoke(): Translation = translationRepository.getTranslation()

}
