/*
 * Binds an outage notification into a list row, filling the heading, message, creation date and
 * divider, and labelling the button with the follow-up-on-website translation.
 */
package io.jalvolia.core.notifications.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.notifications.Notification
import io.jalvolia.eliqmodels.translation.NotificationsView

class OutageViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    /**
     * Kept as a field so the holder's owner can reach the button. drawView only changes its text.
     */
    val btnNotification: MaterialButton = itemView.findViewById(R.id.btnNotification)
    fun drawView(item: Notification, position: Int, translation: NotificationsView) {
        with(itemView) {
            findViewById<MaterialTextView>(R.id.tvHeading).text = item.header
            findViewById<MaterialTextView>(R.id.tvMessage).text = item.content
            findViewById<MaterialTextView>(R.id.tvDate).text =
                EliqDateTimeFormatter.getNotificationDate(item.created_date, true)
            findViewById<MaterialTextView>(R.id.tvHeading).visibleIf(!item.header.isNullOrEmpty())
            // visibleIf gets false only for position 0, so the first row in the list is the only
            // one whose divider is switched off.
            findViewById<View>(R.id.line).visibleIf(position != 0)
            btnNotification.text = translation.follow_up_on_website
        }
    }
}
