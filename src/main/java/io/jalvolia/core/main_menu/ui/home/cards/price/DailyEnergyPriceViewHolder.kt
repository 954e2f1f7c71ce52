/*
 * Renders the home price card: header, info button, the current hour's price with its time, the
 * day's average coloured and labelled by its band, a details link and a 24-slot hourly line chart.
 * bindData fills every view from one DailyEnergyPriceData and shows a dash when no current hour is
 * known. It passes the chart points built by getValues to the chart helper. The companion's colour
 * and text lookups turn the average's band into resources and translated strings.
 */
package io.jalvolia.core.main_menu.ui.home.cards.price

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import io.jalvolia.core.R
import io.jalvolia.core.databinding.CardEnergyPriceBinding
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.manager.ChartFactory
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.translation.HomePricePerHourCard
import java.text.SimpleDateFormat
import java.util.Locale

class DailyEnergyPriceViewHolder(
    private val binding: CardEnergyPriceBinding,
    private val translation: HomePricePerHourCard,
    private val linkListener: View.OnClickListener,
    private val openInfoListener: (pageType: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Number of hourly chart slots; list entries past this index are never plotted.
     */
    private val dataSize = 24

    /**
     * Binds the daily energy price data to the ViewHolder.
     * Sets up the title, current price, average price, and chart data.
     */
    fun bindData(data: DailyEnergyPriceData) {
        binding.apply {
            tvTitle.text = translation.header

            // The info button passes a fixed page key to the host's listener.
            imgInfo.setOnClickListener {
                openInfoListener("DailyEnergyPriceInfo")
            }

            // set current price
            if (data.currentPriceIndex >= 0) {
                // Requires currentPriceIndex to be inside graphData; the use case yields only -1
                // or an index into its today list.
                tvPrice.text = Utilities.getFormattedValue(
                    value = data.graphData[data.currentPriceIndex].consumption,
                    floatingPoint = 2
                )
                // Formats the current hour's timestamp with the app's hour pattern in the device
                // locale.
                val hour = SimpleDateFormat(
                    root.context.getString(R.string.custom_hour_date_format),
                    Locale.getDefault()
                ).format(data.graphData[data.currentPriceIndex].date)

                // A translation with a {{value}} placeholder gets the hour substituted; otherwise
                // the hour is appended after a space.
                tvPriceDescription.text =
                    if (translation.price_at.contains("{{value}}")) {
                        translation.price_at.replace("{{value}}", hour)
                    } else {
                        translation.price_at + " " + hour
                    }
            } else {
                // A negative index means no current hour was found for today, so the price and its
                // time are blanked.
                tvPrice.text = "-"
                tvPriceDescription.text = ""
            }

            // set avg price
            val color = avgPriceColor(root, data.avgPriceLimit)
            tvAvgPrice.setTextColor(color)
            tvAvgPriceUnit.setTextColor(color)
            // The average is shown to two decimals; its colour and label come from the same
            // avgPriceLimit band.
            tvAvgPrice.text = Utilities.getFormattedValue(value = data.avgPrice, floatingPoint = 2)
            tvAvgPriceDescription.setTextColor(color)
            tvAvgPriceDescription.text = avgPriceText(translation, data.avgPriceLimit)

            // set more info link
            tvLink.setOnClickListener(linkListener)
            tvLink.text = translation.view_detail_title

            // set chart
            val values = getValues(data.graphData)
            // Chart styling comes from ChartFactory; the returned chart receives the entries
            // below.
            val priceChart = ChartFactory(root.context)
                .createDayPriceLineChart(
                    lineChart = priceChart
                )

            // The highlighted point is looked up by the same index in the plotted list; -1 or an
            // index beyond that list highlights nothing.
            priceChart.addEntries(
                prices = values,
                current = if (data.currentPriceIndex in values.indices) {
                    values[data.currentPriceIndex]
                } else {
                    null
                }
            )
        }
    }

    /**
     * Converts the list of consumption data into entries for the chart.
     * Ensures the data size is fixed to 24 entries, filling missing data with null.
     * Filters out null entries before returning.
     */
    private fun getValues(consumptionDateList: List<ConsumptionDateMap>): List<Entry> {
        // Slot i holds i as x and the i-th price as y, or null when the list is shorter; with 20
        // entries, slots 20 to 23 are null.
        val entries = MutableList<Entry?>(dataSize) { index ->
            index.toFloat().takeIf { consumptionDateList.getOrNull(index)?.consumption != null }
                ?.let { xIndex ->
                    Entry(
                        xIndex,
                        consumptionDateList[index].consumption.toFloat()
                    )
                }
        }

        // Dropping nulls leaves only the hours that exist, so the chart may get fewer than 24
        // points.
        return entries.filterNotNull()
    }

    companion object {
        /** The colour of an average price in its limit band (the Insights day price card's too). */
        fun avgPriceColor(root: View, limit: DailyEnergyPriceDataLimit) = when (limit) {
            // Each band maps to its price colour resource; any other value falls back to the
            // primary text colour.
            DailyEnergyPriceDataLimit.LOW -> ContextCompat.getColor(root.context, R.color.priceLow)
            DailyEnergyPriceDataLimit.MEDIUM -> ContextCompat.getColor(root.context, R.color.priceMedium)
            DailyEnergyPriceDataLimit.HIGH -> ContextCompat.getColor(root.context, R.color.priceHigh)
            else -> ContextCompat.getColor(root.context, R.color.textColorPrimary)
        }

        /** The text of an average price in its limit band. */
        fun avgPriceText(translation: HomePricePerHourCard, limit: DailyEnergyPriceDataLimit) = when (limit) {
            DailyEnergyPriceDataLimit.LOW -> translation.today_average_low
            DailyEnergyPriceDataLimit.MEDIUM -> translation.today_average_medium
            DailyEnergyPriceDataLimit.HIGH -> translation.today_average_high
            // NONE, used when no band matched, shows no label.
            DailyEnergyPriceDataLimit.NONE -> ""
        }
    }
}
