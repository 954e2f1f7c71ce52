/*
 * Lets Room store model types it cannot hold natively: objects become Gson JSON text, enums their
 * constant name, and dates epoch milliseconds, with each pair reading back what the other wrote.
 */
package io.jalvolia.core.database

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.jalvolia.eliqmodels.billing.BillingDetails
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit
import io.jalvolia.eliqmodels.insights.Resolution
import io.jalvolia.eliqmodels.location.Address
import io.jalvolia.eliqmodels.location.Fuels
import io.jalvolia.eliqmodels.location.PVSystem

import java.util.Date

class Converters {
    @TypeConverter
    fun from(value: String): Address {
        return Gson().fromJson(value, object : TypeToken<Address>() {}.type)
    }

    @TypeConverter
    fun toString(value: Address): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun fromTimestamp(value: Long): Date {
        return Date(value)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date): Long {
        return date.time
    }

    @TypeConverter
    fun toConsumptionUnit(value: String): ConsumptionUnit {
        // valueOf throws IllegalArgumentException for any stored name that is no longer a
        // ConsumptionUnit constant, so renaming a constant breaks reading old rows.
        return ConsumptionUnit.valueOf(value)
    }

    @TypeConverter
    fun fromConsumptionUnit(value: ConsumptionUnit): String {
        return value.name
    }

    @TypeConverter
    fun toResolution(value: String): Resolution {
        return Resolution.valueOf(value)
    }

    @TypeConverter
    fun fromResolution(value: Resolution): String {
        return value.name
    }

    /**
     * Nullable converters pass null straight through, matching the nullable TEXT columns added by
     * the migrations.
     */
    @TypeConverter
    fun fromFuels(value: String?): Fuels? {
        return value?.let {
            Gson().fromJson(it, object : TypeToken<Fuels>() {}.type)
        }
    }

    @TypeConverter
    fun toString(value: Fuels?): String? {
        return value?.let {
            Gson().toJson(it)
        }
    }

    /**
     * The TypeToken subclass keeps the List element type at runtime, so Gson builds PVSystem
     * objects rather than generic maps.
     */
    @TypeConverter
    fun fromPVSystems(value: String?): List<PVSystem>? {
        return value?.let {
            Gson().fromJson(it, object : TypeToken<List<PVSystem>>() {}.type)
        }
    }

    @TypeConverter
    fun toPVSystems(value: List<PVSystem>?): String? {
        return value?.let {
            Gson().toJson(it)
        }
    }

    @TypeConverter
    fun fromBillingDetails(value: String?): BillingDetails? {
        return value?.let {
            Gson().fromJson(it, object : TypeToken<BillingDetails>() {}.type)
        }
    }

    @TypeConverter
    fun toString(value: BillingDetails?): String? {
        return value?.let {
            Gson().toJson(it)
        }
    }
}
