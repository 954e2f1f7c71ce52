/*
 * Draws one row of the energy breakdown: a "category: amount" label, a category icon, a progress
 * bar and a percentage. The layout is inflated into the view itself when it is constructed, and
 * initData fills every bound field.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import io.jalvolia.core.databinding.ItemBreakdownBinding
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileUtility
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.breakdown.Breakdown
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

internal class BreakdownItemView(ctx: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(ctx, attrs) {

    /**
     * Passing true for attach adds the inflated layout as a child of this view at construction, so
     * nothing else needs to call addView.
     */
    private val binding = ItemBreakdownBinding.inflate(LayoutInflater.from(ctx), this, true)

    fun initData(
        breakdown: Breakdown,
        unit: ConsumptionUnit,
        costToEnergyRatio: Double,
        categoryText: String,
        percentage: Int,
        maxValue: Double,
    ) {
        // For ENERGY, the raw value is divided by 1000, so 2500 is formatted as 2.5. For any other
        // unit, it is multiplied by costToEnergyRatio, so 2500 × 0.002 gives 5.0.
        binding.category = categoryText + ": " +
                Utilities.getFormattedValue(
                    //show in money if consumption unit is set as money
                    if (unit == ConsumptionUnit.ENERGY) breakdown.value.div(1000)
                    else breakdown.value.times(costToEnergyRatio),
                    unit,
                    resources
                )
        binding.icon = HomeProfileUtility.getBreakdownIcon(context, breakdown.category)
        // Max and progress both take raw breakdown values truncated to Int, not the converted
        // amount shown in the label. A 2500.9 maximum becomes 2500, and each bar is scaled against
        // the largest category passed in.
        binding.max = maxValue.toInt()
        binding.progress = breakdown.value.toInt()
        binding.percent = "${percentage}%"
    }
}
