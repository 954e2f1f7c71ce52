/*
 * One settings row: its type, whether it is a header, its resource name and its content items.
 */
package io.jalvolia.appstructure.domain.model

import io.jalvolia.eliqmodels.dep.Item

data class SettingsItem(
    val type: SettingsType,
    val isHeader: Boolean,
    val resourceName: String,
    val content: List<Item>,
)
