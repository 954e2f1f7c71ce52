/*
 * Lists the home detail fields from the app-structure repository; it implements no interface, so
 * callers use the class directly.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.HomeDetail
import io.jalvolia.appstructure.domain.repository.AppStructureRepository

internal class GetHomeDetailsUseCaseImpl(private val repo: AppStructureRepository) {
    operator fun invoke(): List<HomeDetail> = repo.getHomeDetailItems()
}
