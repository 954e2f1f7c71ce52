package io.jalvolia.eliqmodels.translation

/**
 * Notification setting names by type; a missing type reads as null.
 */
class SettingsNotifications : HashMap<String, String>()
