package io.jalvolia.eliqmodels.similar_homes

/**
 * Why there is no similar-homes result; action.code tells, e.g. "sh_no_matching_group".
 */
data class ResultStatus(val action: Action?) {
    data class Action(val code: String?)
}
