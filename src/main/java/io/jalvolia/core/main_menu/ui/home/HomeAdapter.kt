/*
 * Drives the home screen's list of cards, where every row's view type is one of the TYPE_
 * constants, kept in views in the order that the configured HomeCard list gives. addViews must run
 * first, because it sets cardOrder, which notifyChange and getIndexForType read, and it then
 * inserts a row for every configured card. Data arrives through the add*Data methods. Each stores
 * the data, pushes it straight into a cached holder of that type when there is one, and inserts or
 * refreshes the row. onBindViewHolder redraws rows from the stored data, and itemRemoved posts the
 * removal of a card type to the window's handler.
 */
package io.jalvolia.core.main_menu.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.analytics.AnalyticsRepository
import io.jalvolia.appstructure.domain.model.HomeCard
import io.jalvolia.appstructure.domain.usecase.GetAccountBalanceCardUseCase
import io.jalvolia.appstructure.domain.usecase.GetCO2CardCardUseCase
import io.jalvolia.appstructure.domain.usecase.GetHomePVCardUseCase
import io.jalvolia.core.databinding.ActivityAccountBalanceCardBinding
import io.jalvolia.core.databinding.ActivityHomeProfileCardBinding
import io.jalvolia.core.databinding.ActivityOutagesCardBinding
import io.jalvolia.core.databinding.ActivityUsageCardBinding
import io.jalvolia.core.databinding.CardCo2Binding
import io.jalvolia.core.databinding.CardEnergyPriceBinding
import io.jalvolia.core.databinding.CardLinkInfoBinding
import io.jalvolia.core.databinding.ClaimRequestCardBinding
import io.jalvolia.core.databinding.HomePvCardBinding
import io.jalvolia.core.databinding.LayoutBudgetCardBinding
import io.jalvolia.core.listener.BillAdapterListener
import io.jalvolia.core.listener.ItemRemoveListener
import io.jalvolia.core.listener.OnMoveTabListener
import io.jalvolia.core.main_menu.ui.home.cards.account_balance.AccountBalanceViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.budget.BudgetViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.claim_request.ClaimRequestViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.co2.CO2ViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.consumption.ConsumptionCardData
import io.jalvolia.core.main_menu.ui.home.cards.consumption.HomeConsumptionViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.home_profile.HomeProfileCardViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.info.LinkInfoCardViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.info.LinkInfoViewModel
import io.jalvolia.core.main_menu.ui.home.cards.outage.HomeOutagesViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.price.DailyEnergyPriceData
import io.jalvolia.core.main_menu.ui.home.cards.price.DailyEnergyPriceViewHolder
import io.jalvolia.core.main_menu.ui.home.cards.pv.HomePVCardData
import io.jalvolia.core.main_menu.ui.home.cards.pv.HomePVViewHolder
import io.jalvolia.eliqmodels.billing.AccountBalanceModel
import io.jalvolia.eliqmodels.billing.BillingInvoice
import io.jalvolia.eliqmodels.budget.Budgets
import io.jalvolia.eliqmodels.consumption.CO2Emission
import io.jalvolia.eliqmodels.translation.Translation

/**
 * The listeners, translations and use cases given here are passed on to the holders that need them
 * in onCreateViewHolder. HomeProfileCardViewHolder receives this adapter as its
 * ItemRemoveListener.
 */
class HomeAdapter(
    private val homeFragment: HomeFragment,
    private val getAccountBalanceCardUseCase: GetAccountBalanceCardUseCase,
    private val getCO2CardCardUseCase: GetCO2CardCardUseCase,
    private val getHomePVCardUseCase: GetHomePVCardUseCase,
    private val translation: Translation,
    private val openUrlListener: (String) -> Unit,
    private val dailyEnergyPriceViewDetailsListener: View.OnClickListener,
    private val openInfoListener: (isDailyEnergyPriceCardInfo: String) -> Unit,
    private val billsListener: BillAdapterListener,
    private val analyticsRepository: AnalyticsRepository,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemRemoveListener {

    /**
     * Holds the row view types in display order. Its size is the item count and views[position] is
     * the view type. notifyChange adds a type only when it is missing, so a type added that way
     * appears at most once.
     */
    private val views: MutableList<Int> = mutableListOf()

    /**
     * Set to the newest PV holder built by onCreateViewHolder, so addPVData can bind it without
     * waiting for a rebind.
     */
    private var homePVViewHolder: HomePVViewHolder? = null
    /**
     * Null until setLinkCard runs, and the info row is bound only while it is non-null.
     * setLinkCard does not notify the adapter, so a row already on screen keeps its old content
     * until it is rebound.
     */
    private var linkInfoCard: LinkInfoViewModel? = null
    fun setLinkCard(newCard: LinkInfoViewModel?) {
        linkInfoCard = newCard
    }

    private var homePvCardData: HomePVCardData? = null
    private var co2Data: CO2Emission? = null
    private var cO2ViewHolder: CO2ViewHolder? = null

    private var accountBalance: AccountBalanceModel? = null
    /**
     * Unlike most stored card data, this is passed to drawView even when null.
     */
    private var transactionData: BillingInvoice? = null
    private var accountBalanceViewHolder: AccountBalanceViewHolder? = null

    private var homeConsumptionViewHolder: HomeConsumptionViewHolder? = null
    private var consumptionCardData: ConsumptionCardData? = null

    private var budgetViewHolder: BudgetViewHolder? = null
    /**
     * Read in onBindViewHolder once addBudgetData has run; a budget row bound earlier stays undrawn.
     */
    private lateinit var budgetData: Budgets

    private var dailyEnergyPriceViewHolder: DailyEnergyPriceViewHolder? = null
    private var dailyEnergyPriceData: DailyEnergyPriceData? = null

    /**
     * Set by addViews. Every add*Data path that reaches notifyChange reads it through
     * getIndexForType, so addViews must run before those calls or the lateinit read throws.
     */
    private lateinit var cardOrder: List<HomeCard>

    /**
     * These are the view type ids. addViews maps HomeCard values to them, getIndexForType maps
     * them back, and any other id makes onCreateViewHolder throw.
     */
    companion object {
        const val TYPE_ACCOUNT_BALANCE = 1
        private const val TYPE_CONSUMPTION = 2
        private const val TYPE_OUTAGES = 3
        private const val TYPE_CLAIM_AND_REQUEST = 4
        private const val TYPE_HOME_PROFILE = 5
        private const val TYPE_CO2 = 6
        private const val TYPE_BUDGET = 7
        private const val TYPE_INFO = 8
        private const val TYPE_PV = 9
        private const val TYPE_DAILY_ENERGY_PRICE = 10
    }

    /**
     * Builds the holder for a view type. For account balance, consumption, budget, PV and daily
     * price, it also records the holder in the matching field so later add*Data calls can bind it
     * directly. Each field keeps only the most recently created holder of its type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The account balance use case is invoked here once per created holder, and its result
            // goes into that holder.
            TYPE_ACCOUNT_BALANCE -> AccountBalanceViewHolder(
                ActivityAccountBalanceCardBinding.inflate(layoutInflater, parent, false),
                getAccountBalanceCardUseCase.invoke(),
                billsListener,
            ).apply { accountBalanceViewHolder = this }

            TYPE_CONSUMPTION -> HomeConsumptionViewHolder(
                homeFragment, ActivityUsageCardBinding.inflate(layoutInflater, parent, false)
            ).apply { homeConsumptionViewHolder = this }

            TYPE_OUTAGES -> HomeOutagesViewHolder(
                homeFragment, ActivityOutagesCardBinding.inflate(layoutInflater, parent, false)
            )

            TYPE_CLAIM_AND_REQUEST -> ClaimRequestViewHolder(
                ClaimRequestCardBinding.inflate(layoutInflater, parent, false)
            )

            TYPE_HOME_PROFILE -> HomeProfileCardViewHolder(
                homeFragment,
                this,
                ActivityHomeProfileCardBinding.inflate(layoutInflater, parent, false)
            )

            TYPE_CO2 -> CO2ViewHolder(
                getCO2CardCardUseCase,
                translation.home_co2_card,
                CardCo2Binding.inflate(layoutInflater, parent, false)
            )

            TYPE_BUDGET -> BudgetViewHolder(
                LayoutBudgetCardBinding.inflate(layoutInflater, parent, false),
                analyticsRepository
            ).apply { budgetViewHolder = this }

            TYPE_INFO -> LinkInfoCardViewHolder(
                CardLinkInfoBinding.inflate(layoutInflater, parent, false)
            )

            // The PV binding gets its translation before the holder is built. The tab listener is
            // null when the fragment has no activity or the activity does not implement
            // OnMoveTabListener.
            TYPE_PV -> {
                val binding = HomePvCardBinding.inflate(layoutInflater, parent, false).apply {
                    translation = this@HomeAdapter.translation.home_pv_card
                }
                HomePVViewHolder(
                    binding,
                    getHomePVCardUseCase,
                    homeFragment.activity as? OnMoveTabListener
                ).apply { homePVViewHolder = this }
            }

            TYPE_DAILY_ENERGY_PRICE -> {
                DailyEnergyPriceViewHolder(
                    binding = CardEnergyPriceBinding.inflate(layoutInflater, parent, false),
                    translation = translation.home_price_per_hour_card,
                    linkListener = dailyEnergyPriceViewDetailsListener,
                    openInfoListener = openInfoListener
                ).apply { dailyEnergyPriceViewHolder = this }
            }

            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    /**
     * Replaces the configured order and maps each card to its view type. For example, with no rows
     * and cards [ACCOUNT_BALANCE, CONSUMPTION_SUMMARY], the mapped list is [1, 2]. notifyChange(1)
     * then inserts type 1 at position 0, and notifyChange(2) inserts type 2 at position 1.
     */
    fun addViews(cards: List<HomeCard>) {
        cardOrder = cards
        val newViews = cardOrder.map { card ->
            when (card) {
                HomeCard.ACCOUNT_BALANCE -> TYPE_ACCOUNT_BALANCE
                HomeCard.CONSUMPTION_SUMMARY -> TYPE_CONSUMPTION
                HomeCard.OUTAGES -> TYPE_OUTAGES
                HomeCard.CLAIM_REQUEST -> TYPE_CLAIM_AND_REQUEST
                HomeCard.HOME_PROFILE -> TYPE_HOME_PROFILE
                HomeCard.CO2_CARD -> TYPE_CO2
                HomeCard.BUDGET -> TYPE_BUDGET
                HomeCard.INFO_CARD -> TYPE_INFO
                HomeCard.PV_CARD -> TYPE_PV
                HomeCard.DAILY_ENERGY_PRICE -> TYPE_DAILY_ENERGY_PRICE
            }
        }
        // When the mapped list equals the current rows, nothing is notified. Otherwise
        // notifyChange runs for every mapped type: missing types are inserted in configured order
        // and present types are refreshed.
        if (views != newViews) {
            newViews.forEach {
                notifyChange(it)
            }
        }
    }

    override fun getItemCount(): Int {
        return views.size
    }

    /**
     * Rows are drawn from the stored fields. Most cards skip binding while their data is null, so
     * a row that addViews inserted stays as inflated until its data arrives.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The account balance card is drawn even when the transaction or balance data is still
            // null.
            TYPE_ACCOUNT_BALANCE -> {
                (holder as AccountBalanceViewHolder).apply {
                    drawView(transactionData)
                    bindAccountBalance(accountBalance)
                }
            }

            TYPE_CONSUMPTION -> {
                consumptionCardData?.let {
                    (holder as HomeConsumptionViewHolder).bindData(it)
                }
            }

            TYPE_OUTAGES -> {
                (holder as HomeOutagesViewHolder).drawView()
            }

            TYPE_CLAIM_AND_REQUEST -> {
                (holder as ClaimRequestViewHolder).drawView()
            }

            TYPE_HOME_PROFILE -> {
                (holder as HomeProfileCardViewHolder).drawView()
            }

            // co2Data is passed through as it is, null included.
            TYPE_CO2 -> {
                (holder as CO2ViewHolder).bindData(co2Data)
            }

            TYPE_BUDGET -> {
                if (::budgetData.isInitialized) {
                    (holder as BudgetViewHolder).drawView(budgetData, translation.budget)
                }
            }

            TYPE_INFO -> {
                linkInfoCard?.let {
                    (holder as LinkInfoCardViewHolder).bindData(it, openUrlListener)
                }
            }

            TYPE_PV -> {
                homePvCardData?.let {
                    (holder as HomePVViewHolder).bindData(it)
                }
            }

            TYPE_DAILY_ENERGY_PRICE -> {
                dailyEnergyPriceData?.let {
                    (holder as DailyEnergyPriceViewHolder).bindData(it)
                }
            }
        }
    }

    /**
     * Positions map straight into views, so a position must be below views.size.
     */
    override fun getItemViewType(position: Int): Int {
        return views[position]
    }

    /**
     * The membership check runs now, but the removal is posted to the window's handler, so it
     * waits until the current message on that thread, such as a bind pass, has finished. Nothing
     * happens if the activity, window, decor view or handler is missing.
     */
    override fun itemRemoved(item: Int) {
        if (views.contains(item)) {
            homeFragment.activity?.window?.decorView?.handler?.post {
                // remove(item) drops the element equal to the type, not the row at that index.
                // notifyDataSetChanged then redraws every row.
                views.remove(item)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Every add*Data method follows this pattern. It stores the value for later binds, binds it at
     * once to a cached holder if one exists, and then calls notifyChange. notifyChange inserts the
     * row if the card is configured but not yet shown, and refreshes it otherwise.
     */
    fun addCO2Data(value: CO2Emission) {
        co2Data = value
        cO2ViewHolder?.bindData(value)
        notifyChange(TYPE_CO2)
    }

    /**
     * A null invoice is stored and passed to the holder as well.
     */
    fun addTransactionData(billingInvoice: BillingInvoice?) {
        transactionData = billingInvoice
        accountBalanceViewHolder?.drawView(billingInvoice)
        notifyChange(TYPE_ACCOUNT_BALANCE)
    }

    fun addAccountBalanceData(accountBalanceModel: AccountBalanceModel) {
        accountBalance = accountBalanceModel
        accountBalanceViewHolder?.bindAccountBalance(accountBalanceModel)
        notifyChange(TYPE_ACCOUNT_BALANCE)
    }

    /**
     * Assigning here initializes the lateinit, so later binds of the budget row draw it.
     */
    fun addBudgetData(value: Budgets) {
        budgetData = value
        budgetViewHolder?.drawView(budgetData, translation.budget)
        notifyChange(TYPE_BUDGET)
    }

    fun addConsumptionData(consumptionData: ConsumptionCardData) {
        consumptionCardData = consumptionData
        homeConsumptionViewHolder?.bindData(consumptionData)
        notifyChange(TYPE_CONSUMPTION)
    }

    fun addPVData(homePvData: HomePVCardData) {
        homePvCardData = homePvData
        homePVViewHolder?.bindData(homePvData)
        notifyChange(TYPE_PV)
    }

    /**
     * Data is stored and shown only when showCard is set. Otherwise the daily price row is
     * removed, and any earlier stored data is left in place.
     */
    fun addDailyEnergyPriceData(data: DailyEnergyPriceData) {
        if (data.showCard) {
            dailyEnergyPriceData = data
            dailyEnergyPriceViewHolder?.bindData(data)
            notifyChange(TYPE_DAILY_ENERGY_PRICE)
        } else {
            itemRemoved(TYPE_DAILY_ENERGY_PRICE)
        }
    }

    // Adds the card type in its configured order if missing and inserts its row, else refreshes its row.
    private fun notifyChange(type: Int) {
        // index is the card's position in cardOrder, or -1 when the type is not configured. Such a
        // type is never added, and if it is also absent from views, no notification is sent.
        val index = getIndexForType(type)
        val added = !views.contains(type) && index >= 0
        if (added) {
            views.add(type)
            if (views.size > 1) {
                // The sort keeps rows in configured order. For example, with cardOrder [CO2_CARD,
                // BUDGET, PV_CARD] and rows [7], adding 6 gives [7, 6], which sorts to [6, 7]. CO2
                // is then inserted at position 0.
                views.sortBy {
                    getIndexForType(it)
                }
            }
        }
        // The position is read after any sort, so the insert or change notice names the type's
        // final position.
        views.indexOf(type).takeIf { it >= 0 }?.let {
            if (added) notifyItemInserted(it) else notifyItemChanged(it)
        }
    }

    /**
     * Maps a view type to its position in cardOrder. It returns -1 when the card is not in the
     * configured list or the type is unknown. In the sort in notifyChange, rows with -1 come
     * before all configured ones.
     */
    private fun getIndexForType(it: Int) = when (it) {
        TYPE_ACCOUNT_BALANCE -> cardOrder.indexOf(HomeCard.ACCOUNT_BALANCE)
        TYPE_CONSUMPTION -> cardOrder.indexOf(HomeCard.CONSUMPTION_SUMMARY)
        TYPE_OUTAGES -> cardOrder.indexOf(HomeCard.OUTAGES)
        TYPE_CLAIM_AND_REQUEST -> cardOrder.indexOf(HomeCard.CLAIM_REQUEST)
        TYPE_HOME_PROFILE -> cardOrder.indexOf(HomeCard.HOME_PROFILE)
        TYPE_CO2 -> cardOrder.indexOf(HomeCard.CO2_CARD)
        TYPE_BUDGET -> cardOrder.indexOf(HomeCard.BUDGET)
        TYPE_INFO -> cardOrder.indexOf(HomeCard.INFO_CARD)
        TYPE_PV -> cardOrder.indexOf(HomeCard.PV_CARD)
        TYPE_DAILY_ENERGY_PRICE -> cardOrder.indexOf(HomeCard.DAILY_ENERGY_PRICE)
        else -> -1
    }
}
