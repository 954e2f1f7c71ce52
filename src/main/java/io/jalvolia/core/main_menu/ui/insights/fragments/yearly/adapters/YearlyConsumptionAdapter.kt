/*
 * Creates and binds the cards of the yearly insights list on top of InsightsConsumptionAdapter,
 * which gets cardOrder unchanged. onCreateViewHolder maps each of four view type constants to its
 * own holder class and gives each the part of the translations it needs. The year goes to the
 * comparison and similar-homes cards. onBindViewHolder chooses what to bind by the holder's class,
 * not by position, so every holder of one class gets the same shared fields from the base class:
 * usageData, forecast, comparisonData, comparisonSimilarHomesData or gridData. The listeners are
 * passed through to the usage and grid cards only.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.yearly.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.appstructure.domain.model.InsightsCard
import io.jalvolia.appstructure.domain.model.SelectableGraph
import io.jalvolia.core.R
import io.jalvolia.core.databinding.GridCardBinding
import io.jalvolia.core.databinding.UsageCardBinding
import io.jalvolia.core.main_menu.ui.insights.fragments.common.GridUsageViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.common.InsightsConsumptionAdapter
import io.jalvolia.core.main_menu.ui.insights.fragments.common.SimilarHomesViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.yearly.cards.YearComparisonViewHolder
import io.jalvolia.core.main_menu.ui.insights.fragments.yearly.cards.YearlyUsageViewHolder
import io.jalvolia.eliqmodels.translation.Translation

class YearlyConsumptionAdapter(
    private val year: Int,
    private val translations: Translation,
    private val openInfoListener: (modelName: String) -> Unit,
    private val filterListener: (filterType: SelectableGraph, checked: Boolean) -> Unit,
    private val filters: List<SelectableGraph>,
    cardOrder: List<InsightsCard>
) : InsightsConsumptionAdapter(cardOrder) {

    /**
     * Any view type other than the four constants throws IllegalArgumentException, so a new card
     * type needs a branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_USAGE -> {
                val binding = UsageCardBinding.inflate(inflater, parent, false)
                // The usage card gets the selectable graphs so it can build its filter chips; chip
                // toggles reach filterListener when it is bound.
                YearlyUsageViewHolder(binding, filters, translations.insights_comparison_year)
            }

            TYPE_COMPARISON -> {
                val view = inflater.inflate(R.layout.year_comparison_card, parent, false)
                YearComparisonViewHolder(year, view, translations)
            }

            TYPE_SIMILAR_HOMES -> {
                val view = inflater.inflate(R.layout.comparison_similr_homes, parent, false)
                // The similar-homes card takes the year as text, for example 2023 becomes "2023".
                SimilarHomesViewHolder(
                    year.toString(),
                    view,
                    translations.insights_comparison_similar_homes
                )
            }

            TYPE_GRID -> {
                val binding = GridCardBinding.inflate(inflater, parent, false)
                // The grid card's translation is set on the binding itself before the holder is
                // built.
                binding.translation = translations.insights_pv_card
                GridUsageViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    /**
     * The when has no else branch, so a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is YearlyUsageViewHolder -> holder.bindData(usageData, forecast, filterListener)
            is YearComparisonViewHolder -> holder.bindData(comparisonData, forecast)
            is SimilarHomesViewHolder -> holder.bindData(comparisonSimilarHomesData)
            is GridUsageViewHolder -> holder.bindData(gridData, openInfoListener)
        }
    }
}
