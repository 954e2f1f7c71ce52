/*
 * Base holder for usage bar charts that fills the shared chart surroundings (no-data message, axis
 * unit titles, filter chips) and leaves drawing the bars to subclasses through initBarChart.
 * bindData sets the no-data panel and the titles on every call. It redraws the chart only when the
 * data and forecast pair differs from the last one bound. It then rebuilds the filter chips if the
 * subclass supplies a ChipGroup. oldData is the only state kept between binds.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.common

import android.content.Context
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.core.R
import io.jalvolia.core.main_menu.ui.insights.ChartUsageDataWrapper
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

abstract class UsageViewHolder(
    private val view: View,
    private val filters: List<SelectableGraph>,
    private val notEnoughCostTranslation: String,
    private val notEnoughEnergyTranslation: String,
) : BaseViewHolder(view) {

    /**
     * The last data and forecast pair passed to bindData. It is null until the first bind, so the
     * first call always draws the chart.
     */
    private var oldData: Pair<ChartUsageDataWrapper, List<ConsumptionDateMap>>? = null

    fun bindData(
        data: ChartUsageDataWrapper,
        forecast: List<ConsumptionDateMap>,
        filterListener: ((SelectableGraph, Boolean) -> Unit)? = null
    ) {
        // The no-data panel shows only when there is no usage data and also no forecast. A NoData
        // wrapper with a non-empty forecast still shows the chart.
        view.findViewById<LinearLayoutCompat>(R.id.llNoData).visibleIf(
            data is ChartUsageDataWrapper.NoData && forecast.isEmpty()
        )
        view.findViewById<MaterialTextView>(R.id.tvNoData).setText(
            when (data.unit) {
                ConsumptionUnit.COST -> notEnoughCostTranslation
                // Any unit other than COST or ENERGY throws here, so subclasses may only be bound
                // with those two units.
                ConsumptionUnit.ENERGY -> notEnoughEnergyTranslation
                else -> throw IllegalArgumentException(
                    "unit [${data.unit}] not allowed in yearly usage vh."
                )
            }
        )
        // The safe call lets layouts without a start title skip this step.
        view.findViewById<MaterialTextView>(R.id.barChartStartTitle)?.apply {
            text = when(data.unit) {
                ConsumptionUnit.COST -> view.resources.getString(R.string.currencyUnit)
                ConsumptionUnit.ENERGY -> view.resources.getString(R.string.energyUnit)
                else -> ""
            }
        }

        // Price takes precedence over temperature. An empty price list with a non-empty
        // temperature list gives the temperature unit, and two non-empty lists give the price
        // unit. When both are null or empty the title is empty, which hides the view.
        val endTitle =
            if (!(data.price == null || data.price?.isEmpty() == true))  {
            view.resources.getString(R.string.priceUnit)
        }
            else if (!(data.temperature == null || data.temperature?.isEmpty() == true)) {
                view.resources.getString(R.string.temperatureUnit)
            } else {""}
        val endTitleView = view.findViewById<MaterialTextView>(R.id.barChartEndTitle)
        endTitleView.text = endTitle
        endTitleView.visibleIf(endTitle.isNotEmpty())

        // The pair is compared with equals, so the chart is redrawn only when the wrapper or the
        // forecast no longer equals the previous ones. oldData is updated afterwards in either
        // case.
        if (oldData != (data to forecast)) {
            initBarChart(data.unit, data.consumption, forecast, data.production, data.price, data.temperature)
        }
        oldData = data to forecast
        // Chips are rebuilt on every bind, even when the chart is not redrawn, so the checked chip
        // always follows data.filter.
        filterGroup?.also { initFilterButtons(it, filters, data.filter, filterListener) }
    }

    abstract val filterGroup: ChipGroup?

    private fun initFilterButtons(
        chipGroup: ChipGroup,
        filters: List<SelectableGraph>,
        selectedFilter: SelectableGraph?,
        filterListener: ((SelectableGraph, Boolean) -> Unit)?,
    ) {
        // Removes the old chips first, so rebinding does not add duplicates.
        chipGroup.removeAllViews()
        filters
            .map { buildChip(chipGroup.context, it, it == selectedFilter, filterListener) }
            .forEach { chipGroup.addView(it) }
    }

    private fun buildChip(
        context: Context,
        filter: SelectableGraph,
        checked: Boolean,
        filterListener: ((SelectableGraph, Boolean) -> Unit)?,
    ): Chip = Chip(context).apply {
        isCheckable = true
        isCheckedIconVisible = false
        isChecked = checked
        tag = filter.name
        text = when(filter) {
            SelectableGraph.TEMPERATURE -> translation.insight_chart_filter_view.temperature
            SelectableGraph.ELECTRICITY_PRICE -> translation.insight_chart_filter_view.electricity_price
        }
        setChipStrokeWidth(context.resources.getDimension(R.dimen.chipStroke))
        setChipStrokeColorResource(R.color.filter_outline_states)
        setChipBackgroundColorResource(R.color.filter_bg_states)
        setTextColor(ContextCompat.getColorStateList(context, R.color.filter_text_states))
        // Without a listener the chips can still be toggled, but nothing is reported.
        filterListener?.also { setOnClickListener {
            // A checkable chip toggles itself before its click listener runs, so the listener
            // receives the new checked state.
            filterListener(filter, (it as Chip).isChecked)
        }}
    }

    abstract fun initBarChart(
        unit: ConsumptionUnit,
        consumption: List<ConsumptionDateMap>,
        forecast: List<ConsumptionDateMap>,
        production: List<ConsumptionDateMap>,
        price: List<ConsumptionDateMap>,
        temperature: List<ConsumptionDateMap>,
    )

    /**
     * The x value is each entry's own index field, not its position in the list.
     */
    protected fun List<ConsumptionDateMap>.toBarEntries() = map {
        BarEntry(it.index.toFloat(), it.consumption.toFloat())
    }

    /**
     * Returns the position of the first entry dated after the current time, or -1 when no entry is
     * later. For example, three entries where only the third is in the future give 2.
     */
    protected fun getTodayIndex(data: List<ConsumptionDateMap>): Int {
        val currentTime = System.currentTimeMillis()
        return data.indexOfFirst { it.date.time > currentTime }
    }

    /**
     * True only if some entry has consumption above zero. An empty list, or one with only zero or
     * negative values, counts as having no data.
     */
    fun List<ConsumptionDateMap>.hasData(): Boolean = any { it.consumption > 0 }
}
