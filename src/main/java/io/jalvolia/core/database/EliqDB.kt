/*
 * Room database declaring the five stored tables, the Converters used for their non-primitive
 * columns, and a DAO accessor per table; clearAllData empties them all.
 */
package io.jalvolia.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import io.jalvolia.core.database.accounts.BillingAccountsDAO
import io.jalvolia.core.database.forecast.Forecast
import io.jalvolia.core.database.forecast.ForecastDAO
import io.jalvolia.core.database.location.LocationDAO
import io.jalvolia.core.database.location.LocationDeviceDAO
import io.jalvolia.core.database.user.UserDAO
import io.jalvolia.eliqmodels.billing.BillingAccount
import io.jalvolia.eliqmodels.location.Location
import io.jalvolia.eliqmodels.location.LocationDevice
import io.jalvolia.eliqmodels.login.UserModel

/**
 * Changing any entity requires bumping version and adding a matching Migration in EliqDatabase.
 */
@Database(entities = [UserModel::class, Location::class, LocationDevice::class, BillingAccount::class, Forecast::class], version = 12, exportSchema = false)
@TypeConverters(Converters::class)
abstract class EliqDB : RoomDatabase() {
    abstract fun userDao(): UserDAO
    abstract fun locationDAO(): LocationDAO
    abstract fun locationDeviceDAO(): LocationDeviceDAO
    abstract fun billingAccountsDAO(): BillingAccountsDAO
    abstract fun forecastDAO(): ForecastDAO

    /**
     * Runs five deletes in turn on the calling thread, each a separate DAO call, leaving the
     * schema in place.
     */
    fun clearAllData() {
        userDao().deleteUser()
        locationDAO().deleteLocations()
        locationDeviceDAO().deleteLocationDevices()
        billingAccountsDAO().delete()
        forecastDAO().deleteAll()
    }
}
