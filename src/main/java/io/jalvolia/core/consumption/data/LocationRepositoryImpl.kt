/*
 * Keeps a user's location data in two places: stored tables for locations, location devices and
 * forecasts, and in-memory LiveData for time series, similar homes, CO2 and day price limits. Each
 * fetch method calls locationsDataSource and branches on the Result2 it returns. Table fetches
 * delete the old rows and insert the new ones, while LiveData fetches set values on the main
 * dispatcher. Series fetches read the stored location's fuel metadata for their date range, then
 * walk back in windows, putting each older window in front of what is already held. Similar homes
 * uses the same walk in 11-month steps, and clearData resets the in-memory state and empties the
 * tables.
 */
package io.jalvolia.core.consumption.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import io.jalvolia.core.consumption.domain.repository.LocationRepository
import io.jalvolia.core.consumption.model.EntityType
import io.jalvolia.core.consumption.model.LocationData
import io.jalvolia.core.consumption.model.LocationDevicesResultStatus
import io.jalvolia.core.database.forecast.Forecast
import io.jalvolia.core.database.forecast.ForecastDAO
import io.jalvolia.core.database.location.LocationDAO
import io.jalvolia.core.database.location.LocationDeviceDAO
import io.jalvolia.core.main_menu.ui.home.model.LocationsResult
import io.jalvolia.core.utilities.Utilities
import io.jalvolia.core.utilities.extensions.isNotNull
import io.jalvolia.core.utilities.extensions.isNull
import io.jalvolia.eliqmodels.consumption.CO2Emission
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.consumption.LocationDataRemote
import io.jalvolia.eliqmodels.forecast.LocationForecast
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.similar_homes.SimilarHomesConsumption
import io.jalvolia.eliqmodels.similar_homes.SimilarHomesResponse
import io.jalvolia.eliqmodels.tariff.Limit
import io.jalvolia.eliqmodels.tariff.PriceLimit
import io.jalvolia.features.toggle.Features
import io.jalvolia.network.service.Result2
import io.jalvolia.network.service.remote.error.ApiError
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Every map, flag and timestamp below is a plain field shared by all calls on one instance. The
 * DAOs are called directly on whatever thread the caller uses.
 */
class LocationRepositoryImpl(
    private val locationsDataSource: LocationsDataSource,
    private val locationDAO: LocationDAO,
    private val locationDeviceDAO: LocationDeviceDAO,
    private val forecastDAO: ForecastDAO,
    private val features: Features
) : LocationRepository {

    /**
     * Seconds precision with no zone, for example 2024-03-01T00:00:00. The same formatter builds
     * request bounds and parses the from and to strings in responses and location metadata, so
     * both sides must use this exact shape.
     */
    override val fullDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    /**
     * Epoch millis of the latest forecast attempt, and 0 until the first one.
     */
    private var lastFetchedForecast = 0L

    /**
     * Only the first stored row counts as the location. It is null until fetchLocations has stored
     * something, and the series fetches below stop early in that case.
     */
    override fun getLocation() = locationDAO.getLocations().firstOrNull()

    /**
     * Emits null while the table is empty, or the first row after any change.
     */
    override fun getLocationLiveData() = locationDAO.getLocationsLiveData().map { it.firstOrNull() }

    /**
     * On success the stored rows are replaced with exactly the response. Rows are deleted before
     * the insert, so locations missing from the answer disappear. An empty body is reported as an
     * error and leaves the table unchanged.
     */
    override suspend fun fetchLocations(userId: Int) =
        locationsDataSource.getLocation(userId)
            .let {
                when (it) {
                    is Result2.Success -> {
                        locationDAO.deleteLocations()
                        locationDAO.insertLocations(it.data)
                        LocationsResult.Success(it.data.toList())
                    }
                    is Result2.SuccessEmpty -> LocationsResult.Error(ApiError(message = "empty body"))
                    is Result2.Error -> LocationsResult.Error(it.error)
                }
            }

    /**
     * Reads the stored devices once and returns a list copy, not a live view.
     */
    override fun getLocationDevices() = locationDeviceDAO.getLocationDevices().toList()

    /**
     * Returns SUCCESS only when the source answered with data. Both an empty answer and an error
     * report NO_LOCATIONS and leave the stored devices as they were.
     */
    override suspend fun fetchLocationDevices(locationId: Int) =
        locationsDataSource.getLocationDevices(locationId).let {
            when (it) {
                is Result2.Success -> {
                    // A null ext_ref becomes an empty string before storing. Every other device is
                    // stored unchanged.
                    it.data.map { locationDevice ->
                        if (locationDevice.ext_ref.isNull())
                            locationDevice.copy(ext_ref = "")
                        else
                            locationDevice
                    }.toTypedArray().also { locationDevice ->
                        locationDeviceDAO.deleteLocationDevices()
                        locationDeviceDAO.insertLocationDevices(locationDevice)
                    }
                    LocationDevicesResultStatus.SUCCESS
                }
                Result2.SuccessEmpty -> LocationDevicesResultStatus.NO_LOCATIONS
                is Result2.Error -> LocationDevicesResultStatus.NO_LOCATIONS
            }
        }

    //UNIT & RESOLUTION
    private val entityData = HashMap<Triple<EntityType, ConsumptionUnit, Resolution>, MutableLiveData<LocationData>>()
    /**
     * Set at the start of each fetchLocationEntity call that finds a location, before the validity
     * and in-progress checks. It therefore moves forward even when no request goes out.
     */
    private val lastInitiatedFetch = HashMap<EntityType, Long>()
    /**
     * Stops a second fetchLocationEntity for the same entity type from starting while one is
     * running. A missing key counts as not running.
     */
    private val fetchInProgress = HashMap<EntityType, Boolean>()

    /**
     * Returns the same LiveData for each entity, unit and resolution. Observers can subscribe
     * before any data arrives, and later fetches set values into that instance.
     */
    override fun getEntity(unit: ConsumptionUnit, resolution: Resolution, entityType: EntityType): LiveData<LocationData> =
        getEntityInternal(unit, resolution, entityType)

    /**
     * The key is created on first use with an empty MutableLiveData.
     */
    internal fun getEntityInternal(unit: ConsumptionUnit, resolution: Resolution, entityType: EntityType) =
        entityData.getOrPut(Triple(entityType, unit, resolution)) { MutableLiveData() }

    /**
     * Treats the date pair as an inclusive range of whole days. For example, 2024-03-01 to
     * 2024-03-07 becomes 2024-03-01T00:00:00 up to 2024-03-08T00:00:00.
     */
    override suspend fun fetchLocationEntityForDates(
        unit: ConsumptionUnit, resolution: Resolution, entityType: EntityType,
        from: LocalDate, to: LocalDate
    ): Boolean {
        // Returns false when no location is stored. The fuel is always "elec".
        val location = getLocation() ?: return false
        // Passing from as the earliest date means from is never after it, so exactly one window is
        // fetched and nothing older is requested.
        return fetchEntityForDates(
            from.atStartOfDay(), to.plusDays(1).atTime(0, 0, 0),
            from.atStartOfDay(),
            location.id, "elec", unit, resolution, entityType
        )
    }

    /**
     * Returns true without fetching when no location is stored, which differs from
     * fetchLocationEntityForDates.
     */
    override suspend fun fetchLocationEntity(
        unit: ConsumptionUnit, resolution: Resolution, entityType: EntityType, daysLimit: Int?
    ): Boolean {
        val location = getLocation() ?: return true

        lastInitiatedFetch[entityType] = System.currentTimeMillis()

        // The range is from the metadata's first date up to now.
        val dateRange = getEntityFromToDate(location, entityType)

        // Sets the date the walk back stops at.
        val stopTime = calculateStopDate(daysLimit, dateRange)

        // Fetches only when the metadata had a from date and no fetch for this type is already
        // running. Otherwise it returns true without a request.
        if (dateRange.valid && fetchInProgress[entityType] != true) {
            fetchInProgress[entityType] = true
            try {
                // The first window ends at the next day or month boundary after now. With DAY and
                // now at 2024-05-10T14:30, it runs from 2022-05-10T14:30:00 to
                // 2024-05-11T00:00:00.
                val from = calculateNewFromDate(resolution, dateRange.to, entityType)
                val to = calculateNewToDate(resolution, dateRange.to)
                return fetchEntityForDates(from, to, stopTime, location.id, "elec", unit, resolution, entityType)
            } finally {
                // Clears the flag even when the fetch throws, for example on an unsupported
                // resolution, so later calls are not blocked.
                fetchInProgress[entityType] = false
            }
        }
        return true
    }

    /**
     * With no limit, the walk goes back to the metadata's first date. With a limit, it stops
     * daysLimit days before now but never before that first date. For example, a limit of 30 from
     * 2024-05-10T14:30 stops at 2024-04-10T14:30, provided that is after from.
     */
    private fun calculateStopDate(daysLimit: Int?, dateRange: FromToDate) =
        if (daysLimit == null) {
            dateRange.from
        } else {
            dateRange.to.minusDays(daysLimit.toLong()).let { targetDate ->
                if (targetDate.isAfter(dateRange.from)) targetDate else dateRange.from
            }
        }

    /**
     * Changes whenever fetchLocationForecast starts, whatever the result.
     */
    override fun getLastForecastFetchTimeStamp() = lastFetchedForecast

    override suspend fun fetchLocationForecast(
        locationId: Int,
        fuel: String,
        unit: ConsumptionUnit,
        resolution: Resolution,
        fromDate: LocalDateTime,
        toDate: LocalDateTime
    ) {
        // Recorded before the request, so failed and empty answers still update it.
        lastFetchedForecast = System.currentTimeMillis()
        // Both bounds are cut to midnight. For example, 2024-05-10T14:30 becomes
        // 2024-05-10T00:00:00.
        val from = fromDate.toLocalDate().atTime(LocalTime.MIN).format(fullDateTimeFormatter)
        val to = toDate.toLocalDate().atTime(LocalTime.MIN).format(fullDateTimeFormatter)
        when (val response = locationsDataSource.getLocationForecast(locationId, fuel, unit, resolution, from, to)) {
            is Result2.Success -> {
                // Only rows for this unit and resolution are replaced, so forecasts for other
                // combinations stay.
                forecastDAO.deleteForecasts(unit.remoteName, resolution.remoteName)
                forecastDAO.insertAll(response.data.toForecastValues(resolution, localDateTimeToCalendar(fromDate), unit))
            }
            // An empty answer keeps the stored forecasts, and an error is only logged.
            Result2.SuccessEmpty -> Unit
            is Result2.Error -> Timber.d(response.message)
        }
    }

    /**
     * Calendar months count from zero, hence the minus one. The clear call removes the
     * milliseconds and other fields that getInstance filled from the current time. The default
     * time zone is used.
     */
    private fun localDateTimeToCalendar(localDateTime: LocalDateTime): Calendar =
        Calendar.getInstance().apply {
            clear()
            set(
                localDateTime.year, localDateTime.monthValue - 1, localDateTime.dayOfMonth,
                localDateTime.hour, localDateTime.minute, localDateTime.second
            )
        }

    /**
     * Gives each forecast value a date one month or one day after the previous one, starting at
     * fromDate. For example, MONTH from 2024-01-01 with three values yields Jan 1, Feb 1 and Mar
     * 1. Any other resolution throws IllegalArgumentException.
     */
    private fun LocationForecast.toForecastValues(resolution: Resolution, fromDate: Calendar, unit: ConsumptionUnit) =
        when (resolution) {
            Resolution.MONTH -> Calendar.MONTH
            Resolution.DAY -> Calendar.DAY_OF_MONTH
            else -> throw IllegalArgumentException("Resolution = $resolution, not supported for forecast")
        }.let { calendarResolution ->
            val calendar = Calendar.getInstance()
            // Works on a copy so the caller's Calendar is not moved. Each getTime call returns a
            // new Date, so every Forecast keeps its own date.
            calendar.time = fromDate.time
            forecast.map {
                Forecast(it, calendar.time, unit, resolution)
                    .also { calendar.add(calendarResolution, 1) }
            }
        }

    override fun getForecast(unit: ConsumptionUnit, resolution: Resolution) =
        forecastDAO.getForecastDistinct(unit, resolution).asLiveData()

    /**
     * Returns 0 for an entity type never fetched and stores that 0 in the map.
     */
    override fun getLastFetchTimeStamp(entityType: EntityType) =
        lastInitiatedFetch.getOrPut(entityType) { 0L }

    /**
     * Fetches one window, then recurses into the window before it until `earliestDate` is reached.
     * The first window replaces the LiveData's value and each older one goes in front of it, so
     * observers see the newest window first and more of the past with each answer. Only the first
     * window's result decides the return value.
     */
    private suspend fun fetchEntityForDates(
        from: LocalDateTime, to: LocalDateTime, earliestDate: LocalDateTime,
        locationId: Int, fuel: String, unit: ConsumptionUnit, resolution: Resolution, entity: EntityType,
        older: Boolean = false
    ): Boolean {
        // Never asks for data before earliestDate. For example, with earliest 2021-01-01 and a
        // window from 2020-05-10, the request starts at 2021-01-01.
        val start = if (from.isBefore(earliestDate)) earliestDate else from
        val endTime = to.format(fullDateTimeFormatter)
        val startTime = start.format(fullDateTimeFormatter)

        // Each entity type has its own endpoint. All of them take the same location, fuel, unit,
        // resolution and bounds.
        val locationDataResult = when (entity) {
            EntityType.CONSUMPTION -> locationsDataSource.getLocationConsumption(locationId, fuel, unit, resolution, startTime, endTime)
            EntityType.PRODUCTION -> locationsDataSource.getLocationProduction(locationId, fuel, unit, resolution, startTime, endTime)
            EntityType.IMPORT -> locationsDataSource.getLocationImport(locationId, fuel, unit, resolution, startTime, endTime)
            EntityType.IMPORT_PRICE -> locationsDataSource.getLocationImportPrice(locationId, fuel, unit, resolution, startTime, endTime)
            EntityType.EXPORT -> locationsDataSource.getLocationExport(locationId, fuel, unit, resolution, startTime, endTime)
            EntityType.TEMPERATURE -> locationsDataSource.getTemperature(locationId, fuel, unit, resolution, startTime, endTime)
        }

        // A failed window ends the walk, so no older windows are requested after it.
        if (!handleEntityResponse(locationDataResult, unit, resolution, entity, older)) return false

        // The next window ends where this one began and reaches back by the same resolution step.
        // With DAY and earliest 2021-01-01, a window from 2022-05-10 leads to one from 2020-05-10,
        // clamped to 2021-01-01. That window's from is not after earliest, so the walk stops
        // there.
        if (from.isAfter(earliestDate)) {
            fetchEntityForDates(calculateNewFromDate(resolution, from, entity), from, earliestDate, locationId, fuel, unit, resolution, entity, true)
        }

        return true
    }

    /**
     * Sets the value on the main dispatcher, since LiveData values may only be set there. A
     * failure changes nothing.
     */
    private suspend fun handleEntityResponse(result: Result2<LocationDataRemote>, unit: ConsumptionUnit, resolution: Resolution, entityType: EntityType, older: Boolean): Boolean {
        when (result) {
            is Result2.Success -> withContext(Dispatchers.Main) {
                val entity = getEntityInternal(unit, resolution, entityType)
                // For an older window with a value already present, the values that come before
                // the newer window's from are placed ahead of the newer data, and from moves back
                // to the older window's from. Every other field keeps its newer value. For
                // example, DAY windows from 2020-05-10 and 2022-05-10 keep the first 730 older
                // values. Otherwise the answer replaces the value outright.
                entity.value = result.data.toLocationData().let { answer ->
                    entity.value?.takeIf { older }?.let { newer ->
                        newer.copy(data = answer.data.take(valuesBefore(resolution, answer.from, newer.from)) + newer.data, from = answer.from)
                    } ?: answer
                }
            }
            else -> Unit
        }
        return result is Result2.Success
    }

    /**
     * How many values of an older window come before the newer window's `newerFrom`, counted in
     * the days, or months, that the charts show values under (windows walk back only at these
     * resolutions). A last value in the day or month of the newer window's first is left out, as
     * it covers only part of it; none come before a value that starts no later.
     */
    private fun valuesBefore(resolution: Resolution, olderFrom: String, newerFrom: String): Int {
        // Parsing through a date-time formatter into LocalDate keeps only the date and drops the
        // time of day.
        val older = LocalDate.parse(olderFrom, fullDateTimeFormatter)
        val newer = LocalDate.parse(newerFrom, fullDateTimeFormatter)
        // For MONTH, both dates move to the first of their month before counting. For example,
        // 2022-05-15 to 2024-05-10 gives 24. A negative count becomes 0.
        return (if (resolution == Resolution.MONTH) ChronoUnit.MONTHS.between(older.withDayOfMonth(1), newer.withDayOfMonth(1))
        else ChronoUnit.DAYS.between(older, newer)).toInt().coerceAtLeast(0)
    }

    /**
     * Sets how far back one window reaches. Temperature uses shorter windows and supports only DAY
     * and MONTH. Any unlisted resolution throws IllegalArgumentException, which reaches the caller
     * of the fetch.
     */
    private fun calculateNewFromDate(resolution: Resolution, date: LocalDateTime, entity: EntityType) =
        when {
            entity == EntityType.TEMPERATURE -> when (resolution) {
                Resolution.DAY -> date.minusDays(25)
                Resolution.MONTH -> date.minusMonths(11)
                else -> throw IllegalArgumentException("Resolution $resolution not supported yet.")
            }
            else -> when (resolution) {
                Resolution.DAY -> date.minusMonths(24)
                Resolution.MONTH -> date.minusMonths(24)
                Resolution.HOUR -> date.minusDays(6)
                Resolution.HALF_HOUR -> date.minusDays(6)
                Resolution.FOURTH_HOUR -> date.minusDays(5)
                Resolution.TENTH_HOUR -> date.minusDays(5)
                else -> throw IllegalArgumentException("Resolution $resolution not supported yet.")
            }
        }

    /**
     * Rounds up to the next boundary. MONTH turns 2024-05-10T14:30 into 2024-06-01T00:00, and
     * other resolutions turn it into 2024-05-11T00:00.
     */
    private fun calculateNewToDate(resolution: Resolution, date: LocalDateTime) = when (resolution) {
        Resolution.MONTH -> date.plusMonths(1).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
        else -> date.plusDays(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
    }

    /**
     * Import price shares the import metadata and temperature shares the consumption metadata, so
     * those series start on the same date.
     */
    private fun getEntityFromToDate(location: Location, entityType: EntityType): FromToDate {
        val metaData = when (entityType) {
            EntityType.CONSUMPTION -> location.fuels?.electricity?.consumption
            EntityType.PRODUCTION -> location.fuels?.electricity?.production
            EntityType.IMPORT -> location.fuels?.electricity?.imported
            EntityType.IMPORT_PRICE -> location.fuels?.electricity?.imported
            EntityType.EXPORT -> location.fuels?.electricity?.exported
            EntityType.TEMPERATURE -> location.fuels?.electricity?.consumption
        }
        val from = metaData?.from?.let { LocalDateTime.parse(it, fullDateTimeFormatter) }
        val to = LocalDateTime.now()
        // Without a from date, from falls back to now and valid is false, which makes
        // fetchLocationEntity skip the request.
        return FromToDate(from ?: LocalDateTime.now(), to, from != null)
    }

    /**
     * Starts empty, and each fetch replaces the whole map.
     */
    override val dayPriceLimits = MutableLiveData<Map<LocalDate, List<Limit>>>(emptyMap())

    override suspend fun fetchDayPriceLimits(from: LocalDate, to: LocalDate) {
        val resolution = Resolution.DAY
        // Both bounds are midnight of their day, so the to day itself starts at that bound.
        val fromDate = fullDateTimeFormatter.format(from.atStartOfDay())
        val toDate = fullDateTimeFormatter.format(to.atStartOfDay())
        val result = locationsDataSource.getLocationImportPriceLimits(resolution, fromDate, toDate)

        when (result) {
            is Result2.Success -> withContext(Dispatchers.Main) {
                // Set on the main dispatcher. On failure the previous map stays and only a log
                // line is written.
                dayPriceLimits.value = result.data.toDayHashMap()
            }
            else -> Timber.d("Error fetching price limits")
        }
    }

    /**
     * Holds (-1.0, -1.0) before the first answer, after any failed answer and after clearData.
     */
    internal val co2Emission = MutableLiveData(CO2Emission(-1.0, -1.0))

    override fun getCO2Emission(): LiveData<CO2Emission> = co2Emission

    override suspend fun fetchCO2Data(locationId: Int, fuel: String, fromDate: Calendar, toDate: Calendar) {
        val unit = ConsumptionUnit.ENERGY
        val resolution = Resolution.MONTH
        val from = Utilities.getCurrentStartDate(fromDate)
        val to = Utilities.getCurrentStartDate(toDate)
        val result = locationsDataSource.getLocationConsumptionWithCo2(locationId, fuel, unit, resolution, from, to)

        // Every outcome sets a value, so a failure overwrites an earlier good result.
        withContext(Dispatchers.Main) {
            co2Emission.value = if (result is Result2.Success) result.data.toCO2Emission() else CO2Emission(-1.0, -1.0)
        }
    }

    /**
     * One holder per supported unit, each starting as a response with both parts null.
     */
    private val monthlySimilarHomesEnergy = MutableLiveData<SimilarHomesResponse?>(SimilarHomesResponse(null, null))
    private val monthlySimilarHomesCost = MutableLiveData<SimilarHomesResponse?>(SimilarHomesResponse(null, null))

    /**
     * Only COST and ENERGY are supported. Any other unit throws IllegalArgumentException.
     */
    override fun getSimilarHomesData(unit: ConsumptionUnit): LiveData<SimilarHomesResponse?> = when (unit) {
        ConsumptionUnit.COST -> monthlySimilarHomesCost
        ConsumptionUnit.ENERGY -> monthlySimilarHomesEnergy
        else -> throw IllegalArgumentException("Consumption unit, $unit, is not supported")
    }

    /**
     * Sets LiveData values directly, so this must run on the main thread. Dropping entityData
     * means later getEntity calls create new LiveData instances, and observers of the old ones
     * receive nothing more. fetchInProgress and lastFetchedForecast are kept.
     */
    override fun clearData() {
        entityData.clear()
        lastInitiatedFetch.clear()

        monthlySimilarHomesEnergy.value = SimilarHomesResponse(null, null)
        monthlySimilarHomesCost.value = SimilarHomesResponse(null, null)
        co2Emission.value = CO2Emission(-1.0, -1.0)
        dayPriceLimits.value = emptyMap()

        locationDAO.deleteLocations()
        locationDeviceDAO.deleteLocationDevices()
        forecastDAO.deleteAll()
    }

    override suspend fun fetchMatchingSimilarHomesConsumption(locationId: Int, fuel: String, unit: ConsumptionUnit) {
        // When the feature toggle is on, no request is made and the data comes from the location's
        // own series.
        if (features.mockedSimilarHomesConsumption.value) {
            Timber.d("Not fetching similar homes, using mocked values")
            mockSimilarHomes(unit)
        } else {
            // Dates come from the DAY consumption series held for this unit. Until that series has
            // a value, both dates are null and nothing is fetched.
            val dateLimits = getFromToDates(getEntity(unit, Resolution.DAY, EntityType.CONSUMPTION).value)
            val from = dateLimits.first
            var to = dateLimits.second

            // check for latest electricity consumption
            val consumptionTo = getLocation()?.fuels?.electricity?.consumption?.to
            val consumptionDate = consumptionTo?.let { LocalDateTime.parse(it, fullDateTimeFormatter) }
            // The stored consumption end date, when present, replaces the series' end.
            if (consumptionDate != null) {
                to = consumptionDate
            }

            if (from != null && to != null) {
                // The first window starts at the first of the month 11 months back. For example, a
                // to date of 2024-05-20 gives a start of 2023-06-01T00:00.
                val start = to.minusMonths(11).withDayOfMonth(1).withHour(0).withMinute(0).withSecond(0).withNano(0)
                matchSimilarHomesConsumptionForDates(start, to, from, locationId, fuel, unit)
            }
        }
    }

    /**
     * Costs are scaled by 1.2 and everything else by 0.75. The value is posted, so this works from
     * any thread. It posts null when no MONTH consumption series is held yet.
     */
    private fun mockSimilarHomes(unit: ConsumptionUnit) {
        val factor = when(unit) {
            ConsumptionUnit.COST -> 1.2
            else -> 0.75
        }
        (if (unit == ConsumptionUnit.COST) monthlySimilarHomesCost else monthlySimilarHomesEnergy).postValue(
            getEntityInternal(unit, Resolution.MONTH, EntityType.CONSUMPTION).value?.let { locationData ->
                toSimilarHomesConsumptionMock(locationData, factor)
            })
    }

    /**
     * Stands in for the similar-homes answer: the location's own series scaled by factor, over the
     * same dates. Missing values stay missing.
     */
    private fun toSimilarHomesConsumptionMock(locationData: LocationData, factor: Double) =
        SimilarHomesResponse(
            SimilarHomesConsumption(
                consumption = locationData.data.map { it?.times(factor) },
                from = locationData.from,
                resolution = locationData.resolution
            ),
            null
        )

    private suspend fun matchSimilarHomesConsumptionForDates(
        from: LocalDateTime, to: LocalDateTime,
        earliestConsumptionDate: LocalDateTime,
        locationId: Int, fuel: String, unit: ConsumptionUnit, older: Boolean = false
    ) {
        // Requests never start before the first consumption date. Resolution is always MONTH here.
        val start = if (from.isBefore(earliestConsumptionDate)) earliestConsumptionDate else from
        val resolution = Resolution.MONTH
        val fromDate = start.format(fullDateTimeFormatter)
        val toDate = to.format(fullDateTimeFormatter)

        // Each window is fetched and applied before the next older one is requested.
        fetchSimilarHomesConsumption(locationId, fuel, unit, resolution, fromDate, toDate, older)

        // Walks back 11 months per step until the earliest consumption date. Each older window
        // that has data goes in front of the newer ones.
        if (from.isAfter(earliestConsumptionDate)) {
            matchSimilarHomesConsumptionForDates(
                from.minusMonths(11),
                from,
                earliestConsumptionDate,
                locationId,
                fuel,
                unit,
                true
            )
        }
    }

    private suspend fun fetchSimilarHomesConsumption(
        locationId: Int, fuel: String, unit: ConsumptionUnit, resolution: Resolution,
        fromDate: String, toDate: String, older: Boolean
    ) {
        // An error or empty answer changes nothing and is not logged.
        val result = locationsDataSource.getSimilarHomesConsumption(locationId, fuel, unit, resolution, fromDate, toDate)

        when (result) {
            is Result2.Success -> {
                val response = result.data
                // Writes data only when a result exists and Utilities.isNullValueArray returns
                // false for its consumption list.
                if (response.result.isNotNull() &&
                    !Utilities.isNullValueArray(response.result?.consumption ?: emptyList())
                ) {
                    response.result?.let {
                        withContext(Dispatchers.Main) {
                            val similarHomes =
                                if (unit == ConsumptionUnit.COST) monthlySimilarHomesCost else monthlySimilarHomesEnergy
                            // Merging works like the series merge. Older consumption values before
                            // the newer from go in front, from moves back, and the result_status
                            // part becomes null.
                            similarHomes.value = SimilarHomesResponse(similarHomes.value?.result?.takeIf { older }?.let { newer ->
                                newer.copy(consumption = it.consumption.take(valuesBefore(resolution, it.from, newer.from)) + newer.consumption, from = it.from)
                            } ?: it, null)
                        }
                    }
                } else if (response.result.isNull() && response.result_status.isNotNull()) {
                    response.result_status?.let {
                        withContext(Dispatchers.Main) {
                            val similarHomes =
                                if (unit == ConsumptionUnit.COST) monthlySimilarHomesCost else monthlySimilarHomesEnergy
                            // The status replaces the whole response for this unit.
                            similarHomes.value = SimilarHomesResponse(null, it)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * A null series gives two null dates. Otherwise both strings must match fullDateTimeFormatter,
     * or parse throws.
     */
    private fun getFromToDates(data: LocationData?): Pair<LocalDateTime?, LocalDateTime?> =
        if (data == null) Pair(null, null)
        else Pair(
            LocalDateTime.parse(data.from, fullDateTimeFormatter),
            LocalDateTime.parse(data.to, fullDateTimeFormatter)
        )

    // Pairs every day from `from` onwards with the limits in the same order
    internal fun PriceLimit.toDayHashMap(): Map<LocalDate, List<Limit>> {
        // The day range includes both ends, and zip stops at the shorter side. For example,
        // 2024-05-01 to 2024-05-03 covers three days, and with two limits only May 1 and May 2 get
        // entries.
        val fromDay = LocalDate.parse(from, fullDateTimeFormatter)
        val toDay = LocalDate.parse(to, fullDateTimeFormatter)
        return (0L..ChronoUnit.DAYS.between(fromDay, toDay))
            .map { fromDay.plusDays(it) }
            .zip(limits)
            .toMap()
    }

    override suspend fun fetchBreakdown(locationId: Int, unit: ConsumptionUnit, fromDate: String, toDate: String) {
    }

    /**
     * The valid flag is false when the metadata had no from date, in which case from holds the
     * time of the call.
     */
    private data class FromToDate(val from: LocalDateTime, val to: LocalDateTime, val valid: Boolean)
}
