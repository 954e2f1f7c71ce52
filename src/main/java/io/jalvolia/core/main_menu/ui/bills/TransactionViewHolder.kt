/*
 * Fills one list row with a bill or transaction: amount, colored status, translated title, date
 * line, icon, and optional pay and download actions. The pay button and download area share one
 * click listener and carry the BillingInvoice as their view tag, so the listener can read the item
 * from the clicked view. Because rows are reused, bindData sets or clears each action on every
 * bind.
 */
package io.jalvolia.core.main_menu.ui.bills

import android.view.View

import io.jalvolia.appstructure.domain.model.CardFeature
import io.jalvolia.core.databinding.ItemBillBinding
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.isNotNullOrEmpty
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.billing.BillingInvoice

class TransactionViewHolder(
    private val binding: ItemBillBinding,
    private val mOnClickListener: View.OnClickListener,
    private val transactionFeatures: List<CardFeature>,
) : BaseViewHolder(binding.root) {

    private val itemTranslation = translation.my_bills

    fun bindData(item: BillingInvoice) {
        binding.bills = itemTranslation
        binding.tvAmount.text = Utilities.getCurrencyFormattedValue(item.data.amount, 2)

        BillsUtility.setStatus(
            itemView.context,
            binding.tvStatus,
            item.data.status.orEmpty(),
            itemTranslation
        )

        binding.tvTitle.text = getTypeTranslation(item)
        val formattedExpireDate = item.data.due_date?.let {
            getFormattedDate(it).orEmpty()
        }.orEmpty()
        // For an invoice, a due date that formats to non-empty text shows as the expiry label plus
        // that date; otherwise the creation date is shown. A top-up shows its description with the
        // creation date and time. Any other key shows only the creation date.
        val createdAt = when (item.data.key) {
            "invoice" -> {
                if (formattedExpireDate.isNotNullOrEmpty()) {
                    "${itemTranslation.expires} $formattedExpireDate"
                } else {
                    getFormattedDate(item.created_date)
                }
            }
            "top_up" -> "${itemTranslation.top_up_description} ${getFormattedDateTime(item.created_date)}"
            else -> getFormattedDate(item.created_date)
        }

        // The pay button appears only for an unpaid invoice when PAYMENT_BUTTON is among the
        // features. The else branch takes it away, so a reused row does not keep an earlier
        // invoice's button.
        if (
            item.data.key == "invoice" &&
            transactionFeatures.contains(CardFeature.PAYMENT_BUTTON) &&
            item.data.status == "not_paid"
        ) {
            binding.btnPayment.show()
            binding.btnPayment.tag = item
            binding.btnPayment.setOnClickListener(mOnClickListener)
        } else {
            binding.btnPayment.remove()
        }

        binding.tvDate.text = createdAt
        binding.ivIcon.setImageResource(getDrawableRes(item))

        if (item.is_downloadable) {
            binding.llDownload.tag = item
            binding.llDownload.setOnClickListener(mOnClickListener)
        } else {
            // Clearing the tag and listener stops a reused row from acting on a previous item's
            // download.
            binding.llDownload.tag = null
            binding.llDownload.setOnClickListener(null)
        }

        binding.ivDownload.visibleIf(item.is_downloadable)
    }

    private fun getTypeTranslation(transaction: BillingInvoice): String {
        val transactionTypeTranslation =
            translation.transaction_type as Map<String, String>
        // Looks up the data key first, then the transaction type, and last falls back to the raw
        // key. For example, if the key is missing from the map but the type is present, the title
        // is the type's translation.
        return transactionTypeTranslation.getOrElse(transaction.data.key) {
            transactionTypeTranslation.getOrElse(transaction.type) {
                transaction.data.key
            }
        }
    }

    private fun getDrawableRes(transaction: BillingInvoice): Int {
        var res = itemView.resources.getIdentifier(
            "transaction_${transaction.data.key}",
            "drawable",
            itemView.context.packageName
        )
        // getIdentifier returns 0 when no drawable named transaction_<key> exists, so an unknown
        // key gets the invoice icon.
        if (res == 0) {
            res = itemView.resources.getIdentifier(
                "transaction_invoice",
                "drawable",
                itemView.context.packageName
            )
        }
        return res
    }

    private fun getFormattedDate(date: String): String {
        return EliqDateTimeFormatter.getShortDate(date)
    }

    private fun getFormattedDateTime(date: String): String {
        return "${EliqDateTimeFormatter.getShortDate(date)} " +
            EliqDateTimeFormatter.getHourMinute(date)
    }
}
