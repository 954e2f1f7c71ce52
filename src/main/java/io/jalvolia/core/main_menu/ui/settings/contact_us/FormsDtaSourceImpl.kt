/*
 * Implements FormsDtaSource over EliqApi. Each call runs inside BaseDataSource.getResult, and the
 * Result2 it produces goes straight back to the caller.
 */
package io.jalvolia.core.main_menu.ui.settings.contact_us

import io.jalvolia.eliqmodels.contact_us.FormsModel
import io.jalvolia.eliqmodels.contact_us.PostFormModel
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2

internal class FormsDtaSourceImpl(
    private val service: EliqApi
) : BaseDataSource(), FormsDtaSource {

    override suspend fun getForms(): Result2<List<FormsModel>> {
        return getResult { service.getForms() }
    }

    override suspend fun postForms(form: PostFormModel): Result2<Any> {
        return getResult { service.postForm(form) }
    }
}
