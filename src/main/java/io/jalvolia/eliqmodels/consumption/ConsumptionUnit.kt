package io.jalvolia.eliqmodels.consumption

/**
 * The units consumption data comes in.
 * @param remoteName the name the remote uses for the unit
 */
enum class ConsumptionUnit(val remoteName: String) {
    ENERGY("energy"),
    COST("cost"),
    CO2("co2");

    companion object {
        fun fromRemote(remoteName: String): ConsumptionUnit =
            values().first { it.remoteName == remoteName }
    }
}
