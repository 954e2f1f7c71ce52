/*
 * Shows the PV system settings screen as a list of header/value rows supplied by
 * PVSystemViewModel. onCreate sets the layout before initData, since initData adds rows to llData
 * from that layout.
 */
package io.jalvolia.core.main_menu.ui.settings.pv_system

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.main_menu.ui.settings.SettingsValueView
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.android.synthetic.main.activity_pv_system.*

class PVSystemActivity : BaseActivity() {

    override val screen: Screen = Screen.PV_SYSTEM

    // Built lazily on first access in initData, through ViewModelProvider with a factory holding
    // the location repository and translation.
    private val pvSystemViewModel: PVSystemViewModel by lazy { getViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pv_system)
        hideNotificationIcon()
        setBackArrow()
        setTitle(translation.settings_menu_options.pv_system)
        initData()
    }

    private fun initData() {
        val dataModel = pvSystemViewModel.getDataModel()

        (0..dataModel.lastIndex).forEach {
            val settingsValueView = SettingsValueView(this)
            settingsValueView.setHeader(dataModel[it].title)
            settingsValueView.setText(dataModel[it].value)
            llData.addView(settingsValueView)
        }
    }

    private fun getViewModel(): PVSystemViewModel {
        val factory = PVSystemViewModelFactory(
            RepositoryFactory.getLocationRepository(this),
            translation
        )
        // Returns the instance already kept for this activity if there is one; otherwise the
        // factory creates it.
        return ViewModelProvider(this, factory).get(PVSystemViewModel::class.java)
    }
}
