/*
 * Shows the emergency phone screen with translated text. Tapping the phone row records an
 * analytics event tagged with this screen's name, then passes the number from the string resources
 * to Utilities.openPhone.
 */
package io.jalvolia.core.main_menu.ui.settings.emergency_phone

import android.os.Bundle
import io.jalvolia.analytics.events.EmergencyPhoneClicked
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.databinding.ActivityEmergencyPhoneBinding
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.eliqmodels.screens.Screen

class EmergencyPhoneActivity : BaseActivity() {

    override val screen: Screen = Screen.EMERGENCY_PHONE

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEmergencyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setTranslation(translation.emergency_phone_number)
        hideNotificationIcon()
        setBackArrow()
        setTitle(translation.settings_menu_options.emergency_phone_number)
        binding.llPhone.setOnClickListener {
            analyticsRepository.track(EmergencyPhoneClicked(screen.screenName))
            // Every lowercase "x" is removed from the resource string before the call, so only the
            // remaining characters reach Utilities.openPhone.
            val phoneNo = getString(R.string.emergency_phone_number).replace("x", "")
            Utilities.openPhone(this@EmergencyPhoneActivity, phoneNo)
        }
    }
}
