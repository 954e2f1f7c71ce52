package io.jalvolia.core.database.forecast

import androidx.room.Entity
import androidx.room.PrimaryKey

import io.jalvolia.eliqmodels.consumption.ConsumptionUnit

/**
 * A consumption unit of the user. Forecast rows refer to it by unit.
 */
@Entity
data class UserUnit(
	@PrimaryKey val unit: ConsumptionUnit,
)
