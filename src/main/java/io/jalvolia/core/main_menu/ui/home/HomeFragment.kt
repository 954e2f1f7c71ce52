/*
 * Runs the home screen: it builds a HomeViewModel from repositories and use cases, fills a
 * RecyclerView through a HomeAdapter, and passes each data stream from the view model into that
 * adapter. In onViewCreated the home image is loaded, the adapter is created and seeded with the
 * link card and the configured cards, and then observeData subscribes to LiveData and flows that
 * are tied to the view lifecycle. onResume asks the view model to refresh, so new values reach the
 * adapter through those same subscriptions. Bill actions from the adapter show a loading dialog
 * and call the view model. The invoiceUrl and paymentURL collectors then dismiss the dialog and
 * open the PDF or the browser.
 */
package io.jalvolia.core.main_menu.ui.home

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.jalvolia.analytics.events.InfoCardOpenUrl
import io.jalvolia.analytics.events.ToUCardViewDetails
import io.jalvolia.analytics.events.ViewTransaction
import io.jalvolia.appstructure.domain.model.CardFeature
import io.jalvolia.appstructure.domain.usecase.GetAccountBalanceCardUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetCO2CardCardUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetHomeCardsUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetHomePVCardUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetInfoLinkCardsUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabFeaturesUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.ShouldShowCustomMessageUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consumption.domain.usecase.GetCO2UseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetForecastUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetImportPriceUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetProductionUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetSimilarHomesDataUseCaseImpl
import io.jalvolia.core.databinding.FragmentHomeBinding
import io.jalvolia.core.listener.BillAdapterListener
import io.jalvolia.core.listener.OnMoveTabListener
import io.jalvolia.core.login.model.CustomMessageUi
import io.jalvolia.core.main_menu.MenuScreen
import io.jalvolia.core.main_menu.budget.domain.usecase.GetBudgetUseCaseImpl
import io.jalvolia.core.main_menu.ui.bills.data.AccountBalanceData
import io.jalvolia.core.main_menu.ui.bills.data.PaymentUrlData
import io.jalvolia.core.main_menu.ui.bills.data.TransactionsData
import io.jalvolia.core.main_menu.ui.bills.toTrackingEvent
import io.jalvolia.core.main_menu.ui.bills.usecase.FetchBillsUseCaseImpl
import io.jalvolia.core.main_menu.ui.bills.usecase.GetBillsUseCaseImpl
import io.jalvolia.core.main_menu.ui.home.cards.consumption.GetConsumptionCardDataUseCaseImpl
import io.jalvolia.core.main_menu.ui.home.cards.price.GetEnergyPriceCardDataUseCaseImpl
import io.jalvolia.core.main_menu.ui.home.cards.pv.GetHomePVCardDataUseCaseImpl
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.temperature.domain.model.Temperature
import io.jalvolia.core.temperature.domain.usecase.GetCurrentLocationTemperatureUseCaseImpl
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCaseImpl
import io.jalvolia.core.ui_components.TemperatureView
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.observeOnce
import io.jalvolia.eliqmodels.billing.BillDeliveryType
import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.eliqmodels.screens.Screen
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Implements BillAdapterListener so the adapter's bill rows call back into this fragment, which is
 * passed in as billsListener.
 */
class HomeFragment : BaseFragment(), BillAdapterListener {

    override val screen: Screen = Screen.HOME
    /**
     * Assigned in initAdapter during onViewCreated; every observer in observeData calls it, so it
     * must be set before observeData runs.
     */
    lateinit var homeAdapter: HomeAdapter
    /**
     * Created on first access, which is in onViewCreated; getViewModel calls requireContext, so
     * the first access must come after the fragment is attached.
     */
    private val homeViewModel by lazy { getViewModel() }
    /**
     * Set in onCreateView; any access before that, or from loadImage after the view is gone, reads
     * the view-scoped binding.
     */
    private lateinit var binding: FragmentHomeBinding

    /**
     * Records the analytics event, then casts the host activity to OnMoveTabListener, which throws
     * if the host does not implement it. It switches to the insights tab and passes today's date
     * under the "day" key.
     */
    private val dailyEnergyPriceDetailsListener = View.OnClickListener {
        trackEvent(ToUCardViewDetails("home_card"))
        (requireActivity() as OnMoveTabListener).onTabMoved(
            MenuScreen.INSIGHTS,
            mapOf("day" to EliqDateTimeFormatter.getFormattedDayMonthYear(Date()))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initHomeImage()
        // The order matters here: the adapter is created and attached before the cards are added,
        // and observeData runs last so that its callbacks always find an initialized homeAdapter.
        initAdapter(view.context)
        binding.rvHome.adapter = homeAdapter
        binding.rvHome.layoutManager = LinearLayoutManager(requireContext())
        // The link card comes from the view model using the view's context and is set once per
        // view creation.
        homeAdapter.setLinkCard(homeViewModel.getLinkInfoCard(view.context))
        homeAdapter.addViews(homeViewModel.homeCards)
        observeData()
        // customMessage is read once here and is not observed, so later changes are not shown
        // until the view is recreated.
        setCustomMessage(view.context, homeViewModel.customMessage)
    }

    private fun initHomeImage() {
        // Shows the locally stored image at once; homeImageFlow replaces it with the original
        // field when that flow emits.
        loadImage(homeViewModel.homeImageLocal)
    }

    private fun observeData() {
        homeViewModel.consumptionCardData.observe(viewLifecycleOwner) {
            // Null values are skipped, so the adapter keeps whatever consumption data it last
            // received.
            it ?: return@observe
            homeAdapter.addConsumptionData(it)
        }

        homeViewModel.dailyEnergyPrice.observe(viewLifecycleOwner) {
            it ?: return@observe
            homeAdapter.addDailyEnergyPriceData(it)
            // The card list is re-added after price, budget and CO2 data arrive, but not after
            // consumption, PV or temperature data.
            homeAdapter.addViews(homeViewModel.homeCards)
        }

        homeViewModel.homePvData.observe(viewLifecycleOwner) {
            it ?: return@observe
            homeAdapter.addPVData(it)
        }

        homeViewModel.currentTemperature.observe(viewLifecycleOwner) { t ->
            t?.let { updateTemperatureField(it) }
        }

        // Unlike the other observers, the value is passed on as is, so a null budget reaches
        // addBudgetData.
        homeViewModel.budgetData.observe(viewLifecycleOwner) { budgetData ->
            homeAdapter.addBudgetData(budgetData)
            homeAdapter.addViews(homeViewModel.homeCards)
        }

        homeViewModel.co2Data.observe(viewLifecycleOwner) { co2Data ->
            co2Data ?: return@observe
            homeAdapter.addCO2Data(co2Data)
            homeAdapter.addViews(homeViewModel.homeCards)
        }

        // The feature list is checked once when the view is created; the account balance flow is
        // collected only if ACCOUNT_BALANCE is configured.
        if (RepositoryFactory.getAppStructureRepository().accountBalanceCardFeaturesStructure
                .cardFeatures.contains(CardFeature.ACCOUNT_BALANCE)
        ) {
            // viewLifecycleOwner.lifecycleScope cancels this collection when the view is
            // destroyed, and collectLatest drops an unfinished handler when a new value arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                homeViewModel.accountBalance.collectLatest {
                    // States other than Success are ignored, so the card keeps its previous
                    // balance.
                    if (it is AccountBalanceData.Success) {
                        homeAdapter.addAccountBalanceData(it.accountBalance)
                    }
                }
            }
        }

        if (RepositoryFactory.getAppStructureRepository().accountBalanceCardFeaturesStructure
                .cardFeatures.contains(CardFeature.LATEST_BILL)
        ) {
            viewLifecycleOwner.lifecycleScope.launch {
                homeViewModel.latestTransactionData.collectLatest {
                    if (it is TransactionsData.Success) {
                        // Only the first transaction is shown; an empty list sends null to the
                        // adapter.
                        homeAdapter.addTransactionData(it.data.firstOrNull())
                    } else {
                        // For any state other than Success, the code falls back to the
                        // transactionData LiveData. Each such emission registers another
                        // observeOnce subscription.
                        observeInvoices()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.invoiceUrl.collectLatest {
                // The dialog opened in onDownloadBillClicked is dismissed here, and the emitted
                // value's byte stream is opened as a PDF under the name from getPDFName.
                dismissLoadingDialog()
                Utilities.openPDFContent(requireContext(), it.byteStream(), homeViewModel.getPDFName())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.paymentURL.collectLatest {
                // The loading dialog is dismissed for every result, but the browser opens only for
                // PaymentUrlData.Success.
                dismissLoadingDialog()
                if (it is PaymentUrlData.Success) Utilities.openWebBrowser(requireContext(), it.data.url)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.homeImageFlow.collectLatest {
                loadImage(it.original)
            }
        }
    }

    private fun loadImage(url: String) {
        // Glide is bound to the fragment's context: the image is fitted to center and fades in
        // over 400 ms, and the home illustration is used as the placeholder. DiskCacheStrategy.ALL
        // caches both the source and the decoded data on disk.
        Glide.with(requireContext())
            .load(url)
            .fitCenter()
            .transition(DrawableTransitionOptions.withCrossFade(400))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.home_illustration)
            .into(binding.ivHome)
    }

    /**
     * Fallback for the latest-bill card. A null value is skipped, a Success value shows its first
     * transaction, and any other state clears the card by passing null.
     */
    private fun observeInvoices() = homeViewModel.transactionData.observeOnce(
        viewLifecycleOwner,
    ) {
        it ?: return@observeOnce
        if (it is TransactionsData.Success) {
            homeAdapter.addTransactionData(it.data.firstOrNull())
        } else {
            homeAdapter.addTransactionData(null)
        }
    }

    private fun setCustomMessage(context: Context, message: CustomMessageUi) {
        // NoMessage hides the view and Message shows it. Any other CustomMessageUi subtype leaves
        // the visibility as set in the layout.
        if (message == CustomMessageUi.NoMessage) {
            binding.customMessage.visibility = View.GONE
        } else if (message is CustomMessageUi.Message) {
            binding.customMessage.visibility = View.VISIBLE
            binding.customMessage.text = message.entryText
            // The underline flag is OR-ed into the existing flags, so the other paint flags are
            // kept.
            binding.customMessage.paintFlags =
                binding.customMessage.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Tapping the message opens an info dialog that shows the message's title,
            // description, url and ok text.
            binding.customMessage.setOnClickListener {
                DialogFactory.buildInfoDialog(
                    context,
                    DialogFactory.Type.NONE,
                    message.title,
                    message.description,
                    message.url,
                    message.ok
                ).show()
            }
        }
    }

    private fun initAdapter(context: Context) {
        // Three of the card use cases share the app-structure repository from RepositoryFactory.
        // The adapter also receives this fragment's translation and analytics repository and the
        // click callbacks built below.
        homeAdapter = HomeAdapter(
            homeFragment = this,
            getAccountBalanceCardUseCase = GetAccountBalanceCardUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
            getCO2CardCardUseCase = GetCO2CardCardUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
            getHomePVCardUseCase = GetHomePVCardUseCaseImpl(RepositoryFactory.getAppStructureRepository()),
            translation = translation,
            openUrlListener = openUrlListener(context),
            dailyEnergyPriceViewDetailsListener = dailyEnergyPriceDetailsListener,
            openInfoListener = openDialogListener(context),
            billsListener = this,
            analyticsRepository = analyticsRepository
        )
    }

    /**
     * Returns a callback that captures the given context, records InfoCardOpenUrl with the URL,
     * and then opens the URL in a browser.
     */
    private fun openUrlListener(context: Context): (url: String) -> Unit = {
        trackEvent(InfoCardOpenUrl(it))
        Utilities.openWebBrowser(context, it)
    }

    private fun openDialogListener(context: Context): (String) -> Unit = {
        if (it == "DailyEnergyPriceInfo") {
            buildInfoDialog(
                context,
                translation.home_price_per_hour_card.info_dialog_title,
                translation.home_price_per_hour_card.info_dialog_description
            ).show()
        }
    }

    private fun buildInfoDialog(
        context: Context,
        title: String,
        description: String,
    ): AlertDialog {
        // Raw newlines are collapsed when HTML is parsed, so each one is turned into a break
        // first. For example, "Line A\nLine B" becomes "Line A<br>Line B" and is shown on two
        // lines.
        val dialogDescription = HtmlCompat.fromHtml(
            description.replace("\n", "<br>"),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        return DialogFactory.buildInfoSimpleDialog(
            context,
            title,
            dialogDescription
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after view creation, so data is requested
        // again each time the screen returns to the foreground.
        homeViewModel.refreshData()
    }

    private fun updateTemperatureField(t: Temperature) {
        // The view and a TemperatureView with this id must both exist. The cast to a non-null
        // TemperatureView throws if the lookup returns null.
        val viewTemperature = this.view?.findViewById<TemperatureView>(R.id.txtTemperature) as TemperatureView
        viewTemperature.setValue(
            temperature = t,
            translation = translation.temperature_dialog,
            isClickable = true
        )
    }

    private fun getViewModel(): HomeViewModel {
        val locationRepository = RepositoryFactory.getLocationRepository(requireContext())
        val appStructureRepository = RepositoryFactory.getAppStructureRepository()
        val billingRepository = RepositoryFactory.getBillingRepository(requireContext())
        // ViewModelProvider scoped to this fragment returns the stored HomeViewModel if one
        // exists, so the factory and its use cases are only used when the first instance is
        // created. locationRepository, appStructureRepository and billingRepository are each
        // shared by several use cases.
        return ViewModelProvider(
            this, HomeViewModelFactory(
                budgetRepository = RepositoryFactory.getBudgetRepository(requireContext()),
                billingRepository = billingRepository,
                getHomeCardsUseCase = GetHomeCardsUseCaseImpl(appStructureRepository),
                getCurrentLocationTemperatureUseCase = GetCurrentLocationTemperatureUseCaseImpl(
                    RepositoryFactory.getTemperatureRepository(requireContext()),
                    appStructureRepository,
                    locationRepository
                ),
                shouldShowCustomMessageUseCase = ShouldShowCustomMessageUseCaseImpl(
                    appStructureRepository
                ),
                getInfoLinkCardsUseCase = GetInfoLinkCardsUseCaseImpl(appStructureRepository),
                getTranslationUseCase = GetTranslationUseCaseImpl(
                    RepositoryFactory.getTranslationRepository(
                        requireContext()
                    )
                ),
                getCO2UseCase = GetCO2UseCaseImpl(locationRepository),
                getBudgetUseCase = GetBudgetUseCaseImpl(
                    RepositoryFactory.getBudgetRepository(
                        requireContext()
                    )
                ),
                getLocationUseCase = GetLocationUseCaseImpl(locationRepository),
                getConsumptionCardDataUseCase = GetConsumptionCardDataUseCaseImpl(
                    getForecastUseCase = GetForecastUseCaseImpl(
                        locationRepository,
                        GetInsightsTabFeaturesUseCaseImpl(appStructureRepository)
                    ),
                    getConsumptionDataUseCase = GetConsumptionDataUseCaseImpl(locationRepository),
                    getSimilarHomesDataUseCase = GetSimilarHomesDataUseCaseImpl(locationRepository)
                ),
                getHomePVCardDataUseCase = GetHomePVCardDataUseCaseImpl(
                    GetProductionUseCaseImpl(locationRepository),
                    GetConsumptionDataUseCaseImpl(locationRepository)
                ),
                getDailyEnergyPriceDataUseCase = GetEnergyPriceCardDataUseCaseImpl(
                    GetImportPriceUseCaseImpl(locationRepository),
                    locationRepository
                ),
                fetchBillsUseCase = FetchBillsUseCaseImpl(billingRepository),
                getBillsUseCase = GetBillsUseCaseImpl(billingRepository),
                homeProfileRepository = RepositoryFactory.getHomeProfileRepository(
                    requireContext()
                )
            )
        ).get(HomeViewModel::class.java)
    }

    override fun onDownloadBillClicked(item: BillingInvoice) {
        // The loading dialog stays up until the invoiceUrl collector in observeData receives the
        // result for this invoice id.
        showLoadingDialog()
        analyticsRepository.track(item.toTrackingEvent(ViewTransaction.OpenedFrom.HOME_SCREEN))
        homeViewModel.fetchInvoiceUrl(item.id)
    }

    override fun onClickPaymentButton(item: BillingInvoice) {
        // The item is not used because fetchPaymentURL takes no argument. The dialog is dismissed
        // by the paymentURL collector whatever the result.
        showLoadingDialog()
        homeViewModel.fetchPaymentURL()
    }

    /**
     * The payment-method and settings callbacks are empty, so these actions do nothing on the home
     * screen.
     */
    override fun onClickPaymentMethod() {}
    override fun onOpenSettingsClicked(preselectedType: BillDeliveryType) {}
}
