/*
 * Bundles bills tab settings: a shared PDF name prefix, a transaction limit, a load-more flag, a
 * header type, and separate CardFeature lists for the header and the transactions, with no checks
 * on any value.
 */
package io.jalvolia.appstructure.domain.model

import io.jalvolia.eliqmodels.dep.BillHeaderType

data class BillsTabFeatures(val sharedPdfNamePrefix: String, val transactionLimit: Int, val loadMore: Boolean, val headerType: BillHeaderType, val headerFeatures: List<CardFeature>, val transactionFeatures: List<CardFeature>)
