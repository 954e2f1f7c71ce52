/*
 * Wraps the API translation call for a client id and optional language in a Result2 via the
 * inherited getResult.
 */
package io.jalvolia.core.translation.data

import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2

internal class TranslationsDataSource(private val service: EliqApi) : BaseDataSource() {

    suspend fun getTranslations(clientId: Long, languageCode: String?): Result2<Translation> =
        getResult { service.getAllTranslations(clientId, languageCode) }
}
