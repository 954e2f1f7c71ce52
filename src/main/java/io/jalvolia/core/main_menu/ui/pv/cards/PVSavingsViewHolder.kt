/*
 * Binds a PV savings card in a RecyclerView list. bindTranslation stores the translated strings
 * and passes them to the layout binding. bindData then switches between the loading indicator and
 * the data view, and fills the month, year and lifetime fields. Each field shows its
 * monetary_value as a currency string with no decimals, or the translation's not_available text
 * when that period is null. bindTranslation must run before bindData, because the fallback reads
 * the lateinit translation.
 */
package io.jalvolia.core.main_menu.ui.pv.cards

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.core.R
import io.jalvolia.core.databinding.ViewholderSavingsCardBinding
import io.jalvolia.core.main_menu.ui.pv.data.PVSavingCardData
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.translation.PVSavingsCard

class PVSavingsViewHolder(private val binding: ViewholderSavingsCardBinding,) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Read only for the not_available fallback; touching it before bindTranslation has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pvTranslation: PVSavingsCard

    fun bindTranslation(itemTranslation: PVSavingsCard) {
        this.pvTranslation = itemTranslation
        binding.translation = itemTranslation
    }

    fun bindData(pvSavingCardData: PVSavingCardData) {
        val colorColdBlue = ContextCompat.getColor(binding.root.context, R.color.lightPrimaryText)
        binding.progressBar.loading.visibleIf(pvSavingCardData.loading)
        binding.dataView.visibleIf(!pvSavingCardData.loading)

        // A null month falls through the elvis operator to the fallback text, so a missing period
        // never leaves the previous row's value on a recycled holder.
        pvSavingCardData.month?.let {
            binding.tvThisMonth.setBold(
                Utilities.getCurrencyFormattedValue(
                    it.monetary_value,
                    numberOfDecimal = 0
                )
            )
        } ?: binding.tvThisMonth.setNormal(pvTranslation.not_available)
        pvSavingCardData.year?.let {
            binding.tvThisYear.setBold(
                Utilities.getCurrencyFormattedValue(
                    it.monetary_value,
                    numberOfDecimal = 0
                )
            )
        } ?: binding.tvThisYear.setNormal(pvTranslation.not_available)
        pvSavingCardData.lifetime?.let {
            binding.tvLifetime.setBold(
                Utilities.getCurrencyFormattedValue(
                    it.monetary_value,
                    numberOfDecimal = 0
                )
            )
        } ?: binding.tvLifetime.setNormal(pvTranslation.not_available)
        // The same resolved color goes to all three fields after either branch, so formatted
        // values and fallback text share it.
        binding.tvThisMonth.setTextColorRes(colorColdBlue)
        binding.tvThisYear.setTextColorRes(colorColdBlue)
        binding.tvLifetime.setTextColorRes(colorColdBlue)
    }
}
