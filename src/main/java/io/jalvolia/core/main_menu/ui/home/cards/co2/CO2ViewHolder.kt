/*
 * Fills a home-screen CO2 card. bindData first calls drawView, which paints the card with a
 * top-to-bottom gradient built from the use case's two colors and swaps the progress bar for the
 * data view. It then sets the heading and description from the translations.
 */
package io.jalvolia.core.main_menu.ui.home.cards.co2

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import io.jalvolia.appstructure.domain.usecase.GetCO2CardCardUseCase
import io.jalvolia.core.databinding.CardCo2Binding
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.eliqmodels.consumption.CO2Emission
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.HomeCo2Card

class CO2ViewHolder(
    private val getCO2CardCardUseCase: GetCO2CardCardUseCase,
    private val translations: HomeCo2Card,
    private val binding: CardCo2Binding): BaseViewHolder(binding.root) {

    private fun drawView() {
        with(binding) {
            // The use case is invoked once for each color. Both strings must be formats
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            val shape = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(getCO2CardCardUseCase().gradientStartColor),
                    Color.parseColor(getCO2CardCardUseCase().gradientEndColor)
                )
            )
            // A zero radius keeps the gradient's corners square.
            shape.cornerRadius = 0f
            dataView.background = shape
            progressBar.root.remove()
            dataView.show()
        }
    }

    /**
     * drawView runs on every bind, so the gradient is rebuilt even when the data is null.
     */
    fun bindData(co2Data: CO2Emission?) {
        drawView()
        with(binding) {
            // Figures show when either value is positive. Null data, or both values zero or below,
            // falls back to the no-data texts. For example, co2 0.0 with car 12.0 still shows
            // figures.
            if (co2Data != null &&
                ((co2Data.co2_in_kg > 0.0) || (co2Data.car_gas_emission_in_km > 0.0))) {
                // Every {{value}} is replaced. Up to 10.0 kg gets one decimal (7.3), and anything
                // above gets none (10.4 shows as 10).
                tvHeading.text = translations.co2_heading.replace("{{value}}", Utilities.getFormattedValue(
                    value = co2Data.co2_in_kg,
                    unit = ConsumptionUnit.CO2,
                    resources = itemView.context.resources,
                    decimals = if (co2Data.co2_in_kg <= 10.0) 1 else 0))
                // The car distance is formatted with the CO2 unit and no decimals.
                tvCO2Description.text = translations.description.replace("{{value}}", Utilities.getFormattedValue(
                    value = co2Data.car_gas_emission_in_km,
                    unit = ConsumptionUnit.CO2,
                    resources = itemView.context.resources,
                    decimals = 0))
            } else {
                tvHeading.text = translations.no_data_title
                tvCO2Description.text = translations.no_data_description
            }
        }
    }

}
