package io.jalvolia.core.ui_components

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.jalvolia.core.R

/**
 * Class to show first item in drop down menu as hint, the hint item will be disabled so that can't be selected.
 */
class HintArrayAdapter(ctx: Context, layout: Int, list: List<String>) :
    ArrayAdapter<String>(ctx, layout, list) {
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // Views may be recycled, so every position sets its color, or a greyed hint view could
        // reappear on a real item.
        if (position == 0) {
            view.setTextColor(Color.LTGRAY) // Hint color
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.darkPrimaryText))
        }
        return view
    }

    override fun isEnabled(position: Int): Boolean {
        // Position 0 is the hint, so it cannot be picked from the dropdown.
        return position != 0
    }
}
