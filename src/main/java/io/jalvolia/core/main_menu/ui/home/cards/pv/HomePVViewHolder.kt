/*
 * Fills a home-screen card that compares energy consumption with production for the current day
 * and the current month, plus percentage trends for each. bindData takes one HomePVCardData
 * snapshot and sets visibility, text and colours on views reached through the synthetic accessors
 * on binding.root. The text colours come from GetHomePVCardUseCase and are read on every bind.
 * Small helpers set the day and month titles and pick the trend arrows. Tapping the month block
 * opens an info dialog, and the insights button asks the optional listener to move to the INSIGHTS
 * tab with the month as a parameter.
 */
package io.jalvolia.core.main_menu.ui.home.cards.pv

import android.graphics.Color
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import androidx.core.content.ContextCompat
import io.jalvolia.appstructure.domain.usecase.GetHomePVCardUseCase
import io.jalvolia.core.R
import io.jalvolia.core.databinding.HomePvCardBinding
import io.jalvolia.core.listener.OnMoveTabListener
import io.jalvolia.core.main_menu.MenuScreen
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.dialog.DialogFactory
import io.jalvolia.core.utilities.extensions.hide
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import kotlinx.android.synthetic.main.home_pv_card.view.*
import java.util.Date

class HomePVViewHolder(
        private val binding: HomePvCardBinding,
        private val getHomePVCardUseCase: GetHomePVCardUseCase,
        private val onMoveTabListener: OnMoveTabListener?
) : BaseViewHolder(binding.root) {

    /**
     * Read once when the holder is built; it supplies every label, placeholder and dialog text on
     * this card.
     */
    private val itemTranslation = translation.home_pv_card

    fun bindData(homePvCardData: HomePVCardData) {

        binding.root.apply {
            // While loading, the progress bar shows and the data view is hidden, but the rest of
            // bindData still fills the hidden views.
            progressBar.visibleIf(homePvCardData.loading)

            if (homePvCardData.loading) {
                llDataView.hide()
            } else {
                llDataView.show()
            }

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The
            // use case is invoked once for each colour.
            val productionValueTextColor = Color.parseColor(getHomePVCardUseCase().productionValueTextColor)
            val trendTextColor = Color.parseColor(getHomePVCardUseCase().trendTextColor)

            // The day row is removed only when both day values are null. If just one is null, that
            // cell shows not_available.
            if (homePvCardData.currentDayProduction == null && homePvCardData.currentDayConsumption == null) {
                llDay.remove()
            } else {
                llDay.show()

                // Consumption and production both call setTitleDay. Production runs second, so its
                // date wins when both are present.
                homePvCardData.currentDayConsumption?.let { currentDayConsumption ->
                    setTitleDay(currentDayConsumption.date)
                    tvDayConsumption.setBold(Utilities.getEnergyFormattedValue(currentDayConsumption.consumption, resources = resources))
                } ?: run {
                    tvDayConsumption.setNormal(itemTranslation.not_available)
                }

                homePvCardData.currentDayProduction?.let { currentDayProduction ->
                    setTitleDay(currentDayProduction.date)
                    tvDayProduction.setBold(Utilities.getEnergyFormattedValue(currentDayProduction.consumption, resources = tvDayProduction.resources))
                    tvDayProduction.setTextColorRes(productionValueTextColor)
                } ?: run {
                    tvDayProduction.setNormal(itemTranslation.not_available)
                    // The null branch resets the colour to darkPrimaryText, because an earlier
                    // bind may have left the production colour on this view.
                    tvDayProduction.setTextColorRes(ContextCompat.getColor(tvDayProduction.context, R.color.darkPrimaryText))
                }
            }

            // tvNoData appears only when both month values are null. In that case both month cells
            // are removed and the title falls back to the current month.
            if (homePvCardData.currentMonthProduction != null || homePvCardData.currentMonthConsumption != null) {
                tvNoData.remove()
                tvMonthConsumption.show()
                tvMonthProduction.show()

                homePvCardData.currentMonthConsumption?.let { currentMonthConsumption ->
                    setTitleMonth(currentMonthConsumption.date)

                    tvMonthConsumption.setBold(Utilities.getEnergyFormattedValue(currentMonthConsumption.consumption, resources = resources))
                } ?: run {
                    tvMonthConsumption.setNormal(itemTranslation.not_available)
                }

                homePvCardData.currentMonthProduction?.let { currentMonthProduction ->
                    setTitleMonth(currentMonthProduction.date)
                    tvMonthProduction.setBold(Utilities.getEnergyFormattedValue(currentMonthProduction.consumption, resources = tvMonthProduction.resources))
                    tvMonthProduction.setTextColorRes(productionValueTextColor)
                } ?: run {
                    tvMonthProduction.setNormal(itemTranslation.not_available)
                    tvMonthProduction.setTextColorRes(ContextCompat.getColor(tvMonthProduction.context, R.color.darkPrimaryText))
                }
            } else {
                tvNoData.show()
                tvMonthConsumption.remove()
                tvMonthProduction.remove()

                setTitleMonth(Date())
            }

            homePvCardData.consumptionPercentChange?.let { consumptionPercent ->
                llConsumptionTrend.show()
                // The text shows the absolute value and the arrow carries the sign. For example,
                // -12 shows "12%" with trend_down and 7 shows "7%" with trend_up.
                val absConsumptionPercent = if (consumptionPercent < 0) consumptionPercent * -1 else consumptionPercent
                tvConsumptionPercent.text = "$absConsumptionPercent%"
                tvConsumptionPercent.setTextColor(trendTextColor)
                ivConsumptionTrend.setBackgroundResource(getImageResource(consumptionPercent))
            } ?: run {
                llConsumptionTrend.remove()
            }

            homePvCardData.productionPercentChange?.let { productionPercent ->
                llProductionTrend.show()
                // Same handling as the consumption trend, driven by productionPercentChange.
                val absConsumptionPercent = if (productionPercent < 0) productionPercent * -1 else productionPercent
                tvProductionPercent.text = "$absConsumptionPercent%"
                tvProductionPercent.setTextColor(trendTextColor)
                ivProductionTrend.setBackgroundResource(getImageResource(productionPercent))
            } ?: run {
                llProductionTrend.remove()
            }

            llMonth.setOnClickListener {
                showTrendDialog()
            }

            // The insights month prefers the production date, then the consumption date, then now,
            // so initButtonView never receives null from here.
            val date = homePvCardData.currentMonthProduction?.date
                    ?: homePvCardData.currentMonthConsumption?.date
                    ?: Date()

            initButtonView(date)
        }
    }

    // Shrinks the first occurrence of subStr within this string
    private fun String.changeSizeOfSubString(subStr: String): CharSequence {
        val startIndex = indexOf(subStr)
        val endIndex = startIndex + subStr.length
        return SpannableString(this).apply {
            setSpan(RelativeSizeSpan(0.78f), startIndex, endIndex, 0)
        }
    }

    private fun showTrendDialog() =
            DialogFactory.buildInfoSimpleDialog(
                    binding.root.context,
                    itemTranslation.trend_dialog_title,
                    itemTranslation.trend_dialog_description.replace("\\n", System.lineSeparator())
            ).show()

    private fun initButtonView(orderDate: Date?) {
        binding.root.apply {
            // A null date gives an empty parameter map. Otherwise the map has a single "month"
            // entry holding the formatted month-year name.
            val params = orderDate?.let { mapOf("month" to EliqDateTimeFormatter.getMonthYearName(it)) } ?: emptyMap()

            btnInsights.setOnClickListener {
                // With no listener, the click does nothing.
                onMoveTabListener?.onTabMoved(MenuScreen.INSIGHTS, params)
            }
        }
    }

    private fun setTitleMonth(date: Date) {
        binding.root.tvMonth.text = EliqDateTimeFormatter.getMonthName(date)
    }

    private fun setTitleDay(date: Date) {
        // Dates that Utilities reports as today or yesterday get translated labels. Any other date
        // is formatted as day and month.
        binding.root.tvDay.text = when {
            Utilities.isToday(date) -> itemTranslation.today
            Utilities.isYesterday(date) -> itemTranslation.yesterday
            else -> EliqDateTimeFormatter.getFormattedDayMonth(date)
        }
    }

    /**
     * Zero counts as an upward trend, because only negative values select trend_down.
     */
    private fun getImageResource(percentChange: Long): Int =
            if (percentChange < 0)
                R.drawable.trend_down
            else
                R.drawable.trend_up
}
