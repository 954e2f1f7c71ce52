/*
 * Declares the store for the remote brand configuration after it has been mapped to domain models.
 * SetBrandConfigUseCaseImpl writes every property and setter here in one pass, and the
 * Get*UseCaseImpl classes each read single values back. Single values sit in mutable properties
 * and list-shaped settings go through set/get method pairs. The insights settings are keyed by
 * InsightsPeriod, so each period keeps its own cards, features, graphs, unit and offset.
 */
package io.jalvolia.appstructure.domain.repository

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
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.dep.BillingDetailItem
import io.jalvolia.eliqmodels.dep.CO2Card
import io.jalvolia.eliqmodels.dep.ChatConfig
import io.jalvolia.eliqmodels.dep.HomePVCard
import io.jalvolia.eliqmodels.dep.HomeProfileWizard
import io.jalvolia.eliqmodels.dep.LoginEmailScreen
import io.jalvolia.eliqmodels.dep.LoginScreenType
import io.jalvolia.eliqmodels.dep.NavigationBar
import io.jalvolia.eliqmodels.dep.TermsConditionPrompt

/**
 * Internal to the module, so outside callers reach these values only through the public use-case
 * interfaces such as GetCO2CardCardUseCase.
 */
internal interface AppStructureRepository {
    // On app start, Brand Config is being sent by remote and it will be stored via this variable.
    var loginScreenType: LoginScreenType

    // General
     var termsConditionPrompt: TermsConditionPrompt

     /**
      * Filled from the blocks section of the brand config, like termsConditionPrompt, chatConfig
      * and loginEmailScreen.
      */
     var billingDetailItem: BillingDetailItem

     var chatConfig: ChatConfig

     var loginEmailScreen: LoginEmailScreen

     /**
      * Written from the block field showPersonalisedImages, which has a different name.
      */
     var showPersonalisedHomeImages: Boolean

    // Menu related
     var navigationBar: NavigationBar

    // app config
     var dateFormat: String?

     var translationLaguageCode: String

     /**
      * Set together with dateFormat and translationLaguageCode from the appConfigs section rather
      * than from the menu or the blocks.
      */
     var homeProfileWizard: HomeProfileWizard

    /**
     * GetHomeCardsUseCaseImpl returns whatever list is stored here unchanged.
     */
    fun setHomeCards(homeCards: List<HomeCard>)

    fun getHomeCards(): List<HomeCard>

    fun setMainTabs(mainTabs: List<MainTab>)

    fun getMainTabs(): List<MainTab>

    /**
     * GetSettingsItemsUseCaseImpl searches this list by type, so list order decides which entry is
     * returned when two items share a type.
     */
    fun getSettingsItems(): List<SettingsItem>

    /**
     * The brand-config use case fills DAY, MONTH, YEAR and MONTH_PLUS_ONE and ignores the returned
     * list; the same holds for the features and graphs setters below.
     */
    fun setInsightsCards(
        period: InsightsPeriod,
        insightsCards: List<InsightsCard>
    ): List<InsightsCard>?

    fun getInsightsCards(
        period: InsightsPeriod
    ): List<InsightsCard>

    fun setInsightsFeatures(
        period: InsightsPeriod,
        insightsFeatures: List<InsightsFeature>
    ): List<InsightsFeature>?

    fun getInsightsFeatures(
        period: InsightsPeriod
    ): List<InsightsFeature>

    fun setInsightsSelectableGraphs(
        period: InsightsPeriod,
        selectableGraphs: List<SelectableGraph>
    ): List<SelectableGraph>?

    fun getInsightsSelectableGraphs(
        period: InsightsPeriod
    ): List<SelectableGraph>

    fun setInsightsDefaultUnit(
        period: InsightsPeriod,
        defaultUnit: ConsumptionUnit
    )

    fun getInsightsDefaultUnit(
        period: InsightsPeriod
    ): ConsumptionUnit

    /**
     * The brand-config use case passes 0 when the remote offset is null, so the value stored here
     * is never null.
     */
    fun setInsightsOffset(
        period: InsightsPeriod,
        offset: Int
    )

    fun getInsightsOffset(
        period: InsightsPeriod
    ): Int

    /**
     * Only lists which periods are shown; the per-period settings are stored for all four periods
     * whatever this list contains.
     */
    fun setInsightsTabs(insightsTabs: List<InsightsPeriod>)

    fun getInsightsTabs(): List<InsightsPeriod>

    /**
     * These PV cards come from the menu and are mapped to domain PVCard, while homePvCard keeps
     * the blocks' HomePVCard model unconverted.
     */
    fun setPVCards(pvCards: List<PVCard>)

    fun getPVCards(): List<PVCard>

    /**
     * Built from settingsPage, the same source as setSettingsItems, but by a different mapper.
     */
    fun setHomeDetailItems(homeDetails: List<HomeDetail>)

    fun getHomeDetailItems(): List<HomeDetail>

    fun setSettingsItems(settingsItems: List<SettingsItem>)

    var customMessages: CustomMessages

    var billsTabFeaturesStructure: BillsTabFeatures

    var accountBalanceCardFeaturesStructure: AccountBalanceCardFeatures

    var hasTemperature: Boolean

    /**
     * Holds at most one card, because the brand-config use case wraps the single block info card
     * in a list and then filters it.
     */
    var infoCards: List<InfoCard>

    var co2Card: CO2Card

    var homePvCard: HomePVCard
}
