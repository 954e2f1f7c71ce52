package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import java.time.LocalDate

/**
 * One instance serves one unit and one entity type; the fetched data is read through the
 * repository's getEntity with the same unit, resolution and type.
 */
class FetchEntityByDateUseCaseImpl(
    private val locationRepo: LocationRepository,
    private val unit: ConsumptionUnit,
    private val entityType: EntityType,
) : FetchEntityByDateUseCase {

    override suspend fun invoke(from: LocalDate, to: LocalDate, resolution: Resolution): Boolean =
        locationRepo.fetchLocationEntityForDates(unit, resolution, entityType, from, to)
}
