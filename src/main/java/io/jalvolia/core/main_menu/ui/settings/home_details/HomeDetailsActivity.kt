/*
 * Shows the stored home address as read-only header and value rows. The app-structure use case
 * decides which HomeDetail fields appear and in what order. Each one is matched to a field of the
 * address from the location repository and appended to the llData container. A field with no value
 * gets no row, and no row appears at all when no location or address is stored.
 */
package io.jalvolia.core.main_menu.ui.settings.home_details

import android.os.Bundle
import android.widget.LinearLayout
import io.jalvolia.appstructure.domain.model.HomeDetail
import io.jalvolia.appstructure.domain.usecase.GetHomeDetailsUseCaseImpl
import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.main_menu.ui.settings.SettingsValueView
import io.jalvolia.core.repository.RepositoryFactory
import io.jalvolia.eliqmodels.screens.Screen

class HomeDetailsActivity : BaseActivity() {

    override val screen: Screen = Screen.HOME_ADDRESS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_details)
        initView()
        setBackArrow()
        hideNotificationIcon()
        setTitle(translation.settings_menu_options.address)
    }

    private fun initView() {
        val locale = translation.settings_location_properties
        val getHomeDetailsUseCase = GetHomeDetailsUseCaseImpl(RepositoryFactory.getAppStructureRepository())
        val homeDetails = getHomeDetailsUseCase()
        val locationRepository = RepositoryFactory.getLocationRepository(this)
        // When there is no stored location or its address is null, the method returns before
        // adding any row, so llData stays empty.
        val address = locationRepository.getLocation()?.address ?: return

        for (homeDetail in homeDetails) {
            // Only these four details produce rows; any other HomeDetail the use case returns is
            // ignored.
            when (homeDetail) {
                HomeDetail.ADDRESS -> initEditTextView(locale.address, address.street_address)
                HomeDetail.POSTAL_CODE -> initEditTextView(locale.postal_code, address.postal_code)
                HomeDetail.CITY -> initEditTextView(locale.city, address.city)
                HomeDetail.COUNTRY -> initEditTextView(locale.country, address.country_code)
                else -> {}
            }
        }
    }

    private fun initEditTextView(header: String, value: String?) {
        // A null or empty value adds nothing. For example, an address with no postal code shows
        // only the street, city and country rows.
        if (!value.isNullOrEmpty()) {
            val view = SettingsValueView(this)
            view.setHeader(header)
            view.setText(value)
            // Each row is appended at the end of llData, so rows keep the order of homeDetails.
            findViewById<LinearLayout>(R.id.llData).addView(view)
        }
    }
}
