/*
 * Shows notifications in a RecyclerView and picks each row's layout and view holder from an
 * integer view type that equals a NotificationCategories ordinal. Rows and their types come from
 * two separate lists. addItems stores the notifications without redrawing. addViews stores the
 * type for each position and then redraws, so addItems should be called before it. Binding draws
 * each row through its holder with the matching translations and sets its button to call a
 * NotificationAdapterListener method with that notification's data.
 */
package io.jalvolia.core.notifications.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.jalvolia.core.R
import io.jalvolia.core.listener.NotificationAdapterListener
import io.jalvolia.core.notifications.view_holders.BillViewHolder
import io.jalvolia.core.notifications.view_holders.DailyAnomalyViewHolder
import io.jalvolia.core.notifications.view_holders.InfoViewHolder
import io.jalvolia.core.notifications.view_holders.OutageViewHolder
import io.jalvolia.core.notifications.view_holders.ReportViewHolder
import io.jalvolia.core.utilities.EliqDateTimeFormatter
import io.jalvolia.eliqmodels.notifications.Notification
import io.jalvolia.eliqmodels.notifications.NotificationCategories
import io.jalvolia.eliqmodels.translation.Translation

class NotificationsAdapter(
    private val context: Context,
    private val listener: NotificationAdapterListener,
    private val translations: Translation
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds one view type per position and is read by getItemViewType. It needs at least as many
     * entries as notificationsList, because getItemCount is taken from that list and a shorter one
     * fails on lookup.
     */
    private var viewTypes: List<Int> = emptyList()
    private var notificationsList: List<Notification> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each known category ordinal inflates its own layout. For example, a type equal to
        // BILL_CREATED.ordinal gives a BillViewHolder, and ALL gives the plain info row.
        return when(viewType){
            NotificationCategories.ALL.ordinal-> {
              val v = LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)
                 InfoViewHolder(v)
            }
            NotificationCategories.REPORT_CREATED.ordinal -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.notification_report_item, parent, false)
                ReportViewHolder(v)
            }
            NotificationCategories.POWER_OUTAGE_UPDATE.ordinal -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.notification_outage_item, parent, false)
                OutageViewHolder(v)
            }
            NotificationCategories.DAILY_ANOMALY.ordinal -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.notification_anomaly_item, parent, false)
                DailyAnomalyViewHolder(v)
            }
            NotificationCategories.BILL_CREATED.ordinal -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.notification_bill_item, parent, false)
                BillViewHolder(v)
            }
            else -> {
                val v = View(context)
                EmptyViewHolder(v)
            }
        }
    }

    /**
     * Only replaces the list, so nothing redraws until addViews runs.
     */
    fun addItems(items: List<Notification>) {
        notificationsList = items
    }

    fun addViews(views : List<Int>) {
        // Redraws on every update, as one of the same length can hold other items and types.
        viewTypes = views
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int  = notificationsList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val notification = notificationsList[position]
        if(holder is InfoViewHolder) {
            holder.drawView(notification, position)
        }else if(holder is OutageViewHolder) {
            holder.drawView(notification, position, translations.notifications_view)
            // Listeners are set again on every bind, so a recycled holder reports the notification
            // now at its position.
            holder.btnNotification.setOnClickListener {
               // The header is handed over as the outage link, or an empty string when it is null.
               listener.onClickOutageWebLink(notification.header ?: "")
            }
        }
        else if(holder is DailyAnomalyViewHolder) {
            holder.drawView(notification, position, translations.notifications_view)
            holder.btnNotification.setOnClickListener {
                // The event's created date is formatted as day, month and year before it reaches
                // the listener.
                listener.onDailyAnomalyClicked(EliqDateTimeFormatter.getFormattedDayMonthYear(notification.event.created_date))
            }
        } else if(holder is BillViewHolder) {
            // Bill rows draw with the my_bills translations, while outage and anomaly rows use
            // notifications_view.
            holder.drawView(notification, position, translations.my_bills)
            holder.btnNotification.setOnClickListener {
                listener.onDownloadBillClicked(notification)
            }
        }else if (holder is ReportViewHolder) {
            holder.drawView(notification, position)
            holder.btnNotification.setOnClickListener {
               listener.onReportClicked()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewTypes[position]
    }



    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
