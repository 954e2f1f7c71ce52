/*
 * Caches one LiveData of savings per data type, shared by observers and fetches. fetchSavings
 * records the start time, calls the data source and, only on success, writes the data into that
 * type's LiveData on the main thread. clearData resets both the time and the cache.
 */
package io.jalvolia.core.main_menu.ui.pv.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.jalvolia.eliqmodels.consumption.PVSavingsData
import io.jalvolia.network.service.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PVSavingRepositoryImpl(
    private val pvSavingDataSource: PVSavingDataSource
) : PVSavingRepository {

    private var lastInitiatedFetch: Long = 0
    private val savingsData = HashMap<PVSavingsDataType?, MutableLiveData<PVSavingsData>>()

    override suspend fun fetchSavings(pv_id: Int, from: String?, to: String?, type: PVSavingsDataType?) {
        // Set before the request, so the timestamp marks when the fetch started even if it fails.
        lastInitiatedFetch = System.currentTimeMillis()
        val result = pvSavingDataSource.getSavings(pv_id, from, to)
        if (result is Result2.Success) {
            // LiveData must be updated on the main thread
            withContext(Dispatchers.Main) { getInternalSavingsData(type).value = result.data }
        }
    }

    override fun getSavingsData(pvSavingsDataType: PVSavingsDataType): LiveData<PVSavingsData> {
        return getInternalSavingsData(pvSavingsDataType)
    }

    /**
     * Creates the LiveData on first lookup, so an observer registered before a fetch gets the same
     * instance the fetch later fills.
     */
    internal fun getInternalSavingsData(pvSavingsDataType: PVSavingsDataType?): MutableLiveData<PVSavingsData> {
        var data = savingsData[pvSavingsDataType]
        if (data == null) {
            data = MutableLiveData()
            savingsData[pvSavingsDataType] = data
        }
        return data
    }

    override fun getLastFetchTimeStamp() = lastInitiatedFetch

    override fun clearData() {
        lastInitiatedFetch = 0L
        savingsData.clear()
    }

}
