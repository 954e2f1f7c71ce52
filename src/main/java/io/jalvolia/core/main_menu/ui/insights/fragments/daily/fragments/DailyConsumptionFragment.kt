/*
 * Shows one day's consumption insights. newInstance stores a timestamp under "date" in the
 * fragment arguments. onViewCreated turns the arguments into a calendar through the inherited
 * helper and starts the view model for that year, month and day. It then builds the adapter and
 * starts observing data. The view model must be set up first, because the adapter reads its
 * selectable graphs and valid cards.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.daily.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import io.jalvolia.core.main_menu.ui.insights.fragments.common.InsightsConsumptionFragment
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.adapters.DailyConsumptionAdapter
import io.jalvolia.eliqmodels.screens.Screen

import java.util.Calendar

class DailyConsumptionFragment : InsightsConsumptionFragment() {

    override val screen: Screen = Screen.INSIGHTS_DAY

    companion object {
        fun newInstance(dateTime: Long): DailyConsumptionFragment {
            val fragment = DailyConsumptionFragment()
            val bundle = Bundle()
            bundle.putLong("date", dateTime)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getCalendarFromArguments().apply {
            // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
            initViewModel(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DAY_OF_MONTH))
        }
        initAdapter()
        observeData()
    }

    private fun initAdapter() {
        adapter =
            DailyConsumptionAdapter(
                translation,
                {
                    // Only the "SolarInfo" id opens a dialog; any other id is ignored.
                    when (it) {
                        "SolarInfo" -> {
                            buildSolarInfoDialog().show()
                        }
                    }
                },
                viewModel.selectableGraphs,
                { graph, checked ->
                    trackFilterEvent(graph, checked)
                    // Unchecking a graph clears the filter by passing null, while checking it
                    // filters to that graph.
                    if (!checked) {
                        viewModel.changeFilter(null)
                    } else {
                        viewModel.changeFilter(graph)
                    }
                },
                viewModel.validCards
            )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

}
