/*
 * Base fragment for one insights page: it inflates the shared layout, builds a UsageViewModel for
 * a year, month or day from repositories and use cases, and passes each card's LiveData into an
 * InsightsConsumptionAdapter. Subclasses must call initViewModel and assign adapter before
 * observeData, because both are lateinit and are read there. changeUnit and changeFilter forward
 * to the view model only while a view exists. Each supported card's data either updates the
 * adapter or removes an item at a fixed index.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import io.jalvolia.analytics.events.AvgTemperatureClicked
import io.jalvolia.analytics.events.ElectricityPriceClicked
import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabConfigUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabFeaturesUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consumption.domain.usecase.FetchBreakdownUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetBreakdownUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDynamicUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetExportedUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetForecastUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetHighResolutionUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetImportPriceUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetImportedUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetProductionDynamicUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetProductionUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetSimilarHomesDataUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetTemperatureUseCaseImpl
import io.jalvolia.core.databinding.FragmentInsightsConsumptionBinding
import io.jalvolia.core.main_menu.ui.insights.BreakdownResponse
import io.jalvolia.core.main_menu.ui.insights.FilterState
import io.jalvolia.core.main_menu.ui.insights.UsageViewModel
import io.jalvolia.core.main_menu.ui.insights.UsageViewModelFactory
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price.GetDailyPriceCardDataUseCaseImpl
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.eliqmodels.breakdown.BreakdownError
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

import java.util.Calendar

abstract class InsightsConsumptionFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws a
     * NullPointerException if read outside that window.
     */
    private var _binding: FragmentInsightsConsumptionBinding? = null
    protected val binding get() = _binding!!

    /**
     * Assigned by initViewModel; reading it first throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: UsageViewModel
    /**
     * Never assigned in this class, so a subclass must set it before observeData or any observer
     * fires.
     */
    protected lateinit var adapter: InsightsConsumptionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInsightsConsumptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Update selected usage unit
     */
    fun changeUnit(unit: ConsumptionUnit) {
        // view is null before onCreateView returns and after the view is destroyed, so the unit
        // change is dropped then, for example when the pager adapter pushes a unit to an
        // off-screen page.
        if (view != null) {
            viewModel.changeUnit(unit)
        }
    }

    /**
     * Update selected filter
     */
    fun changeFilter(filter: SelectableGraph?) {
        // Same rule as changeUnit: a filter change sent while no view exists is ignored.
        if (view != null) {
            viewModel.changeFilter(filter)
        }
    }

    /**
     * Read date argument
     */
    fun getCalendarFromArguments(): Calendar {
        return Calendar.getInstance().also {
            // A missing "date" argument gives -1, which sets the calendar to one millisecond
            // before the epoch instead of failing; requireArguments throws only when there is no
            // arguments bundle at all.
            it.timeInMillis = requireArguments().getLong("date", -1)
        }
    }

    /**
     * Initialize view model and inject a view model factory
     */
    protected fun initViewModel(year: Int, month: Int? = null, day: Int? = null) {
        val locationRepository = RepositoryFactory.getLocationRepository(requireContext())
        val breakdownRepository = RepositoryFactory.getBreakdownRepository(requireContext())

        val importPriceUseCase = GetImportPriceUseCaseImpl(locationRepository)
        val temperatureUseCase = GetTemperatureUseCaseImpl(locationRepository)
        val appRepository = RepositoryFactory.getAppStructureRepository()

        val tabFeaturesUseCase = GetInsightsTabFeaturesUseCaseImpl(appRepository)

        // The most specific value given decides the period: day set gives DAY even if month is
        // null, year plus month gives MONTH, and year alone gives YEAR.
        val insightsPeriod = when {
            day != null -> InsightsPeriod.DAY
            month != null -> InsightsPeriod.MONTH
            else -> InsightsPeriod.YEAR
        }

        // tabFeaturesUseCase and importPriceUseCase are single instances shared by several use
        // cases, while location and consumption use cases are built anew for each consumer. The
        // breakdown use case receives the same insightsPeriod as the view model.
        val viewModelFactory = UsageViewModelFactory(
            year = year,
            month = month,
            day = day,
            insightsPeriod = insightsPeriod,
            getConsumptionDataUseCase = GetConsumptionDynamicUseCaseImpl(
                GetLocationUseCaseImpl(locationRepository),
                GetConsumptionDataUseCaseImpl(locationRepository),
                GetImportedUseCaseImpl(locationRepository),
                tabFeaturesUseCase
            ),
            getProductionUseCase = GetProductionDynamicUseCaseImpl(
                GetLocationUseCaseImpl(locationRepository),
                GetProductionUseCaseImpl(locationRepository),
                GetExportedUseCaseImpl(locationRepository),
                tabFeaturesUseCase
            ),
            getImportedUseCase = GetImportedUseCaseImpl(locationRepository),
            getExportedUseCase = GetExportedUseCaseImpl(locationRepository),
            getTemperatureUseCase = temperatureUseCase,
            getSimilarHomesDataUseCase = GetSimilarHomesDataUseCaseImpl(locationRepository),
            getForecastUseCase = GetForecastUseCaseImpl(locationRepository, tabFeaturesUseCase),
            getInsightsTabConfigUseCase = GetInsightsTabConfigUseCaseImpl(appRepository),
            getImportPriceUseCase = importPriceUseCase,
            getHighResolutionUseCase = GetHighResolutionUseCaseImpl(
                locationRepo = locationRepository,
                getInsightsTabConfigUseCase = GetInsightsTabConfigUseCaseImpl(appRepository)
            ),
            getBreakdownUseCase = GetBreakdownUseCaseImpl(
                breakdownRepository,
                insightsPeriod,
                GetConsumptionDataUseCaseImpl(locationRepository)
            ),
            fetchBreakdownUseCase = FetchBreakdownUseCaseImpl(
                GetLocationUseCaseImpl(locationRepository),
                breakdownRepository
            ),
            getDailyPriceCardDataUseCase = GetDailyPriceCardDataUseCaseImpl(importPriceUseCase, locationRepository),
            filterState = FilterState(RepositoryFactory.getPreferenceManager(requireContext()))
        )
        // Scoped to this fragment, so the factory runs only when no UsageViewModel exists yet;
        // later calls keep the first year, month and day.
        viewModel = ViewModelProvider(this, viewModelFactory)[UsageViewModel::class.java]
    }

    /**
     * Observe the data of the supported cards and pass it to the adapter
     */
    fun observeData() {
        // Each card is observed only when the view model supports it; observers are bound to
        // viewLifecycleOwner, so this must run after onCreateView and is cleared when the view is
        // destroyed.
        if (viewModel.supports(InsightsCard.USAGE)) {
            viewModel.usageChartData.observe(viewLifecycleOwner) {
                adapter.updateData(usage = it)
            }
        }

        if (viewModel.supports(InsightsCard.PV_CARD)) {
            viewModel.gridCardData.observe(viewLifecycleOwner) {
                // A grid result without valid data removes adapter item 4 instead of showing an
                // empty card.
                if (!it.hasValidData) {
                    adapter.itemRemoved(4)
                } else {
                    adapter.updateData(grid = it)
                }
            }
        }

        if (viewModel.supports(InsightsCard.COMPARISON)) {
            viewModel.comparisonData.observe(viewLifecycleOwner) {
                adapter.updateData(comparison = it)
            }
        }

        if (viewModel.supports(InsightsCard.SIMILAR_HOMES)) {
            viewModel.comparisonSimilarHomesData.observe(viewLifecycleOwner) {
                // The similar-homes card is removed as item 3 whenever the current unit is COST.
                if (it.unit == ConsumptionUnit.COST) {
                    adapter.itemRemoved(3)
                } else {
                    adapter.updateData(similarHomes = it)
                }
            }
        }

        if (viewModel.supports(InsightsCard.DISAGGREGATION_CARD)) {
            val date = getCalendarFromArguments().time
            // The fetch for the argument date starts before the matching LiveData is observed.
            viewModel.fetchBreakdown(date)
            viewModel.getBreakdownData(date).observe(viewLifecycleOwner) {
                // Null, or an Error whose error is NO_ERROR, removes item 5; any other Error is
                // passed on to the adapter like data.
                if (it == null || (it is BreakdownResponse.Error && it.error == BreakdownError.NO_ERROR)) {
                    adapter.itemRemoved(5)
                } else {
                    adapter.updateData(breakdown = it)
                }
            }
        }

        if (viewModel.supports(InsightsCard.ELECTRICITY_PRICE_CARD)) {
            val date = getCalendarFromArguments().time
            viewModel.getDailyPrice(date).observe(viewLifecycleOwner) {
                // A null result or showCard false removes item 6.
                if (it != null && it.showCard) {
                    adapter.updateData(dailyPrice = it)
                } else {
                    adapter.itemRemoved(6)
                }
            }
        }
        // Forecast is observed without a supports check, so every page receives forecast updates.
        viewModel.forecastData.observe(viewLifecycleOwner) {
            adapter.updateData(forecast = it)
        }
    }

    protected fun buildSolarInfoDialog(): AlertDialog {
        // Raw newlines become <br> because HTML parsing collapses them, and the client name
        // placeholder is filled in before parsing.
        val html = translation.insights_pv_card.info_dialog
            .replace("\n", "<br>")
            .replace("{{client_name}}", getString(R.string.client_name))

        val msg = HtmlCompat.fromHtml(
            html,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        return DialogFactory.buildSolarInfoDialog(
            requireContext(),
            translation.insights_pv_card.info_dialog_title,
            msg
        )
    }

    /**
     * Transmit a track event on filter click
     */
    protected fun trackFilterEvent(filter: SelectableGraph, enabled: Boolean) {
        trackEvent(
            when (filter) {
                SelectableGraph.TEMPERATURE -> AvgTemperatureClicked(enabled)
                SelectableGraph.ELECTRICITY_PRICE -> ElectricityPriceClicked(enabled)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding destroyed
        // views.
        _binding = null
    }
}
