/*
 * Shows yearly insights as a ViewPager with one page per year. onViewCreated starts four
 * observations: consumption and production, each in cost and energy, all at month resolution. Each
 * non-null result is grouped by year into its own map and then calls showData, which rebuilds the
 * adapter and resets the pager. The year keys come from whichever of the four maps has the most
 * entries, and the pager's current index picks the key used by the header and the totals. The unit
 * toggle and page selection both lead to setTotal, which reads the maps that match adapter.unit.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.yearly.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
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
import io.jalvolia.core.databinding.FragmentInsightsViewPagerBinding
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.fragments.common.InsightsViewPagerAdapter
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.TotalConsumptionView
import io.jalvolia.core.ui_components.TotalsView
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.extensions.hide
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.screens.Screen
import java.util.Date

/**
 * Registers itself as the pager's page-change listener in initViewPager. Only onPageSelected does
 * any work.
 */
class YearlyViewPagerFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    private lateinit var binding: FragmentInsightsViewPagerBinding
    override val screen: Screen = Screen.INSIGHTS_YEAR

    /**
     * Lazy because requireContext needs an attached fragment. It is first read in onViewCreated,
     * so the repository is built at that point. The cost call passes a third argument derived from
     * the IMPORT feature; the energy call leaves it out.
     */
    val getConsumptionDataUseCase by lazy {
        val repository = RepositoryFactory.getLocationRepository(requireContext())
        GetConsumptionDynamicUseCaseImpl(
            GetLocationUseCaseImpl(repository),
            GetConsumptionDataUseCaseImpl(repository),
            GetImportedUseCaseImpl(repository),
            GetInsightsTabFeaturesUseCaseImpl(RepositoryFactory.getAppStructureRepository())
        )
    }

    val getProductionUseCase by lazy {
        val repository = RepositoryFactory.getLocationRepository(requireContext())
        GetProductionDynamicUseCaseImpl(
            GetLocationUseCaseImpl(repository),
            GetProductionUseCaseImpl(repository),
            GetExportedUseCaseImpl(repository),
            GetInsightsTabFeaturesUseCaseImpl(RepositoryFactory.getAppStructureRepository())
        )
    }

    val getDefaultUnitUseCase by lazy {
        GetInsightsDefaultUnitUseCaseImpl(RepositoryFactory.getAppStructureRepository())
    }

    private lateinit var adapter: InsightsViewPagerAdapter

    /**
     * Passed only when converting consumption energy data into ConsumptionDateMap lists.
     */
    private val denominator = 1000

    private val features by lazy {
        GetInsightsTabConfigUseCaseImpl(RepositoryFactory.getAppStructureRepository()).invoke(
            InsightsPeriod.YEAR
        ).features
    }

    /**
     * This initializer runs when the fragment is constructed, so the lazy features lookup is
     * resolved then. Any non-null production emission later sets it to true, and no code sets it
     * back to false.
     */
    private var hasProduction = features.contains(InsightsFeature.PRODUCTION)

    /**
     * Keyed by the year name that getYearName returns for each entry's date. Each emission
     * replaces the whole map rather than merging into it.
     */
    private var consumptionCostData = mapOf<String,List<ConsumptionDateMap>>()
    private var consumptionEnergyData = mapOf<String,List<ConsumptionDateMap>>()
    private var productionCostData = mapOf<String,List<ConsumptionDateMap>>()
    private var productionEnergyData = mapOf<String,List<ConsumptionDateMap>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInsightsViewPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress stays visible and the data layout stays hidden until the first showData call
        // runs hideLoading.
        showProgress()
        binding.llData.hide()
        view.findViewById<TotalConsumptionView>(R.id.consumptionTotal)
            .setInfoButton(features.contains(InsightsFeature.INFO_BUTTON))
        view.findViewById<TotalsView>(R.id.allTotals)
            .setInfoButton(features.contains(InsightsFeature.INFO_BUTTON))
        getConsumptionDataUseCase.invoke(
            ConsumptionUnit.COST,
            Resolution.MONTH,
            !features.contains(InsightsFeature.IMPORT)
        ).observe(viewLifecycleOwner) {
            // Null emissions are ignored, so the previous map and pager stay as they were.
            it?.let {
                consumptionCostData = it.toConsumptionDateMapList().groupBy { consumptionMap ->
                    EliqDateTimeFormatter.getYearName(consumptionMap.date)
                }
                // showData runs once per emission from any of the four sources. If each source
                // emits once, the adapter and pager are rebuilt four times.
                showData()
            }
        }

        getConsumptionDataUseCase.invoke(
            ConsumptionUnit.ENERGY,
            Resolution.MONTH
        ).observe(viewLifecycleOwner) {
            it?.let {
                consumptionEnergyData =
                    it.toConsumptionDateMapList(denominator).groupBy { consumptionMap ->
                        EliqDateTimeFormatter.getYearName(consumptionMap.date)
                    }
                showData()
            }
        }

        getProductionUseCase.invoke(
            ConsumptionUnit.COST,
            Resolution.MONTH
        ).observe(viewLifecycleOwner) {
            it?.let {
                // Production totals are shown as soon as either production stream delivers data,
                // even when the PRODUCTION feature is absent.
                hasProduction = true
                productionCostData = it.toConsumptionDateMapList().groupBy { consumptionMap ->
                    EliqDateTimeFormatter.getYearName(consumptionMap.date)
                }
                showData()
            }
        }

        getProductionUseCase.invoke(
            ConsumptionUnit.ENERGY,
            Resolution.MONTH
        ).observe(viewLifecycleOwner) {
            it?.let {
                hasProduction = true
                productionEnergyData = it.toConsumptionDateMapList().groupBy { consumptionMap ->
                    EliqDateTimeFormatter.getYearName(consumptionMap.date)
                }
                showData()
            }
        }
    }

    /**
     * Builds a new adapter on every call and adds one page per year key. Each key goes through
     * toInt, which throws NumberFormatException if a key is not numeric. With no keys, it adds a
     * single page for the current year taken from today's date.
     */
    private fun showData() {
        val data = getKeys()
        adapter = InsightsViewPagerAdapter(
            getSupportFragmentManager(),
            getDefaultUnitUseCase.invoke(InsightsPeriod.YEAR)
        )
        hideLoading()
        if (data.isNotEmpty()) {
            // Hides the arrows and the header; setHeader, called from initViewPager, shows the
            // right ones again.
            setUpIndicator()
            data.forEach {
                adapter.addFragment(
                    YearlyInsightsConsumptionFragment.newInstance(
                        it.toInt()
                    )
                )
            }
        } else {
            adapter.addFragment(
                YearlyInsightsConsumptionFragment.newInstance(
                    EliqDateTimeFormatter.getYearName(Date()).toInt()
                )
            )
        }
        initViewPager()
    }

    private fun initViewPager() {
        binding.viewPager.adapter = adapter
        // initViewPager runs on every showData call, so removing first keeps this fragment from
        // being registered as a listener more than once.
        binding.viewPager.removeOnPageChangeListener(this)
        binding.viewPager.addOnPageChangeListener(this)
        // Index equals the number of year keys, one past the
        // last page. ViewPager clamps it to the last page, so the newest year opens first when
        // keys are in ascending order.
        binding.viewPager.currentItem = getKeys().size
        // Uses the clamped index. For example, with keys ["2022","2023"] the requested item is 2,
        // the pager lands on 1, the header shows "2023", and only the left arrow is visible.
        // groupBy keeps keys in first-seen order, so the order depends on the source data.
        setHeader(binding.viewPager.currentItem)
        setupToggle()
        setTotal()
    }

    private fun hideLoading() {
        hideProgress()
        binding.llData.visibility = View.VISIBLE
    }

    /**
     * Each call first checks the button for the default unit, then replaces any previous listener.
     * The listener maps the checked button's tag "cost" or "energy" to a unit. Any other tag, or a
     * button being unchecked, is ignored, and the adapter is only changed when the unit actually
     * differs.
     */
    private fun setupToggle() {
        requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle).check(
            when (getDefaultUnitUseCase.invoke(InsightsPeriod.YEAR)) {
                ConsumptionUnit.ENERGY -> R.id.btnEnergy
                ConsumptionUnit.COST -> R.id.btnCost
                else -> R.id.btnCost
            }
        )
        requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle)
            .clearOnButtonCheckedListeners()
        requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle)
            .addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) {
                    val unit =
                        when (view?.findViewById<MaterialButton>(checkedId)?.tag.toString()) {
                            "cost" -> ConsumptionUnit.COST
                            "energy" -> ConsumptionUnit.ENERGY
                            else -> null
                        }
                    if (unit != null) {
                        if (unit != adapter.unit) {
                            adapter.changeUnit(unit)
                            setTotal()
                        }
                    }
                }
            }
    }

    /**
     * The year key is the pager's current index looked up in getKeys. An index out of range gives
     * a null key, the map lookup then returns null, and the total is passed on as null. Only one
     * of the two total views is made visible, chosen by hasProduction.
     */
    private fun setTotal() {
        val keys = getKeys()
        val key = keys.getOrNull(binding.viewPager.currentItem)
        if (hasProduction) {
            requireView().findViewById<TotalsView>(R.id.allTotals).setTotal(
                adapter.unit,
                getUnitData()[key].getTotalConsumption(),
                getTotalProduction()
            )
        } else {
            requireView().findViewById<TotalConsumptionView>(R.id.consumptionTotal).setTotal(
                adapter.unit,
                getUnitData()[key].getTotalConsumption(),
            )
        }

        requireView().findViewById<ViewGroup>(R.id.allTotals).visibleIf(hasProduction)
        requireView().findViewById<ViewGroup>(R.id.consumptionTotal).visibleIf(!hasProduction)
    }

    /**
     * Any unit other than COST, including one the toggle never sets, reads the energy map.
     */
    private fun getUnitData() =
        when (adapter.unit) {
            ConsumptionUnit.COST -> consumptionCostData
            else -> consumptionEnergyData
        }

    /**
     * Sums production for the current year in the adapter's unit. It returns null when there is no
     * key or that year has no production entries.
     */
    private fun getTotalProduction(): Double? {
        val keys = getKeys()
        val key = keys.getOrNull(binding.viewPager.currentItem)
        return when (adapter.unit) {
            ConsumptionUnit.COST -> productionCostData
            else -> productionEnergyData
        }[key]
            ?.sumOf { it.consumption }
    }

    /**
     * A missing year gives null rather than 0, so the total views receive the absence of data
     * unchanged.
     */
    private fun List<ConsumptionDateMap>?.getTotalConsumption(): Double? =
        this?.sumOf { it.consumption }

    /**
     * Each arrow moves the pager by one page, and the page change then goes through
     * onPageSelected. Both arrows and the header start hidden here.
     */
    private fun setUpIndicator() {
        requireView().findViewById<AppCompatImageView>(R.id.ivLeftArrow).setOnClickListener {
            binding.viewPager.currentItem -= 1
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivRightArrow).setOnClickListener {
            binding.viewPager.currentItem += 1
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivLeftArrow).visibility = View.GONE
        requireView().findViewById<AppCompatImageView>(R.id.ivRightArrow).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.tvHeaderText).visibility = View.GONE
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Acts only when the position maps to a non-empty year key. When there are no keys, for
     * example on the current-year fallback page, the header and totals are not updated.
     */
    override fun onPageSelected(position: Int) {
        val data = getKeys()
        if (data.isNotEmpty()) {
            val item = data.getOrNull(position)
            if (!item.isNullOrEmpty()) {
                dataChange(position)
            }
        }
    }

    /**
     * Updates the header and totals for the new page, then calls changeUnit again with the
     * adapter's existing unit.
     */
    private fun dataChange(position: Int) {
        setHeader(position)
        setTotal()
        adapter.changeUnit(adapter.unit)
    }

    // Year keys of whichever data set has the most years
    private fun getKeys() = listOf(
        consumptionCostData,
        consumptionEnergyData,
        productionCostData,
        productionEnergyData
    ).maxByOrNull {
        // maxByOrNull returns the first largest map, so consumption cost wins ties. When all four
        // maps are empty the result is an empty list, which makes showData use the current-year
        // fallback.
        it.size
    }?.keys?.toMutableList() ?: listOf()

    /**
     * The right arrow shows only when a later year exists and the left arrow only when position is
     * above 0. The header text is empty for an out-of-range position, and nothing happens when the
     * view is null.
     */
    private fun setHeader(position: Int) {
        val keys = getKeys()
        view?.findViewById<AppCompatImageView>(R.id.ivRightArrow)?.visibleIf(
            position < keys.size - 1
        )
        view?.findViewById<AppCompatImageView>(R.id.ivLeftArrow)?.visibleIf(
            position > 0
        )
        view?.findViewById<AppCompatTextView>(R.id.tvHeaderText)?.visibility =
            View.VISIBLE
        view?.findViewById<AppCompatTextView>(R.id.tvHeaderText)?.text =
            keys.getOrNull(position) ?: ""
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
