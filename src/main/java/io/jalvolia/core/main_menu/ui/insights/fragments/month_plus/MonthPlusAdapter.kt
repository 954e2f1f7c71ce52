/*
 * Shows a list of cards whose types come from the views list, one position per entry. A TYPE_USAGE
 * entry inflates a usage card that holds the energy and cost data. Any other type inflates the
 * topbar layout inside an EmptyViewHolder. The adapter keeps the latest usage holder so changeUnit
 * can update it at once, and it also stores the unit so a later bind draws with it.
 */
package io.jalvolia.core.main_menu.ui.insights.fragments.month_plus

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.jalvolia.core.R
import io.jalvolia.core.listener.ItemRemoveListener
import io.jalvolia.core.main_menu.ui.insights.ConsumptionDateMap
import io.jalvolia.core.main_menu.ui.insights.fragments.month_plus.cards.MonthPlusUsageViewHolder
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.translation.Translation

class MonthPlusAdapter(
	private val context: MonthPlusConsumptionFragment,
	private var views: ArrayList<Int>,
	private val consumptionEnergyData: List<ConsumptionDateMap>,
	private val consumptionCostData: List<ConsumptionDateMap>,
	private val translations: Translation
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemRemoveListener {
	/**
	 * Holds the last usage holder created. It is null before one exists and after itemRemoved
	 * clears it.
	 */
	private var monthPlusUsageViewHolder: MonthPlusUsageViewHolder? = null
	var unit: ConsumptionUnit = ConsumptionUnit.COST
		private set

	companion object {
		const val TYPE_USAGE = 1
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		if (viewType == TYPE_USAGE) {
			val usageCard = LayoutInflater.from(context.requireContext())
				.inflate(R.layout.usage_card, parent, false)
			monthPlusUsageViewHolder = MonthPlusUsageViewHolder(
				usageCard,
				consumptionEnergyData,
				consumptionCostData,
				translations.insights_comparison_year
			)
			return monthPlusUsageViewHolder as MonthPlusUsageViewHolder
		}
		val view = LayoutInflater.from(
			context.requireContext()
		).inflate(R.layout.topbar, parent, false)
		return EmptyViewHolder(view)
	}

	/**
	 * A type already present is not added again, so for views [1], addView(1) leaves [1] but still
	 * refreshes.
	 */
	fun addView(type: Int) {
		if (!views.contains(type)) {
			views.add(type)
		}
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return views.size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is MonthPlusUsageViewHolder -> {
				// Other holders get no binding.
				holder.drawView(unit)
			}
		}
	}

	override fun getItemViewType(position: Int): Int {
		// Each entry's value is itself the view type.
		return views[position]
	}

	fun changeUnit(u: ConsumptionUnit) {
		this.unit = u
		monthPlusUsageViewHolder?.changeUnit(u)
	}

	override fun itemRemoved(item: Int) {
		// Removes the entry only when the position matches the usage holder's adapter position;
		// otherwise nothing changes.
		if (monthPlusUsageViewHolder != null && item == monthPlusUsageViewHolder!!.adapterPosition) {
			views.removeAt(item)
			monthPlusUsageViewHolder = null
		}
	}
}
