/*
 * Binds a plain informational notification into a list row: heading, message, creation date and
 * divider, with no button and no translation needed.
 */
package io.jalvolia.core.notifications.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.notifications.Notification

class InfoViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
    fun drawView(item: Notification, position: Int) {
        with(itemView) {
            (findViewById<MaterialTextView>(R.id.tvHeading)).visibility =
                if (item.header.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<MaterialTextView>(R.id.tvHeading).text = item.header
            findViewById<MaterialTextView>(R.id.tvMessage).text = item.content
            findViewById<MaterialTextView>(R.id.tvDate).text =
                EliqDateTimeFormatter.getNotificationDate(item.created_date, true)
            findViewById<View>(R.id.line).visibleIf(position != 0)
        }
    }
}
