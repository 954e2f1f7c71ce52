/*
 * Shows the solar cards in the order given by addViews, one view type per card, and binding only
 * sets their translated texts. Loaded card data does not go through binding. The fragment pushes
 * it through addUsageData and addSavingsData straight into the most recently created holder of
 * that type. These calls do nothing while no holder of that type exists yet.
 */
package io.jalvolia.core.main_menu.ui.pv

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.jalvolia.appstructure.domain.model.PVCard
import io.jalvolia.core.databinding.ViewHolderProductionCardBinding
import io.jalvolia.core.databinding.ViewholderSavingsCardBinding
import io.jalvolia.core.listener.OnMoveTabListener
import io.jalvolia.core.main_menu.ui.pv.cards.PVSavingsViewHolder
import io.jalvolia.core.main_menu.ui.pv.cards.PVUsageViewHolder
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingCardData
import io.jalvolia.core.main_menu.ui.pv.data.PVUsageCardData
import io.jalvolia.core.translation.domain.usecase.GetTranslationUseCase

internal class PVRecyclerViewAdapter(
    private val getTranslationUseCase: GetTranslationUseCase,
    private val onMoveTabListener: OnMoveTabListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Most recently created holders; loaded card data is pushed into these
    private var pvUsageViewHolder: PVUsageViewHolder? = null
    private var pvSavingsViewHolder: PVSavingsViewHolder? = null

    /**
     * Holds one view type per position; getItemViewType and getItemCount read it directly.
     */
    private var views: MutableList<Int> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_USAGE -> {
                val binding = ViewHolderProductionCardBinding.inflate(inflater, parent, false)
                // Storing the holder here means that if a type appears twice, the holder created
                // later is the one that receives data.
                PVUsageViewHolder(binding, onMoveTabListener).also { pvUsageViewHolder = it }
            }

            TYPE_SAVINGS -> {
                val binding = ViewholderSavingsCardBinding.inflate(inflater, parent, false)
                PVSavingsViewHolder(binding).also { pvSavingsViewHolder = it }
            }

            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only translations are bound here, read again from the use case on every bind.
        when (getItemViewType(position)) {
            TYPE_USAGE -> (holder as PVUsageViewHolder).bindTranslation(
                getTranslationUseCase().pv_production_card
            )

            TYPE_SAVINGS -> (holder as PVSavingsViewHolder).bindTranslation(
                getTranslationUseCase().pv_savings_card
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return views[position]
    }

    override fun getItemCount(): Int = views.size


    fun addViews(cards: List<PVCard>) {
        // This is a when expression, so every PVCard value must map to a type. For example,
        // [SAVINGS, USAGE] becomes [1, 0].
        val toAdd = cards.map {
            when (it) {
                PVCard.USAGE -> TYPE_USAGE
                PVCard.SAVINGS -> TYPE_SAVINGS
            }
        }

        // Lists compare by content, so the stored list is replaced only when the order or members
        // differ. The list is refreshed in either case.
        if (views != toAdd) {
            views.clear()
            views.addAll(toAdd)
        }

        notifyDataSetChanged()
    }

    fun addUsageData(pvUsageCardData: PVUsageCardData) {
        // Does nothing while no usage holder has been created.
        pvUsageViewHolder?.bindData(pvUsageCardData)
    }

    fun addSavingsData(pvSavingCardData: PVSavingCardData) {
        pvSavingsViewHolder?.bindData(pvSavingCardData)
    }

    private companion object {
        private const val TYPE_USAGE = 0
        private const val TYPE_SAVINGS = 1
    }
}
