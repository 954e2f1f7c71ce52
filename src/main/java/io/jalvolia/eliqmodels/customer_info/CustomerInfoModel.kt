package io.jalvolia.eliqmodels.customer_info

/**
 * One row of customer information of a billing account; key is also the translation key.
 */
data class CustomerInfoModel(val key: String, val value: String?)
