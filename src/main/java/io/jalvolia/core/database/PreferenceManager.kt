package io.jalvolia.core.database

import android.content.Context
import android.content.SharedPreferences

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Key-value storage in the SharedPreferences file named `prefsName`. Writes are applied
 * asynchronously, while reads see the new values at once.
 */
class PreferenceManager(context: Context, prefsName: String) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun save(key: String, value: String) = sharedPreferences.edit().putString(key, value).apply()

    fun save(key: String, value: Int) = sharedPreferences.edit().putInt(key, value).apply()

    fun save(key: String, value: Long) = sharedPreferences.edit().putLong(key, value).apply()

    fun save(key: String, value: Float) = sharedPreferences.edit().putFloat(key, value).apply()

    fun save(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    fun getValueString(key: String, defaultValue: String? = null): String? =
        sharedPreferences.getString(key, defaultValue)

    /**
     * 0 when the key is not stored.
     */
    fun getValueLong(key: String): Long = sharedPreferences.getLong(key, 0L)

    /**
     * False when the key is not stored.
     */
    fun getValueBoolean(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    fun getValueStringSet(key: String): Set<String> =
        sharedPreferences.getStringSet(key, null) ?: emptySet()

    /**
     * Adds the value to the stored set. A copy is written, because the set SharedPreferences
     * returns must not be modified.
     */
    fun putToStringSet(key: String, value: String) {
        sharedPreferences.edit().putStringSet(key, getValueStringSet(key) + value).apply()
    }

    fun removeValue(key: String) = sharedPreferences.edit().remove(key).apply()

    fun clearSharedPreference() = sharedPreferences.edit().clear().apply()

    fun all(): Map<String, *> = sharedPreferences.all

    /**
     * Emits the stored value on collection and again each time the key is written or removed.
     */
    fun observeString(key: String): Flow<String?> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) trySend(getValueString(key))
        }
        trySend(getValueString(key))
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
