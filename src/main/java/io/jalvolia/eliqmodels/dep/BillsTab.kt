/*
 * Holds bill view settings: shared PDF name prefix, header type, transaction limit, load-more
 * flag, and item lists.
 */
package io.jalvolia.eliqmodels.dep

data class BillsTab(
    val sharedPdfNamePrefix: String,
    val headerType: BillHeaderType,
    val transactionLimit: Int,
    val loadMore: Boolean,
    val transactions: List<Item>,
    val header: List<Item>,
)
