/*
 * Exposes a string map through named getters, each reading one key and returning an empty string
 * when that key is absent.
 */
package io.jalvolia.eliqmodels.translation

class MarketingPreferences : HashMap<String, String>() {
    val header: String
        get() = this["header"] ?: ""

    val description: String
        get() = this["description"] ?: ""

    val noData: String
        get() = this["no_data"] ?: ""

    val error: String
        get() = this["error"] ?: ""

}
