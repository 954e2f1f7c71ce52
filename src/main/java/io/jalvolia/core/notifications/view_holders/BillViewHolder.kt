/*
 * Binds a bill notification into a recycled list row: drawView fills the heading, due-date line,
 * amount, creation date, divider and button label from one Notification and a MyBills translation.
 * Each call rewrites every field it touches, so a reused row keeps nothing from its previous item,
 * and only the heading visibility branches on the data.
 */
package io.jalvolia.core.notifications.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.notifications.Notification
import io.jalvolia.eliqmodels.translation.MyBills

class BillViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
    /**
     * Looked up once at construction. drawView sets only its label, so any click handling is
     * attached by whoever holds this holder.
     */
    val btnNotification: MaterialButton = itemView.findViewById(R.id.btnNotification)
    fun drawView(item: Notification, position: Int, translation: MyBills) {
        with(itemView) {
            if (item.header.isNullOrEmpty())
                findViewById<MaterialTextView>(R.id.tvHeading).remove()
            else
                findViewById<MaterialTextView>(R.id.tvHeading).visibility = View.VISIBLE
            findViewById<MaterialTextView>(R.id.tvHeading).text = item.header
            val source = item.event.source
            val date = source.due_date?.let { EliqDateTimeFormatter.getShortDate(it) }
            // A missing due_date gives an empty line rather than a bare expires label. Otherwise
            // the label and the short date are joined by one space.
            val dateString = if (date == null) "" else "${translation.expires} $date"
            findViewById<MaterialTextView>(R.id.tvBillDate).text = dateString
            findViewById<MaterialTextView>(R.id.tvAmount).text =
                Utilities.getCurrencyFormattedValue(source.amount, 2)
            findViewById<MaterialTextView>(R.id.tvDate).text =
                EliqDateTimeFormatter.getNotificationDate(item.created_date, true)
            findViewById<View>(R.id.line).visibleIf(position != 0)
            btnNotification.text = translation.view_bill
        }
    }
}
