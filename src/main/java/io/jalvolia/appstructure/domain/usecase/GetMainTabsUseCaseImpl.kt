/*
 * Returns the main tabs from the app-structure repository; the consumption fetch checks the same
 * list for the insights tab.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.MainTab
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetMainTabsUseCaseImpl(private val repo: AppStructureRepository) : GetMainTabsUseCase {
    override operator fun invoke(): List<MainTab> = repo.getMainTabs()
}
