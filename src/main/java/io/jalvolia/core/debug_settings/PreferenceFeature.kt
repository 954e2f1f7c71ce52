package io.jalvolia.core.debug_settings

import io.jalvolia.core.database.PreferenceManager
import io.jalvolia.features.toggle.Feature
import io.jalvolia.features.toggle.MutableFeature

/**
 * Preference feature that reads and persists value into the preferences of the application.
 *
 * Int, Long, Float, String and Boolean values can be stored; Enum values are read by name.
 */
internal open class PreferenceFeature<T>(
  private val delegate: Feature<T>,
  private val featureStorage: PreferenceManager
) : MutableFeature<T>, Feature<T> by delegate {

  override val originalValue: T
    get() = delegate.value

  override fun invoke() = value

  @Suppress("UNCHECKED_CAST")
  override var value: T
    get() {
      // Snapshot the default once so its runtime type decides between the enum path and the raw
      // map lookup.
      val tmpOriginal = originalValue
      return if (tmpOriginal is Enum<*>) getEnum(key, tmpOriginal) as T
      else (featureStorage.all()[key] ?: originalValue) as T
    }
    set(value) {
      // Only these five types can be written; any other value, enums included, makes the setter
      // throw.
      when (value) {
        is Int -> featureStorage.save(key, value)
        is Long -> featureStorage.save(key, value)
        is Float -> featureStorage.save(key, value)
        is String -> featureStorage.save(key, value)
        is Boolean -> featureStorage.save(key, value)
        else -> error("Type not supported for PreferenceFeature, $value")
      }
    }

  @Suppress("UNCHECKED_CAST")
  private fun <T : Enum<*>> getEnum(key: String, original: T): T {
    // Enums are stored by constant name; with nothing stored, the default's own name is used.
    val stringValue = featureStorage.getValueString(key, original.name)
    // A stored name that matches no constant falls back to the default.
    return original.javaClass
      .enumConstants
      ?.let { constants -> constants.firstOrNull { value -> value.name == stringValue } ?: original }
      ?: error("key $key is not an enum")
  }
}
