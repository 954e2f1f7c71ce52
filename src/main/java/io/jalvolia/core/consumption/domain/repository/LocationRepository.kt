/*
 * Declares the location-level data contract. Suspend fetch methods cover consumption entities, day
 * price limits, forecasts, locations, devices, similar-homes consumption, CO2 emissions and
 * breakdowns. They sit beside LiveData and plain getters for the same kinds of data, last-fetch
 * timestamps, a clearData reset and a shared date-time formatter.
 */
package io.jalvolia.core.consumption.domain.repository

import androidx.lifecycle.LiveData
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.core.consumption.model.LocationDevicesResultStatus
import io.jalvolia.core.database.forecast.Forecast
import io.jalvolia.core.main_menu.ui.home.model.LocationsResult
import io.jalvolia.eliqmodels.consumption.CO2Emission
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice
import io.jalvolia.eliqmodels.similar_homes.SimilarHomesResponse
import io.jalvolia.eliqmodels.tariff.Limit
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

interface LocationRepository {

    fun getLocation(): Location?

    fun getLocationLiveData(): LiveData<Location?>

    /**
     * Reports its outcome as a Boolean. daysLimit defaults to null, so callers may leave it out.
     */
    suspend fun fetchLocationEntity(
        unit: ConsumptionUnit,
        resolution: Resolution, entityType: EntityType, daysLimit: Int? = null
    ): Boolean

    /**
     * Same inputs as fetchLocationEntity, but bounded by an explicit from/to LocalDate pair
     * instead of an optional day limit.
     */
    suspend fun fetchLocationEntityForDates(
        unit: ConsumptionUnit,
        resolution: Resolution,
        entityType: EntityType,
        from: LocalDate,
        to: LocalDate
    ): Boolean

    /**
     * Looked up by the same unit, resolution and entity type triple that the two fetch methods
     * take.
     */
    fun getEntity(
        unit: ConsumptionUnit,
        resolution: Resolution,
        entityType: EntityType
    ): LiveData<LocationData>

    suspend fun fetchDayPriceLimits(from: LocalDate, to: LocalDate)

    /**
     * Price limits grouped by calendar day, with each day mapped to its list of Limit values.
     */
    val dayPriceLimits: LiveData<Map<LocalDate, List<Limit>>>

    suspend fun fetchLocationForecast(
        locationId: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: LocalDateTime,
        toDate: LocalDateTime
    )

    suspend fun fetchLocations(userId: Int): LocationsResult

    suspend fun fetchLocationDevices(locationId: Int): LocationDevicesResultStatus

    suspend fun fetchMatchingSimilarHomesConsumption(
        locationId: Int,
        fuel: String,
        unit: ConsumptionUnit
    )

    fun getSimilarHomesData(unit: ConsumptionUnit): LiveData<SimilarHomesResponse?>

    /**
     * Returns a Long per entity type, separate from the single forecast timestamp below.
     */
    fun getLastFetchTimeStamp(entityType: EntityType): Long

    fun getForecast(
        unit: ConsumptionUnit,
        resolution: Resolution
    ): LiveData<List<Forecast>>

    fun getLastForecastFetchTimeStamp(): Long

    suspend fun fetchCO2Data(
        locationId: Int,
        fuel: String,
        fromDate: Calendar,
        toDate: Calendar
    )

    fun getCO2Emission(): LiveData<CO2Emission>

    fun clearData()

    /**
     * Unlike BreakdownRepository.fetchBreakdown, this takes no date or insights period, only a
     * location, a unit and from/to strings.
     */
    suspend fun fetchBreakdown(
        locationId: Int,
        unit: ConsumptionUnit,
        fromDate: String,
        toDate: String
    )

    fun getLocationDevices(): List<LocationDevice>

    /**
     * A single formatter exposed as a property of the interface, for callers that format full
     * date-times.
     */
    val fullDateTimeFormatter: DateTimeFormatter
}
