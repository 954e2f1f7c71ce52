/*
 * Builds a card list for one insights day on top of InsightsConsumptionAdapter. The filtered card
 * order goes to the base adapter, and each view type maps to one holder. Every holder is bound
 * from data the base adapter holds when binding runs: usage and forecast with the filter callback,
 * grid data with the info callback, the breakdown, or the day's prices. The translations object
 * feeds the usage, grid and price cards.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.daily.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.core.databinding.DailyUsageViewBinding
import io.jalvolia.core.databinding.GridCardBinding
import io.jalvolia.core.databinding.LayoutBreakdownBinding
import io.jalvolia.core.databinding.LayoutDailyPriceBinding
import io.jalvolia.core.main_menu.ui.insights.fragments.common.BreakdownViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.common.GridUsageViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.common.InsightsConsumptionAdapter
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.DailyUsageViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price.DailyPriceViewHolder
import io.jalvolia.eliqmodels.translation.Translation

/**
 * Cards of one day page. A day has no comparison or similar-homes card, so only the usage line
 * chart, the grid card, the breakdown and the price card are kept from cardOrder.
 */
class DailyConsumptionAdapter(
    private val translations: Translation,
    private val openInfoListener: (modelName: String) -> Unit,
    private val filters: List<SelectableGraph>,
    private val filterListener: (filter: SelectableGraph, checked: Boolean) -> Unit,
    cardOrder: List<InsightsCard>
) : InsightsConsumptionAdapter(cardOrder.filter { it in dayCards }) {

    // Only these four view types are built; any other view type throws IllegalArgumentException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_USAGE -> DailyUsageViewHolder(
                DailyUsageViewBinding.inflate(inflater, parent, false),
                filters,
                translations.insights_comparison_month
            )
            // The grid layout gets the PV card texts through data binding before its holder is
            // made.
            TYPE_GRID -> GridCardBinding.inflate(inflater, parent, false).let {
                it.translation = translations.insights_pv_card
                GridUsageViewHolder(it)
            }
            TYPE_BREAKDOWN -> BreakdownViewHolder(LayoutBreakdownBinding.inflate(inflater, parent, false))
            // The day's price card reuses the texts of the home price-per-hour card.
            TYPE_ELECTRICITY_PRICE -> DailyPriceViewHolder(
                LayoutDailyPriceBinding.inflate(inflater, parent, false),
                translations.home_price_per_hour_card
            )
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    // Binds by holder class and ignores position, so a card shows the same data wherever it sits;
    // holders of other classes are left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DailyUsageViewHolder -> holder.bindData(usageData, forecast, filterListener)
            is GridUsageViewHolder -> holder.bindData(gridData, openInfoListener)
            is BreakdownViewHolder -> holder.bindData(breakdown)
            is DailyPriceViewHolder -> holder.bindData(dailyPrice)
        }
    }

    private companion object {
        /**
         * filter keeps cardOrder's order and any repeats; a card listed here but absent from
         * cardOrder is not shown.
         */
        val dayCards = listOf(
            InsightsCard.USAGE,
            InsightsCard.PV_CARD,
            InsightsCard.DISAGGREGATION_CARD,
            InsightsCard.ELECTRICITY_PRICE_CARD
        )
    }
}
