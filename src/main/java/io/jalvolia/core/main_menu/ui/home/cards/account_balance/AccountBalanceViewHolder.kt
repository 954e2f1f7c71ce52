/*
 * Binds the home-screen card that shows the account balance and the latest bill, with payment,
 * info and navigation controls chosen by a feature list. drawView puts the card into a loading
 * state, toggles its sections from the features, then runs one setup step per listed feature using
 * the latest invoice. bindAccountBalance fills the balance separately, and either path hides the
 * progress indicator once it has data. Because drawView resets the loading state and hides
 * dataView, calling it after bindAccountBalance hides balance data that was already shown. Clicks
 * go to the bills listener for payment and download, or to the hosting context for moving to the
 * Bills tab.
 */
package io.jalvolia.core.main_menu.ui.home.cards.account_balance

import android.graphics.Color
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import io.jalvolia.appstructure.domain.model.AccountBalanceCardFeatures
import io.jalvolia.appstructure.domain.model.CardFeature
import io.jalvolia.core.R
import io.jalvolia.core.databinding.ActivityAccountBalanceCardBinding
import io.jalvolia.core.listener.BillAdapterListener
import io.jalvolia.core.listener.OnMoveTabListener
import io.jalvolia.core.main_menu.MenuScreen
import io.jalvolia.core.main_menu.ui.bills.BillsUtility
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.isNotNullOrEmpty
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.billing.AccountBalanceModel
import io.jalvolia.eliqmodels.billing.BillingInvoice

class AccountBalanceViewHolder(
        private val binding: ActivityAccountBalanceCardBinding,
        private val accountBalanceCardFeatures: AccountBalanceCardFeatures,
        private val billsListener: BillAdapterListener)
    : BaseViewHolder(binding.root) {

    fun drawView(invoiceData: BillingInvoice?) {

        // binding translation
        binding.bills = translation.my_bills
        binding.cgeBills = translation.cge_bills

        // Show loading
        Utilities.showProgress(binding.root)
        // INVISIBLE rather than GONE keeps the data area's layout space while the progress
        // indicator shows.
        binding.root.findViewById<ConstraintLayout>(R.id.dataView).visibility = View.INVISIBLE
        // Color.parseColor throws IllegalArgumentException if backgroundColor is not a colour
        // string it accepts.
        binding.llAccountBalance.setBackgroundColor(Color.parseColor(accountBalanceCardFeatures.backgroundColor))

        binding.llAccountBalance.visibleIf(accountBalanceCardFeatures.cardFeatures.contains(CardFeature.ACCOUNT_BALANCE))
        binding.tvBalanceDate.visibleIf(accountBalanceCardFeatures.cardFeatures.contains(CardFeature.BALANCE_DATE))
        // This only sets the initial visibility. initLatestBill may later remove the bill view
        // when there is no invoice.
        binding.llBillView.visibleIf(accountBalanceCardFeatures.cardFeatures.contains(CardFeature.LATEST_BILL))

        // Features are handled in list order. A repeated feature runs its setup again, and
        // features without a branch here, such as ACCOUNT_BALANCE, are only used for the
        // visibility toggles above.
        accountBalanceCardFeatures.cardFeatures.forEach { feature ->
            when (feature) {
                CardFeature.PAYMENT_BUTTON -> initPayment(invoiceData)
                CardFeature.LATEST_BILL -> initLatestBill(invoiceData)
                CardFeature.BILL_INFO -> initBillInfo(invoiceData)
                CardFeature.VIEW_BILL -> initViewBill()
                CardFeature.INFO_BUTTON -> initInfoButton()
                else -> {}
            }
        }
    }

    /**
     * A new dialog is built on every click, so it always uses the current translation text.
     */
    private fun initInfoButton() {
        binding.imgInfo.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                DialogFactory.buildInfoSimpleDialog(
                        binding.root.context,
                        translation.my_bills.info_dialog_description,
                        translation.my_bills.info_dialog_text,
                ).show()
            }
        }
    }

    /**
     * With a null invoice, the placeholder is replaced by an empty string rather than left in the
     * text.
     */
    private fun initBillInfo(invoiceData: BillingInvoice?) {
        binding.tvBillInfo.visibility = View.VISIBLE
        // The {{date}} placeholder takes the latest bill's date, as in the Bills header.
        binding.tvBillInfo.text = translation.cge_bills.it_can_take_one_day_to_update
                .replace("{{date}}", invoiceData?.let { getFormattedDate(it.created_date) }.orEmpty())
    }

    private fun initViewBill() {
        binding.viewBill.apply {
            show()
            // If the context does not implement OnMoveTabListener, the safe cast yields null and
            // the click does nothing.
            setOnClickListener {
                (binding.root.context as? OnMoveTabListener)?.onTabMoved(MenuScreen.BILLS)
            }
        }
    }

    /**
     * With a null invoice, the progress indicator is not hidden here, so it stays until
     * bindAccountBalance receives a non-null model.
     */
    private fun initLatestBill(invoiceData: BillingInvoice?) {
        if (invoiceData == null) binding.llBillView.remove()
        else {
            Utilities.hideProgress(binding.root)
            binding.dataView.show()
            binding.llBillView.show()
            updateView(invoiceData)
        }
    }

    /**
     * A null model leaves the card in whatever loading state drawView set.
     */
    fun bindAccountBalance(accountBalanceModel: AccountBalanceModel?) {
        if (accountBalanceModel != null) {
            Utilities.hideProgress(binding.root)
            binding.dataView.show()

            binding.tvBalance.text =
                    Utilities.getCurrencyFormattedValue(accountBalanceModel.account_balance.amount, 2)

            // Without an updated_date, the date text is not touched and keeps any earlier value.
            accountBalanceModel.account_balance.updated_date?.let {
                binding.tvBalanceDate.text = translation.my_bills.as_of_date.replace(
                        "{{date}}",
                        EliqDateTimeFormatter.getShortDate(it)
                )
            }
        }
    }

    private fun initPayment(invoice: BillingInvoice?) {
        // The button is shown only for the exact status string "not_paid". This method never hides
        // it.
        if (invoice != null && invoice.data.status == "not_paid") {
            binding.btnPayment.apply {
                show()
                setOnClickListener { billsListener.onClickPaymentButton(invoice) }
            }
        }
    }

    /**
     * Fills the amount (two decimals), the status, the date, the label and the icon for one
     * invoice, and wires its download click.
     */
    private fun updateView(invoice: BillingInvoice) {
        binding.llBillView.visibility = View.VISIBLE
        binding.tvAmount.text = Utilities.getCurrencyFormattedValue(invoice.data.amount, 2)
        BillsUtility.setStatus(binding.root.context, binding.tvStatus, invoice.data.status.orEmpty(), translation.my_bills)

        val strDueDate: String = invoice.data.due_date?.let { getFormattedDate(it) } ?: ""

        // Only entries whose key is "invoice" and that have a due date get the "expires" prefix,
        // for example "<expires text> <short due date>". Every other entry, including invoices
        // without a due date, shows the short created date.
        binding.tvDate.text = if (invoice.data.key == "invoice") {
            if (strDueDate.isNotNullOrEmpty()) "${translation.my_bills.expires} $strDueDate"
            else getFormattedDate(invoice.created_date)

        } else getFormattedDate(invoice.created_date)

        val transaction_type: Map<String, Any?> = translation.transaction_type
        // The label is looked up by data.key, then by the invoice type, and falls back to the raw
        // key. The translation value found must be a String for the cast to hold.
        binding.tvInvoice.text =
                (transaction_type[invoice.data.key] ?: transaction_type[invoice.type] ?: invoice.data.key) as String?

        binding.ivDownload.visibleIf(invoice.is_downloadable)
        binding.ivIcon.setBackgroundResource(getDrawableRes(invoice))

        // The download click is attached only when the invoice is downloadable, and cleared otherwise.
        if (invoice.is_downloadable) binding.llItem.setOnClickListener { billsListener.onDownloadBillClicked(invoice) }
        else binding.llItem.setOnClickListener(null)
    }

    private fun getFormattedDate(dateStr: String): String = EliqDateTimeFormatter.getShortDate(dateStr)

    /**
     * Looks for a drawable named "transaction_<data.key>". getIdentifier returns 0 when no such
     * resource exists, and the generic "transaction_invoice" drawable is then used instead.
     */
    private fun getDrawableRes(invoice: BillingInvoice): Int {
        binding.root.resources.getIdentifier(
                "transaction_${invoice.data.key}",
                "drawable",
                binding.root.context.packageName
        ).let {
            return if (it == 0) {
                binding.root.resources.getIdentifier(
                        "transaction_invoice",
                        "drawable",
                        binding.root.context.packageName
                )
            } else it
        }
    }
}
