/*
 * Chart marker for a budget graph. When a point is highlighted, it shows the label for the
 * highlighted data set and the y value formatted in the given unit, and it restyles the card by
 * data set index. Index 0 gets a solid background and index 1 a dotted one. Index 2 gets a filled
 * background, zero margins, target text colours and a visible line view. Styling is reset at the
 * start of each refresh because the same view is reused for every highlight.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.textview.MaterialTextView

import io.jalvolia.core.R
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

class BudgetMarkerView(
    private val mContext: Context,
    private val labels: List<String>,
    private val unit: ConsumptionUnit,
    private val targetFractions: Int? = null,
    private val currentFractions: Int? = null,
    private val forecastFractions: Int? = null
) : MarkerView(mContext, R.layout.layout_round_marker_view) {

    /**
     * These views are looked up once, at construction, from the inflated marker layout.
     */
    private var tvContent: MaterialTextView = findViewById(R.id.tvTitle)
    private var tvValue: MaterialTextView = findViewById(R.id.tvValue)
    private var cardView: LinearLayout =  findViewById(R.id.cardView)

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // A null highlight leaves the previous text and styling in place and only runs the base
        // refresh.
        if (highlight != null) {
            // Fraction digits depend on the data set: index 2 uses targetFractions, index 1 uses
            // forecastFractions and any other index uses currentFractions.
            val value = Utilities.getFormattedValue(
                e.y.toDouble(),
                unit,
                resources,
                if (highlight.dataSetIndex == 2) targetFractions else if (highlight.dataSetIndex == 1) forecastFractions else currentFractions
            )
            // Labels are indexed by data set, not by x, so the list needs an entry for every data
            // set that can be highlighted; a shorter list throws IndexOutOfBoundsException.
            val label = labels[highlight.dataSetIndex]
            val line = findViewById<MaterialTextView>(R.id.line)
            // Non-target styling is applied first so that a previous index 2 highlight does not
            // carry over; case 2 below overrides it.
            line.visibleIf(false)
            tvContent.setTextColor(ContextCompat.getColor(mContext,R.color.budgetCurrentText))
            tvValue.setTextColor(ContextCompat.getColor(mContext,R.color.budgetCurrentText))
            val defaultPadding = mContext.resources.getDimension(R.dimen.margin_standard).toInt()

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(defaultPadding, defaultPadding, defaultPadding, defaultPadding)

            val layoutParams2 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams2.setMargins(0, 0, 0, 0)

            // Standard margins are reapplied on every refresh, undoing the zero margins a target
            // highlight sets.
            cardView.setLayoutParams(layoutParams)

            // For an index outside 0..2, the card keeps the background set by the last refresh.
            when (highlight.dataSetIndex) {
                0 -> cardView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_markerview_background_solid))
                1 -> cardView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_markerview_background_dotted))
                2 -> {
                    cardView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_markerview_background_filled))
                    cardView.setLayoutParams(layoutParams2)
                    tvContent.setTextColor(ContextCompat.getColor(mContext,R.color.budgetTargetText))
                    tvValue.setTextColor(ContextCompat.getColor(mContext,R.color.budgetTargetText))
                    val line = findViewById<MaterialTextView>(R.id.line)
                    line.visibleIf(true)
                }
            }

            tvContent.text = label
            tvValue.text = value
        }
        // The base call measures and lays out the marker, so it must come after the text and
        // layout params have changed.
        super.refreshContent(e, highlight)
    }

    /**
     * The marker is centred horizontally and placed above the point; for example, a 200x80 marker
     * is shifted 100 px left and 80 px up.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
