package io.jalvolia.eliqmodels.supply_status

/**
 * The power supply status of a billing account.
 * @param supply_map_url the page with the map of current outages
 */
data class OutagesResponse(
    val supply_map_url: String?,
    val supply_status: SupplyStatus
) {
    /**
     * @param message a text about the current outages; may be null or empty
     * @param status "ok" when the supply is undisturbed
     */
    data class SupplyStatus(val message: String?, val status: String) {
        fun is_ok() = status == "ok"
    }
}
