/*
 * Room access to the forecast table. Reads come back as a Flow sorted newest date first, and
 * writes are plain inserts and deletes.
 */
package io.jalvolia.core.database.forecast

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface ForecastDAO {

	@Query("SELECT * FROM forecast WHERE unit = :unit AND resolution = :resolution ORDER BY date DESC")
	fun getForecast(unit: ConsumptionUnit, resolution: Resolution): Flow<List<Forecast>>

	/**
	 * Room re-runs the query on every change to the table. This drops any emission whose list
	 * equals the previous one, which works because Forecast is a data class with structural
	 * equality.
	 */
	fun getForecastDistinct(unit: ConsumptionUnit, resolution: Resolution) = getForecast(unit, resolution).distinctUntilChanged()

	/**
	 * No conflict strategy is set, so inserting a row whose date, unit and resolution already
	 * exist fails with a constraint error.
	 */
	@Insert
	fun insert(vararg forecastValue: Forecast)

	@Insert
	fun insertAll(forecastValues: List<Forecast>)

	@Delete
	fun delete(vararg forecast: Forecast)

	@Query("SELECT * FROM forecast")
	fun getAllForecasts(): List<Forecast>

	@Query("DELETE FROM forecast")
	fun deleteAll()

	@Query("DELETE FROM forecast WHERE unit = :unit AND resolution = :resolution")
	fun deleteForecasts(unit: String, resolution: String)
}
