package io.jalvolia.eliqmodels.location

/**
 * Metadata of the price data of a fuel. The app reads none of its fields.
 */
class Prices
