/*
 * Keeps the ordered list of card view types shown by an insights RecyclerView, together with the
 * latest data for each card. updateData stores each non-null argument and registers its type
 * through notifyChange, which adds a type once and re-sorts the list by the card's position in
 * cardOrder; a type whose card is missing from cardOrder is never shown. itemRemoved drops a type
 * and resets its data to the matching empty placeholder. Subclasses read the protected data fields
 * when binding, and each view type value doubles as the identity of its item.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.common

import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.core.listener.ItemRemoveListener
import io.jalvolia.core.main_menu.ui.home.cards.price.DailyEnergyPriceDataLimit
import io.jalvolia.core.main_menu.ui.insights.BreakdownResponse
import io.jalvolia.core.main_menu.ui.insights.ChartUsageDataWrapper
import io.jalvolia.core.main_menu.ui.insights.ComparisonDataWrapper
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.GridDataWrapper
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price.DailyPriceDataWrapper
import io.jalvolia.eliqmodels.breakdown.BreakdownError
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

/**
 * Base adapter for the insights cards
 */
abstract class InsightsConsumptionAdapter(private val cardOrder: List<InsightsCard>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemRemoveListener {

    /**
     * Placeholders for cards that have no data yet; itemRemoved puts them back, and all of them
     * use the cost unit.
     */
    private val noComparison = ComparisonDataWrapper.NoData(ConsumptionUnit.COST)
    private val noConsumption = ChartUsageDataWrapper.NoData(ConsumptionUnit.COST, null)
    private val noGrid = GridDataWrapper(0.0, 0.0, 0.0, 0.0, ConsumptionUnit.COST, false)
    private val noBreakdown = BreakdownResponse.Error(BreakdownError.NO_ERROR)
    private val noDailyPrice = DailyPriceDataWrapper(0.0, null, null, DailyEnergyPriceDataLimit.NONE, false)

    /**
     * View types currently shown, in display order: position i shows views[i]. notifyChange checks
     * before adding, so no type appears twice.
     */
    private val views = mutableListOf<Int>()

    protected var usageData: ChartUsageDataWrapper = noConsumption
    protected var gridData: GridDataWrapper = noGrid
    protected var comparisonData: ComparisonDataWrapper = noComparison
    protected var comparisonSimilarHomesData: ComparisonDataWrapper = noComparison
    protected var breakdown: BreakdownResponse =
        noBreakdown
    protected var dailyPrice: DailyPriceDataWrapper = noDailyPrice
    /**
     * Forecast has no view type of its own, so setting it never adds a card; it only reaches the
     * views through the full refresh at the end of updateData.
     */
    protected var forecast: List<ConsumptionDateMap> = listOf()

    override fun getItemViewType(position: Int): Int {
        return views[position]
    }

    override fun getItemCount() = views.size

    /**
     * The argument is a view type, not a position; remove deletes that value from views, because
     * Kotlin keeps removal by index in removeAt.
     */
    override fun itemRemoved(item: Int) {
        if (views.contains(item)) {
            views.remove(item)
            when (item) {
                TYPE_USAGE -> usageData = noConsumption
                TYPE_COMPARISON -> comparisonData = noComparison
                TYPE_SIMILAR_HOMES -> comparisonSimilarHomesData = noComparison
                TYPE_GRID -> gridData = noGrid
                TYPE_BREAKDOWN -> breakdown = noBreakdown
                TYPE_ELECTRICITY_PRICE -> dailyPrice = noDailyPrice
            }
            // A full refresh is used because the positions of every card after the removed one
            // shift.
            notifyDataSetChanged()
        }

    }

    /**
     * Update single data point
     */
    fun updateData(
        usage: ChartUsageDataWrapper? = null,
        grid: GridDataWrapper? = null,
        comparison: ComparisonDataWrapper? = null,
        similarHomes: ComparisonDataWrapper? = null,
        forecast: List<ConsumptionDateMap>? = null,
        breakdown: BreakdownResponse? = null,
        dailyPrice: DailyPriceDataWrapper? = null
    ) {
        // Each supplied value replaces the stored one and adds its card when cardOrder lists it; a
        // null argument leaves that card alone. Example: with cardOrder [USAGE, PV_CARD] and views
        // [TYPE_USAGE], calling updateData(grid = g) gives views [TYPE_USAGE, TYPE_GRID].
        if (usage != null) {
            usageData = usage
            notifyChange(TYPE_USAGE)
        }

        if (grid != null) {
            gridData = grid
            notifyChange(TYPE_GRID)
        }

        if (comparison != null) {
            comparisonData = comparison
            notifyChange(TYPE_COMPARISON)
        }

        if (similarHomes != null) {
            comparisonSimilarHomesData = similarHomes
            notifyChange(TYPE_SIMILAR_HOMES)
        }

        if (forecast != null) {
            this.forecast = forecast
        }

        if (breakdown != null) {
            this.breakdown = breakdown
            notifyChange(TYPE_BREAKDOWN)
        }

        if (dailyPrice != null) {
            this.dailyPrice = dailyPrice
            notifyChange(TYPE_ELECTRICITY_PRICE)
        }

        // Runs even when every argument is null, so every call rebinds the whole list after the
        // single-item notifications.
        notifyDataSetChanged()
    }


    private fun notifyChange(type: Int) {
        val index = getIndexForType(type)
        // A card missing from cardOrder gets index -1 and is not added, so it is never displayed.
        if (!views.contains(type) && index >= 0) {
            views.add(type)
            if (views.size > 1) {
                views.sortBy { getIndexForType(it) }
            }
        }
        // The position is looked up again after sorting, because the sort may have moved the type;
        // types that are not in views are skipped.
        views.indexOf(type).takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    /**
     * Returns the card's index in cardOrder, or -1 when the card is not listed or the type is
     * unknown; this index is the sort key for views.
     */
    private fun getIndexForType(type: Int): Int {
        return when (type) {
            TYPE_USAGE -> cardOrder.indexOf(InsightsCard.USAGE)
            TYPE_COMPARISON -> cardOrder.indexOf(InsightsCard.COMPARISON)
            TYPE_SIMILAR_HOMES -> cardOrder.indexOf(InsightsCard.SIMILAR_HOMES)
            TYPE_GRID -> cardOrder.indexOf(InsightsCard.PV_CARD)
            TYPE_BREAKDOWN -> cardOrder.indexOf(InsightsCard.DISAGGREGATION_CARD)
            TYPE_ELECTRICITY_PRICE -> cardOrder.indexOf(InsightsCard.ELECTRICITY_PRICE_CARD)
            else -> -1
        }
    }

    companion object {
        /**
         * Each constant names one card and serves both as its RecyclerView view type and as its
         * entry in views.
         */
        const val TYPE_USAGE = 1
        const val TYPE_COMPARISON = 2
        const val TYPE_SIMILAR_HOMES = 3
        const val TYPE_GRID = 4
        const val TYPE_BREAKDOWN = 5
        const val TYPE_ELECTRICITY_PRICE = 6
    }
}
