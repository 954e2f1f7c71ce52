/*
 * Fetches translations in the language code held by the app structure repository. The code is
 * passed to the translation repository as is, and that repository's Boolean result is returned
 * unchanged, so success and failure are decided there.
 */
package io.jalvolia.core.translation.domain.usecase

import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.core.translation.domain.repository.TranslationRepository

internal class FetchTranslationUseCaseImpl(
    private val appStructureRepository: AppStructureRepository,
    private val translationRepository: TranslationRepository
) : FetchTranslationsUseCase {

    /**
     * The code is read on every call, so a code changed between calls is used by the next fetch.
     */
    override suspend fun invoke(): Boolean {
        val translationLaguageCode = appStructureRepository.translationLaguageCode
        return translationRepository.fetchTranslations(translationLaguageCode)
    }

}
