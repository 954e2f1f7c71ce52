/*
 * Contract for a callable that returns live PV usage card state.
 */
package io.jalvolia.core.main_menu.ui.pv.usecase

import androidx.lifecycle.LiveData
import io.jalvolia.core.main_menu.ui.pv.data.PVUsageCardData

interface GetPVUsageCardDataUseCase {
    operator fun invoke(): LiveData<PVUsageCardData>
}
