/*
 * Callbacks through which a bill list reports taps: downloading or paying an invoice, picking a
 * payment method, or opening delivery settings with a preselected type.
 */
package io.jalvolia.core.listener

import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.eliqmodels.billing.BillingInvoice

interface BillAdapterListener {
  fun onDownloadBillClicked(item: BillingInvoice)
  fun onClickPaymentButton(item: BillingInvoice)
  fun onClickPaymentMethod()
  fun onOpenSettingsClicked(preselectedType: BillDeliveryType)
}
