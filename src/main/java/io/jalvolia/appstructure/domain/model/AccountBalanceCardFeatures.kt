/*
 * Holds a card's background colour as an unchecked string and an ordered list of CardFeature
 * values.
 */
package io.jalvolia.appstructure.domain.model

data class AccountBalanceCardFeatures(
    val backgroundColor : String,
    val cardFeatures : List<CardFeature>
)
