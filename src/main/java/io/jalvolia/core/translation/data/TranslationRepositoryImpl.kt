/*
 * Holds the app's Translation in memory, backed by a bundled asset and a JSON copy stored in
 * preferences. Construction parses the asset and saves its JSON to preferences. Whenever the held
 * value equals a default Translation, getTranslation reloads it from the preference copy, or from
 * the asset if that copy is empty. fetchTranslations replaces both the held value and the stored
 * JSON when the network result is a success.
 */
package io.jalvolia.core.translation.data

import android.content.res.AssetManager

import com.google.gson.Gson

import io.jalvolia.core.database.PreferenceManager
import io.jalvolia.core.translation.domain.repository.TranslationRepository
import io.jalvolia.core.utilities.extensions.isNotNullOrEmpty
import io.jalvolia.core.utilities.extensions.isNull
import io.jalvolia.eliqdepparser.EliqParser
import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.network.service.Result2

internal class TranslationRepositoryImpl(
    private val translationDataSource: TranslationsDataSource,
    private val parser: EliqParser,
    private val assets: AssetManager,
    private val preferenceManager: PreferenceManager
) : TranslationRepository {
    private val translationFileName = "translation.json"
    private val gson = Gson()

    private var translation: Translation = Translation()

    /**
     * This runs at construction, so the asset is read and the stored JSON overwritten before any
     * call. A missing asset makes construction throw.
     */
    init {
        parseLocalJson()
    }

    private fun parseLocalJson(): Translation {
        assets.open(translationFileName).use { inputStream ->
            translation = parser.parseTranslationJson(inputStream)
            val jsonData = gson.toJson(translation)
            preferenceManager.save(translationFileName, jsonData)
        }
        return translation
    }

    override fun getTranslation(): Translation {
        // A value equal to a fresh Translation() counts as empty and triggers a reload.
        if (translation.isNull() || translation == Translation()) {
            val jsonString = preferenceManager.getValueString(translationFileName, "")
            translation = if (jsonString.isNotNullOrEmpty()) {
                gson.fromJson(jsonString, Translation::class.java)
            } else {
                parseLocalJson()
            }
        }

        return translation
    }

    override suspend fun fetchTranslations(languageCode: String?): Boolean {
        val translationResult =
            translationDataSource.getTranslations(7214639166L, languageCode)
        val hasTranslations = translationResult is Result2.Success
        // On failure, the held translation and the stored JSON stay unchanged and false is
        // returned.
        if (translationResult is Result2.Success) {
            val translations = translationResult.data
            translation = translations
            val jsonData = gson.toJson(translations)
            preferenceManager.save(translationFileName, jsonData)
        }

        return hasTranslations
    }
}
