/*
 * Shows monthly insights as a ViewPager with one page per month, built from four LiveData series:
 * consumption and production, each in cost and energy. Each observer stores its converted list and
 * calls showData, which rebuilds the adapter from the longest series' dates, records each page's
 * timestamp and reinitialises the pager. Page changes and the cost/energy toggle refresh the
 * header and the totals. A total is the value in the matching series whose date equals the current
 * page's timestamp. scrollToMonth only finds a page once showData has filled at least one series.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.monthly.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.android.material.button.MaterialButton

import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.usecase.GetInsightsDefaultUnitUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabConfigUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabFeaturesUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDynamicUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetExportedUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetImportedUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetLocationUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetProductionDynamicUseCaseImpl
import io.jalvolia.core.consumption.domain.usecase.GetProductionUseCaseImpl
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.databinding.FragmentInsightsViewPagerBinding
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.fragments.common.InsightsViewPagerAdapter
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.extensions.isNotNull
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.screens.Screen

import java.util.Date

class MonthlyViewPagerFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    private var _binding: FragmentInsightsViewPagerBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: FragmentInsightsViewPagerBinding
        get() = _binding!!

    /**
     * Passed only to the consumption energy conversion; the production energy series is converted
     * without it.
     */
    private val denominator = 1000

    /**
     * Empty until the first non-null emission of the matching observer; getDataFor picks among
     * these four lists by unit and entity type.
     */
    private var consumptionCostData: List<ConsumptionDateMap> = listOf()
    private var consumptionEnergyData: List<ConsumptionDateMap> = listOf()

    private var productionCostData: List<ConsumptionDateMap> = listOf()
    private var productionEnergyData: List<ConsumptionDateMap> = listOf()

    /**
     * Pager index to epoch millis of that page's month, written in showData and read by getTotal
     * to match entries to the visible page.
     */
    private val timestampForPage: MutableMap<Int, Long> = hashMapOf()

    /**
     * Created in showData; setTotal and the toggle listener read adapter.unit, so both must only
     * run after the first showData.
     */
    private lateinit var adapter: InsightsViewPagerAdapter

    /**
     * Lazy because requireContext needs an attached fragment; it is first built by the invoke
     * calls in onViewCreated.
     */
    val getConsumptionDataUseCase by lazy {
        val locationRepository = RepositoryFactory.getLocationRepository(requireContext())
        GetConsumptionDynamicUseCaseImpl(getLocationUseCase = GetLocationUseCaseImpl(locationRepository = locationRepository),
            getConsumptionUc = GetConsumptionDataUseCaseImpl(locationRepo = locationRepository),
            getImportUc = GetImportedUseCaseImpl(locationRepo = locationRepository),
            getInsightsTabFeaturesUseCase = GetInsightsTabFeaturesUseCaseImpl(RepositoryFactory.getAppStructureRepository()))
    }
    val getProductionUseCase by lazy {
        val locationRepository = RepositoryFactory.getLocationRepository(requireContext())
        GetProductionDynamicUseCaseImpl(getLocationUseCase = GetLocationUseCaseImpl(locationRepository = locationRepository),
            getProductionUc = GetProductionUseCaseImpl(locationRepo = locationRepository),
            getExportUc = GetExportedUseCaseImpl(locationRepo = locationRepository),
            getInsightsTabFeaturesUseCase = GetInsightsTabFeaturesUseCaseImpl(RepositoryFactory.getAppStructureRepository()))
    }
    val getDefaultUnitUseCase by lazy { GetInsightsDefaultUnitUseCaseImpl(repository = RepositoryFactory.getAppStructureRepository()) }

    override val screen: Screen = Screen.INSIGHTS_MONTH

    private val features by lazy {
        GetInsightsTabConfigUseCaseImpl(RepositoryFactory.getAppStructureRepository())
            .invoke(InsightsPeriod.MONTH)
            .features
    }

    /**
     * The initializer forces the lazy features at construction. Production observers can later set
     * this to true, but nothing sets it back to false.
     */
    private var hasProduction = features.contains(InsightsFeature.PRODUCTION)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentInsightsViewPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress indicator stays visible and the data layout invisible until the first
        // showData call runs hideLoading.
        showProgress()
        binding.llData.visibility = View.INVISIBLE
        binding.subHeader.consumptionTotal.setInfoButton(features.contains(InsightsFeature.INFO_BUTTON))
        binding.subHeader.allTotals.setInfoButton(features.contains(InsightsFeature.INFO_BUTTON))
        // forceConsumption is true when the IMPORT feature is absent. A null emission keeps the
        // previous list but still rebuilds the pager.
        getConsumptionDataUseCase.invoke(ConsumptionUnit.COST,
            Resolution.MONTH,
            forceConsumption = !features.contains(InsightsFeature.IMPORT))
            .observe(viewLifecycleOwner) {
                it?.let { map ->
                    consumptionCostData = map.toConsumptionDateMapList()
                }
                showData()
            }
        getConsumptionDataUseCase.invoke(ConsumptionUnit.ENERGY, Resolution.MONTH)
            .observe(viewLifecycleOwner) {
                it?.let {
                    // Energy values go through denominator, unlike the cost series.
                    consumptionEnergyData = it.toConsumptionDateMapList(denominator)
                }
                showData()
            }
        // Production observers rebuild only on non-null emissions, so a null production result
        // leaves the pager and hasProduction unchanged.
        getProductionUseCase.invoke(ConsumptionUnit.COST, Resolution.MONTH)
            .observe(viewLifecycleOwner) {
                it?.let {
                    hasProduction = true
                    productionCostData = it.toConsumptionDateMapList()
                    showData()
                }
            }
        getProductionUseCase.invoke(ConsumptionUnit.ENERGY, Resolution.MONTH)
            .observe(viewLifecycleOwner) {
                it?.let {
                    hasProduction = true
                    productionEnergyData = it.toConsumptionDateMapList()
                    showData()
                }
            }

        // When all lists are still empty this finds no index and does nothing; initViewPager
        // repeats the scroll after every rebuild.
        arguments?.getString("scrollToDate")?.let {
            scrollToMonth(it)
        }
    }

    /**
     * Runs on every emission of any series, so the adapter and all pages are recreated each time,
     * and the unit resets to the default.
     */
    private fun showData() {
        val result = getDateList()
        adapter = InsightsViewPagerAdapter(
            getSupportFragmentManager(),
            getDefaultUnitUseCase.invoke(InsightsPeriod.MONTH)
        )
        hideLoading()
        if (result.isNotEmpty()) {
            setUpIndicator()
            // Page i shows result[i], and its timestamp is stored under i for getTotal.
            for (i in 0..(result.size - 1)) {
                adapter.addFragment(MonthlyInsightsConsumptionFragment.newInstance(result[i].time))
                timestampForPage[i] = result[i].time
            }
        } else {
            // Single placeholder page when there is no data at all
            adapter.addFragment(MonthlyInsightsConsumptionFragment.newInstance(Long.MIN_VALUE))
        }
        initViewPager()
    }

    private fun initViewPager() {
        binding.viewPager.adapter = adapter
        binding.viewPager.removeOnPageChangeListener(this)
        binding.viewPager.addOnPageChangeListener(this)
        // One past the last index; ViewPager clamps it, so with 12 months the pager lands on page
        // 11, and with no dates on the placeholder page 0.
        binding.viewPager.currentItem = getDateList().size
        // Runs after the default position so a requested month overrides the last-page default.
        arguments?.getString("scrollToDate")?.let { scrollToMonth(it) }
        setHeader(binding.viewPager.currentItem)
        setupToggle()
        setTotal()
    }

    // Dates of the longest of the four data series
    private fun getDateList(): List<Date> {
        // maxByOrNull keeps the first of equal sizes, so with sizes 12, 12, 12, 12 the consumption
        // cost dates are used.
        return listOf(consumptionCostData,
            consumptionEnergyData,
            productionCostData,
            productionEnergyData)
            .maxByOrNull { it.size }
            ?.map { it.date } ?: listOf()
    }

    private fun hideLoading() {
        hideProgress()
        binding.llData.visibility = View.VISIBLE
    }

    private fun setupToggle() {
        // Cost stays checked for any default other than ENERGY.
        var checkedButton = R.id.btnCost
        when (getDefaultUnitUseCase.invoke(InsightsPeriod.MONTH)) {
            ConsumptionUnit.COST -> {
            }
            ConsumptionUnit.ENERGY -> {
                checkedButton = R.id.btnEnergy
            }
            else -> {}
        }
        binding.subHeader.toggle.check(checkedButton)
        // Cleared first because every rebuild calls setupToggle again, and listeners would
        // otherwise stack.
        binding.subHeader.toggle.clearOnButtonCheckedListeners()
        binding.subHeader.toggle.addOnButtonCheckedListener { toggle, checkedId, isChecked ->
            if (isChecked) {
                // The checked button's tag is compared with each unit's remoteName; an unknown tag
                // gives null and the check is ignored.
                val unit = when (view?.findViewById<MaterialButton>(checkedId)?.tag.toString()) {
                    ConsumptionUnit.COST.remoteName -> ConsumptionUnit.COST
                    ConsumptionUnit.ENERGY.remoteName -> ConsumptionUnit.ENERGY
                    else -> null
                }
                unit?.let {
                    // Only an actual unit change reaches the adapter, which avoids refreshing when
                    // the same button is rechecked.
                    if (it != adapter.unit) {
                        adapter.changeUnit(it)
                        setTotal()
                    }
                }
            }
        }
    }

    private fun setTotal() {
        if (hasProduction) {
            binding.subHeader.allTotals.setTotal(
                unit = adapter.unit,
                consumption = getTotal(getDataFor(adapter.unit,
                    EntityType.CONSUMPTION)),
                production = getTotal(getDataFor(adapter.unit, EntityType.PRODUCTION))
            )
        } else {
            // A zero consumption total is passed as null, the same as a month with no entry.
            binding.subHeader.consumptionTotal.setTotal(unit = adapter.unit,
                consumption = getTotal(getDataFor(adapter.unit,
                    EntityType.CONSUMPTION))
                    .takeIf { it != 0.0 })
        }
        // Exactly one of the two total views is visible, chosen by hasProduction.
        binding.subHeader.allTotals.visibleIf(hasProduction)
        binding.subHeader.consumptionTotal.visibleIf(!hasProduction)
    }

    private fun getDataFor(
        unit: ConsumptionUnit,
        type: EntityType,
    ): List<ConsumptionDateMap> {
        return when {
            unit == ConsumptionUnit.COST && type == EntityType.CONSUMPTION -> {
                consumptionCostData
            }
            unit == ConsumptionUnit.ENERGY && type == EntityType.CONSUMPTION -> {
                consumptionEnergyData
            }
            unit == ConsumptionUnit.COST && type == EntityType.PRODUCTION -> {
                productionCostData
            }
            unit == ConsumptionUnit.ENERGY && type == EntityType.PRODUCTION -> {
                productionEnergyData
            }
            else -> listOf()
        }
    }

    /**
     * Returns the first entry whose date in millis equals the current page's timestamp. If page 3
     * has timestamp t and the production list lacks t, production is null. The placeholder page
     * has no timestamp, so every lookup there is null.
     */
    private fun getTotal(data: List<ConsumptionDateMap>): Double? {
        return data.find {
            timestampForPage[binding.viewPager.currentItem]?.let { ts ->
                it.date.time == ts
            } ?: false
        }?.consumption
    }

    /**
     * The arrows move one page either way, and ViewPager clamps indices past either end. All three
     * header views start hidden until setHeader runs.
     */
    private fun setUpIndicator() = binding.topHeader.run {
        ivLeftArrow.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
        }
        ivRightArrow.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
        }
        ivLeftArrow.visibility = View.GONE
        ivRightArrow.visibility = View.GONE
        tvHeaderText.visibility = View.GONE
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Positions outside the date list, such as the placeholder page, leave the header and
        // totals untouched.
        if (getDateList().getOrNull(position) != null) {
            dataChange(position)
        }
    }

    private fun dataChange(position: Int) {
        setHeader(position)
        setTotal()
        // Called with the unchanged unit after the header and totals update.
        adapter.changeUnit(adapter.unit)
    }

    private fun setHeader(position: Int) {
        val result = getDateList()
        binding.topHeader.run {
            // With 12 months, position 11 hides the right arrow and position 0 hides the left one.
            ivRightArrow.visibleIf(position < result.size - 1)
            ivLeftArrow.visibleIf(position > 0)
            tvHeaderText.visibility = View.VISIBLE
            tvHeaderText.text =
                result.getOrNull(position)?.let { getTitle(it) } ?: ""
        }
    }

    private fun getTitle(date: Date): String {
        return EliqDateTimeFormatter.getMonthYearName(date)
    }

    fun scrollToMonth(title: String) {
        // Matches the formatted month-year of each date, so the argument must use the same format;
        // the first match wins, and no match leaves the page unchanged.
        val index = getDateList().indexOfFirst { getTitle(it) == title }
        if (index >= 0 && binding.viewPager.isNotNull()) {
            binding.viewPager.currentItem = index
        }
    }
}
