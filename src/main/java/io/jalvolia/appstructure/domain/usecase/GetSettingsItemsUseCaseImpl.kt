/*
 * Serves settings items from the repository, either returning the whole list or searching it for
 * one type.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.SettingsItem
import io.jalvolia.appstructure.domain.model.SettingsType
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetSettingsItemsUseCaseImpl(private val repo: AppStructureRepository) :
    GetSettingsItemsUseCase {
    override operator fun invoke(): List<SettingsItem> {
        return repo.getSettingsItems()
    }

    /**
     * Scans the list in order and returns the first item whose type matches, so a later duplicate
     * is never reached; returns null when no item matches or the list is empty.
     */
    override fun getSettingItem(type: SettingsType): SettingsItem? {
        repo.getSettingsItems().forEach {
            if (it.type == type) return it
        }
        return null
    }
}
