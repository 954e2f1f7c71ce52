/*
 * Builds the home screen's view model from the repositories and use cases handed to the factory.
 * The factory holds every dependency as a field and, whenever the view model provider asks for an
 * instance, passes them all positionally into a new HomeViewModel. Each created view model
 * therefore shares the same repository and use-case instances that were supplied when the factory
 * was constructed.
 */
package io.jalvolia.core.main_menu.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.appstructure.domain.usecase.GetHomeCardsUseCase
import io.jalvolia.appstructure.domain.usecase.GetInfoLinkCardsUseCase
import io.jalvolia.appstructure.domain.usecase.ShouldShowCustomMessageUseCase
import io.jalvolia.core.consumption.domain.usecase.GetCO2UseCase
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCase
import io.jalvolia.core.main_menu.budget.data.BudgetRepository
import io.jalvolia.core.main_menu.budget.domain.usecase.GetBudgetUseCase
import io.jalvolia.core.main_menu.home_profile_setup.HomeProfileRepository
import io.jalvolia.core.main_menu.ui.bills.data.BillingRepository
import io.jalvolia.core.main_menu.ui.bills.usecase.FetchBillsUseCase
import io.jalvolia.core.main_menu.ui.bills.usecase.GetBillsUseCase
import io.jalvolia.core.main_menu.ui.home.cards.consumption.GetConsumptionCardDataUseCase
import io.jalvolia.core.main_menu.ui.home.cards.price.GetEnergyPriceCardDataUseCase
import io.jalvolia.core.main_menu.ui.home.cards.pv.GetHomePVCardDataUseCase
import io.jalvolia.core.temperature.domain.usecase.GetCurrentLocationTemperatureUseCase
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCase

/**
 * Constructor parameters are stored only to be forwarded. Their order here does not matter; the
 * order in create is what must line up with the HomeViewModel constructor.
 */
class HomeViewModelFactory(
    private val budgetRepository: BudgetRepository,
    private val billingRepository: BillingRepository,
    private val getHomeCardsUseCase: GetHomeCardsUseCase,
    private val getCurrentLocationTemperatureUseCase: GetCurrentLocationTemperatureUseCase,
    private val shouldShowCustomMessageUseCase: ShouldShowCustomMessageUseCase,
    private val getInfoLinkCardsUseCase: GetInfoLinkCardsUseCase,
    private val getTranslationUseCase: GetTranslationUseCase,
    private val getCO2UseCase: GetCO2UseCase,
    private val getBudgetUseCase: GetBudgetUseCase,
    private val getLocationUseCase: GetLocationUseCase,
    private val getConsumptionCardDataUseCase: GetConsumptionCardDataUseCase,
    private val getHomePVCardDataUseCase: GetHomePVCardDataUseCase,
    private val getDailyEnergyPriceDataUseCase: GetEnergyPriceCardDataUseCase,
    private val fetchBillsUseCase: FetchBillsUseCase,
    private val getBillsUseCase: GetBillsUseCase,
    private val homeProfileRepository: HomeProfileRepository
) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is never inspected, so every call returns a fresh HomeViewModel
     * cast to T. Arguments are passed by position, so adding, removing or reordering a
     * HomeViewModel constructor parameter means changing this list to match.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HomeViewModel(
            budgetRepository, billingRepository, getHomeCardsUseCase, getCurrentLocationTemperatureUseCase,
            shouldShowCustomMessageUseCase, getInfoLinkCardsUseCase, getTranslationUseCase, getCO2UseCase,
            getBudgetUseCase, getLocationUseCase, getConsumptionCardDataUseCase, getHomePVCardDataUseCase,
            getDailyEnergyPriceDataUseCase, fetchBillsUseCase, getBillsUseCase, homeProfileRepository
        ) as T
}
