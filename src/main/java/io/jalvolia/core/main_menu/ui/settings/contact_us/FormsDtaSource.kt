package io.jalvolia.core.main_menu.ui.settings.contact_us

import io.jalvolia.eliqmodels.contact_us.FormsModel
import io.jalvolia.eliqmodels.contact_us.PostFormModel
import io.jalvolia.network.service.Result2

/**
 * Defines the behavior for forms data source
 */
internal interface FormsDtaSource {

    /**
     * Retrieves the list of forms
     */
    suspend fun getForms(): Result2<List<FormsModel>>

    /**
     * Posts a form
     */
    suspend fun postForms(form: PostFormModel): Result2<Any>
}
