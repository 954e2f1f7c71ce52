/*
 * Backs the home screen by choosing which cards appear from the configured card list and exposing
 * each card's data as LiveData or SharedFlow. Card data sources are picked once at construction,
 * with an empty LiveData for cards not configured, and homeCards later drops cards whose data has
 * not arrived. Temperature follows location changes through a switchMap, while payment and invoice
 * links are fetched on demand and pushed through shared flows. getLinkInfoCard must run before
 * homeCards can include the info card, since it stores the card model that homeCards checks.
 */
package io.jalvolia.core.main_menu.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.jalvolia.appstructure.domain.model.HomeCard
import io.jalvolia.appstructure.domain.model.SupportedCustomMessage
import io.jalvolia.appstructure.domain.usecase.GetHomeCardsUseCase
import io.jalvolia.appstructure.domain.usecase.GetInfoLinkCardsUseCase
import io.jalvolia.appstructure.domain.usecase.ShouldShowCustomMessageUseCase
import io.jalvolia.core.consumption.domain.usecase.GetCO2UseCase
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCase
import io.jalvolia.core.login.model.CustomMessageUi
import io.jalvolia.core.main_menu.budget.data.BudgetRepository
import io.jalvolia.core.main_menu.budget.domain.usecase.GetBudgetUseCase
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.main_menu.ui.bills.data.AccountBalanceData
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.data.PaymentUrlData
import io.jalvolia.core.main_menu.ui.bills.data.TransactionsData
import io.jalvolia.core.main_menu.ui.bills.usecase.FetchBillsUseCase
import io.jalvolia.core.main_menu.ui.bills.usecase.GetBillsUseCase
import io.jalvolia.core.main_menu.ui.home.cards.consumption.ConsumptionCardData
import io.jalvolia.core.main_menu.ui.home.cards.consumption.GetConsumptionCardDataUseCase
import io.jalvolia.core.main_menu.ui.home.cards.info.LinkInfoViewModel
import io.jalvolia.core.main_menu.ui.home.cards.price.DailyEnergyPriceData
import io.jalvolia.core.main_menu.ui.home.cards.price.GetEnergyPriceCardDataUseCase
import io.jalvolia.core.main_menu.ui.home.cards.pv.GetHomePVCardDataUseCase
import io.jalvolia.core.main_menu.ui.home.cards.pv.HomePVCardData
import io.jalvolia.core.temperature.domain.model.Temperature
import io.jalvolia.core.temperature.domain.usecase.GetCurrentLocationTemperatureUseCase
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCase
import io.jalvolia.core.utilities.extensions.onDefault
import io.jalvolia.core.utilities.extensions.onIO
import io.jalvolia.eliqmodels.budget.Budgets
import io.jalvolia.eliqmodels.consumption.CO2Emission
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.home_profile.ImageResponse
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.network.service.Result2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.ResponseBody
import okhttp3.internal.EMPTY_RESPONSE

class HomeViewModel(
    private val budgetRepository: BudgetRepository,
    private val billingRepository: BillingRepository,
    private val getHomeCardsUseCase: GetHomeCardsUseCase,
    private val getCurrentLocationTemperatureUseCase: GetCurrentLocationTemperatureUseCase,
    private val shouldShowCustomMessageUseCase: ShouldShowCustomMessageUseCase,
    private val getInfoLinkCardsUseCase: GetInfoLinkCardsUseCase,
    private val getTranslationUseCase: GetTranslationUseCase,
    getCO2UseCase: GetCO2UseCase,
    getBudgetUseCase: GetBudgetUseCase,
    private val getLocationUseCase: GetLocationUseCase,
    private val getConsumptionCardDataUseCase: GetConsumptionCardDataUseCase,
    getHomePVCardDataUseCase: GetHomePVCardDataUseCase,
    getDailyEnergyPriceDataUseCase: GetEnergyPriceCardDataUseCase,
    private val fetchBillsUseCase: FetchBillsUseCase,
    getBillsUseCase: GetBillsUseCase,
    private val homeProfileRepository: HomeProfileRepository,
) : ViewModel() {

    /**
     * Set by getLinkInfoCard, to null as well when no link card is configured; homeCards shows
     * INFO_CARD only while this is non-null.
     */
    private var infoCardViewModel: LinkInfoViewModel? = null

    /**
     * Created with no replay, so an invoice body emitted while nothing collects is dropped.
     */
    private val _invoiceUrl: MutableSharedFlow<ResponseBody> = MutableSharedFlow()
    val invoiceUrl: SharedFlow<ResponseBody> = _invoiceUrl

    private val _currentTemperature = MutableLiveData<Temperature>()
    /**
     * switchMap runs only while observed; every location emission starts a new temperature fetch
     * and hands back the same backing LiveData, so observers see each posted temperature.
     */
    val currentTemperature: LiveData<Temperature> =
        getLocationUseCase().switchMap {
            getTemperature()
            _currentTemperature
        }

    val accountBalance: SharedFlow<AccountBalanceData> = getBillsUseCase.getAccountBalance()

    val latestTransactionData: SharedFlow<TransactionsData> = getBillsUseCase.getInvoicesStatement()

    val transactionData: LiveData<TransactionsData> = getBillsUseCase.getInvoices()

    /**
     * Chosen once at construction; when the card is not configured, the empty LiveData never gets
     * a value, which also makes homeCards drop the card.
     */
    val co2Data: LiveData<CO2Emission> =
        if (getHomeCardsUseCase().contains(HomeCard.CO2_CARD)) getCO2UseCase()
        else MutableLiveData()

    val budgetData: LiveData<Budgets> =
        if (getHomeCardsUseCase().contains(HomeCard.BUDGET))
            /**
             * Each budget update is narrowed by getFilteredBudgetData before observers see it.
             */
            getBudgetUseCase().map { budgets -> getFilteredBudgetData(budgets) }
        else MutableLiveData()

    val homePvData: LiveData<HomePVCardData> =
        if (getHomeCardsUseCase().contains(HomeCard.PV_CARD)) getHomePVCardDataUseCase()
        else MutableLiveData()

    val dailyEnergyPrice: LiveData<DailyEnergyPriceData> =
        if (getHomeCardsUseCase().contains(HomeCard.DAILY_ENERGY_PRICE)) {
            getDailyEnergyPriceDataUseCase()
        } else {
            MutableLiveData()
        }

    private val _paymentURL: MutableSharedFlow<PaymentUrlData> = MutableSharedFlow()
    val paymentURL: SharedFlow<PaymentUrlData> = _paymentURL

    /**
     * Each call fetches a fresh payment link and emits it on paymentURL; collectors must already
     * be active, as the flow keeps no replay.
     */
    fun fetchPaymentURL() {
        onDefault {
            val data = billingRepository.fetchPaymentURL()
            _paymentURL.emit(data)
        }
    }

    fun fetchInvoiceUrl(invoiceId: String) {
        onDefault {
            val result = billingRepository.getInvoiceUrl(invoiceId)
            // Any non-success result emits an empty response body, so each request ends in exactly
            // one emission, empty on failure.
            if (result is Result2.Success) {
                _invoiceUrl.emit(result.data)
            } else {
                _invoiceUrl.emit(EMPTY_RESPONSE)
            }
        }
    }

    fun getPDFName(): String {
        return billingRepository.itemBlocks.sharedPdfNamePrefix
    }

    private fun fetchTransactionData() {
        // Bills are fetched only when the account balance card is configured; the return value of
        // fetchBillsUseCase is not used here.
        if (getHomeCardsUseCase.invoke().contains(HomeCard.ACCOUNT_BALANCE)) {
            onIO { fetchBillsUseCase() }
        }
    }

    /**
     * Recomputed on every read, keeping the configured order. Example: with CO2_CARD, INFO_CARD
     * and PV_CARD configured, no CO2 value yet and getLinkInfoCard never called, only PV_CARD
     * remains.
     */
    val homeCards: List<HomeCard>
        get() = getHomeCardsUseCase().filter { card ->
            when (card) {
                HomeCard.CO2_CARD -> co2Data.value != null
                HomeCard.BUDGET -> budgetRepository.getBudgetData().value != null
                HomeCard.INFO_CARD -> infoCardViewModel != null
                // A null price value and a showCard of false both hide the card.
                HomeCard.DAILY_ENERGY_PRICE -> dailyEnergyPrice.value?.showCard ?: false
                else -> true
            }
        }

    // Keeps only cost budgets with a weekly or monthly resolution.
    private fun getFilteredBudgetData(inBudgets: Budgets?): Budgets =
        Budgets().apply {
            // Example: budgets COST/WEEK, COST/DAY and an energy unit with MONTH give a result
            // holding only the COST/WEEK one; null input gives an empty Budgets.
            addAll(
                inBudgets?.filter { budget ->
                    budget.unit == ConsumptionUnit.COST.remoteName &&
                        (budget.resolution == Resolution.WEEK.remoteName || budget.resolution == Resolution.MONTH.remoteName)
                } ?: listOf()
            )
        }

    private fun getTemperature() {
        onIO {
            onDefault {
                // postValue accepts calls from any thread, so the value can be set from whichever
                // thread this block runs on.
                _currentTemperature.postValue(getCurrentLocationTemperatureUseCase())
            }
        }
    }

    /**
     * Temperature is always refreshed; bills only once a first location exists and the account
     * balance card is configured.
     */
    fun refreshData() {
        getTemperature()
        if (getLocationUseCase.getFirstLocation() != null) {
            fetchTransactionData()
        }
    }

    /**
     * A getter, so every read calls the use case again rather than reusing one LiveData.
     */
    val consumptionCardData: LiveData<ConsumptionCardData>
        get() = if (getHomeCardsUseCase().contains(HomeCard.CONSUMPTION_SUMMARY)) {
            getConsumptionCardDataUseCase.invoke()
        } else {
            MutableLiveData()
        }

    /**
     * Re-evaluated on each read; the post-login feedback prompt is shown only when the use case
     * allows it, otherwise NoMessage.
     */
    val customMessage: CustomMessageUi get() =
        if (shouldShowCustomMessageUseCase.invoke(SupportedCustomMessage.POST_LOGIN)) {
            CustomMessageUi.Message(
                "Help us improve the app",
                "What do you think?",
                "We hope you are enjoying our brand new app and we’d love to know what you think. Please send us your feedback and ideas for features you’d like to see added to your app.",
                "OK",
                "Send feedback" to "https://forms.office.com/Pages/ResponsePage.aspx?id=YOUR_FORM_ID"
            )
        } else {
            CustomMessageUi.NoMessage
        }

    fun getLinkInfoCard(context: Context): LinkInfoViewModel? {
        // Only the first configured link card is used; its texts come from translations, with
        // title and description blanked when the card flags them off.
        val card = getInfoLinkCardsUseCase().firstOrNull()
        val homeInfoCard = getTranslationUseCase().home_info_card

        return card?.let {
            LinkInfoViewModel(
                url = card.url,
                linkText = homeInfoCard.link_text,
                description = if (card.hasDescription) homeInfoCard.description else "",
                imageRes = context.resources.getIdentifier(
                    /* name = */ card.imageResource,
                    /* defType = */ "drawable",
                    /* defPackage = */ context.packageName
                ),
                title = if (card.hasTitle) homeInfoCard.title else "",
                backgroundDrawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.parseColor(card.gradientStartColor),
                        Color.parseColor(card.gradientEndColor)
                    )
                ),
                linkColor = if (card.linkColor.isNotBlank()) Color.parseColor(card.linkColor) else null,
                infoText = if (card.infoText.isNotBlank()) Color.parseColor(card.infoText) else null
            )
        }.also {
            // Stored even when null, so a later call finding no card removes the info card from
            // homeCards.
            infoCardViewModel = it
        }
    }

    /**
     * Read through on each access; the flow is whatever the repository returns, with no caching
     * here.
     */
    val homeImageFlow: SharedFlow<ImageResponse> get() = homeProfileRepository.getHomeImageUrlResult()

    val homeImageLocal: String get() = homeProfileRepository.getHomeImageUrlLocal()
}
