package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.eliqmodels.insights.Resolution

/**
 * Gives the resolution the daily insights use, never lower than half an hour.
 */
interface GetHighResolutionUseCase {
    operator fun invoke(): Resolution
}
