package io.jalvolia.eliqmodels.tariff

/**
 * An agreement (tariff) of a billing account.
 * @param fuels the tariff details of each fuel
 * @param is_downloadable whether the agreement has a PDF
 */
data class TariffModel(
    val fuels: List<Fuel>,
    val id: String,
    val is_downloadable: Boolean?,
    val name: String?
) {
    data class Fuel(val details: List<Detail>)

    /**
     * @param name the translation key of the detail
     */
    data class Detail(val name: String, val value: String?)
}
