/*
 * Shows either a contact button or a notifications button, chosen by the navigation bar type, and
 * opens the matching activity on tap. For the notifications type it also follows the app-wide
 * notification count for the lifetime of the given owner and shows that count as a badge.
 */
package io.jalvolia.core.ui_components

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import io.jalvolia.core.R
import io.jalvolia.core.main_menu.ui.settings.contact_us.ContactFormActivity
import io.jalvolia.core.notifications.NotificationsActivity
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.core.utilities.extensions.hide
import io.jalvolia.core.utilities.extensions.remove
import io.jalvolia.core.utilities.extensions.show
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.dep.NavigationBarType

class TopLeftRightView (context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_top_left_right, this)
    }

    fun initViewItem(type: NavigationBarType, owner: LifecycleOwner) {
        // Visibility follows the type: only CONTACT_ITEM shows the contact frame, and only
        // NOTIFICATION_ITEM shows the notifications frame.
        findViewById<FrameLayout>(R.id.ivContact).visibleIf(type == NavigationBarType.CONTACT_ITEM)
        findViewById<FrameLayout>(R.id.ivNotifications).visibleIf(type == NavigationBarType.NOTIFICATION_ITEM)

        if (type == NavigationBarType.NAVIGATION_ITEM_NONE) {
            findViewById<FrameLayout>(R.id.ivNotifications).hide()
        }

        // Both click listeners are set for every type, even on a frame that was just hidden.
        findViewById<FloatingActionButton>(R.id.fab_contact).setOnClickListener {
            val intent = Intent(context, ContactFormActivity::class.java)
            context.startActivity(intent)
        }

        findViewById<FloatingActionButton>(R.id.fab_notifications).setOnClickListener {
            val intent = Intent(context, NotificationsActivity::class.java)
            context.startActivity(intent)
        }

        if (type == NavigationBarType.NOTIFICATION_ITEM) {
            // The observer is tied to the owner's lifecycle, and each call with NOTIFICATION_ITEM
            // registers one more.
            AppData.notificationCount.observe(owner, Observer {
                // A null count changes nothing. A count of 0 removes the badge, and any other
                // count, such as 3, shows "3".
                it?.let {
                    if (it != 0) {
                        findViewById<MaterialTextView>(R.id.notification_badge).apply {
                            show()
                            text = it.toString()
                        }
                    } else
                        findViewById<MaterialTextView>(R.id.notification_badge).remove()
                }
            })
        }
    }

    private fun String.toIcon(context: Context): Int {
        return context.resources.getIdentifier(this, "drawable", context.packageName)
    }
}
