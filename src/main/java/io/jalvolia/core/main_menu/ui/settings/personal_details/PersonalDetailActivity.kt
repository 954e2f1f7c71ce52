/*
 * Builds the personal details settings screen from the brand configuration: it finds the settings
 * page named "personal_details", takes its "content" item and walks that item's children in order.
 * Each child named name, phone number, email or customer number is paired with a value from the
 * stored user or the first billing account, and becomes one header/value row in llData. Rows
 * appear in configuration order, and a row is added only when its value is non-empty.
 */
package io.jalvolia.core.main_menu.ui.settings.personal_details

import android.os.Bundle

import io.jalvolia.core.R
import io.jalvolia.core.base.BaseActivity
import io.jalvolia.core.database.EliqDatabase
import io.jalvolia.core.main_menu.ui.settings.SettingsValueView
import io.jalvolia.core.utilities.constants.AppData
import io.jalvolia.eliqmodels.dep.Item
import io.jalvolia.eliqmodels.login.composeFullName
import io.jalvolia.eliqmodels.screens.Screen
import kotlinx.android.synthetic.main.activity_personal_detail.*

class PersonalDetailActivity: BaseActivity() {

    override val screen: Screen = Screen.PERSONAL_DETAILS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_detail)

        // If either lookup finds nothing, a default Item stands in, so initView receives that
        // item's children instead of failing.
        val itemsToDraw = AppData.brandConfig.menu.settingsPage.find {
            it.name == "personal_details"
        }?.items?.find {
            it.name == "content"
        } ?: Item()

        initView(itemsToDraw.items)

        setBackArrow()
        hideNotificationIcon()
        setTitle(translation.settings_menu_options.personal_details)
    }

    private fun initView(items: List<Item>) {
        val userModel = getUserModel()
        val settingsPersonalDetailsStrings = translation.settings_personal_details

        for (item in items) {
            when (item.name) {
                "name" -> {
                    initEditTextView(
                        settingsPersonalDetailsStrings.name,
                        userModel?.composeFullName()
                    )
                }
                "phone_number" -> {
                    initEditTextView(
                        settingsPersonalDetailsStrings.phone_number,
                        userModel?.phone
                    )
                }
                "email" -> {
                    initEditTextView(
                        settingsPersonalDetailsStrings.email,
                        userModel?.email
                    )
                }
                "customer_number" -> {
                    // Only the first stored billing account is used; with none, the value is null
                    // and no row is added.
                    val billingAccount = EliqDatabase.getInstance(this).billingAccountsDAO().get().firstOrNull()
                    initEditTextView(
                        settingsPersonalDetailsStrings.customer_number,
                        billingAccount?.ext_ref
                    )
                }
            }
        }
    }

    private fun initEditTextView(header: String?, text: String?) {
        // Null or empty values are skipped, so a missing user field leaves no blank row.
        if (!text.isNullOrEmpty()) {
            val settingsValueView = SettingsValueView(this)
            settingsValueView.setHeader(header)
            settingsValueView.setText(text)
            llData.addView(settingsValueView)
        }
    }

    private fun getUserModel() = EliqDatabase.getInstance(this).userDao().getUser()
}
