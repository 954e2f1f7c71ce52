/*
 * Callbacks for notification actions: bill download, opening a report, a daily anomaly for a date,
 * and an outage web link.
 */
package io.jalvolia.core.listener

import io.jalvolia.eliqmodels.notifications.Notification

interface NotificationAdapterListener {
  fun onDownloadBillClicked(item: Notification)
  fun onReportClicked()
  fun onDailyAnomalyClicked(date: String)
  fun onClickOutageWebLink(title: String)
}
