/*
 * Carries a breakdown outcome as either a BreakdownResult or a BreakdownError, matchable
 * exhaustively through the sealed parent.
 */
package io.jalvolia.core.main_menu.ui.insights

import io.jalvolia.eliqmodels.breakdown.BreakdownError
import io.jalvolia.eliqmodels.breakdown.BreakdownResult

sealed class BreakdownResponse {

    data class Success(val data: BreakdownResult) : BreakdownResponse()

    data class Error(val error: BreakdownError) : BreakdownResponse()
}
