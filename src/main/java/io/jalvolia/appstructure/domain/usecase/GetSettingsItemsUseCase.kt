/*
 * Public contract for reading settings items, either as the full list or as a single entry looked
 * up by SettingsType.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.SettingsItem
import io.jalvolia.appstructure.domain.model.SettingsType

interface GetSettingsItemsUseCase {
    operator fun invoke(): List<SettingsItem>

    fun getSettingItem(type: SettingsType): SettingsItem?
}
