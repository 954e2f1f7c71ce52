/*
 * Holds one settings row: its type, texts, resource id and whether it is a header.
 */
package io.jalvolia.core.main_menu.ui.settings

import io.jalvolia.appstructure.domain.model.SettingsType

data class SettingsItemWrapper(
    val settingsType: SettingsType,
    val headerText: String,
    val titleText: String,
    val resourceId: Int,
    val isHeader: Boolean
)
