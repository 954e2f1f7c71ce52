/*
 * Insight graphs the user can select. `valueOfOrNull` returns null instead of throwing for null
 * input or a name that does not match case-sensitively.
 */
package io.jalvolia.appstructure.domain.model

enum class SelectableGraph {
  TEMPERATURE,
  ELECTRICITY_PRICE, ;

  companion object {
    fun valueOfOrNull(str: String?): SelectableGraph? =
      try {
        valueOf(str ?: "")
      } catch (_: IllegalArgumentException) {
        null
      }
  }
}
