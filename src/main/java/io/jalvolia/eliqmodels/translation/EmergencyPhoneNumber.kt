package io.jalvolia.eliqmodels.translation

/**
 * Texts of the emergency phone screen, by key.
 */
class EmergencyPhoneNumber : HashMap<String, String>()
