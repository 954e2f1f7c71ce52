package io.jalvolia.eliqmodels.supply_status

/**
 * A power outage report.
 * @param phone_number the mobile number to contact the client on
 */
data class ReportOutage(val client_number: String, val phone_number: String)
