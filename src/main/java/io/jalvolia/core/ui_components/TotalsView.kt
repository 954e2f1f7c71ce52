/*
 * Shows a consumption total and a production total side by side for one unit. Titles come from the
 * loaded translation, and an optional info button opens a simple dialog. setTotal fills both rows
 * the same way: a title chosen by unit, then the formatted value, or a dash when the value is
 * null.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import io.jalvolia.core.R
import io.jalvolia.core.databinding.TotalsViewBinding
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.Translation

class TotalsView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {
    private val binding = TotalsViewBinding.inflate(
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
        binding.imgInfo.setOnClickListener {
            DialogFactory.buildInfoSimpleDialog(
                context = context,
                title = translation.insight.info_dialog_title,
                message = translation.insight.info_dialog
            ).show()
        }
    }

    fun setTotal(unit: ConsumptionUnit, consumption: Double?, production: Double?) {
        // These when expressions have no else branch, so COST, ENERGY and CO2 are all the
        // constants of ConsumptionUnit. CO2 leaves both titles empty.
        binding.titleConsumption.text = when (unit) {
            ConsumptionUnit.COST -> translation.insight.total_consumption_cost
            ConsumptionUnit.ENERGY -> translation.insight.total_consumption_energy
            ConsumptionUnit.CO2 -> ""
        }

        binding.titleProduction.text = when (unit) {
            ConsumptionUnit.COST -> translation.insight.total_production_cost
            ConsumptionUnit.ENERGY -> translation.insight.total_production_energy
            ConsumptionUnit.CO2 -> ""
        }

        binding.valueConsumption.text = if (consumption == null)
            getNoValueString(unit)
        else
            Utilities.getFormattedValue(consumption, unit, resources)

        // Each value is handled on its own, so a null production still shows a dash while
        // consumption shows a number.
        binding.valueProduction.text = if (production == null)
            getNoValueString(unit)
        else
            Utilities.getFormattedValue(production, unit, resources)
    }

    private fun getNoValueString(unit: ConsumptionUnit): String {
        return when (unit) {
            ConsumptionUnit.COST -> "- ${resources.getString(R.string.currencyUnit)}"
            ConsumptionUnit.ENERGY -> "- ${resources.getString(R.string.energyUnit)}"
            else -> "-"
        }
    }
}
