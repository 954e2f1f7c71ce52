/*
 * Gives the info link cards the app structure configures.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.InfoCard

interface GetInfoLinkCardsUseCase {
    operator fun invoke(): List<InfoCard>
}
