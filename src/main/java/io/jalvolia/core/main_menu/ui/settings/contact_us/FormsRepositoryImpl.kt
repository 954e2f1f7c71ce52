/*
 * Fetches contact forms from the data source and publishes the outcome on a shared flow rather
 * than returning it, while posting a form goes straight through. Callers subscribe to
 * getFormsResult first and then call getForms.
 */
package io.jalvolia.core.main_menu.ui.settings.contact_us

import io.jalvolia.eliqmodels.contact_us.PostFormModel
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.error.ApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class FormsRepositoryImpl(private val dataSource: FormsDtaSource) : FormsRepository {

    /**
     * This flow has no replay, so a result emitted while nobody is collecting is dropped.
     * Subscribe before calling getForms.
     */
    private val forms = MutableSharedFlow<FormsResult>()

    override suspend fun getForms() {
        when (val result = dataSource.getForms()) {
            is Result2.Success -> {
                forms.emit(FormsResult.Success(result.data))
            }
            is Result2.SuccessEmpty -> {
                forms.emit(FormsResult.Error(ApiError("Empty response")))
            }
            is Result2.Error -> {
                forms.emit(FormsResult.Error(result.error))
            }
        }
    }

    override fun getFormsResult(): SharedFlow<FormsResult> = forms

    override suspend fun postForms(form: PostFormModel) = dataSource.postForms(form)
}
