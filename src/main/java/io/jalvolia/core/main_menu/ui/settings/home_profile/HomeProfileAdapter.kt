/*
 * Fills a RecyclerView from a fixed list of properties. Each row is a SettingsValueView whose
 * title, icon and value text come from HomeProfileUtility using the given translation. A tap on a
 * row passes that row's Property to the listener.
 */
package io.jalvolia.core.main_menu.ui.settings.home_profile

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.main_menu.ui.settings.SettingsValueView
import io.jalvolia.eliqmodels.home_profile.Property
import io.jalvolia.eliqmodels.translation.Translation

/**
 * One row per property: its icon and title, then its value, or addText while it has none.
 */
class HomeProfileAdapter(
    private val properties: List<Property>,
    private val addText: String,
    private val translation: Translation,
    private val listener: OnListActivityInteractionListener
) : RecyclerView.Adapter<HomeProfileAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = SettingsValueView(parent.context)
        // RecyclerView.LayoutParams makes each row span the full list width and only as tall as
        // its content.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = properties[position]
        holder.view.setHeader(HomeProfileUtility.getTitleText(item, translation))
        // tvTitle is looked up inside SettingsValueView, and the icon goes on its start side with
        // no other drawables.
        holder.view.findViewById<MaterialTextView>(R.id.tvTitle)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(HomeProfileUtility.getIcon(item.key), 0, 0, 0)
        val value = item.value
        holder.view.setText(
            when (value) {
                // A null value shows addText. An ArrayList is turned into strings element by
                // element for getArrayValue. Any other value goes through getValue with the whole
                // item.
                null -> addText
                is ArrayList<*> -> HomeProfileUtility.getArrayValue(ArrayList(value.map { it.toString() }), translation)
                else -> HomeProfileUtility.getValue(item, translation).toString()
            }
        )
        // The listener is set again on every bind, so a recycled view reports the property it now
        // shows.
        holder.view.setOnClickListener { listener.onListActivityInteraction(item) }
    }

    override fun getItemCount(): Int = properties.size

    class ViewHolder(val view: SettingsValueView) : RecyclerView.ViewHolder(view)
}
