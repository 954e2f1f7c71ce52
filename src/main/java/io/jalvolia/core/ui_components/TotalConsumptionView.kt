/*
 * Shows one total, cost or energy consumption, with a title from the loaded translation and an
 * optional info button that opens a simple dialog. setTotal picks both the title and the value
 * text from the unit, and falls back to a dash when the amount is missing.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import io.jalvolia.core.R
import io.jalvolia.core.databinding.TotalConsumptionViewBinding
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.Translation

class TotalConsumptionView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {
    private val binding = TotalConsumptionViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Loaded on first access, which happens in setTotal or on an info tap rather than during
     * construction.
     */
    val translation: Translation by lazy { loadTranslation(context) }

    fun setInfoButton(show: Boolean) {
        binding.imgInfo.visibleIf(show)
        // The listener is attached even when show is false, so making the button visible is enough
        // for it to work.
        binding.imgInfo.setOnClickListener {
            DialogFactory.buildInfoSimpleDialog(
                context = context,
                title = translation.insight.info_dialog_title,
                message = translation.insight.info_dialog
            ).show()
        }
    }

    fun setTotal(unit: ConsumptionUnit, consumption: Double?) {
        binding.tvTotalTitle.text = getTotalTitle(unit)

        binding.tvTotalAmount.text = if (consumption == null)
            getNoValueString(unit)
        else
            Utilities.getFormattedValue(consumption, unit, resources)
    }

    private fun getTotalTitle(unit: ConsumptionUnit): String {
        // Only COST gets the cost title; ENERGY and every other unit get the consumption title.
        return when (unit) {
            ConsumptionUnit.COST -> translation.insights_comparison_month.total_cost
            ConsumptionUnit.ENERGY -> translation.insights_comparison_month.total_consumption
            else -> translation.insights_comparison_month.total_consumption
        }
    }

    private fun getNoValueString(unit: ConsumptionUnit): String {
        // A missing COST value shows "- " plus the currency unit string, ENERGY does the same with
        // the energy unit, and any other unit shows a bare dash.
        return when (unit) {
            ConsumptionUnit.COST -> "- ${resources.getString(R.string.currencyUnit)}"
            ConsumptionUnit.ENERGY -> "- ${resources.getString(R.string.energyUnit)}"
            else -> "-"
        }
    }
}
