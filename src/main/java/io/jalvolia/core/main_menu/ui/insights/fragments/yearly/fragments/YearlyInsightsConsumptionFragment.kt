/*
 * Shows yearly consumption insights for the year in the "year" argument. It sets up the inherited
 * view model first, then the adapter that reads that view model's filters and card order, and only
 * then starts observing.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.yearly.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import io.jalvolia.core.main_menu.ui.insights.fragments.common.InsightsConsumptionFragment
import io.jalvolia.core.main_menu.ui.insights.fragments.yearly.adapters.YearlyConsumptionAdapter
import io.jalvolia.eliqmodels.screens.Screen

internal class YearlyInsightsConsumptionFragment : InsightsConsumptionFragment() {

    override val screen: Screen = Screen.INSIGHTS_YEAR

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments; newInstance always supplies
        // "year".
        val year = requireArguments().getInt("year")

        initViewModel(year)
        initAdapter(year)

        observeData()
    }

    private fun initAdapter(year: Int) {
        // takeIf sends null when a graph is deselected, so unticking clears the filter. Only the
        // "SolarInfo" tag opens a dialog.
        adapter = YearlyConsumptionAdapter(
            year = year,
            translations = translation,
            openInfoListener = { tag -> if (tag == "SolarInfo") buildSolarInfoDialog().show() },
            filterListener = { selectableGraph, isSelected ->
                trackFilterEvent(selectableGraph, isSelected)
                viewModel.changeFilter(selectableGraph.takeIf { isSelected })
            },
            filters = viewModel.selectableGraphs,
            cardOrder = viewModel.validCards,
        )

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            // Inside with, a bare adapter would mean the RecyclerView's own property, so the label
            // selects the fragment's field.
            adapter = this@YearlyInsightsConsumptionFragment.adapter
        }
    }

    companion object {
        fun newInstance(year: Int) = YearlyInsightsConsumptionFragment().apply {
            arguments = Bundle().apply { putInt("year", year) }
        }
    }
}
