/*
 * Shows one day of insights at a time: a ViewPager with one page per available date, a header with
 * totals, arrows and an energy/cost toggle, or a high-resolution data consent overlay in its
 * place. onViewCreated sets up the adapter, arrows and toggle, then starts loading through
 * DailyViewModel and observes its LiveData. Each list of possible dates rebuilds the pager and
 * selects its last page. showScreen switches between the data screen and the consent overlay. Each
 * page selection asks the view model for that day's data and redraws the header, and an optional
 * argument scrolls to the day whose formatted title matches it.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.daily.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabConfigUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabFeaturesUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consent.domain.usecase.ShowHighResConsentScreenUseCaseImpl
import io.jalvolia.core.consent.domain.usecase.UpdateConsentUseCaseImpl
import io.jalvolia.core.consent.domain.usecase.UserApprovedHigResDataUseCaseImpl
import io.jalvolia.core.consent.ui.ConsentLearnMoreActivity
import io.jalvolia.core.consent.ui.ConsentViewModelFactory
import io.jalvolia.core.consent.ui.HighResDataConsentViewModel
import io.jalvolia.core.consumption.domain.usecase.FetchEntityByDateUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDynamicUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetExportedUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetImportedUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetProductionDynamicUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetProductionUseCaseImpl
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.databinding.FragmentDailyViewPagerBinding
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.main_menu.ui.insights.fragments.common.InsightsViewPagerAdapter
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.DailyViewModel
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.PossibleDate
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.features.toggle.Features
import java.time.ZoneId
import java.util.Date
import kotlinx.android.synthetic.main.fragment_daily_view_pager.*
import kotlinx.coroutines.launch

/**
 * Registers itself as the pager's page listener, but only onPageSelected does any work; the other
 * two callbacks are empty.
 */
class DailyViewPagerFragment : BaseFragment(), ViewPager.OnPageChangeListener {
    override val screen: Screen = Screen.INSIGHTS_DAY
    private lateinit var binding: FragmentDailyViewPagerBinding

    /**
     * Built directly rather than through ViewModelProvider, so it lives as long as this fragment
     * instance. It needs requireContext(), so it must not be read before the fragment is attached.
     */
    private val dailyViewModel by lazy { initDailyViewModel() }
    /**
     * Scoped to this fragment through ViewModelProvider, so every read returns the same instance.
     */
    internal val consentViewModel by lazy { initConsentViewModel() }

    /**
     * Holds the selected unit; updateHeader and the toggle listener both read adapter.unit rather
     * than keeping their own copy.
     */
    private lateinit var adapter: InsightsViewPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDailyViewPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts with the same default unit that setupToggle uses to pick its checked
        // button, so the pages and the toggle agree.
        adapter = InsightsViewPagerAdapter(getSupportFragmentManager(), dailyViewModel.defaultUnit())
        viewPager.adapter = adapter

        // The arrows only step one page; updateHeader hides each arrow when the header has no next
        // or previous day.
        ivRightArrow.setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
        }

        ivLeftArrow.setOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem - 1)
        }

        consumptionTotal.setInfoButton(dailyViewModel.hasInfoButton())
        allTotals.setInfoButton(dailyViewModel.hasInfoButton())

        // The toggle is checked before its listener is added, so the first check does not trigger
        // a unit change. observeData comes last because it shows the spinner and starts the load.
        setupToggle()
        showDataScreen()
        observeData()

        // Scroll To Specific Date
        arguments?.let {
            // The string is matched against the day-month-year title that EliqDateTimeFormatter
            // produces, not parsed as a date.
            val desiredDate: String? = it.getString(KEY_SCROLL_TO_DATE)

            desiredDate?.let { date ->
                scrollToDay(date)
            }
        }
    }

    private fun showConsentScreen() {
        val texts = consentViewModel.translation
        textHeader.text = texts.title_insights
        textDescription.text = texts.description_insights
        buttonLink.text = texts.learn_more
        buttonYes.text = texts.accept
        buttonNo.text = texts.decline

        buttonLink.setOnClickListener {
            navigateToLearnMore()
        }

        buttonYes.setOnClickListener {
            // accept() suspends inside lifecycleScope. The spinner stays up until it returns and
            // the thank-you dialog follows.
            lifecycleScope.launch {
                showLoading(true)
                consentViewModel.accept()
                // The accept call runs on after the view is gone; only its views are left alone.
                if (view == null) return@launch
                showLoading(false)
                showThankYouDialog()
            }
        }

        // Only the accept and learn-more actions are offered on this overlay.
        buttonNo.isVisible = false
        binding.consentOverlay.isVisible = true
        // isInvisible keeps the data screen's space in the layout while the overlay covers it.
        binding.dataScreen.isInvisible = true
    }

    internal fun showThankYouDialog() {
        DialogFactory.buildInfoDialog(
            requireContext(),
            DialogFactory.Type.NONE,
            translation.high_resolution_insights_data.title_dialog_confirmed,
            translation.high_resolution_insights_data.description_dialog_confirmed
        ).show()
    }

    private fun showDataScreen() {
        binding.consentOverlay.isInvisible = true
        binding.dataScreen.isVisible = true
    }

    private fun observeData() {
        // The spinner stays until updateAdapter receives a non-empty list or showNoData runs.
        showLoading(true)
        dailyViewModel.loadInitialData(viewLifecycleOwner)

        // Every emission rebuilds all pages, not just the changed ones.
        dailyViewModel.possibleDates.observe(this.viewLifecycleOwner, { updateAdapter(it) })

        // Refreshes the header for the page already shown, for example after fetchData for that
        // page delivers its totals.
        dailyViewModel.hasNewData().observe(this.viewLifecycleOwner) {
            updateHeader(viewPager.currentItem)
        }
        // Only a true value acts. A false error changes nothing on screen.
        dailyViewModel.error.observe(this.viewLifecycleOwner) { if (it) showNoData() }

        dailyViewModel.showScreen.observe(this.viewLifecycleOwner) {
            when (it) {
                DailyViewModel.Companion.Screens.DATA -> showDataScreen()
                DailyViewModel.Companion.Screens.GIVE_CONSENT -> showConsentScreen()
            }
        }
    }

    private fun updateAdapter(dates: List<PossibleDate>) {
        // An empty list leaves the old pages and the spinner as they are.
        if (dates.isNotEmpty()) {
            showLoading(false)
            val fragments = dates.map {
                // Each PossibleDate is turned into epoch milliseconds in the device's default time
                // zone. The same conversion is used in scrollToDay.
                DailyConsumptionFragment.newInstance(it.date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
            }

            adapter.replaceFragments(fragments)
            viewPager.adapter = adapter
            // The listener is removed before it is added, so repeated emissions do not register it
            // twice.
            viewPager.removeOnPageChangeListener(this)
            viewPager.addOnPageChangeListener(this)
            // Selects the last date's page, so seven dates open on index 6.
            viewPager.setCurrentItem(dates.size - 1)
        }
    }

    /**
     * Same visibility as showDataScreen, but it also clears the spinner because no dates will
     * arrive.
     */
    private fun showNoData() {
        binding.consentOverlay.isInvisible = true
        binding.dataScreen.isVisible = true
        showLoading(false)
    }

    private fun navigateToLearnMore() {
        val intent = Intent(requireContext(), ConsentLearnMoreActivity::class.java)
        startActivity(intent)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    internal fun showLoading(showProgress: Boolean) {
        if (showProgress) {
            showProgress()
        } else {
            hideProgress()
        }
        // llData is hidden while progress shows and visible otherwise.
        llData.visibleIf(!showProgress)
    }

    private fun setupToggle() {
        // ENERGY checks btnEnergy; every other default unit, COST included, checks btnCost.
        val checkedButton = when (dailyViewModel.defaultUnit()) {
            ConsumptionUnit.ENERGY -> R.id.btnEnergy
            else -> R.id.btnCost
        }
        toggle.check(checkedButton)
        toggle.visibleIf(dailyViewModel.hasUnitSegment())
        toggle.addOnButtonCheckedListener { group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean ->
            if (isChecked) {
                // The unit comes from the checked button's tag compared with each unit's
                // remoteName. A tag that matches neither unit gives null and is ignored.
                val selectedValue = when (view?.findViewById<MaterialButton>(checkedId)?.tag.toString()) {
                    ConsumptionUnit.COST.remoteName -> ConsumptionUnit.COST
                    ConsumptionUnit.ENERGY.remoteName -> ConsumptionUnit.ENERGY
                    else -> null
                }
                selectedValue?.let {
                    // Re-checking the current unit does nothing, which avoids an extra adapter
                    // update and header redraw.
                    if (it != adapter.unit) {
                        adapter.changeUnit(it)
                        updateHeader(viewPager.currentItem)
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Guards against selections that happen before any dates have loaded, such as the initial
        // setCurrentItem.
        if (dailyViewModel.possibleDates.value?.isNotEmpty() == true) {
            dailyViewModel.fetchData(position)
            updateHeader(position)
        }
    }

    private fun updateHeader(position: Int) {
        // Consumption, production, date and the previous and next flags for this page all come
        // from the view model, in the adapter's current unit.
        val headerModel = dailyViewModel.getHeaderInfo(position, adapter.unit)

        // With production, allTotals shows both values; without it, consumptionTotal shows
        // consumption only. The matching view is made visible further down.
        if (dailyViewModel.hasProduction) {
            allTotals.setTotal(adapter.unit, headerModel.consumption, headerModel.production)
        } else {
            consumptionTotal.setTotal(adapter.unit, headerModel.consumption)
        }

        // Re-applies the adapter's own unit so its pages pick up any data refreshed since the last
        // change.
        adapter.changeUnit(adapter.unit)

        tvHeaderText.isVisible = true
        tvHeaderText.text = EliqDateTimeFormatter.getFormattedDayMonthYear(headerModel.date)
        allTotals.visibleIf(dailyViewModel.hasProduction)
        consumptionTotal.visibleIf(!dailyViewModel.hasProduction)
        ivLeftArrow.visibleIf(headerModel.hasPrevious)
        ivRightArrow.visibleIf(headerModel.hasNext)
    }

    /**
     * Adds an observer on possibleDates. Each later emission runs the match again and moves the
     * pager back to that day if it still exists.
     */
    fun scrollToDay(title: String) {
        dailyViewModel.possibleDates.observe(viewLifecycleOwner) { dates ->
            val ind = dates.mapIndexed { index, date ->
                index to date
            }.firstOrNull { (index, date) ->
                val d = Date.from(
                    date.date.atZone(ZoneId.systemDefault()).toInstant()
                )
                // Dates are compared by their formatted day-month-year strings, so two dates that
                // format the same match the first one in the list.
                getTitle(d) == title
            }?.first ?: -1

            // -1 means no date matched, and the pager is left where it is.
            if (ind >= 0) {
                viewPager?.setCurrentItem(ind)
            }
        }
    }

    private fun getTitle(date: Date): String {
        return EliqDateTimeFormatter.getFormattedDayMonthYear(date)
    }

    //region View Model Initializations
    private fun initDailyViewModel(): DailyViewModel {
        // One location repository backs every fetch and data use case below.
        val repository = RepositoryFactory.getLocationRepository(requireContext())
        val structureRepository = RepositoryFactory.getAppStructureRepository()
        val insightsTabUseCase = GetInsightsTabConfigUseCaseImpl(structureRepository)
        val features = Features()
        val consentRepository = RepositoryFactory.getConsentRepository(requireContext())
        // The debug features object is cast to Features and handed to the consent-screen use case.
        val debugFeatures = MutableFeatures.create(requireContext()) as Features

        // Nine fetch-by-date use cases cover energy and cost for consumption, production, import
        // and export, plus cost-only import price.
        return DailyViewModel(
            fetchEnergyConsumptionByDate = FetchEntityByDateUseCaseImpl(repository, ConsumptionUnit.ENERGY, EntityType.CONSUMPTION),
            fetchEnergyProductionByDate = FetchEntityByDateUseCaseImpl(repository, ConsumptionUnit.ENERGY, EntityType.PRODUCTION),
            fetchEnergyImportByDate = FetchEntityByDateUseCaseImpl(repository, ConsumptionUnit.ENERGY, EntityType.IMPORT),
            fetchEnergyExportByDate = FetchEntityByDateUseCaseImpl(repository, ConsumptionUnit.ENERGY, EntityType.EXPORT),
            fetchCostConsumptionByDate = FetchEntityByDateUseCaseImpl(repository, ConsumptionUnit.COST, EntityType.CONSUMPTION),
            fetchCostProductionByDate = FetchEntityByDateUseCaseImpl(repository, ConsumptionUnit.COST, EntityType.PRODUCTION),
            fetchCostImportByDate = FetchEntityByDateUseCaseImpl(repository, ConsumptionUnit.COST, EntityType.IMPORT),
            fetchCostExportByDate = FetchEntityByDateUseCaseImpl(repository, ConsumptionUnit.COST, EntityType.EXPORT),
            fetchImportPriceByDate = FetchEntityByDateUseCaseImpl(repository, ConsumptionUnit.COST, EntityType.IMPORT_PRICE),
            getConsumptionDataUseCase = GetConsumptionDynamicUseCaseImpl(
                GetLocationUseCaseImpl(repository),
                GetConsumptionDataUseCaseImpl(repository),
                GetImportedUseCaseImpl(repository),
                GetInsightsTabFeaturesUseCaseImpl(structureRepository)
            ),
            getProductionDataUseCase = GetProductionDynamicUseCaseImpl(
                GetLocationUseCaseImpl(repository),
                GetProductionUseCaseImpl(repository),
                GetExportedUseCaseImpl(repository),
                GetInsightsTabFeaturesUseCaseImpl(structureRepository)
            ),
            getLocationUseCase = GetLocationUseCaseImpl(repository),
            getInsightsTabConfigUseCase = GetInsightsTabConfigUseCaseImpl(structureRepository),
            showHighResConsentScreenUseCase = ShowHighResConsentScreenUseCaseImpl(
                GetSettingsItemsUseCaseImpl(structureRepository),
                consentRepository,
                debugFeatures
            )
        )
    }

    private fun initConsentViewModel(): HighResDataConsentViewModel {
        val repository = RepositoryFactory.getConsentRepository(requireContext())
        // The factory gets the approval and update use cases on one consent repository, plus this
        // fragment's translation.
        val viewModelFactory = ConsentViewModelFactory(
            UserApprovedHigResDataUseCaseImpl(repository),
            UpdateConsentUseCaseImpl(repository),
            translation
        )
        // Returns the view model already created for this fragment if there is one, so the factory
        // only runs once.
        return ViewModelProvider(this, viewModelFactory).get(HighResDataConsentViewModel::class.java)
    }
    //endregion

    // region Companion
    companion object {
        /**
         * Argument key for the date title read in onViewCreated and passed to scrollToDay.
         */
        private const val KEY_SCROLL_TO_DATE: String = "scrollToDate"
    }
    //endregion
}
