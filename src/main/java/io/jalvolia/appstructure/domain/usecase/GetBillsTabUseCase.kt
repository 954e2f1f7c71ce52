/*
 * Gives the configured features of the bills tab.
 */
package io.jalvolia.appstructure.domain.usecase

import io.jalvolia.appstructure.domain.model.BillsTabFeatures

interface GetBillsTabUseCase {
    operator fun invoke(): BillsTabFeatures
}
