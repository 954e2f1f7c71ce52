/*
 * Shows a bills list in which position 0 is always a single header row and each later position
 * holds a BillingInvoice row. setInvoicesValues stores the invoices behind a placeholder element
 * at index 0. setSettingsHeaderType or setPaymentMethodHeader chooses the header layout; until one
 * of them is called, position 0 shows an empty line row. One shared click listener sends taps on
 * header buttons and invoice rows to BillAdapterListener by view id. Header holders are inner
 * classes, so they read the stored invoices and translations directly.
 */
package io.jalvolia.core.main_menu.ui.bills

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import io.jalvolia.appstructure.domain.model.CardFeature
import io.jalvolia.core.R
import io.jalvolia.core.databinding.ItemBillBinding
import io.jalvolia.core.databinding.ItemBillHeaderBinding
import io.jalvolia.core.databinding.ItemBillHeaderPaperBinding
import io.jalvolia.core.databinding.ItemPaymentHeaderBinding
import io.jalvolia.core.listener.BillAdapterListener
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.extensions.isNotNullOrEmpty
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.eliqmodels.translation.CgeBills
import io.jalvolia.eliqmodels.translation.MyBills
import io.jalvolia.eliqmodels.translation.Translation

class BillRecyclerViewAdapter(
    private val mListener: BillAdapterListener,
    private val translations: Translation,
    private val transactionFeatures: List<CardFeature>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type codes only need to be distinct. TYPE_NONE reaches the else branch of
     * onCreateViewHolder, which creates an EmptyViewHolder.
     */
    companion object {
        private const val TYPE_BILL = 3

        private const val TYPE_HEADER_DIGITAL = 0
        private const val TYPE_HEADER_PAPER = 1
        private const val TYPE_HEADER_PAYMENT = 2

        private const val TYPE_NONE = -1
    }

    //first position in the adapter should always be header
    private var mInvoices: List<Any> = emptyList()
    /**
     * Read only for position 0. It stays TYPE_NONE until one of the header setters runs.
     */
    private var currentHeaderType = TYPE_NONE

    fun setInvoicesValues(latestInvoices: List<BillingInvoice>) {
        // The first list, even an empty one, sets the header slot. Later a list replaces the current
        // one only if it has more invoices: with 3 stored (size 4), a new list of 3 fails 4 - 1 < 3.
        if (mInvoices.size - 1 < latestInvoices.size) {
            // The leading 0 is only a placeholder that keeps position 0 free for the header.
            // getHeaderText skips it because it filters for BillingInvoice.
            mInvoices = listOf(0) + latestInvoices
            // Full refresh, because the row count and the header's no-data and date texts can all
            // change.
            notifyDataSetChanged()
        }
    }

    /**
     * Returns an empty list until at least one invoice is stored. Otherwise callers also receive
     * the placeholder at index 0.
     */
    fun getInvoicesData() = if (mInvoices.size > 1) mInvoices else emptyList()

    /**
     * For btnPayment and llDownload, the view's tag must hold a BillingInvoice or the cast throws.
     * The header branches ignore the tag.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btnPayment -> mListener.onClickPaymentButton(v.tag as BillingInvoice)
            R.id.llDownload -> mListener.onDownloadBillClicked(v.tag as BillingInvoice)
            // billSettings is the payment header's button, exposed there as btnSettings.
            R.id.billSettings -> mListener.onClickPaymentMethod()
            R.id.btnSettings -> mListener.onOpenSettingsClicked(BillDeliveryType.DIGITAL)
            R.id.cb_change_to_digital -> mListener.onOpenSettingsClicked(BillDeliveryType.PAPER)
        }
    }

    /**
     * viewType comes from getItemViewType, so position 0 gets the current header type and every
     * other position gets TYPE_BILL.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER_DIGITAL -> HeaderDigitalBillsViewHolder(ItemBillHeaderBinding.inflate(inflater, parent, false))
            TYPE_HEADER_PAPER -> HeaderPaperBillsViewHolder(ItemBillHeaderPaperBinding.inflate(inflater, parent, false))
            TYPE_HEADER_PAYMENT -> HeaderPaymentMethodViewHolder(ItemPaymentHeaderBinding.inflate(inflater, parent, false))
            TYPE_BILL -> TransactionViewHolder(
                binding = ItemBillBinding.inflate(inflater, parent, false),
                mOnClickListener = mOnClickListener,
                transactionFeatures
            )
            else -> EmptyViewHolder(inflater.inflate(R.layout.line, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderDigitalBillsViewHolder -> {
                holder.bind(translations.cge_bills)
                // The tag is set to the holder, but the listener branch for this id does not read
                // it.
                holder.btnSettings.tag = holder
                holder.btnSettings.setOnClickListener(mOnClickListener)
            }
            is HeaderPaperBillsViewHolder -> {
                holder.bind(translations.cge_bills)
                holder.checkBoxChange.tag = holder
                holder.checkBoxChange.setOnClickListener(mOnClickListener)
            }
            is HeaderPaymentMethodViewHolder -> {
                holder.bind(translations.my_bills)
                holder.btnSettings.tag = holder
                holder.btnSettings.setOnClickListener(mOnClickListener)
            }
            is TransactionViewHolder -> {
                // Only positions above 0 get TYPE_BILL, so this index never hits the placeholder.
                val data = mInvoices[position] as BillingInvoice
                holder.bindData(data)
            }
            else -> Unit
        }
    }

    private fun getFormattedDate(dateStr: String): String {
        return EliqDateTimeFormatter.getShortDate(dateStr)
    }

    /**
     * Uses the first invoice with a non-empty created_date and puts its short date in place of
     * {{date}}. For example, with invoices [no date, dated], the second one is used. If no invoice
     * has a date, the result is an empty string, which hides tvLastUpdate.
     */
    private fun getHeaderText(): String {
        return mInvoices.filterIsInstance<BillingInvoice>().firstOrNull { it.created_date.isNotNullOrEmpty() }?.let {
            translations.cge_bills.it_can_take_one_day_to_update.replace("{{date}}", getFormattedDate(it.created_date))
        }.orEmpty()
    }

    override fun getItemCount(): Int {
        return mInvoices.size
    }

    /**
     * Position 0 always gets the header type, even when no invoices are stored.
     */
    override fun getItemViewType(pos: Int) = if (pos == 0) currentHeaderType else TYPE_BILL

    inner class HeaderDigitalBillsViewHolder(private val binding: ItemBillHeaderBinding) :
        BaseViewHolder<CgeBills>(binding.root) {
        val btnSettings: Button = binding.btnSettings

        override fun bind(item: CgeBills) {
            binding.bills = item
            val lastUpdateText = getHeaderText()
            binding.lastUpdateText = lastUpdateText
            binding.tvLastUpdate.visibleIf(lastUpdateText.isNotEmpty())
            binding.noDataText = translations.my_bills.no_bills_yet
            // A size of exactly 1 means an empty list was set, so only the placeholder is stored.
            // Before any list is set, the size is 0 and the no-data text stays hidden.
            binding.tvNoData.visibleIf(mInvoices.size == 1)
        }
    }

    inner class HeaderPaperBillsViewHolder(private val binding: ItemBillHeaderPaperBinding) :
        BaseViewHolder<CgeBills>(binding.root) {
        /**
         * Looked up by id as a LinearLayout. Clicking it opens the settings with the PAPER
         * delivery type.
         */
        val checkBoxChange: View = binding.root.findViewById<LinearLayout>(R.id.cb_change_to_digital)

        override fun bind(item: CgeBills) {
            binding.bills = item
            val lastUpdateText = getHeaderText()
            binding.lastUpdateText = lastUpdateText
            binding.tvLastUpdate.visibleIf(lastUpdateText.isNotEmpty())
            binding.noDataText = translations.my_bills.no_bills_yet
            binding.tvNoData.visibleIf(mInvoices.size == 1)
        }
    }

    inner class HeaderPaymentMethodViewHolder(private val binding: ItemPaymentHeaderBinding) :
        BaseViewHolder<MyBills>(binding.root) {
        val btnSettings: Button = binding.billSettings

        override fun bind(item: MyBills) {
            binding.bills = item
        }
    }

    /**
     * Used for unknown header types. onBindViewHolder has no branch for it, so bind is never
     * called.
     */
    inner class EmptyViewHolder(view: View) : BaseViewHolder<Nothing>(view) {
        override fun bind(item: Nothing) {}
    }

    fun setSettingsHeaderType(type: BillDeliveryType?) {
        // A null type or any type other than DIGITAL selects the paper header.
        currentHeaderType = if (type == BillDeliveryType.DIGITAL) TYPE_HEADER_DIGITAL else TYPE_HEADER_PAPER
        notifyDataSetChanged()
    }

    fun setPaymentMethodHeader() {
        // Replaces the delivery header until setSettingsHeaderType is called again.
        currentHeaderType = TYPE_HEADER_PAYMENT
        notifyDataSetChanged()
    }
}
