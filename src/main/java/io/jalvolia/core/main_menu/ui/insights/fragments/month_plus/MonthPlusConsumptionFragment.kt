/*
 * Shows a screen of monthly consumption for the month-plus-one insights period, switchable between
 * energy and cost. Two monthly consumption sources are observed once the view exists, and every
 * non-null update from either one rebuilds the list, totals and title from the current values of
 * both. A toggle group switches the adapter's unit and refreshes the shown total. The adapter must
 * exist before setTotal or the toggle listener runs, since both read adapter.unit. App-structure
 * configuration decides whether info buttons and the usage card appear.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.month_plus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.usecase.GetInsightsCardUseCaseImpl
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabConfigUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCaseImpl
import io.jalvolia.core.databinding.FragmentMonthPlusBinding
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.toConsumptionDateMapList
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.ui_components.TotalConsumptionView
import io.jalvolia.core.ui_components.TotalsView
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.screens.Screen

class MonthPlusConsumptionFragment() :
    BaseFragment() {

    override val screen = Screen.MONTH_PLUS_CONSUMPTION

    private lateinit var binding: FragmentMonthPlusBinding

    val getConsumptionDataUseCase by lazy { GetConsumptionDataUseCaseImpl(RepositoryFactory.getLocationRepository(requireContext())) }
    private val translations by lazy { RepositoryFactory.getTranslationRepository(requireContext()).getTranslation() }
    /**
     * Fetched once, on first access, and used only to switch the info buttons of both total views.
     */
    private val features by lazy { GetInsightsTabConfigUseCaseImpl(RepositoryFactory.getAppStructureRepository()).invoke(InsightsPeriod.MONTH_PLUS_ONE).features }

    /**
     * Passed to takeLast, so with 20 months of data only the last 13 are shown; with fewer, all of
     * them are.
     */
    private val monthsToShow = 13

    // The observed sources: an unobserved copy holds no value, so the screen reads these.
    private val costData by lazy { getConsumptionDataUseCase(ConsumptionUnit.COST, Resolution.MONTH) }
    private val energyData by lazy { getConsumptionDataUseCase(ConsumptionUnit.ENERGY, Resolution.MONTH) }

    /**
     * Recomputed on every rebuild and read by setTotal, so a toggle switch shows a stored total
     * without recomputing it.
     */
    private var totalCost: Double? = null
    private var totalEnergy: Double? = null
    private var hasConsumption = false

    /**
     * Passed to toConsumptionDateMapList: energy values go in with 1000, cost values with 1.
     */
    private fun denominator(u: ConsumptionUnit) = if (u == ConsumptionUnit.ENERGY) 1000 else 1

    private lateinit var adapter: MonthPlusAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMonthPlusBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List and sub-header are INVISIBLE rather than GONE, so their layout space is kept until
        // the first data arrives.
        showProgress()
        binding.subHeader.root.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.INVISIBLE

        requireView().findViewById<TotalConsumptionView>(R.id.consumptionTotal).setInfoButton(features.contains(InsightsFeature.INFO_BUTTON))
        requireView().findViewById<TotalsView>(R.id.allTotals).setInfoButton(features.contains(InsightsFeature.INFO_BUTTON))

        // A null value returns early and leaves the progress indicator up. Either source alone
        // triggers a full rebuild, which reads whatever value the other source holds at that
        // moment.
        costData.observe(viewLifecycleOwner) { if (it == null) return@observe; showData(view) }

        energyData.observe(viewLifecycleOwner) { if (it == null) return@observe; showData(view) }

        // Builds once right away, so the adapter and toggle listener exist before any data
        // arrives.
        setUpRecyclerView(view)
    }

    private fun showData(view: View) {
        hideProgress()
        binding.subHeader.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        setUpRecyclerView(view)
    }

    private fun setUpRecyclerView(view: View) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Totals come from the same trimmed lists the adapter gets, so they cover at most the 13
        // shown months.
        val energyConsumption = getConsumptionData(ConsumptionUnit.ENERGY)
        calculateTotalFor(energyConsumption, ConsumptionUnit.ENERGY)
        val costConsumption = getConsumptionData(ConsumptionUnit.COST)
        calculateTotalFor(costConsumption, ConsumptionUnit.COST)
        // The title follows the energy list only.
        setTitle(energyConsumption)
        // A rebuild keeps the unit the toggle shows: in `also`, `adapter` is still the previous one.
        adapter = MonthPlusAdapter(
            this,
            arrayListOf(),
            energyConsumption,
            costConsumption,
            translations
        ).also { if (::adapter.isInitialized) it.changeUnit(adapter.unit) }
        binding.recyclerView.adapter = adapter

        // Every rebuild adds a new listener, so the old ones are cleared first; otherwise one
        // click would run once per past rebuild.
        requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle)
            .clearOnButtonCheckedListeners()
        requireView().findViewById<MaterialButtonToggleGroup>(R.id.toggle)
            .addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) {
                    // The checked button's tag names the unit to show
                    val chosenUnit =
                        view.findViewById<MaterialButton>(checkedId)?.tag.toString().let {
                            // A missing button or tag becomes the string "null" and falls to null
                            // here, so the click is ignored.
                            when (it) {
                                "cost" -> ConsumptionUnit.COST
                                "energy" -> ConsumptionUnit.ENERGY
                                else -> null
                            }
                        }

                    if (chosenUnit != null) {
                        // Re-checking the current unit skips the adapter change and total refresh
                        // when nothing changed.
                        if (chosenUnit != adapter.unit) {
                            adapter.changeUnit(chosenUnit)
                            setTotal()
                        }

                    }

                }
            }
        setTotal()

        // The card config is read again on every rebuild, so each new adapter gets addView(1) when
        // it includes USAGE.
        if (GetInsightsCardUseCaseImpl(
                RepositoryFactory.getAppStructureRepository()
            ).invoke(
                InsightsPeriod.MONTH_PLUS_ONE
            ).contains(InsightsCard.USAGE)
        ) {
            adapter.addView(1)
        }
    }

    /**
     * Picks the source for the unit, converts its current value with the unit's denominator and
     * keeps the newest 13 entries. With 15 entries, entries 3 to 15 remain.
     */
    private fun getConsumptionData(unit: ConsumptionUnit) =
        (if (unit == ConsumptionUnit.COST) costData else energyData)
            .value.toConsumptionDateMapList(denominator(unit))
            .takeLast(monthsToShow)

    private fun calculateTotalFor(consumption: List<ConsumptionDateMap>, unit: ConsumptionUnit) {
        when(unit) {
            // An empty list sums to 0.0, so after a rebuild the total is 0.0, not null.
            ConsumptionUnit.COST -> totalCost = consumption.sumOf { it.consumption }
            ConsumptionUnit.ENERGY -> totalEnergy = consumption.sumOf { it.consumption }
            else -> {}
        }
    }

    private fun setTotal() {
        // When hasConsumption is set, the single-total value is not needed and stays null.
        // Otherwise it follows the adapter's unit, and any unit other than cost or energy also
        // gives null.
        val consumption: Double? = if(hasConsumption) null else {
            when(adapter.unit) {
                ConsumptionUnit.COST -> totalCost
                ConsumptionUnit.ENERGY -> totalEnergy
                else -> null
            }
        }

        // hasConsumption picks which of the two total views gets the unit and values.
        if(hasConsumption) {
            requireView().findViewById<TotalsView>(R.id.allTotals).setTotal(
                adapter.unit,
                123.0,
                321.0
            )
        } else {
            requireView().findViewById<TotalConsumptionView>(R.id.consumptionTotal).setTotal(
                adapter.unit,
                consumption
            )
        }

        // The two calls show exactly one of the total views: allTotals when hasConsumption is set,
        // consumptionTotal when it is not.
        requireView().findViewById<ViewGroup>(R.id.allTotals).apply { visibleIf(hasConsumption) }
        requireView().findViewById<ViewGroup>(R.id.consumptionTotal).apply { visibleIf(!hasConsumption) }
    }

    private fun setTitle(consumption: List<ConsumptionDateMap>) {
        // An empty list leaves the title empty but still visible. Otherwise the title joins the
        // year names of the first and last entries, so 13 months crossing a year boundary give two
        // different years, and months within one year repeat the same name.
        val title = if(consumption.isEmpty()) "" else {
            EliqDateTimeFormatter.getYearName(consumption.first().date) + " - " + EliqDateTimeFormatter.getYearName(consumption.last().date)
        }

        binding.tvTitle.visibility = View.VISIBLE
        binding.tvTitle.text = title
    }


}
