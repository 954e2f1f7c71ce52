/*
 * Binds the breakdown card for a list. bindData takes a BreakdownResponse and either fills llData
 * with BreakdownItemView rows on success, or shows an error section whose message and widgets
 * depend on the BreakdownError. The two paths swap which of llFullData and llNoData is shown. Each
 * path wires a click that opens HomeProfileActivity.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.common

import android.content.Intent
import io.jalvolia.core.databinding.LayoutBreakdownBinding
import io.jalvolia.core.main_menu.ui.insights.BreakdownResponse
import io.jalvolia.core.main_menu.ui.settings.home_profile.HomeProfileActivity
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.hide
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.eliqmodels.breakdown.BreakdownError
import io.jalvolia.eliqmodels.breakdown.Result
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

internal class BreakdownViewHolder(val binding: LayoutBreakdownBinding) :
    BaseViewHolder(binding.root) {

    fun bindData(breakdownResponse: BreakdownResponse) {
        // The header translation is set before branching, so it appears in both the success and
        // error states.
        binding.translation = translation.insights_breakdown
        when (breakdownResponse) {
            is BreakdownResponse.Success -> {
                initSuccessData(result = breakdownResponse.data.result)
            }
            is BreakdownResponse.Error -> {
                initErrorData(error = breakdownResponse.error)
            }
        }
    }

    /**
     * The holder can be rebound, so visibility is reset and old rows are cleared first; without
     * removeAllViews, each bind would append a duplicate set of rows.
     */
    private fun initSuccessData(result: Result) {
        binding.llFullData.show()
        binding.llNoData.remove()
        binding.llData.removeAllViews()
        binding.tvNoData.remove()
        binding.btnAddProfile.remove()
        binding.ivPreview.remove()

        // Sorting largest first makes the first item the bar maximum for every row.
        // result.breakdown must be non-empty, because first() throws on an empty list.
        val breakdownList = result.breakdown.sortedByDescending { it.value }
        val maxValue = breakdownList.first().value

        breakdownList.forEach {
            val percent = Utilities.getPercentage(
                numerator = it.value,
                denominator = result.total_value
            )
            // A category gets no row when its share of result.total_value is under 1. It still
            // counts in total_value, so the shown percentages can add up to less than 100.
            if (percent >= 1) {
                // If there is no translation for the category, the raw category key is used as the
                // label.
                val categoryText =
                    translation.breakdown_categories[it.category] ?: it.category
                BreakdownItemView(itemView.context)
                    .apply {
                        // The unit is parsed from result.unit for each row. Every row therefore
                        // gets the same unit and the same costToEnergyRatio.
                        val consumptionUnit = ConsumptionUnit.fromRemote(result.unit)
                        initData(
                            breakdown = it,
                            unit = consumptionUnit,
                            costToEnergyRatio = result.costToEnergyRatio,
                            categoryText = categoryText,
                            percentage = percent,
                            maxValue = maxValue
                        )
                    }.let { itemBreakdownBinding ->
                        binding.llData.addView(itemBreakdownBinding)
                    }
            }
        }

        binding.tvLink.setOnClickListener {
            openHomeProfile()
        }
    }

    private fun openHomeProfile() =
        itemView.context.startActivity(
            Intent(
                itemView.context,
                HomeProfileActivity::class.java
            )
        )

    /**
     * The error path shows the no-data section and hides the full data section. The image, button
     * and preview are then set per error case.
     */
    private fun initErrorData(error: BreakdownError) {
        val breakdownTranslationModel = translation.insights_breakdown
        binding.llNoData.show()
        binding.tvNoData.show()
        binding.llFullData.remove()

        when (error) {
            // Only HOUSE_TYPE_REQUIRED shows the add-profile button and preview. In this case
            // ivStud uses hide, while the ongoing-month case uses remove.
            BreakdownError.HOUSE_TYPE_REQUIRED -> {
                binding.ivStud.hide()
                binding.btnAddProfile.show()
                binding.ivPreview.show()
                binding.tvNoData.text = breakdownTranslationModel.house_type_required
            }
            BreakdownError.NOT_SUPPORTED_FOR_ONGOING_MONTH -> {
                binding.ivStud.remove()
                binding.btnAddProfile.remove()
                binding.ivPreview.remove()
                binding.tvNoData.text = breakdownTranslationModel.not_supported_for_ongoing_month
            }
            else -> {
                binding.ivStud.hide()
                binding.btnAddProfile.remove()
                binding.ivPreview.remove()
                binding.tvNoData.text = breakdownTranslationModel.not_enough_data
            }
        }
        // The listener is attached for all errors, but the button is shown only in the
        // HOUSE_TYPE_REQUIRED case.
        binding.btnAddProfile.setOnClickListener {
            openHomeProfile()
        }
    }
}
