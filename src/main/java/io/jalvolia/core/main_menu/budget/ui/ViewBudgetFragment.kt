/*
 * Shows one budget's consumption against its limit as a line chart, or a not-enough-data message
 * in its place. The arguments bundle carries a serialized BudgetsItem and a consumption array,
 * which onCreateView unpacks. onViewCreated then builds the trimmed consumption list, fills the
 * description, picks chart or message, wires the edit button and starts observing the view model's
 * budget data. When that data brings a budget with the same resolution but a different limit, the
 * same three steps run again. A matching budget without status closes the host activity.
 */
package io.jalvolia.core.main_menu.budget.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.analytics.events.EditBudgetStarted
import io.jalvolia.analytics.events.EventFrom
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseFragment
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCase
import io.jalvolia.core.consumption.domain.usecase.GetConsumptionDataUseCaseImpl
import io.jalvolia.core.databinding.ActivityViewBudgetBinding
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.manager.ChartFactory
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.extensions.hide
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.eliqmodels.budget.BudgetsItem
import io.jalvolia.eliqmodels.screens.Screen
import io.jalvolia.eliqmodels.translation.Budget
import java.util.Date

class ViewBudgetFragment : BaseFragment() {

    private lateinit var budgetsItem: BudgetsItem
    private lateinit var consumptionList: List<ConsumptionDateMap>
    /**
     * Original list from the arguments. setNewBudgetItem always maps from this copy, so a later,
     * later-dated dataUntil can restore entries that an earlier pass had zeroed.
     */
    private lateinit var rawConsumptionList: List<ConsumptionDateMap>
    override val screen: Screen = Screen.VIEW_BUDGET
    private val budgetViewModel: BudgetViewModel by lazy { getViewModel() }
    /**
     * Stays at the epoch when status, its date or the parse is missing, and then every entry is
     * zeroed because none falls before it.
     */
    private var dataUntil = Date(0)
    private val translations: Budget by lazy { translation.budget }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val bundle = requireArguments()
        budgetsItem = bundle.getSerializable("budgetsItem") as BudgetsItem
        // Read back as an array because newInstance stores the list with toTypedArray; a missing
        // key fails the non-null cast.
        consumptionList = (bundle.getSerializable("consumption") as Array<ConsumptionDateMap>).toList()
        rawConsumptionList = consumptionList

        // A failed parse here leaves dataUntil unchanged, but setNewBudgetItem parses again and
        // falls back to Date(0).
        budgetsItem.status?.data_until?.let { dateStr ->
            EliqDateTimeFormatter.getFormattedDateObject(dateStr)?.let { dataUntil = it }
        }

        val binding = ActivityViewBudgetBinding.inflate(inflater, container, false)
        binding.translation = translations
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the description and chart steps, which both read the consumptionList it
        // rebuilds.
        setNewBudgetItem()
        setDescriptionText()
        checkIfNeedsToDisplayData()

        requireView().findViewById<MaterialButton>(R.id.btnEdit).setOnClickListener { onClickEdit() }

        observeBudgetData()

    }

    private fun setNewBudgetItem() {


        budgetViewModel.setBudgetsItem(budgetsItem)
        val date = budgetsItem.status?.data_until?.let { EliqDateTimeFormatter.getFormattedDateObject(it) } ?: Date(0)
        dataUntil = date

        // Consumption from the data-until date onwards is zeroed
        consumptionList = rawConsumptionList.map {
            // before is strict: with dataUntil on the 10th, an entry dated the 9th keeps its value
            // and one dated the 10th is set to 0.0.
            if (it.date.before(date))
                it
            else
                it.copy(consumption = 0.0)
        }
    }

    private fun checkIfNeedsToDisplayData() {
        if (budgetViewModel.isEnoughData(consumptionList)) initLineChart()
        else initNotEnoughData()
    }

    private fun setDescriptionText() {

        requireView().findViewById<MaterialTextView>(R.id.tvDescription)
            .text = budgetViewModel.getDescriptionText(translations, consumptionList)
    }

    private fun initLineChart() {

        requireView().findViewById<LineChart>(R.id.lineChart).show()

        val forecastList: List<Entry> = budgetViewModel.getForecastList(consumptionList, dataUntil)
        val targetList: List<Entry> = budgetViewModel.getTargetList()
        val values: List<Entry> = budgetViewModel.getValues(consumptionList, dataUntil)
        val labelsList: List<String> = budgetViewModel.getLabelsList(consumptionList)

        // The first label reads total when there is no forecast, and current otherwise.
        val legends: List<String> = listOf(
            if (forecastList.isEmpty()) translations.total else translations.current,
            translations.forecast,
            translations.budget
        )
        // The factory calls chain, so values, forecast and target are added to the same chart in
        // that order.
        ChartFactory(requireContext())
            .createBudget(
                requireView().findViewById<LineChart>(R.id.lineChart),
                labelsList,
                6,
                legends,
                budgetViewModel.getUnit()
            ).addEntries(values)
            .addForecast(forecastList)
            .addTarget(targetList)

        val chart = requireView().findViewById<LineChart>(R.id.lineChart)
        chart.setTouchEnabled(false)
        // Highlights are computed from the same three lists that were just drawn.
        chart.highlightValues(
            budgetViewModel.getHighLightValues(
                values,
                forecastList,
                targetList
            )
        )
        // Redraws so the highlight change shows.
        chart.invalidate()
    }


    private fun observeBudgetData() {
        budgetViewModel.budgetData.observe(viewLifecycleOwner) { budgets ->
            if (budgets == null) return@observe
            
            // Only the first budget with this fragment's resolution is considered; with no match
            // nothing happens.
            budgets.firstOrNull {
                it.resolution == budgetsItem.resolution
            }?.let { budget ->
                if (budget.status != null) {
                    // An update with the same limit is ignored even if its status changed; for
                    // example, a limit of 100 against a stored 100 keeps the current chart.
                    if (budget.limit == budgetsItem.limit) return@let
                    budgetsItem = budget
                    setNewBudgetItem()
                    setDescriptionText()
                    checkIfNeedsToDisplayData()
                } else {
                    // A matching budget whose status is null closes the whole activity, not just
                    // this fragment.
                    requireActivity().finish()
                }
            }
        }
    }

    private fun initNotEnoughData() {
        requireView().findViewById<MaterialTextView>(R.id.tvDescription).text = translations.not_enough_data
        requireView().findViewById<LineChart>(R.id.lineChart).hide()
    }

    /**
     * Runs on first use of the lazy budgetViewModel. Because the provider is keyed to this
     * fragment, later calls get the same instance back.
     */
    private fun getViewModel(): BudgetViewModel {
        val budgetRepository = RepositoryFactory.getBudgetRepository(requireContext())
        val locationRepository = RepositoryFactory.getLocationRepository(requireContext())
        val getConsumptionDataUseCase: GetConsumptionDataUseCase = GetConsumptionDataUseCaseImpl(locationRepository)
        val factory = BudgetViewModelFactory(budgetRepository, getConsumptionDataUseCase)
        return ViewModelProvider(this, factory)[BudgetViewModel::class.java]
    }

    private fun onClickEdit() {
        trackEvent(
            EditBudgetStarted(
                if (budgetsItem.resolution == "week") EventFrom.PERIOD_WEEK else EventFrom.PERIOD_MONTH
            )
        )
        val intent = Intent(requireContext(), EditBudgetActivity::class.java)
        // Sends the current budgetsItem, which may already be the one replaced by the observer.
        intent.putExtra("budgetsItem", budgetsItem)
        startActivity(intent)
    }


    companion object {
        fun newInstance(budgetsItem: BudgetsItem, consumption: List<ConsumptionDateMap>, date: String): ViewBudgetFragment {
            val fragment = ViewBudgetFragment()
            val args = Bundle()
            args.putString("titleDate", date)
            args.putSerializable("budgetsItem", budgetsItem)
            // Stored as an array so onCreateView can cast it back with Array<ConsumptionDateMap>.
            args.putSerializable("consumption", consumption.toTypedArray())
            fragment.arguments = args
            return fragment
        }
    }

}
