/*
 * Turns the settings items from GetSettingsItemsUseCase into display-ready SettingsItemWrapper
 * rows for a settings screen. Each row carries its type, header text, title text, drawable id and
 * header flag. Header and title texts are looked up in Translation by SettingsType and fall back
 * to the enum name, and the app version row adds the installed versionName. The view model also
 * forwards logout to LogoutUseCase and chooses a header text from the user name. The Context
 * passed to each call is used there for package info and resources and is not kept.
 */
package io.jalvolia.core.main_menu.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import io.jalvolia.appstructure.domain.model.SettingsItem
import io.jalvolia.appstructure.domain.model.SettingsType
import io.jalvolia.appstructure.domain.model.SettingsType.*
import io.jalvolia.appstructure.domain.usecase.GetSettingsItemsUseCase
import io.jalvolia.core.login.usecase.LogoutUseCase
import io.jalvolia.core.main_menu.ui.settings.usecase.UserNameUseCase
import io.jalvolia.eliqmodels.translation.Translation
import io.jalvolia.features.EliqBuildInfo

class SettingsViewModel(
    private val getSettingsItemsUseCase: GetSettingsItemsUseCase,
    private val translation: Translation,
    private val logoutUseCase: LogoutUseCase,
    private val userNameUseCase: UserNameUseCase
) : ViewModel() {

    /**
     * Builds a new EliqBuildInfo on each call, so the result is whatever its isDebug reports at
     * that moment.
     */
    fun isDebugScreenEnabled() = EliqBuildInfo().isDebug()

    /**
     * The use case runs again on every call, so each call returns a freshly built list in the use
     * case's order.
     */
    fun getSettingsScreenItems(ctx : Context): List<SettingsItemWrapper> = getSettingsItemsUseCase().map { it.toWrapper(ctx) }

    /**
     * Must be called from a coroutine, and any exception from the logout use case reaches the
     * caller.
     */
    suspend fun logOut() {
        logoutUseCase.invoke()
    }

    /**
     * Every wrapper gets both a header text and a title text whether or not isHeader is set. For
     * APP_VERSION the title is the translated label, one space, then the version, for example
     * label plus " 1.2.3", or a trailing space when versionName is null.
     */
    private fun SettingsItem.toWrapper(ctx : Context) = SettingsItemWrapper(
        type,
        toHeaderText(this.type),
        if (type == APP_VERSION) translation.settings_menu_options.app_version + " " + appVersionName(ctx) else toTitleText(this.type),
        toIcon(this, ctx),
        this.isHeader
    )

    /**
     * Reads the app's own package with flags 0, and a null versionName becomes an empty string.
     */
    private fun appVersionName(ctx: Context): String =
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName.orEmpty()

    /**
     * SETTINGS and GENERAL_SETTINGS share one text. Unlike toTitleText, an empty translation is
     * returned as it is rather than replaced by the enum name.
     */
    private fun toHeaderText(type: SettingsType): String =
        when (type) {
            MY_ACCOUNT -> translation.settings_menu_options.my_account
            MY_HOME -> translation.settings_menu_options.my_home
            PAYMENTS -> translation.settings_menu_options.payments
            SETTINGS -> translation.settings_menu_options.general_settings
            GENERAL_SETTINGS -> translation.settings_menu_options.general_settings
            BILLING -> translation.settings_menu_options.billing
            CUSTOMER_SERVICE -> translation.settings_menu_options.customer_service
            else -> type.name
        }

    /**
     * The ifEmpty covers the whole when, so an empty translation such as an empty faq gives "FAQ".
     */
    private fun toTitleText(type: SettingsType): String {
        return when (type) {
            PERSONAL_DETAILS -> translation.settings_menu_options.personal_details
            PRIVACY_POLICY -> translation.settings_consents.privacy_policy
            ADDRESS -> translation.settings_menu_options.address
            HOME_PROFILE -> translation.settings_menu_options.home_profile
            BILLS_AND_PAYMENTS -> translation.settings_menu_options.bills_and_payments
            NOTIFICATIONS -> translation.settings_menu_options.notifications
            MARKETING_PREFERENCES -> translation.settings_menu_options.marketing_preferences
            FAQ -> translation.settings_menu_options.faq
            CONTACT -> translation.settings_menu_options.contact
            CONTACT_FORM -> translation.settings_menu_options.contact_form
            TOP_UP -> translation.settings_menu_options.top_up
            CLAIM_REQUEST -> translation.settings_menu_options.claim_and_request
            MY_TARIFF -> translation.settings_menu_options.my_tariff
            HALF_HOUR_CONSENT -> translation.settings_menu_options.half_hour_consent
            LOGOUT -> translation.settings_menu_options.logout
            PV_SYSTEM -> translation.settings_menu_options.pv_system
            EMERGENCY_PHONE_NUMBER -> translation.settings_menu_options.emergency_phone_number
            BILLING_DETAILS -> translation.settings_menu_options.billing_details
            CUSTOMER_INFORMATION -> translation.settings_menu_options.customer_information
            // toWrapper builds the APP_VERSION title with the installed version suffix, so it
            // never falls back to the enum name there.
            APP_VERSION -> translation.settings_menu_options.app_version
            else -> type.name
        }.ifEmpty { type.name }
    }

    // Looks up the drawable whose name is given by the item's resource name.
    private fun toIcon(item: SettingsItem, context: Context): Int {
        // getIdentifier returns 0 when no drawable has that name, so a missing icon reaches the
        // wrapper as 0.
        return context.resources.getIdentifier(
            item.resourceName,
            "drawable",
            context.packageName
        )
    }

    /**
     * An empty user name gives default. A name made only of spaces is not empty and is returned as
     * it is.
     */
    fun getHeaderText(default: String): String =
        with(userNameUseCase.invoke()) {
            if (this.isEmpty()) default else this
        }
}
