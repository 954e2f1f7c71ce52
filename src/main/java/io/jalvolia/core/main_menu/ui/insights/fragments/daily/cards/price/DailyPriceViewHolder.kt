/*
 * bindData fills the title, the average price with its band text, and the cheapest and dearest
 * hours. Both average texts get one colour, taken with the band text from
 * DailyEnergyPriceViewHolder's helpers for the band. Prices are formatted to two decimals, and
 * each hour text is built by priceAt from the price_at translation.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.daily.cards.price

import androidx.recyclerview.widget.RecyclerView
import io.jalvolia.core.R
import io.jalvolia.core.databinding.LayoutDailyPriceBinding
import io.jalvolia.core.main_menu.ui.home.cards.price.DailyEnergyPriceViewHolder
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.translation.HomePricePerHourCard
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Price card of one day: the average price coloured by its limit band, and the cheapest and
 * dearest hours. Uses the texts of the home price card.
 */
class DailyPriceViewHolder(
    private val binding: LayoutDailyPriceBinding,
    private val translation: HomePricePerHourCard
) : RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: DailyPriceDataWrapper) {
        binding.tvTitle.text = translation.header

        // One colour, chosen by the limit band, is used for both the value and its description.
        val color = DailyEnergyPriceViewHolder.avgPriceColor(binding.root, data.avgPriceLimit)
        binding.tvAvgPrice.setTextColor(color)
        binding.tvAvgPrice.text = Utilities.getFormattedValue(value = data.avgPrice, floatingPoint = 2)
        binding.tvAvgPriceDescription.setTextColor(color)
        binding.tvAvgPriceDescription.text = DailyEnergyPriceViewHolder.avgPriceText(translation, data.avgPriceLimit)
        binding.tvLowestPrice.text = priceAt(data.lowestPrice)
        binding.tvHighestPrice.text = priceAt(data.highestPrice)
    }

    /**
     * "1.25 at 14:00" from price_at, as on the home price card; "-" without a price.
     */
    private fun priceAt(price: ConsumptionDateMap?): String {
        price ?: return "-"
        val value = Utilities.getFormattedValue(value = price.consumption, floatingPoint = 2)
        // The pattern comes from the custom_hour_date_format resource and the default locale; a
        // new formatter is made for each call.
        val hour = SimpleDateFormat(
            binding.root.context.getString(R.string.custom_hour_date_format),
            Locale.getDefault()
        ).format(price.date)
        // With price_at "at {{value}}", 1.25 and 14:00 give "1.25 at 14:00". Without the
        // placeholder, "at" gives the same text by appending the hour.
        return if (translation.price_at.contains("{{value}}")) {
            "$value ${translation.price_at.replace("{{value}}", hour)}"
        } else {
            "$value ${translation.price_at} $hour"
        }
    }
}
