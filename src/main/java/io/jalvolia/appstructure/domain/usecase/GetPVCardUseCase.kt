/*
 * Gives the configured PV cards as a list.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.PVCard

interface GetPVCardUseCase {
    operator fun invoke(): List<PVCard>
}
