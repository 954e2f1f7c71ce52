/*
 * Picks the resolution to request for the location. It prefers the imported resolution when the
 * DAY tab has the IMPORT feature and that resolution exists, then falls back to the consumption
 * resolution, and then to HALF_HOUR.
 */
package io.jalvolia.core.consumption.domain.usecase

import io.jalvolia.appstructure.domain.model.InsightsFeature
import io.jalvolia.appstructure.domain.model.InsightsPeriod
import io.jalvolia.appstructure.domain.usecase.GetInsightsTabConfigUseCase
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.insights.Resolution.HALF_HOUR

class GetHighResolutionUseCaseImpl(
    val locationRepo: LocationRepository,
    val getInsightsTabConfigUseCase: GetInsightsTabConfigUseCase,
) : GetHighResolutionUseCase {

    private val defaultResolution = HALF_HOUR

    override operator fun invoke(): Resolution {
        val importFeature = InsightsFeature.IMPORT in getInsightsTabConfigUseCase(InsightsPeriod.DAY).features
        val importResolution = locationRepo.getLocation()?.fuels?.electricity?.imported?.resolution?.let { Resolution.fromRemote(it) }
        val consumptionResolution = locationRepo.getLocation()?.fuels?.electricity?.consumption?.resolution?.let { Resolution.fromRemote(it) }

        val selectedResolution =  if (!importFeature || importResolution == null) {
            consumptionResolution ?: defaultResolution
        } else {
            importResolution
        }

        // Clamps the result so that nothing with an order below HALF_HOUR's is returned; e.g. if
        // the remote import resolution maps to a value whose order is lower than HALF_HOUR's,
        // HALF_HOUR is returned instead.
        return if (selectedResolution.order < defaultResolution.order) defaultResolution else selectedResolution

    }
}
