package io.jalvolia.analytics.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Private to this file; the Crashlytics instance is fetched on each call, not at load.
 */
private val CrashlyticsInstance: () -> FirebaseCrashlytics = { FirebaseCrashlytics.getInstance() }
