/*
 * Keeps the app's structural configuration in memory: home cards, tabs, settings items, per-period
 * insights setup and assorted screen and card settings. List-valued data lives in private
 * ArrayLists that the getters expose directly and the setters refill in place through replaceWith,
 * so a list obtained earlier reflects later sets. Per-period data sits in maps keyed by
 * InsightsPeriod, whose getters fall back to an empty list, ConsumptionUnit.COST or 0 for a period
 * never set. Every other property keeps a fixed starting value until something assigns it.
 */
package io.jalvolia.appstructure.data

import io.jalvolia.appstructure.domain.model.AccountBalanceCardFeatures
import io.jalvolia.appstructure.domain.model.BillsTabFeatures
import io.jalvolia.appstructure.domain.model.CustomMessages
import io.jalvolia.appstructure.domain.model.HomeCard
import io.jalvolia.appstructure.domain.model.HomeDetail
import io.jalvolia.appstructure.domain.model.InfoCard
import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.model.MainTab
import io.jalvolia.appstructure.domain.model.PVCard
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.appstructure.domain.model.SettingsItem
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.dep.BillHeaderType
import io.jalvolia.eliqmodels.dep.BillingDetailItem
import io.jalvolia.eliqmodels.dep.CO2Card
import io.jalvolia.eliqmodels.dep.ChatConfig
import io.jalvolia.eliqmodels.dep.ChatProviderType
import io.jalvolia.eliqmodels.dep.ChatStyle
import io.jalvolia.eliqmodels.dep.ChatType
import io.jalvolia.eliqmodels.dep.HomePVCard
import io.jalvolia.eliqmodels.dep.HomeProfileWizard
import io.jalvolia.eliqmodels.dep.LoginEmailScreen
import io.jalvolia.eliqmodels.dep.LoginScreenType
import io.jalvolia.eliqmodels.dep.NavigationBar
import io.jalvolia.eliqmodels.dep.NavigationBarType
import io.jalvolia.eliqmodels.dep.TermsConditionPrompt

/**
 * Implementation of [AppStructureRepository]
 */
class AppStructureRepositoryImpl : AppStructureRepository {

    /**
     * Null until assigned, so readers must handle a missing format.
     */
    override var dateFormat: String? = null
    override var hasTemperature: Boolean = false
    override var showPersonalisedHomeImages: Boolean = false

    /**
     * Backing list returned as-is by getHomeCards; setHomeCards mutates it instead of swapping it
     * out, so earlier readers see the new cards.
     */
    private val homeCards = arrayListOf<HomeCard>()
    override fun getHomeCards(): List<HomeCard> = homeCards
    override fun setHomeCards(homeCards: List<HomeCard>) = replaceWith(this.homeCards, homeCards)

    private val mainTabs = arrayListOf<MainTab>()
    override fun getMainTabs(): List<MainTab> = mainTabs
    override fun setMainTabs(mainTabs: List<MainTab>) = replaceWith(this.mainTabs, mainTabs)

    private val settingsItems = arrayListOf<SettingsItem>()
    override fun getSettingsItems(): List<SettingsItem> = settingsItems
    override fun setSettingsItems(settingsItems: List<SettingsItem>) =
        replaceWith(this.settingsItems, settingsItems)

    private val insightsTabs = arrayListOf<InsightsPeriod>()
    override fun getInsightsTabs(): List<InsightsPeriod> = insightsTabs
    override fun setInsightsTabs(insightsTabs: List<InsightsPeriod>) =
        replaceWith(this.insightsTabs, insightsTabs)

    /**
     * A LinkedHashMap keeps periods in the order they were first set; putting an existing period
     * replaces its cards but keeps its position. The caller's list is stored by reference, not
     * copied, unlike the ArrayList-backed setters.
     */
    private val insightsCardsPerTab = linkedMapOf<InsightsPeriod, List<InsightsCard>>()
    override fun getInsightsCards(period: InsightsPeriod): List<InsightsCard> =
        insightsCardsPerTab[period] ?: emptyList()

    /**
     * The expression body returns the map's put result, which is the cards previously stored for
     * this period, or null if there were none.
     */
    override fun setInsightsCards(
        period: InsightsPeriod,
        insightsCards: List<InsightsCard>
    ) = insightsCardsPerTab.put(period, insightsCards)

    private val insightsFeaturesPerTab = linkedMapOf<InsightsPeriod, List<InsightsFeature>>()
    override fun getInsightsFeatures(period: InsightsPeriod): List<InsightsFeature> =
        insightsFeaturesPerTab[period] ?: emptyList()

    override fun setInsightsFeatures(
        period: InsightsPeriod,
        insightsFeatures: List<InsightsFeature>
    ) = insightsFeaturesPerTab.put(period, insightsFeatures)

    /**
     * Same ordered, by-reference storage as insightsCardsPerTab.
     */
    private val insightsSelectableGraphs =
        linkedMapOf<InsightsPeriod, List<SelectableGraph>>()

    override fun getInsightsSelectableGraphs(period: InsightsPeriod): List<SelectableGraph> =
        insightsSelectableGraphs[period] ?: emptyList()

    override fun setInsightsSelectableGraphs(
        period: InsightsPeriod,
        selectableGraphs: List<SelectableGraph>
    ) = insightsSelectableGraphs.put(period, selectableGraphs)

    private val homeDetailItems = arrayListOf<HomeDetail>()
    override fun getHomeDetailItems(): List<HomeDetail> = homeDetailItems
    override fun setHomeDetailItems(homeDetails: List<HomeDetail>) =
        replaceWith(homeDetailItems, homeDetails)

    private val pvItems = arrayListOf<PVCard>()
    override fun getPVCards(): List<PVCard> = pvItems
    override fun setPVCards(pvCards: List<PVCard>) = replaceWith(pvItems, pvCards)

    /**
     * Plain HashMap with no ordering; it is only ever read by key.
     */
    private val defaultUnit = HashMap<InsightsPeriod, ConsumptionUnit>()
    /**
     * A period with no unit set reads as COST, for example before setInsightsDefaultUnit is called
     * for it.
     */
    override fun getInsightsDefaultUnit(period: InsightsPeriod): ConsumptionUnit = defaultUnit[period] ?: ConsumptionUnit.COST
    override fun setInsightsDefaultUnit(period: InsightsPeriod, defaultUnit: ConsumptionUnit) {
        this.defaultUnit[period] = defaultUnit
    }

    private val insightsOffset = HashMap<InsightsPeriod, Int>()
    /**
     * Unset periods read as an offset of 0.
     */
    override fun getInsightsOffset(period: InsightsPeriod): Int = insightsOffset[period] ?: 0
    override fun setInsightsOffset(period: InsightsPeriod, offset: Int) {
        insightsOffset[period] = offset
    }

    /**
     * The fixed starting values below stay in effect until the configuration assigns new ones.
     */
    override var homeProfileWizard: HomeProfileWizard = HomeProfileWizard(false)
    override var customMessages: CustomMessages = CustomMessages(false, false)
    override var accountBalanceCardFeaturesStructure: AccountBalanceCardFeatures =
        AccountBalanceCardFeatures("#000000", emptyList())
    override var billsTabFeaturesStructure: BillsTabFeatures =
        BillsTabFeatures("", 0, false, BillHeaderType.NONE, emptyList(), emptyList())

    override var billingDetailItem: BillingDetailItem = BillingDetailItem(false, false)
    override var translationLaguageCode: String = "en-GB"

    /**
     * Backing list for infoCards; the property setter copies into it, so assigning never replaces
     * the instance that the getter returns.
     */
    private val _infoCards = arrayListOf<InfoCard>()
    override var infoCards: List<InfoCard>
        get() = _infoCards
        set(value) = replaceWith(_infoCards, value)

    override var co2Card: CO2Card = CO2Card("#000000", "#000000")
    override var homePvCard: HomePVCard = HomePVCard("#000000", "#000000")
    override var termsConditionPrompt: TermsConditionPrompt = TermsConditionPrompt(false)
    override var loginScreenType: LoginScreenType = LoginScreenType.LOGIN_EMAIL
    override var navigationBar: NavigationBar = NavigationBar(
        NavigationBarType.NAVIGATION_ITEM_NONE,
        NavigationBarType.NAVIGATION_ITEM_NONE
    )
    override var chatConfig: ChatConfig = ChatConfig(
        ChatProviderType(ChatType.NONE, "", "", ""),
        ChatStyle("", "", "", "", "")
    )
    override var loginEmailScreen: LoginEmailScreen = LoginEmailScreen("")
}

/**
 * Copies items before clearing target because callers may pass the very list being replaced, for
 * example setHomeCards(getHomeCards()); without the snapshot, clear() would also empty items and
 * the list would end up empty.
 */
private fun <T> replaceWith(target: MutableList<T>, items: List<T>) {
    val snapshot = items.toList()
    // Clearing and re-adding keeps the same list object, which the getters hand out directly.
    target.clear()
    target.addAll(snapshot)
}
