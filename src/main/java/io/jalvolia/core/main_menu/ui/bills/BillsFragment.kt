/*
 * Shows the user's bills screen: a placeholder view when the hideBillingPage flag is on, otherwise
 * a header card and an invoice list that can load more pages. Item blocks from the view model pick
 * the header layout (account balance, latest bill or none) and which card features appear, and
 * initView builds the list before the header. Invoices arrive as LiveData from the bills use case;
 * for the latest-bill layout the first "invoice" entry is lifted into the header and the rest go
 * to the adapter. Download and payment taps call the view model, whose invoiceUrl and paymentURL
 * flows are collected to open a PDF or web page, or an error dialog. The binding exists only from
 * onCreateView until onDestroyView.
 */
package io.jalvolia.core.main_menu.ui.bills

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.analytics.events.PaymentClicked
import io.jalvolia.analytics.events.ViewTransaction
import io.jalvolia.appstructure.domain.model.CardFeature
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.base.FragmentActivity
import io.jalvolia.core.databinding.FragmentBillListBinding
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.listener.BillAdapterListener
import io.jalvolia.core.main_menu.ui.bills.data.AccountBalanceData
import io.jalvolia.core.main_menu.ui.bills.data.PaymentUrlData
import io.jalvolia.core.main_menu.ui.bills.data.TransactionsData
import io.jalvolia.core.main_menu.ui.bills.usecase.FetchBillsUseCaseImpl
import io.jalvolia.core.main_menu.ui.bills.usecase.GetBillsUseCaseImpl
import io.jalvolia.core.main_menu.ui.settings.SettingsFragment
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.isNotNullOrEmpty
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.billing.AccountBalanceModel
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.eliqmodels.dep.BillHeaderType
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.features.toggle.Features
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.internal.EMPTY_RESPONSE

/**
 * Also serves as the adapter's listener, so row taps come back into onDownloadBillClicked,
 * onOpenSettingsClicked and the payment handlers below.
 */
class BillsFragment : BaseFragment(), BillAdapterListener {

    // Synthetic access
    internal val billsViewModel: BillsViewModel by lazy {
        createBillsViewModel()
    }
    /**
     * ACCOUNT_BILLS when nested inside SettingsFragment, BILLS in every other host.
     */
    override val screen: Screen
        get() = if (parentFragment is SettingsFragment) Screen.ACCOUNT_BILLS else Screen.BILLS

    private val features: Features by lazy { MutableFeatures.create(requireContext()) }
    private val title by lazy { translation.menu_options.invoices }

    /**
     * Uses its own repository instance from RepositoryFactory, separate from the one handed to the
     * view model factory.
     */
    private val getBillsUseCase by lazy {
        GetBillsUseCaseImpl(RepositoryFactory.getBillingRepository(requireContext()))
    }
    private lateinit var rvLayoutManager: LinearLayoutManager
    private lateinit var billsAdapter: BillRecyclerViewAdapter
    /**
     * Keeps the scroll listener from asking for another page while one is pending; set after
     * loadData and cleared when the invoices LiveData emits.
     */
    private var isLoading = false


    private var _binding: FragmentBillListBinding? = null
    /**
     * Throws if read while _binding is null, that is, when the billing page is hidden or after
     * onDestroyView, so every reader runs only through initView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        if (features.hideBillingPage.value) {
            getNotImplementedView(inflater, container)
        } else {
            FragmentBillListBinding.inflate(inflater, container, false).apply {
                _binding = this
                cgeBills = translation.cge_bills
                myBills = translation.my_bills
            }.root
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        // Back arrow and hidden notification icon apply only when the host is a FragmentActivity.
        if (activity is FragmentActivity) {
            setBackArrow()
            hideNotificationIcon()
        }
        if (!features.hideBillingPage.value) {
            initView()
        }
    }

    private fun initView() {
        val itemBlocks = billsViewModel.getItemBlocks()

        // recyclerView
        initRecyclerView(itemBlocks.transactionFeatures)
        initBills()

        // Header
        when (itemBlocks.headerType) {
            BillHeaderType.ACCOUNT_BALANCE -> initAccountBalance(itemBlocks.headerFeatures)
            BillHeaderType.LATEST_BILL -> initLatestBill(itemBlocks.headerFeatures)
            BillHeaderType.NONE -> hideHeader()
            else -> Unit
        }
    }

    private fun hideHeader() {
        binding.run {
            appBarLayout.remove()
        }
    }

    /**
     * Amount, status and due date rows follow headerFeatures; the payment button's visibility set
     * here can be overridden later by setLatestInvoice.
     */
    private fun initLatestBill(headerFeatures: List<CardFeature>) = with(binding) {
        llLatestBill.show()
        tvBillTitle.show()
        tvBillAmount.visibleIf(headerFeatures.contains(CardFeature.AMOUNT))
        tvStatus.visibleIf(headerFeatures.contains(CardFeature.STATUS))
        tvDueDate.visibleIf(headerFeatures.contains(CardFeature.DUE_DATE))
        headerFeatures.forEach {
            when (it) {
                CardFeature.PAYMENT_BUTTON -> initPaymentButton()
                CardFeature.INFO_BUTTON -> initInfoButton()
                else -> Unit
            }
        }
    }

    /**
     * With a null invoice nothing is touched, so the header keeps whatever it showed before.
     */
    private fun setLatestInvoice(invoice: BillingInvoice?) = with(binding) {
        if (invoice != null) {
            tvBillAmount.text = Utilities.getCurrencyFormattedValue(invoice.data.amount, 2)
            invoice.data.status?.let { status ->
                BillsUtility.setStatus(requireContext(), tvStatus, status, translation.my_bills)
                // Visible only when PAYMENT_BUTTON is a header feature and the status is exactly
                // "not_paid"; a null status skips this block and leaves the visibility as it was.
                btnPayment.visibleIf(
                    billsViewModel.getItemBlocks().headerFeatures
                        .contains(CardFeature.PAYMENT_BUTTON)
                            && invoice.data.status == "not_paid"
                )
            }
            val dueDate = invoice.data.due_date?.run {
                EliqDateTimeFormatter.getFormattedDate(this)
            } ?: ""

            // Key "invoice" with a due date gives "expires" plus the date; an empty due date or
            // any other key shows the created date instead.
            tvDueDate.text = if (invoice.data.key == "invoice") {
                if (dueDate.isNotNullOrEmpty()) "${translation.my_bills.expires} $dueDate" else EliqDateTimeFormatter.getFormattedDate(
                    invoice.created_date
                )
            } else
                EliqDateTimeFormatter.getFormattedDate(invoice.created_date)

            if (invoice.is_downloadable) {
                llAmount.setOnClickListener {
                        onDownloadBillClicked(invoice)
                    }
            }
            ivDownload.visibleIf(invoice.is_downloadable)

           // Re-attached on each call, so the tap refers to the invoice most recently passed in.
           btnPayment.setOnClickListener {
                onClickPaymentButton(invoice)
            }
        }
    }


    private fun initBillSettings() {
        // Starts the remote fetch, then the billingType observer pushes each delivery type into
        // the adapter's settings header.
        billsViewModel.fetchBillDeliveryStatusRemote()
        billsViewModel.billingType
            .observe(viewLifecycleOwner) { type ->
                billsAdapter.setSettingsHeaderType(type)
            }
    }

    private fun initPaymentMethodButton() {
        billsAdapter.setPaymentMethodHeader()
    }

    private fun initInfoButton() = with(binding) {
        imgInfo.visibility = View.VISIBLE

        imgInfo.setOnClickListener {
            DialogFactory.buildInfoSimpleDialog(
                requireContext(),
                translation.my_bills.info_dialog_description,
                translation.my_bills.info_dialog_text
            ).show()
        }
    }

    private fun initBills() {
        Utilities.showProgress(requireView())
        // Both outcomes end the load: an error is shown as an empty page, which keeps existing
        // rows visible, and isLoading is cleared so paging can retry.
        getBillsUseCase.getInvoices().observe(viewLifecycleOwner) { transactions ->
            transactions?.let {
                when (it) {
                    is TransactionsData.Success -> showInvoicesData(it.data)
                    is TransactionsData.Error -> showInvoicesData(emptyList())
                }
                isLoading = false
            }
        }
        // Each emission closes the loading dialog opened in onDownloadBillClicked.
        viewLifecycleOwner.lifecycleScope.launch {
            billsViewModel.invoiceUrl.collectLatest {
                dismissLoadingDialog()
                // An emission equal to OkHttp's EMPTY_RESPONSE is treated as failure and shows the
                // error dialog; any other body is streamed out as a PDF named with
                // sharedPdfNamePrefix.
                if (it != EMPTY_RESPONSE) {
                    Utilities.openPDFContent(
                        requireContext(),
                        it.byteStream(),
                        billsViewModel.getItemBlocks().sharedPdfNamePrefix
                    )
                } else {
                    DialogFactory.buildErrorDialog(requireContext()).show()
                }
            }
        }
    }

    private fun initRecyclerView(transactionFeatures: List<CardFeature>) {

        billsAdapter = BillRecyclerViewAdapter(
            this, translation,
            transactionFeatures
        )
        rvLayoutManager = LinearLayoutManager(requireContext())

        binding.list.apply {
            layoutManager = rvLayoutManager
            adapter = billsAdapter
        }

        // Endless scrolling is wired only when the item blocks enable loadMore.
        if (billsViewModel.getItemBlocks().loadMore) {
            val recyclerViewOnScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!isLoading) {
                        val lastItemPosition = rvLayoutManager.findLastCompletelyVisibleItemPosition()
                        val itemsCount = billsAdapter.itemCount

                        // Example: with 20 items, once position 19 is completely visible the next
                        // page is requested, and only once until isLoading is cleared.
                        if (lastItemPosition == itemsCount - 1) {
                            loadData()
                            isLoading = true
                        }
                    }
                }
            }
            binding.list.addOnScrollListener(recyclerViewOnScrollListener)
            val observer = object : RecyclerView.AdapterDataObserver() {
                // When a page is appended, scrolls so the first new row sits at the top.
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    rvLayoutManager.scrollToPositionWithOffset(positionStart, 0)
                }
            }
            billsAdapter.registerAdapterDataObserver(observer)
        }
    }

    private fun loadData() {
        val billsData = billsAdapter.getInvoicesData()
        if (billsData.isNotEmpty()) {
            // The next page is requested by the id of the last loaded invoice; with no invoices
            // loaded nothing is fetched.
            val id = (billsData.last() as BillingInvoice).id
            billsViewModel.fetchBills(id)
        }
    }

    private fun initBalanceDate() = with(binding) {
        tvBalanceDate.setVisibility(View.VISIBLE)
    }

    private fun initPaymentButton() = with(binding) {
        btnPayment.setVisibility(View.VISIBLE)
        // The payment URL flow is collected only when the header has PAYMENT_BUTTON, and this
        // collector is what closes the loading dialog opened by onClickPaymentButton.
        viewLifecycleOwner.lifecycleScope.launch {
            billsViewModel.paymentURL.collectLatest {
                dismissLoadingDialog()
                when {
                    // Success with a non-empty url opens the web page; an Error or a blank url
                    // shows the general error dialog.
                    it is PaymentUrlData.Success && it.data.url.isNotEmpty() -> {
                        Utilities.openWeb(
                            requireContext(),
                            it.data.url,
                            translation.cge_bills.make_payment
                        )
                    }
                    else -> {
                        DialogFactory.buildGeneralErrorDialog(requireContext()).show()
                    }
                }
            }
        }
    }

    private fun initAccountBalance(headerFeatures: List<CardFeature>) {
        binding.run {
            llAccountBalance.show()
            tvAmount.visibleIf(headerFeatures.contains(CardFeature.ACCOUNT_BALANCE))
            headerFeatures.forEach {
                when (it) {
                    CardFeature.PAYMENT_BUTTON -> initPaymentButton()
                    CardFeature.INFO_BUTTON -> initInfoButton()
                    CardFeature.BALANCE_DATE -> initBalanceDate()
                    CardFeature.BILL_SETTINGS -> initBillSettings()
                    CardFeature.PAYMENT_METHOD_BUTTON -> initPaymentMethodButton()
                    else -> Unit
                }
            }
        }
        // Only Success updates the view; other emissions are ignored and the last shown balance
        // stays.
        viewLifecycleOwner.lifecycleScope.launch {
            getBillsUseCase.getAccountBalance().collectLatest {
                when (it) {
                    is AccountBalanceData.Success -> {
                        updateAccountBalanceView(it.accountBalance)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun showInvoicesData(invoices: List<BillingInvoice>) {
        binding.run {
            // Adapter data is read before the new page is set, so the empty-state text shows only
            // when both this page and everything loaded so far are empty.
            tvNoData.visibleIf(invoices.isEmpty() && billsAdapter.getInvoicesData().isEmpty())
            list.visibleIf(invoices.isEmpty().not() || billsAdapter.getInvoicesData().isNotEmpty())
        }
        val itemBlocks = billsViewModel.getItemBlocks()

        // The first entry typed "invoice" is taken as the latest, so the use case's ordering
        // decides which one the header shows.
        val latestInvoice = invoices.firstOrNull {
            it.type == "invoice"
        }
        // Example: page [A(invoice), B, C] with a LATEST_BILL header puts A in the header and [B,
        // C] in the list; other headers keep all three rows. Later pages pass through here too, so
        // a later page with an "invoice" entry replaces the header.
        val updateInvoices = if (invoices.isNotEmpty() && itemBlocks.headerType == BillHeaderType.LATEST_BILL &&
            latestInvoice != null
        ) {
            invoices.toMutableList().also {
                it.remove(latestInvoice)
            }
        } else {
            invoices
        }

        setLatestInvoice(latestInvoice)
        billsAdapter.apply {
            setInvoicesValues(updateInvoices)
        }
        Utilities.hideProgress(requireView())
    }

    internal fun updateAccountBalanceView(accountBalance: AccountBalanceModel) {
        binding.tvAmount.text = Utilities.getCurrencyFormattedValue(
            accountBalance.account_balance.amount, 2
        )

        // A null or empty updated_date leaves the date text unchanged; otherwise {{date}} in the
        // translated text is replaced by the short date.
        accountBalance.account_balance.updated_date?.takeIf {
            it.isNotEmpty()
        }?.let {

            binding.tvBalanceDate.text = translation.my_bills.updated_date.replace(
                "{{date}}", EliqDateTimeFormatter.getShortDate(it)
            )
        }
    }

    override fun onDownloadBillClicked(item: BillingInvoice) {
        // Dismissed by the invoiceUrl collector set up in initBills.
        showLoadingDialog()
        analyticsRepository.track(
            item.toTrackingEvent(ViewTransaction.OpenedFrom.BILLS_TRANSACTION_LIST)
        )
        billsViewModel.fetchInvoiceUrl(item.id)
    }

    override fun onOpenSettingsClicked(preselectedType: BillDeliveryType) {
        val intent = Intent(context, BillSettingsActivity::class.java).apply {
            // The delivery type is passed as its enum name string under "preselected_type".
            putExtra("preselected_type", preselectedType.name)
        }
        startActivity(intent)
    }

    override fun onClickPaymentButton(item: BillingInvoice) {
        showLoadingDialog()
        // The loading dialog is closed by the paymentURL collector in initPaymentButton.
        billsViewModel.fetchPaymentURL()
        analyticsRepository.track(PaymentClicked())
    }

    override fun onClickPaymentMethod() {
    }

    override fun onResume() {
        super.onResume()
    }

    private fun createBillsViewModel(): BillsViewModel {
        val billingRepository = RepositoryFactory.getBillingRepository(requireContext())
        val billsViewModelFactory = BillsViewModelFactory(
            billingRepository,
            FetchBillsUseCaseImpl(billingRepository)
        )
        // Scoped to this fragment, so the factory builds a view model only when none exists yet
        // for it, and that instance survives view recreation.
        return ViewModelProvider(this, billsViewModelFactory).get(BillsViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; later binding reads throw.
        _binding = null
    }
}
