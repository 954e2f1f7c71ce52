/*
 * Fills one RecyclerView card that compares this month's consumption with the previous month and,
 * when available, the same month a year earlier. bindData sets the fixed texts and sums the
 * forecast entries, then styles the card as empty or normal. For the Data case it adds the
 * forecast total to the current consumption and passes that combined figure to both the comparison
 * bar graph and the text rows. The card's stroke width from the inflated layout is captured once,
 * so the normal style can restore it after the empty style has set it to 3.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.monthly.cards

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.main_menu.ui.insights.ComparisonDataWrapper
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.manager.ComparisonBarManager
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.InsightsComparisonMonth
import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.eliqmodels.translation.getMonthEstimatedTranslation
import io.jalvolia.eliqmodels.translation.getMonthTranslation
import io.jalvolia.eliqmodels.translation.getYearTranslation

class MonthComparisonViewHolder(
    private val currentTitle: String,
    private val previousTitle: String,
    private val previousMonthYearTitle: String,
    private val view: View,
    private val translation: Translation
) : RecyclerView.ViewHolder(view) {

    private val translationInsights = translation.insights_comparison_month

    /**
     * Read once, before any bind, so a recycled holder leaving the empty state gets the layout's
     * own stroke back instead of the 3 set for empty cards.
     */
    private val defaultStrokeWidth =
        view.findViewById<MaterialCardView>(R.id.cardView).strokeWidth

    fun bindData(data: ComparisonDataWrapper, forecast: List<ConsumptionDateMap>) {
        view.findViewById<MaterialTextView>(R.id.tvTitleCard).text =
            translationInsights.comparison_with_previous_months
        view.findViewById<MaterialTextView>(R.id.tvNoData).text = translationInsights.not_enought_data
        // An empty forecast list sums to 0.0, so hasForecast below is false and the current total
        // is the measured consumption alone.
        val forecastTotal = forecast.sumByDouble { it.consumption }
        setDataVisibility(data = data, forecast = forecastTotal)
        // NoData stops here, so only the no-data text and the empty styling show.
        if (data is ComparisonDataWrapper.Data) {
            initView(
                unit = data.unit,
                previousConsumption = data.comparisonConsumption,
                currentConsumption = data.consumption + forecastTotal,
                previousMonthYearConsumption = data.previousMonthYearConsumption,
                hasForecast = forecast.isNotEmpty()
            )
        }
    }

    private fun setDataVisibility(data: ComparisonDataWrapper, forecast: Double) {
        // Data counts as empty when there is nothing measured or forecast (consumption 0.0 and
        // forecast 0.0), or when the previous-month baseline is 0.0 even if this month has 50.0.
        val empty = when (data) {
            is ComparisonDataWrapper.NoData -> true
            is ComparisonDataWrapper.Data ->
                (data.consumption == 0.0 && forecast == 0.0) || data.comparisonConsumption == 0.0
        }
        // Both branches set every style property and both visibilities, because view holders are
        // reused and any property left unset would keep the previous binding's look.
        if (empty) {
            view.findViewById<MaterialCardView>(R.id.cardView).setCardBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.noDataBackground
                )
            )
            view.findViewById<MaterialCardView>(R.id.cardView).strokeColor =
                ContextCompat.getColor(view.context, R.color.shadow)
            view.findViewById<MaterialCardView>(R.id.cardView).strokeWidth = 3
            view.findViewById<MaterialCardView>(R.id.cardView).cardElevation = 0F
            view.findViewById<MaterialTextView>(R.id.tvNoData).show()
            view.findViewById<LinearLayoutCompat>(R.id.dataLayout).remove()
        } else {
            view.findViewById<MaterialCardView>(R.id.cardView).setCardBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.appBackground
                )
            )
            view.findViewById<MaterialCardView>(R.id.cardView).strokeColor =
                ContextCompat.getColor(view.context, R.color.cardBackground)
            view.findViewById<MaterialCardView>(R.id.cardView).strokeWidth = defaultStrokeWidth
            view.findViewById<MaterialCardView>(R.id.cardView).cardElevation =
                view.resources.getDimension(R.dimen.cardElevation)
            view.findViewById<MaterialTextView>(R.id.tvNoData).remove()
            view.findViewById<LinearLayoutCompat>(R.id.dataLayout).show()
        }
    }

    private fun initView(
        unit: ConsumptionUnit,
        previousConsumption: Double,
        currentConsumption: Double,
        previousMonthYearConsumption: Double,
        hasForecast: Boolean
    ) {
        // The graph gets the current total with the forecast already added, so its bar matches the
        // value and percentages shown in the text rows.
        ComparisonBarManager(
            context = view.context, view = view, currentConsumption = currentConsumption,
            previousConsumption = previousConsumption,
            lastYearConsumption = previousMonthYearConsumption
        ).setGraph()
        updateUsageView(
            unit = unit,
            prevMonthConsumption = previousConsumption,
            currentMonthConsumption = currentConsumption,
            prevMonthYearConsumption = previousMonthYearConsumption,
            hasForecast = hasForecast
        )
    }

    private fun updateUsageView(
        unit: ConsumptionUnit,
        prevMonthConsumption: Double,
        currentMonthConsumption: Double,
        prevMonthYearConsumption: Double,
        hasForecast: Boolean
    ) {
        view.apply {
            // With a forecast, the title gets a second line holding the translated forecast label
            // under the current title.
            findViewById<MaterialTextView>(R.id.tvCurrentTitle).text = if (hasForecast) {
                "$currentTitle\n${translation.common.forecast}"
            } else {
                currentTitle
            }
            findViewById<MaterialTextView>(R.id.tvPreviousMonthTitle).text = previousTitle
            findViewById<MaterialTextView>(R.id.tvPreviousMonthValue).text =
                Utilities.getFormattedValue(prevMonthConsumption, unit, view.resources)
            findViewById<MaterialTextView>(R.id.tvCurrentYearValue).text =
                Utilities.getFormattedValue(currentMonthConsumption, unit, view.resources)
            // The value, the title and their container are shown or removed together, and both
            // branches touch all three so a reused card stays consistent; zero or negative
            // previous-year consumption removes them.
            if (prevMonthYearConsumption > 0.0) {
                findViewById<MaterialTextView>(R.id.tvPreviousYearValue).show()
                findViewById<MaterialTextView>(R.id.tvPreviousYearTitle).show()
                findViewById<LinearLayoutCompat>(R.id.llPreviousYear).show()
                findViewById<MaterialTextView>(R.id.tvPreviousYearValue).text =
                    Utilities.getFormattedValue(prevMonthYearConsumption, unit, view.resources)
                findViewById<MaterialTextView>(R.id.tvPreviousYearTitle).text = previousMonthYearTitle
            } else {
                findViewById<MaterialTextView>(R.id.tvPreviousYearValue).remove()
                findViewById<MaterialTextView>(R.id.tvPreviousYearTitle).remove()
                findViewById<LinearLayoutCompat>(R.id.llPreviousYear).remove()
            }

            // Both references take the same arguments, so one invoke below serves either wording:
            // the estimated wording is used when the current total includes a forecast.
            val period = if (hasForecast) {
                InsightsComparisonMonth::getMonthEstimatedTranslation
            } else {
                InsightsComparisonMonth::getMonthTranslation
            }

            // getPercentChange takes the previous month first and the current total second. The
            // translation returns HTML, which is rendered in compact mode.
            findViewById<MaterialTextView>(R.id.tvUsagePreviousMonth).text = HtmlCompat.fromHtml(
                period.invoke(
                    translationInsights,
                    Utilities.getPercentChange(prevMonthConsumption, currentMonthConsumption),
                    unit == ConsumptionUnit.COST
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            // This sentence needs both a current and a previous-year total above zero. Its text is
            // still built below even when the row is hidden.
            findViewById<LinearLayoutCompat>(R.id.llUsagePreviousYear)
                .visibleIf(currentMonthConsumption > 0.0 && prevMonthYearConsumption > 0.0)
            // The title is split on spaces, and its first word is taken as the month and its last
            // as the year. A one-word title fills both with that word.
            val year = previousMonthYearTitle.split(" ")
            findViewById<MaterialTextView>(R.id.tvUsagePreviousYear).text = HtmlCompat.fromHtml(
                translationInsights.getYearTranslation(
                    percent = Utilities.getPercentChange(prevMonthYearConsumption, currentMonthConsumption),
                    isCost = unit == ConsumptionUnit.COST,
                    month = year.first(),
                    year = year.last()
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
    }
}
