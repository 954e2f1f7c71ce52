package io.jalvolia.core.debug_settings

import androidx.lifecycle.ViewModel

import io.jalvolia.features.toggle.Feature
import io.jalvolia.features.toggle.MutableFeature
import io.jalvolia.network.service.TokenRepository

import java.util.HashMap

class DebugSettingsViewModel(
	private val mutableFeatures: MutableFeatures,
	private val tokenRepository: TokenRepository
) : ViewModel() {

	/**
	 * Read from the registry on every access, not cached.
	 */
	val features: List<Feature<Any>>
		get() = mutableFeatures.featureRegistry

	private val changedFeatures = HashMap<String, Any>() // Feature Key to Feature Value.

	// Sets the features to the new values (Only the ones which have changed).
	fun saveFeatures() = changedFeatures.forEach { (key, value) ->
			val feature = mutableFeatures[key]
			// Unknown keys and features that are not mutable are skipped.
			if (feature == null || feature !is MutableFeature<*>) return@forEach
			// A feature is written only when the new value differs from its current one.
			@Suppress("UNCHECKED_CAST") if ((feature as MutableFeature<Any>).value != value) feature.value =
				value
		}.also { changedFeatures.clear() }

	/**
	 * A later change to the same key overwrites the earlier one. Nothing is stored until
	 * saveFeatures runs.
	 */
	fun changeFeatureValue(key: String, value: Any) {
		changedFeatures.put(key, value)
	}

	// Invalidates the access token, keeping the refresh token and its remaining lifetime.
	fun clearAccessToken() {
		// The third argument is the remaining time in seconds. For example, 600000 ms left gives
		// 600.
		tokenRepository.storeTokens(
			"",
			tokenRepository.getRefreshToken(),
			(tokenRepository.getRefreshTokenExpireTimeStamp() - System.currentTimeMillis()) / 1000
		)
	}


	// Keeps both tokens, but stores the refresh token as already expired.
	fun clearRefreshToken() {
		// Passing 0 seconds as the lifetime is what stores the refresh token as already expired.
		tokenRepository.storeTokens(
			tokenRepository.getAccessToken(),
			tokenRepository.getRefreshToken(),
			0L
		)
	}
}
