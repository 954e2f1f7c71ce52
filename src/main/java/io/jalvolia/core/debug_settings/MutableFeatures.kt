package io.jalvolia.core.debug_settings

import android.content.Context

import io.jalvolia.core.database.PreferenceManager
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.features.toggle.Features

// A thin wrapper over Features, with Mutable feature and preference persisted storage
class MutableFeatures(private val featureStorage: PreferenceManager) : Features() {

	companion object {
		/**
		 * Feature values are persisted in the preference storage named "features".
		 */
		fun create(context: Context) = MutableFeatures(RepositoryFactory.getPreferenceManager(context, "features"))
	}

	init {
		// Each feature passed in is wrapped in a PreferenceFeature backed by featureStorage.
		decorate {
			PreferenceFeature(it, featureStorage)
		}
	}
}
