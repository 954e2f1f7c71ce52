/*
 * Home screen outage texts: outages, report outages, supply map and view outages.
 */
package io.jalvolia.eliqmodels.translation

data class CgeHomeOutages(
    val outages: String = "",
    val report_outages: String = "",
    val supply_map: String = "",
    val view_outages: String = "",
)
