/*
 * Fills a grid card from a GridDataWrapper: bindData writes all texts through setValues and then
 * shows or hides sections through handleVisibility, and both methods run the same check that
 * consumption and production are finite. Titles and descriptions come from the insights_pv_card
 * translations, with the {{percentage}} placeholder replaced and the result parsed as HTML.
 * Amounts are formatted by Utilities.getFormattedValue, and the unit text is stripped from the net
 * figure so that the unit can be shown in its own view.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.common

import androidx.core.text.HtmlCompat
import io.jalvolia.core.R
import io.jalvolia.core.databinding.GridCardBinding
import io.jalvolia.core.main_menu.ui.insights.GridDataWrapper
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.InsightsPvCard

/**
 * View holder to handle the grid chart
 */
class GridUsageViewHolder(private val binding: GridCardBinding) : BaseViewHolder(binding.root) {

    /**
     * The insights_pv_card group is read once, when the holder is built, and is reused by every
     * later bind.
     */
    private val translations = translation.insights_pv_card

    /**
     * Bind data to view
     */
    fun bindData(data: GridDataWrapper, openInfoListener: (String) -> Unit) {
        setValues(data, openInfoListener)
        handleVisibility(data)
    }


    /**
     * Set values
     */
    private fun setValues(data: GridDataWrapper, openInfoListener: (String) -> Unit) {
        // Any infinite or NaN consumption or production makes the data invalid, so the net figure
        // and its description are replaced by a dash; the grid and solar rows are filled either
        // way.
        val validData = !data.consumption.isInfinite() && !data.consumption.isNaN()
                && !data.production.isInfinite() && !data.production.isNaN()

        // Zero counts as not producing, so only a strictly positive net amount gets a leading plus
        // sign.
        val isProducing = data.netProduction > 0

        val unit = when (data.unit) {
            ConsumptionUnit.COST -> binding.root.resources.getString(R.string.currencyUnit)
            ConsumptionUnit.ENERGY -> binding.root.resources.getString(R.string.energyUnit)
            // Binding CO2 data throws, so callers may only pass cost or energy data to this
            // holder.
            ConsumptionUnit.CO2 -> throw IllegalArgumentException("CO2 not supported")
        }
        // The unit text is removed from the formatted amount, which is then trimmed; a positive
        // amount gains a "+", while a negative one keeps the sign the formatter gave it.
        val netProduction = "${if (isProducing) "+" else ""}${
            Utilities.getFormattedValue(data.netProduction, data.unit, binding.root.resources).replace(unit, "").trim()
        }"
        // Rounds to a whole percent: 42.6 becomes "43%".
        val netProductionPercentage = "%.0f%%".format(data.netProductionPercent)

        val solarPercentage = "%.0f%%".format(data.poweredBySolar).replace("<b>", "").replace("</b>", "").trim()

        // The exact 0.0 check comes first, so a net of exactly zero gets the "same" text before
        // the sign test runs; negative values get the "less" text.
        binding.tvGridTitle.text = when {
            data.unit == ConsumptionUnit.ENERGY
                    && data.netProduction == 0.0 -> translations.you_produced_same
            data.unit == ConsumptionUnit.ENERGY
                    && isProducing -> translations.you_produced_more
            data.unit == ConsumptionUnit.ENERGY
                    && !isProducing -> translations.you_produced_less
            data.unit == ConsumptionUnit.COST
                    && data.netProduction == 0.0 -> translations.you_exported_same
            data.unit == ConsumptionUnit.COST
                    && isProducing -> translations.you_exported_more
            data.unit == ConsumptionUnit.COST
                    && !isProducing -> translations.you_exported_less
            else -> ""
        }

        if (validData) {
            binding.tvUnit.text = unit
            binding.tvNetProduction.text = netProduction

            binding.tvNetProductionDescription.text =
                HtmlCompat.fromHtml(
                    translations.net_production
                        .replace("{{percentage}}", netProductionPercentage), HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        } else {
            binding.tvNetProduction.text = "-"
            binding.tvNetProductionDescription.text = "-"
        }

        binding.tvToGridValue.text = Utilities.getFormattedValue(
            data.toGrid,
            data.unit,
            binding.root.resources
        )

        binding.tvFromGridValue.text = Utilities.getFormattedValue(
            data.fromGrid,
            data.unit,
            binding.root.resources
        )

        binding.tvSolarPercent.text =
            HtmlCompat.fromHtml(
                translations.powered_by_solar
                    .replace("{{percentage}}", solarPercentage), HtmlCompat.FROM_HTML_MODE_COMPACT
            )

        // The listener always receives the fixed key "SolarInfo", and each bind replaces the
        // previous click listener.
        binding.imgInfo.setOnClickListener {
            openInfoListener("SolarInfo")
        }
    }

    /**
     * Handling visibility
     */
    private fun handleVisibility(data: GridDataWrapper) {
        val validData = !data.consumption.isInfinite() && !data.consumption.isNaN()
                && !data.production.isInfinite() && !data.production.isNaN()

        // Header and solar sections need valid data with both production and consumption above
        // zero, but the grid section depends only on either flow being positive, even when the
        // data is invalid.
        val pvHeaderVisible = validData && data.production > 0 && data.consumption > 0
        val pvGridVisible = data.toGrid > 0 || data.fromGrid > 0
        val pvSolarVisible = pvHeaderVisible
        val showDescription = data.unit == ConsumptionUnit.ENERGY


        // Separators only appear between visible sections: with header and solar shown and no grid
        // flow, separator1 is shown and separator2 is hidden.
        binding.separator1.line.visibleIf(pvHeaderVisible && (pvGridVisible || pvSolarVisible))
        binding.separator2.line.visibleIf(pvSolarVisible && pvGridVisible)

        binding.pvHeader.visibleIf(pvHeaderVisible)
        binding.pvGrid.visibleIf(pvGridVisible)
        binding.pvSolar.visibleIf(pvSolarVisible)
        // The net description is hidden for cost data, even though setValues still sets its text.
        binding.tvNetProductionDescription.visibleIf(showDescription)
    }
}
