/*
 * Verification prompt texts for bill settings: success and failed titles and descriptions, plus
 * the paper-bill texts, each empty by default.
 */
package io.jalvolia.eliqmodels.translation

data class CgeBillSettingsVerificationPrompt(
    val by_accepting_description_paper: String = "",
    val changing_to_bill_paper: String = "",
    val description_failed: String = "",
    val description_success: String = "",
    val title_failed: String = "",
    val title_success: String = "",
)
