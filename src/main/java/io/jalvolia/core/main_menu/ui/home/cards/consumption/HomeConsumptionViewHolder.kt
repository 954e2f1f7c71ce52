/*
 * Fills a monthly consumption card from one ConsumptionCardData, with bindData first setting the
 * spinner, no-data text and section visibility and then handing cost, forecast, energy and
 * similar-homes figures to private helpers that each write their own views. Cost data sets the
 * heading and the comparison against the previous period. Energy and similar-homes figures are
 * shown only when their month and year match the cost end date, or when there is no cost at all.
 * The heading is first set from today's month and then overwritten from the cost end date, so that
 * order matters. The insights button moves to the insights tab with the cost month as its
 * argument.
 */
package io.jalvolia.core.main_menu.ui.home.cards.consumption

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import io.jalvolia.core.databinding.ActivityUsageCardBinding
import io.jalvolia.core.listener.OnMoveTabListener
import io.jalvolia.core.main_menu.MenuScreen
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.translation.HomeConsumptionSummaryMonth
import io.jalvolia.eliqmodels.translation.getCostComparisonTranslation
import io.jalvolia.eliqmodels.translation.getSimilarHomesTranslation
import java.util.Calendar
import java.util.Date

class HomeConsumptionViewHolder(
    private val fragment: Fragment,
    private val binding: ActivityUsageCardBinding,
) :
    BaseViewHolder(binding.root) {

    /**
     * Read once at construction from the inherited translation; every card label below comes from
     * this section.
     */
    private val translationCard: HomeConsumptionSummaryMonth = translation.home_consumption_summary_month

    fun bindData(cardData: ConsumptionCardData) {
        binding.progressBar.root.visibleIf(cardData.loading)

        val consumption = cardData.costData
        val previousConsumption = cardData.previousCostData

        val newMonthDataExist = false
        val energyComparison = previousConsumption != null

        // Either cost or energy alone counts as data, so the usage section shows when at least one
        // is present.
        val isDataPresent = consumption != null || cardData.energyData != null

        binding.tvNoData.visibleIf(!isDataPresent)
        // This is only a first value; the energy branch below sets llBottom again when it runs.
        binding.llBottom.visibleIf(previousConsumption != null)

        binding.llUsage.visibleIf(isDataPresent)
        binding.dataView.visibility = View.VISIBLE

        binding.llCompare.visibleIf(isDataPresent && previousConsumption != null)

        binding.tvNoData.apply {
            text = translationCard.not_enough_data
        }

        // Default heading uses the current month; updateHeader replaces it with the cost end month
        // when cost exists, so this line must stay before that call.
        binding.tvHeading.text =
            translationCard.your_consumption_in_month.replace("{{month}}", EliqDateTimeFormatter.getMonthName(Date()))

        //Cost data for the current month - show cost and cost comparison
        if (consumption != null) {
            updateHeader(consumption)
            //Compare with the previous cost data
            if (previousConsumption != null) {
                updateCostComparison(consumption, previousConsumption)
            }
        }

        // With no cost data the insights tab gets an empty argument map.
        initButtonView(consumption?.endDate)
        initForecast(cardData.forecastCost, cardData.forecastEnergy)

        // If energy data exists and
        // 1. Cost data for the same month is present - Update
        // 2. No cost data is available at all - Update
        if (cardData.energyData != null && (consumption == null || EliqDateTimeFormatter.getMonthYearName(cardData.energyData.endDate) == EliqDateTimeFormatter.getMonthYearName(
                consumption!!.endDate
            ))
        ) {
            // Reached when energy exists and either there is no cost or both end in the same month
            // and year; energy from one month with cost from the month before is skipped.
            initEnergyValue(cardData.energyData)

            // Picks the first similar-homes entry in the energy end month, or null when none
            // match.
            val similarHomeEnergy = cardData.similarHomesEnergy.find {
                withMatchingDate(it.date, cardData.energyData.endDate)
            }

            if (similarHomeEnergy != null) {
                initSimilarHomesComparison(similarHomeEnergy, cardData.energyData)
            }

            //Update similar home based on current consumption
            binding.llSimilarHomes.visibleIf(similarHomeEnergy != null)
            // Overrides the value set near the top; energyComparison is just previousConsumption
            // != null, so similar homes now also keeps the bottom row visible.
            binding.llBottom.visibleIf(
                similarHomeEnergy != null || energyComparison || newMonthDataExist
            )
        }
    }

    /**
     * Compares formatted month-year strings, so day and time of day are ignored.
     */
    private fun withMatchingDate(
        date: Date,
        lastDate: Date
    ) = EliqDateTimeFormatter.getMonthYearName(date) ==
            EliqDateTimeFormatter.getMonthYearName(lastDate)

    private fun initButtonView(date: Date?) {
        val map = date?.let {
            mapOf("month" to EliqDateTimeFormatter.getMonthYearName(it))
        } ?: emptyMap()
        binding.btnInsights.apply {
            text = translationCard.view_monthly_insights
            // The safe cast makes the click do nothing when the activity is null or does not
            // implement OnMoveTabListener.
            setOnClickListener {
                (fragment.activity as? OnMoveTabListener)?.onTabMoved(
                    MenuScreen.INSIGHTS,
                    map
                )
            }
        }
    }

    private fun initSimilarHomesComparison(
        similarHomesEnergy: ConsumptionDateMap,
        energy: ConsumptionData
    ) {
        binding.llSimilarHomes.visibleIf(true)
        // calculate diff percentage
        val diff: Long = Utilities.getPercentChange(similarHomesEnergy.consumption, energy.consumption)
        val translation = translationCard.getSimilarHomesTranslation(diff)

        // The translated sentence is parsed as HTML, so any markup in it styles the text.
        binding.tvSimilarHome.text = HtmlCompat.fromHtml(translation, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun initEnergyValue(consumptionDateMap: ConsumptionData) {
        binding.tvEnergy.text =
            Utilities.getEnergyFormattedValue(consumptionDateMap.consumption, resources = itemView.resources)
    }

    private fun initForecast(cost: Double?, energy: Double?) {
        // Null, zero or negative forecasts become an empty part and are left out.
        val costText = if (cost != null && cost > 0) Utilities.getCurrencyFormattedValue(cost) else ""
        val energyText = if (energy != null && energy > 0) Utilities.getEnergyFormattedValue(
                energy,
                resources = itemView.resources
            ) else ""
        // Both parts give "label cost | energy"; a single part gets no divider.
        val divider = if (costText.isNotEmpty() && energyText.isNotEmpty()) " | " else ""
        val fullText = "${translation.common.forecast} $costText$divider$energyText"
        binding.tvForecast.text = fullText
        // Hidden when both parts are empty, so the bare forecast label never shows alone.
        binding.tvForecast.visibleIf(costText.isNotEmpty() || energyText.isNotEmpty())
    }

    private fun updateCostComparison(
        consumption: ConsumptionData,
        previousConsumption: ConsumptionData
    ) {
        val month = EliqDateTimeFormatter.getMonthName(previousConsumption.endDate)
        // The previous period is the base and the current cost the new value.
        val diff = Utilities.getPercentChange(previousConsumption.consumption, consumption.consumption)

        val translation = translationCard.getCostComparisonTranslation(diff, month)
        // No period suffix when the current cost ends on the last day of its month; otherwise the
        // previous period's range is appended, such as " (1-" plus its short end day and month
        // plus ")".
        val datePeriod =
            if (Utilities.isLastDayOfMonth(consumption.endDate)) "" else getDatePeriod(
                previousConsumption.startDate,
                previousConsumption.endDate
            )
        val fullTranslation =
            "$translation$datePeriod"
        binding.tvUsage.text = HtmlCompat.fromHtml(fullTranslation, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun getDatePeriod(startDate: Date, endDate: Date): String {
        val date = Calendar.getInstance()
        date.time = startDate
        // Only the day number of the start is kept, read in the default Calendar time zone.
        val startPeriod = date.get(Calendar.DAY_OF_MONTH)
        val endPeriod = EliqDateTimeFormatter.getFormattedShortDayMonth(endDate)
        return " ($startPeriod-$endPeriod)"
    }

    /**
     * Sets the heading from the cost end month and shows the cost as currency.
     */
    private fun updateHeader(consumption: ConsumptionData) {
        binding.apply {
            tvHeading.text =
                translationCard.your_consumption_in_month.replace("{{month}}", EliqDateTimeFormatter.getMonthName(consumption.endDate))
            tvCost.text = Utilities.getCurrencyFormattedValue(consumption.consumption)
        }
    }
}
