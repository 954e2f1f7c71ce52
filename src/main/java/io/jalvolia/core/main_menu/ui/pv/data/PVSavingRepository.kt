/*
 * Suspending savings fetch, per-period LiveData, the last fetch timestamp and a clear; from, to
 * and type may be null.
 */
package io.jalvolia.core.main_menu.ui.pv.data

import androidx.lifecycle.LiveData
import io.jalvolia.eliqmodels.consumption.PVSavingsData

interface PVSavingRepository {
    suspend fun fetchSavings(pv_id: Int, from: String?, to: String?, type: PVSavingsDataType?)
    fun getSavingsData(pvSavingsDataType: PVSavingsDataType): LiveData<PVSavingsData>
    fun getLastFetchTimeStamp(): Long
    fun clearData()
}
