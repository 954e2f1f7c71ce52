/*
 * Builds ClaimRequestViewModel for a ViewModelProvider. It wires in a ClaimRequestDataSource, made
 * from the given context and the API returned by ApiFactory.getEliqApi, together with the supplied
 * translations.
 */
package io.jalvolia.core.main_menu.ui.home.cards.claim_request.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.jalvolia.core.api.ApiFactory
import io.jalvolia.core.main_menu.ui.home.cards.claim_request.data.ClaimRequestDataSource
import io.jalvolia.eliqmodels.translation.Translation

class ClaimRequestViewModelFactory(val context: Context, val translations: Translation) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call creates a new data source. A request for any class that ClaimRequestViewModel
        // cannot be assigned to ends in IllegalArgumentException.
        if (modelClass.isAssignableFrom(ClaimRequestViewModel::class.java)) {
            return ClaimRequestViewModel(
                claimRequestRepository = ClaimRequestDataSource(
                    context,
                    ApiFactory.getEliqApi(context)
                ),
                translations = translations
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
