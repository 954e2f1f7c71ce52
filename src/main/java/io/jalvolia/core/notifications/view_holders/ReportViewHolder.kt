/*
 * Binds a usage report notification into a list row: heading, creation date, total cost, total
 * consumption and their titles, divider and button label. Unlike the other holders, it extends
 * BaseViewHolder and takes no translation parameter. Its titles come from a translation object
 * reached through the holder instead. Cost is formatted with 0 as the second argument, where bills
 * use 2.
 */
package io.jalvolia.core.notifications.view_holders

import android.view.View
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.ui_components.BaseViewHolder
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.notifications.Notification

class ReportViewHolder(mView: View) : BaseViewHolder(mView) {
    private val mView = mView
    /**
     * Raw energy from the event source is divided by this before formatting. For example, an
     * energy of 4000 is passed to the formatter as 4.
     */
    private val energyDenominator: Int = 1000
    val btnNotification: MaterialButton = itemView.findViewById(R.id.btnNotification)

    fun drawView(item: Notification, position: Int) {
        with(mView) {
            if (item.header.isNullOrEmpty())
                findViewById<MaterialTextView>(R.id.tvHeading).remove()
            else
                findViewById<MaterialTextView>(R.id.tvHeading).visibility = View.VISIBLE
            findViewById<MaterialTextView>(R.id.tvHeading).text = item.header
            findViewById<MaterialTextView>(R.id.tvDate).text =
                EliqDateTimeFormatter.getNotificationDate(item.created_date, true)
            findViewById<MaterialTextView>(R.id.tvCost).text =
                Utilities.getCurrencyFormattedValue(item.event.source.cost, 0)
            // translation is not a drawView parameter. The titles come from two sections of it:
            // notifications_view here and insights_comparison_month for consumption below.
            val costTitle = translation.notifications_view.total_costs
            findViewById<MaterialTextView>(R.id.tvCostTitle).text = costTitle
            // Energy values are scaled down by the denominator
            val consumption = item.event.source.energy / energyDenominator
            findViewById<MaterialTextView>(R.id.tvConsumption).text =
                Utilities.getEnergyFormattedValue(consumption, resources = resources)
            val consumptionTitle =
                translation.insights_comparison_month.total_consumption
            findViewById<MaterialTextView>(R.id.tvConsTitle).text = consumptionTitle
            findViewById<View>(R.id.line).visibleIf(position != 0)
            findViewById<MaterialButton>(R.id.btnNotification).text =
                translation.notifications_view.view_insights
        }
    }
}
