/*
 * Builds and binds the cards of the monthly insights list, with the card order handed to the
 * InsightsConsumptionAdapter base. onCreateViewHolder inflates a layout for each view type and,
 * for the comparison and similar-homes cards, derives month names from the date timestamp.
 * onBindViewHolder picks the data by holder class, passing the base's usageData, comparisonData,
 * comparisonSimilarHomesData, gridData and breakdown fields, plus forecast and the listeners. Any
 * unknown view type throws at creation, and unknown holders are left unbound.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.monthly.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.core.R
import io.jalvolia.core.databinding.GridCardBinding
import io.jalvolia.core.databinding.LayoutBreakdownBinding
import io.jalvolia.core.databinding.UsageCardBinding
import io.jalvolia.core.main_menu.ui.insights.fragments.common.BreakdownViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.common.GridUsageViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.common.InsightsConsumptionAdapter
import io.jalvolia.core.main_menu.ui.insights.fragments.common.SimilarHomesViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.monthly.cards.MonthComparisonViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.monthly.cards.MonthlyUsageViewHolder
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.eliqmodels.translation.Translation
import java.util.Calendar
import java.util.Date

class MonthlyConsumptionAdapter(
    private val date: Long,
    private val translations: Translation,
    private val openInfoListener: (title: String) -> Unit,
    private val filterListener: (selectedFilter: SelectableGraph, checked: Boolean) -> Unit,
    private val filters: List<SelectableGraph>,
    cardOrder: List<InsightsCard>
) : InsightsConsumptionAdapter(cardOrder) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        with(LayoutInflater.from(parent.context)) {
            when (viewType) {

                // One Calendar is moved in place, so the order of the adds matters. For a January
                // timestamp the current name is January, the year back gives January with the
                // previous year, and the month back then rolls over to December of the previous
                // year.
                TYPE_COMPARISON -> Calendar.getInstance().let { c ->
                    c.timeInMillis = date
                    val currentMonthName = EliqDateTimeFormatter.getMonthName(c.time)
                    // Same month one year earlier
                    c.add(Calendar.YEAR, -1)
                    val lastYearMonthName = EliqDateTimeFormatter.getMonthYearName(c.time)
                    // Previous month of the current year
                    c.add(Calendar.YEAR, 1)
                    c.add(Calendar.MONTH, -1)
                    val lastMonthName = EliqDateTimeFormatter.getMonthName(c.time)
                    // Argument order is current month, previous month, then the month of the year
                    // before.
                    MonthComparisonViewHolder(
                        currentMonthName,
                        lastMonthName,
                        lastYearMonthName,
                        inflate(R.layout.year_comparison_card, parent, false),
                        translations
                    )
                }

                // The usage card gets the filter list here, while its toggle listener is passed in
                // at bind time.
                TYPE_USAGE -> UsageCardBinding.inflate(this, parent, false).let {
                    MonthlyUsageViewHolder(
                        it, filters, translations.insights_comparison_month
                    )
                }

                // The similar-homes card only needs the month name of date itself, so no Calendar
                // arithmetic is done.
                TYPE_SIMILAR_HOMES -> SimilarHomesViewHolder(
                    EliqDateTimeFormatter.getMonthName(Date(date)),
                    inflate(R.layout.comparison_similr_homes, parent, false),
                    translations.insights_comparison_similar_homes
                )

                TYPE_GRID -> GridCardBinding.inflate(this, parent, false).let {
                    // The translation is set on the binding before the holder wraps it.
                    it.translation = translations.insights_pv_card
                    GridUsageViewHolder(it)
                }

                TYPE_BREAKDOWN -> LayoutBreakdownBinding.inflate(this, parent, false).let {
                    BreakdownViewHolder(it)
                }

                else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
            }
        }


    /**
     * Binding dispatches on the holder's class, not on position, so each bind reads the base
     * fields at that moment, and the latest data shows after a rebind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MonthlyUsageViewHolder ->
                holder.bindData(usageData, forecast, filterListener)

            is MonthComparisonViewHolder ->
                holder.bindData(comparisonData, forecast)

            is SimilarHomesViewHolder -> {
                // This holder gets only the comparison data, with no forecast.
                holder.bindData(comparisonSimilarHomesData)
            }

            is GridUsageViewHolder -> {
                // The grid card gets openInfoListener, which is called with a title string.
                holder.bindData(gridData, openInfoListener)
            }

            is BreakdownViewHolder -> {
                // The breakdown is bound without any listener or translation.
                holder.bindData(breakdown)
            }

            else -> {}
        }
    }
}
