package io.jalvolia.core.main_menu.ui.settings.tariff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.jalvolia.eliqmodels.tariff.TariffModel
import io.jalvolia.network.service.Result2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import okhttp3.internal.EMPTY_RESPONSE

class TariffViewModel(
    private val tariffRepository: TariffRepository,
    private val translation: LinkedHashMap<String, String>
) : ViewModel() {
    // Tariff fetched data.
    private val _tariffResult = MutableLiveData<List<TariffModel>?>()
    val tariffResult: LiveData<List<TariffModel>?> = _tariffResult

    // Agreement PDF fetched from the API.
    // PDF is downloaded via the input stream of the response so the observer has to manage the
    // parsing.
    private val _agreementPDF: MutableSharedFlow<ResponseBody> = MutableSharedFlow()
    /**
     * No replay or buffer, so an emission while no collector is active is dropped. Collect before
     * calling getAgreementPDF.
     */
    val agreementPDF: SharedFlow<ResponseBody> = _agreementPDF

    fun fetchAgreements() {
        val billingUserId = tariffRepository.billingAccountId
        val userId = tariffRepository.userId

        viewModelScope.launch {
            // If the API information is not set or is invalid then abandon fetch.
            if (userId == null || billingUserId == null) {
                _tariffResult.postValue(null)
                return@launch
            }

            val result = tariffRepository.fetchAgreements(billingUserId, userId)

            if (result is Result2.Success) {
                // Only the first agreement's fuels are checked. A list whose first entry has no
                // fuels is reported as null.
                if (
                    result.data.isNullOrEmpty()
                    || result.data.first().fuels.isNullOrEmpty()
                ) {
                    _tariffResult.postValue(null)
                    return@launch
                }

                _tariffResult.postValue(result.data)
            } else {
                _tariffResult.postValue(null)
            }
        }
    }

    /**
     * Tries to fetch a translation key.
     * If fails then use the key as a value.
     */
    fun getTranslation(key: String): String = translation[key] ?: key

    fun getAgreementPDF() {
        viewModelScope.launch {
            // Reads whatever tariffResult last delivered. This is null until a fetchAgreements
            // result has arrived, since postValue lands later on the main thread.
            val agreements = tariffResult.value

            // If there are no known active agreements, obviously there is no PDF to fetch.
            if (agreements == null) {
                // Every path emits exactly once per call, with EMPTY_RESPONSE meaning no PDF, so
                // the observer can always react.
                _agreementPDF.emit(EMPTY_RESPONSE)
                return@launch
            }

            if (agreements.isEmpty()) {
                _agreementPDF.emit(EMPTY_RESPONSE)
                return@launch
            }

            // Only the first agreement's PDF is requested.
            val agreementId = agreements.first().id
            val result = tariffRepository.getAgreementPDF(agreementId)

            if (result is Result2.Success) {
                _agreementPDF.emit(result.data)
                return@launch
            }

            _agreementPDF.emit(EMPTY_RESPONSE)
        }
    }
}
