/*
 * Declares a suspending translation load for an optional language code, which returns a Boolean,
 * and a synchronous getter for the translation.
 */
package io.jalvolia.core.translation.domain.repository

import io.jalvolia.eliqmodels.translation.Translation

interface TranslationRepository {
    suspend fun fetchTranslations(languageCode: String?): Boolean
    fun getTranslation(): Translation
}
