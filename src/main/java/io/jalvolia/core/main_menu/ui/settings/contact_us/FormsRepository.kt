package io.jalvolia.core.main_menu.ui.settings.contact_us

import io.jalvolia.eliqmodels.contact_us.PostFormModel
import io.jalvolia.network.service.Result2
import kotlinx.coroutines.flow.SharedFlow

/**
 * Defines the behavior for the forms related operations
 */
interface FormsRepository {

    /**
     * getForms returns nothing, so callers collect this flow for form results.
     */
    fun getFormsResult(): SharedFlow<FormsResult>

    suspend fun getForms()

    suspend fun postForms(form: PostFormModel): Result2<Any>
}
