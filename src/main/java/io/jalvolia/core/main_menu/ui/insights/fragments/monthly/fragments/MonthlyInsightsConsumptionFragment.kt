/*
 * Shows the monthly consumption insights as a vertical list of cards for the month held in the
 * fragment's arguments. On view creation the arguments become a Calendar, and its year and month
 * set up the view model. The adapter is then built with the full timestamp, and only after that
 * are the data observed. initViewModel runs before initAdapter, so the view model is set up for
 * that month before the adapter reads its selectable graphs and valid cards.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.monthly.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import io.jalvolia.core.main_menu.ui.insights.fragments.common.InsightsConsumptionFragment
import io.jalvolia.core.main_menu.ui.insights.fragments.monthly.adapters.MonthlyConsumptionAdapter
import io.jalvolia.eliqmodels.screens.Screen
import java.util.Calendar

class MonthlyInsightsConsumptionFragment : InsightsConsumptionFragment() {

    override val screen = Screen.INSIGHTS_MONTH

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calendar.MONTH is zero-based, so a date in March passes month 2 to initViewModel, not 3.
        val calendar = getCalendarFromArguments()
        initViewModel(
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH),
        )
        // The adapter gets the whole timestamp in milliseconds, not just the year and month.
        initAdapter(calendar.timeInMillis)
        observeData()
    }

    private fun initAdapter(date: Long) {
        // Toggling a graph chip is tracked first. A selected graph then becomes the view model's
        // filter, and a deselected one clears the filter to null.
        adapter = MonthlyConsumptionAdapter(
            date,
            translation,
            openInfoListener = { modelName ->
                if (modelName == "SolarInfo") {
                    // Only the "SolarInfo" model name opens a dialog; any other name passed to
                    // openInfoListener does nothing.
                    buildSolarInfoDialog()
                        .show()
                }
            },
            filterListener = { graph, select -> trackFilterEvent(graph, select)
                viewModel.changeFilter(filter = if(select) graph else null) },
            filters = viewModel.selectableGraphs,
            cardOrder = viewModel.validCards
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    companion object {
        /**
         * The timestamp is stored in the fragment arguments under "date", so a fragment recreated
         * by the system still carries it.
         */
        fun newInstance(dateTime: Long): MonthlyInsightsConsumptionFragment {
            val instance = MonthlyInsightsConsumptionFragment()
            val bundle = Bundle()
            bundle.putLong("date", dateTime)
            instance.arguments = bundle
            return instance
        }
    }
}
