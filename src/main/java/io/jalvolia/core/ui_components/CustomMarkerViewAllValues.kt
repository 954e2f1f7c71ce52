/*
 * Chart marker that, when a point is highlighted, reads the MarkerData attached to the entry,
 * fills formatted consumption, production, forecast, price and temperature rows, and hides rows or
 * the whole card that have nothing to show. refreshContent sets texts, then visibility, then the
 * title, and calls super last; getOffset then places the card above the touched point.
 */
package io.jalvolia.core.ui_components

import android.annotation.SuppressLint
import android.content.Context

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import io.jalvolia.core.R
import io.jalvolia.core.manager.MarkerData
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

import kotlinx.android.synthetic.main.graph_marker_view_all_values.view.*

@SuppressLint("ViewConstructor")
class CustomMarkerViewAllValues(
    context: Context,
    private val forecast: String,
    private val entries: List<String>,
    private val unit: ConsumptionUnit,
    private val fractions: Int? = null
) : MarkerView(context, R.layout.graph_marker_view_all_values) {

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // A safe cast gives null when the entry carries no MarkerData, so every formatter below
        // returns empty text instead of throwing.
        val data = e.data as? MarkerData
        valueConsumption.text = data?.consumption.formatValue()
        valueProduction.text = data?.production.formatValue()
        valueForecast.text = data?.forecast.formatValue()
        valuePrice.text = data?.price.formatPrice(R.string.priceUnit)
        valueTemperature.text = data?.temperature.formatTemperature(R.string.temperatureUnit)
        tvForecast.text = forecast
        tvTemperatureForecast.text = forecast
        // Only values above zero show a row; null, zero and negative values hide it. Temperature
        // shows whenever it is present.
        rowConsumption.visibleIf((data?.consumption ?: 0f) > 0f)
        rowProduction.visibleIf((data?.production ?: 0f) > 0f)
        rowForecast.visibleIf((data?.forecast ?: 0f) > 0f)
        rowPrice.visibleIf((data?.price ?: 0f) > 0f)
        rowTemperature.visibleIf(data?.temperature != null)
        tvTemperatureForecast.visibleIf(data?.isFuture)
        // The entry's x is truncated to an int and used as an index, so entries must hold a label
        // for every x plotted.
        tvTitle.text = entries[e.x.toInt()]
        // The whole card is hidden when no value is above zero and no temperature is present, so an
        // empty marker never appears.
        cardView.visibleIf(
            listOf(
                data?.consumption,
                data?.production,
                data?.forecast,
                data?.price,
                data?.temperature
            ).any { (it ?: 0f) > 0f } || data?.temperature != null
        )
        // The base MarkerView measures and lays itself out here, so it must run after the texts
        // and visibility change for the size to match.
        super.refreshContent(e, highlight)
    }

    // Uses the class's unit and fractions; null gives empty text.
    private fun Float?.formatValue(): String {
        return if (this == null) {
            ""
        } else Utilities.getFormattedValue(this.toDouble(), unit, resources, fractions)
    }

    // The unit parameter here is a string resource id that shadows the class field. Without
    // fractions, prices of 100 or more show no decimals and smaller ones two, e.g. 123.4 gives 0
    // and 12.34 gives 2.
    private fun Float?.formatPrice(unit: Int): String {
        return if (this == null) {
            ""
        } else "${
            Utilities.getFormattedValue(
                this,
                fractions ?: if (this >= 100) 0 else 2
            )
        } ${resources.getString(unit)}"
    }

    // Temperatures are always shown with zero decimals.
    private fun Float?.formatTemperature(unit: Int): String {
        return if (this == null) {
            ""
        } else "${Utilities.getFormattedValue(this, 0)} ${resources.getString(unit)}"
    }

    // Shifts left by half the width and up by the full height so the card's bottom centre sits on
    // the point, e.g. 200x80 gives (-100, -80).
    override fun getOffset(): MPPointF {
        return MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
    }
}
