/*
 * Supplies the view model's two dependencies. create ignores modelClass and always returns a
 * DebugSettingsViewModel, cast unchecked to the requested type.
 */
package io.jalvolia.core.debug_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.network.service.TokenRepository

class DebugSettingsViewModelFactory(
	private val mutableFeatures: MutableFeatures,
	private val tokenRepository: TokenRepository
) : ViewModelProvider.Factory {
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return DebugSettingsViewModel(mutableFeatures, tokenRepository) as T
	}
}
