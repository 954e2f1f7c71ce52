/*
 * Gives the main tabs the app structure configures.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.MainTab

interface GetMainTabsUseCase {
    operator fun invoke(): List<MainTab>
}
