/*
 * Room entity for the forecast table, holding one nullable forecast value for each date, unit and
 * resolution.
 */
package io.jalvolia.core.database.forecast

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution

import java.util.Date

/**
 * The composite key allows one row per date, unit and resolution. Deleting or changing a unit in
 * UserUnit's table cascades to its forecasts.
 */
@Entity(
	tableName = "forecast",
	primaryKeys = ["date", "unit", "resolution"],
	foreignKeys = [ForeignKey(
		entity = UserUnit::class,
		parentColumns = ["unit"],
		childColumns = ["unit"],
		onDelete = ForeignKey.CASCADE,
		onUpdate = ForeignKey.CASCADE
	)],
	indices = [Index("unit")],
)
data class Forecast(
	val forecast: Double?,
	val date: Date,
	val unit: ConsumptionUnit,
	val resolution: Resolution,
)
