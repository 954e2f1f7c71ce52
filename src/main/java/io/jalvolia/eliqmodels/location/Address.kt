package io.jalvolia.eliqmodels.location

/**
 * Model for location metadata
 * @param city the city of the location
 * @param country_code the ISO country code, ex Netherlands = NL
 * @param lat latitude
 * @param lon longitude
 * @param postal_code the postal code of the location
 * @param street_address the street address of the location
 */
data class Address(val city: String,val country_code: String,val lat: Double,val lon: Double,val postal_code: String,val street_address: String)
