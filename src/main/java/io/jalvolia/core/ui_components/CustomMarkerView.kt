/*
 * Chart marker that, for a highlighted entry, shows a label chosen by the entry's x position and
 * the y value formatted in the given unit with a fixed fraction count. The card colour, elevation
 * and corner radius are set again on every refresh, and the marker is centred above the point.
 */
package io.jalvolia.core.ui_components

import android.content.Context

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.textview.MaterialTextView

import io.jalvolia.core.R
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

class CustomMarkerView(
    context: Context,
    private val labels: List<String>,
    private val unit: ConsumptionUnit,
    private val fractions: Int? = null
) : MarkerView(context, R.layout.graph_marker_view) {

    private var tvContent: MaterialTextView = findViewById(R.id.tvTitle)
    private var tvValue: MaterialTextView = findViewById(R.id.tvValue)
    private var cardView: CardView =  findViewById(R.id.cardView)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val value = Utilities.getFormattedValue(e.y.toDouble(), unit, resources, fractions)
        // x is truncated to an index into labels, so entries must sit at x values from 0 to
        // labels.size - 1; for example, x 2.7 shows labels[2].
        val label = labels[e.x.toInt()]
        tvContent.text = label
        tvValue.text = value
        cardView.setCardBackgroundColor(ContextCompat.getColor(context,R.color.grey4))
        cardView.elevation = context.resources.getDimension(R.dimen.cardElevation)
        cardView.radius = context.resources.getDimension(R.dimen.default_circle_indicator_radius)
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

}
