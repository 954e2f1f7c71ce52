/*
 * Lists the user's notification settings as one switch each, or shows a not-implemented
 * placeholder when the hideNotificationsPage feature flag is set. Each toggle flips the matching
 * setting's enabled flag and its email, push and text mute flags, then hands it to the view model,
 * which keeps it in a pending list. The pending list is posted only when the back button is
 * pressed. The view model is built lazily through a factory that supplies the notifications and
 * translation repositories.
 */
package io.jalvolia.core.main_menu.ui.settings.notifications

import android.os.Bundle
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.textview.MaterialTextView

import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.debug_settings.MutableFeatures
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.core.utilities.extensions.visibleIf
import io.jalvolia.eliqmodels.screens.Screen

class NotificationSettingsActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {
    override val screen = Screen.NOTIFICATION_SETTINGS
    /**
     * Created on first use, which only happens on the setUpView path, so the placeholder path
     * never builds it.
     */
    private val viewModel: NotificationSettingsViewModel by lazy { notificationSettingsViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (MutableFeatures.create(this).hideNotificationsPage.value)
            setNotImplementedView(translation.settings_menu_options.notifications)
        else
            setUpView()
    }

    private fun setUpView() {
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_notification_settings
        )
        setBackArrow()
        hideNotificationIcon()
        setTitle(translation.settings_menu_options.notifications)
        initView()
    }

    private fun initView() {
        viewModel.settings.forEach {
            // Inflated without a parent; it is attached to llData at the end of each loop pass.
            val childLayout = layoutInflater.inflate(R.layout.layout_notification_settings, null)
            val switchBtn = childLayout.findViewById<SwitchCompat>(R.id.switchItem)
            switchBtn.text = viewModel.getTranslatedText(it.type)
            switchBtn.isChecked = it.enabled
            // The type stored in the tag is how onCheckedChanged finds the matching setting again.
            switchBtn.tag = it.type
            // The listener is attached after isChecked is set, so showing the stored state does
            // not queue a change.
            switchBtn.setOnCheckedChangeListener(this)
            val description = viewModel.getTranslatedText("description_${it.type}")
            // getTranslatedText returns its own key when no translation exists, so for type "t" a
            // result of "description_t" means no description and the text view is hidden.
            if (description != "description_${it.type}" && description.isNotEmpty()) {
                childLayout.findViewById<MaterialTextView>(R.id.tvDescription).text = description
            } else {
                childLayout.findViewById<MaterialTextView>(R.id.tvDescription).visibleIf(false)
            }
            findViewById<LinearLayout>(R.id.llData).addView(childLayout)
        }
    }

    override fun onBackPressed() {
        // Pending changes are handed off before super finishes the activity.
        viewModel.saveChanges()
        super.onBackPressed()
    }

    private fun notificationSettingsViewModel(): NotificationSettingsViewModel {
        val factory =
            NotificationSettingsViewModelFactory(
                RepositoryFactory.getNotificationsRepository(this),
                RepositoryFactory.getTranslationRepository(this)
            )
        return ViewModelProvider(this, factory).get(NotificationSettingsViewModel::class.java)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The tag is always the type string set in initView.
        val buttonNotePressed = buttonView?.tag as String
        val settings = viewModel.settings.find { it.type == buttonNotePressed }
        settings?.let {
            it.enabled = isChecked
            // Mute flags are kept as the inverse of enabled, so switching on unmutes email, push
            // and text together.
            it.mute_email = !isChecked
            it.mute_push = !isChecked
            it.mute_text = !isChecked
        }

        // If no setting matches, null is passed and saveSetting ignores it.
        viewModel.saveSetting(settings)
    }
}
