package io.jalvolia.eliqmodels.similar_homes

/**
 * Either the consumption of similar homes or the status that explains why there is none.
 */
data class SimilarHomesResponse(
    val result: SimilarHomesConsumption?,
    val result_status: ResultStatus?
)
