/*
 * Gives the list of home cards the app structure configures.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.HomeCard

interface GetHomeCardsUseCase {
    operator fun invoke(): List<HomeCard>
}
