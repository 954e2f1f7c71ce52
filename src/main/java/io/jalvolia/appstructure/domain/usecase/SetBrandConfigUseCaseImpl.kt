package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsPeriod.DAY
import io.jalvolia.appstructure.domain.model.InsightsPeriod.MONTH
import io.jalvolia.appstructure.domain.model.InsightsPeriod.MONTH_PLUS_ONE
import io.jalvolia.appstructure.domain.model.InsightsPeriod.YEAR
import io.jalvolia.appstructure.domain.model.toDomainAccountBalanceCard
import io.jalvolia.appstructure.domain.model.toDomainBillsTab
import io.jalvolia.appstructure.domain.model.toDomainCustomMessage
import io.jalvolia.appstructure.domain.model.toDomainHomeCards
import io.jalvolia.appstructure.domain.model.toDomainHomeDetailItems
import io.jalvolia.appstructure.domain.model.toDomainInfoCard
import io.jalvolia.appstructure.domain.model.toDomainInsightTabs
import io.jalvolia.appstructure.domain.model.toDomainInsightsCards
import io.jalvolia.appstructure.domain.model.toDomainInsightsFeatures
import io.jalvolia.appstructure.domain.model.toDomainMainTabs
import io.jalvolia.appstructure.domain.model.toDomainPVCards
import io.jalvolia.appstructure.domain.model.toDomainSelectableGraph
import io.jalvolia.appstructure.domain.model.toDomainSettingsItems
import io.jalvolia.appstructure.domain.repository.AppStructureRepository
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.dep.BrandConfig

/**
 * Holds no state of its own; everything it produces ends up in the repository passed to it.
 */
internal class SetBrandConfigUseCaseImpl(private val repo: AppStructureRepository) :
    SetBrandConfigUseCase {
    /**
     * Each period's toggles object is read three times, once each for cards, features and
     * selectable graphs. A null remote offset becomes 0, so a period with no offset gets offset 0.
     * If a mapper or fromRemote throws, the values written before it stay in the repository and
     * the remaining ones are not written.
     */
    override operator fun invoke(config: BrandConfig) {
        // first, we will save the menu item.
        val brandMenu = config.menu
        repo.setHomeCards(brandMenu.homeCards.toDomainHomeCards())
        repo.setMainTabs(brandMenu.tabBarPage.toDomainMainTabs())
        // settingsPage feeds two stores: the settings items here and the home detail items further
        // down.
        repo.setSettingsItems(brandMenu.settingsPage.toDomainSettingsItems())
        // This list only decides which periods appear as tabs; the per-period values below are
        // written for all four periods whatever it contains.
        repo.setInsightsTabs(brandMenu.insightsPage.toDomainInsightTabs())

        // Day Insights
        repo.setInsightsCards(DAY, brandMenu.dayToggles.toDomainInsightsCards())
        // Month Insights
        repo.setInsightsCards(MONTH, brandMenu.monthToggles.toDomainInsightsCards())
        // Year Insights
        repo.setInsightsCards(YEAR, brandMenu.yearToggles.toDomainInsightsCards())
        // Month plus Insights
        repo.setInsightsCards(MONTH_PLUS_ONE, brandMenu.monthPlusToggles.toDomainInsightsCards())

        // Day Features
        repo.setInsightsFeatures(DAY, brandMenu.dayToggles.toDomainInsightsFeatures())
        // Month Features
        repo.setInsightsFeatures(MONTH, brandMenu.monthToggles.toDomainInsightsFeatures())
        // Year Features
        repo.setInsightsFeatures(YEAR, brandMenu.yearToggles.toDomainInsightsFeatures())
        // Month plus Features
        repo.setInsightsFeatures(
            MONTH_PLUS_ONE,
            brandMenu.monthPlusToggles.toDomainInsightsFeatures()
        )

        /// Day selectable graph
        repo.setInsightsSelectableGraphs(DAY, brandMenu.dayToggles.toDomainSelectableGraph())
        /// Month selectable graph
        repo.setInsightsSelectableGraphs(
            MONTH,
            brandMenu.monthToggles.toDomainSelectableGraph()
        )
        /// Year selectable graph
        repo.setInsightsSelectableGraphs(YEAR, brandMenu.yearToggles.toDomainSelectableGraph())
        /// Month plus selectable graph
        repo.setInsightsSelectableGraphs(
            MONTH_PLUS_ONE,
            brandMenu.monthPlusToggles.toDomainSelectableGraph()
        )

        /// Day Insights default Unit
        repo.setInsightsDefaultUnit(
            DAY,
            ConsumptionUnit.fromRemote(brandMenu.dayDefaultUnit)
        )
        /// Month Insights default Unit
        repo.setInsightsDefaultUnit(
            MONTH,
            ConsumptionUnit.fromRemote(brandMenu.monthDefaultUnit)
        )
        /// Year Insights default Unit
        repo.setInsightsDefaultUnit(
            YEAR,
            ConsumptionUnit.fromRemote(brandMenu.yearDefaultUnit)
        )
        /// Month plus Insights default Unit
        repo.setInsightsDefaultUnit(
            MONTH_PLUS_ONE,
            ConsumptionUnit.fromRemote(brandMenu.monthPlusDefaultUnit)
        )

        /// Day Offset
        repo.setInsightsOffset(DAY, brandMenu.dayOffset ?: 0)

        /// Month Offset
        repo.setInsightsOffset(MONTH, brandMenu.monthOffset ?: 0)

        /// Year Offset
        repo.setInsightsOffset(YEAR, brandMenu.yearOffset ?: 0)

        /// Month Plus Offset
        repo.setInsightsOffset(MONTH_PLUS_ONE, brandMenu.monthPlusOffset ?: 0)

        // PV Cards
        repo.setPVCards(brandMenu.pvCards.toDomainPVCards())

        // Home Detail  Items
        repo.setHomeDetailItems(brandMenu.settingsPage.toDomainHomeDetailItems())

        // update the messages
        repo.customMessages = brandMenu.customMessages.toDomainCustomMessage()

        // update login screen type
        repo.loginScreenType = brandMenu.loginScreenType

        // update navigation bar
        repo.navigationBar = brandMenu.navigationBar


        // From here on values come from the blocks section rather than the menu.
        val brandBlock = config.blocks
        // Only the temperature flag is taken from the top view block.
        repo.hasTemperature = brandBlock.topView.hasTemperature
        repo.accountBalanceCardFeaturesStructure =
            brandBlock.accountBalanceCard.toDomainAccountBalanceCard()
        repo.billsTabFeaturesStructure = brandBlock.billsCard.toDomainBillsTab()
        // Keeps the single info card only if it has a title, a description or a non-empty url. For
        // example, a card with no title, no description and an empty url leaves infoCards as an
        // empty list.
        repo.infoCards = listOf(brandBlock.infoCard.toDomainInfoCard())
            .filter { it.hasTitle || it.hasDescription || it.url.isNotEmpty() }
        // The CO2 and PV cards skip domain mapping and keep their eliqmodels types.
        repo.co2Card = brandBlock.co2Card
        repo.homePvCard = brandBlock.pvCard

        // General
        repo.termsConditionPrompt = brandBlock.termsConditionPrompt
        repo.billingDetailItem = brandBlock.billingDetailItem
        repo.chatConfig = brandBlock.chatConfig
        repo.loginEmailScreen = brandBlock.loginEmailScreen
        // The block field showPersonalisedImages is stored under the repository name
        // showPersonalisedHomeImages.
        repo.showPersonalisedHomeImages = brandBlock.showPersonalisedImages

        // The appConfigs section supplies the translation language, the date format and the home
        // profile wizard.
        val environment = config.appConfigs.environment
        repo.translationLaguageCode = environment.translationLanguageCode

        // The repository property is nullable, so no default format is applied here.
        repo.dateFormat = config.appConfigs.formats.dateFormat
        repo.homeProfileWizard = config.appConfigs.homeProfileWizard
    }
}
