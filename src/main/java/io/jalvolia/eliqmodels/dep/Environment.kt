/*
 * Environment settings, all strings: language and translation codes, currency, country, client
 * path and id, and base URL.
 */
package io.jalvolia.eliqmodels.dep

data class Environment(
    val translationLanguageCode: String,
    val currencyUnit: String,
    val languageCode: String,
    val countryCode: String,
    val clientPath: String,
    val clientID: String,
    val baseURL: String,
)
