/*
 * Fills the yearly comparison card, which shows currentYear's total against the previous year's
 * total as a bar graph, two values and a percentage sentence. bindData sets the titles and sums
 * the forecast. It then switches the card between its data look and its no-data look. Only a Data
 * wrapper goes on to draw the graph and texts. The current-year figure is data.consumption plus
 * the forecast sum, so the value, the bar and the percentage all include the forecast. Views are
 * looked up with findViewById on every bind, and the year values are written into views whose ids
 * speak of months.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.yearly.cards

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
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.eliqmodels.translation.getYearTranslation
import io.jalvolia.eliqmodels.translation.getYearTranslationEstimated

class YearComparisonViewHolder(
    private val currentYear: Int,
    private val view: View,
    private val translation: Translation,
) :
    RecyclerView.ViewHolder(view) {

    private val translationInsights = translation.insights_comparison_year

    /**
     * The stroke width is read from the layout once, at construction. This lets the data look
     * restore it after the no-data look has set it to 3.
     */
    private val defaultStrokeWidth =
        view.findViewById<MaterialCardView>(R.id.cardView).strokeWidth

    fun bindData(data: ComparisonDataWrapper, forecast: List<ConsumptionDateMap>) {
        view.findViewById<MaterialTextView>(R.id.tvTitleCard).text =
            translationInsights.comparison_with_previous_year
        view.findViewById<MaterialTextView>(R.id.tvNoData).text =
            translationInsights.not_enought_data
        // An empty forecast sums to 0.0 and sets hasForecast to false below.
        val forecastSum = forecast.sumOf { it.consumption }
        setDataVisibility(data, forecastSum)
        // Example: consumption 1200.0 with forecast days summing to 300.0 gives a current-year
        // value of 1500.0. This is compared with data.comparisonConsumption.
        if (data is ComparisonDataWrapper.Data)
            initView(
                unit = data.unit,
                previousYearConsumption = data.comparisonConsumption,
                currentYearConsumption = data.consumption + forecastSum,
                hasForecast = forecast.isNotEmpty()
            )
    }

    private fun initView(
        unit: ConsumptionUnit,
        previousYearConsumption: Double,
        currentYearConsumption: Double,
        hasForecast: Boolean
    ) {
        // These three current-month views are hidden on every Data bind, because the yearly card
        // shows only two values.
        view.findViewById<MaterialTextView>(R.id.tvCurrentYearValue).visibility = View.GONE
        view.findViewById<MaterialTextView>(R.id.tvCurrentTitle).visibility = View.GONE
        view.findViewById<LinearLayoutCompat>(R.id.llCurrentMonth).visibility = View.GONE

        // The previous-year total is passed as previousConsumption. The current-year total,
        // forecast included, is passed as lastYearConsumption.
        ComparisonBarManager(
            context = view.context,
            view = view,
            previousConsumption = previousYearConsumption,
            lastYearConsumption = currentYearConsumption
        ).setGraph()
        updateUsageView(unit, previousYearConsumption, currentYearConsumption, hasForecast)
    }

    private fun setDataVisibility(
        data: ComparisonDataWrapper,
        forecast: Double
    ) {

        // The card counts as having no data when the wrapper is NoData, or when consumption and
        // forecast are both 0.0, or when the previous-year total is 0.0. Example: consumption 0.0,
        // forecast 50.0 and previous 900.0 still shows data, but previous 0.0 always shows no
        // data.
        val isNoData = when (data) {
            is ComparisonDataWrapper.NoData -> true
            is ComparisonDataWrapper.Data -> (data.consumption == 0.0 && forecast == 0.0) || (data.comparisonConsumption == 0.0)
        }

        // The data look sets the background, stroke colour, stroke width and elevation again,
        // because a recycled holder may still carry the no-data look.
        if (!isNoData) {
            view.findViewById<MaterialCardView>(R.id.cardView)
                .setCardBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.appBackground
                    )
                )
            view.findViewById<MaterialCardView>(R.id.cardView)
                .setStrokeColor(ContextCompat.getColor(view.context, R.color.cardBackground))
            view.findViewById<MaterialCardView>(R.id.cardView).strokeWidth = defaultStrokeWidth
            view.findViewById<MaterialCardView>(R.id.cardView).cardElevation =
                view.resources.getDimension(R.dimen.cardElevation)

            val noData = view.findViewById<MaterialTextView>(R.id.tvNoData)
            noData.remove()

            val dataLayout = view.findViewById<LinearLayoutCompat>(R.id.dataLayout)
            dataLayout.show()
        } else {
            // The no-data look is flat, with a fixed 3 px stroke in the shadow colour, and shows
            // only the no-data text.
            view.findViewById<MaterialCardView>(R.id.cardView)
                .setCardBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.noDataBackground
                    )
                )
            view.findViewById<MaterialCardView>(R.id.cardView)
                .setStrokeColor(ContextCompat.getColor(view.context, R.color.shadow))
            view.findViewById<MaterialCardView>(R.id.cardView).strokeWidth = 3
            view.findViewById<MaterialCardView>(R.id.cardView).cardElevation = 0f

            val noData = view.findViewById<MaterialTextView>(R.id.tvNoData)
            noData.show()

            val dataLayout = view.findViewById<LinearLayoutCompat>(R.id.dataLayout)
            dataLayout.remove()
        }
    }

    private fun updateUsageView(
        unit: ConsumptionUnit,
        prevYearConsumption: Double,
        currentYearConsumption: Double,
        hasForecast: Boolean
    ) {
        // The current year goes into tvPreviousYearTitle. With a forecast, the label gets a second
        // line holding the translated forecast word under the year.
        val label =
            if (hasForecast) "$currentYear\n${translation.common.forecast}" else currentYear.toString()
        view.findViewById<MaterialTextView>(R.id.tvPreviousYearTitle).text = label
        // The previous year, currentYear - 1, fills the views with month-based ids.
        view.findViewById<MaterialTextView>(R.id.tvPreviousMonthTitle).text =
            (currentYear - 1).toString()
        view.findViewById<MaterialTextView>(R.id.tvPreviousMonthValue).text =
            Utilities.getFormattedValue(
                prevYearConsumption,
                unit,
                view.resources
            )
        view.findViewById<MaterialTextView>(R.id.tvPreviousYearValue).text =
            Utilities.getFormattedValue(
                currentYearConsumption,
                unit,
                view.resources
            )

        // The percentage runs from the previous-year total to the current-year total, forecast
        // included.
        val percentChange = Utilities.getPercentChange(
            previousValue = prevYearConsumption,
            currentValue = currentYearConsumption
        )

        // With a forecast the estimated wording is used. In both branches, isCost is true only for
        // the COST unit.
        val differenceText = if (hasForecast) {
            translationInsights.getYearTranslationEstimated(
                percent = percentChange,
                isCost = unit == ConsumptionUnit.COST
            )
        } else {
            translationInsights.getYearTranslation(
                percent = percentChange,
                isCost = unit == ConsumptionUnit.COST
            )
        }
        // differenceText is parsed as HTML in compact mode, so markup in the translation is
        // rendered, not shown as text.
        view.findViewById<MaterialTextView>(R.id.tvUsagePreviousMonth).text =
            HtmlCompat.fromHtml(
                differenceText,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
    }

}
