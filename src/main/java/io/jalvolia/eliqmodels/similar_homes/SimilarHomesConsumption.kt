package io.jalvolia.eliqmodels.similar_homes

/**
 * The consumption of similar homes, one value per resolution step from "from"; null where there is
 * none.
 */
data class SimilarHomesConsumption(
    val consumption: List<Double?>,
    val from: String,
    val resolution: String
)
