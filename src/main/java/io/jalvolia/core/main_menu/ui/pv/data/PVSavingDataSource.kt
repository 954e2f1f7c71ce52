/*
 * Fetches savings for one PV id and optional date range from the API, wrapped in a Result2 by the
 * inherited getResult.
 */
package io.jalvolia.core.main_menu.ui.pv.data

import io.jalvolia.eliqmodels.consumption.PVSavingsData
import io.jalvolia.network.service.BaseDataSource
import io.jalvolia.network.service.EliqApi
import io.jalvolia.network.service.Result2

class PVSavingDataSource(
    private val service: EliqApi
) : BaseDataSource() {

    suspend fun getSavings(
        pv_id: Int,
        from: String?,
        to: String?,
    ): Result2<PVSavingsData> {
        return getResult { service.getPVSavings(pv_id, from, to) }
    }
}
