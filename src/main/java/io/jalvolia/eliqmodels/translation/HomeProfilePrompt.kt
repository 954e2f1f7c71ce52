package io.jalvolia.eliqmodels.translation

/**
 * Texts of the home profile confirmation screen, picked out of the home_profile_prompt section.
 */
data class HomeProfilePrompt(
    val setUpHomeProfile: String,
    val letsGetStarted: String,
    val skipForNow: String,
    val tellUsAboutYourHome: String,
)
