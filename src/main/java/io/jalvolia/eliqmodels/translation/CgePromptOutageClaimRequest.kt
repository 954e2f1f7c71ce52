/*
 * Success title and description shown after a power outage claim request.
 */
package io.jalvolia.eliqmodels.translation

data class CgePromptOutageClaimRequest(
    val description_success: String = "",
    val title_success_power_outage: String = "",
)
