/*
 * Room access to the location_device table: a replace-on-conflict bulk insert, a full read, and a
 * clear of every row.
 */
package io.jalvolia.core.database.location

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.jalvolia.eliqmodels.location.LocationDevice

@Dao
interface LocationDeviceDAO {
	/**
	 * An incoming device whose primary key already exists overwrites the stored row.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertLocationDevices(location: Array<LocationDevice>)

	@Query("SELECT * FROM location_device")
	fun getLocationDevices(): Array<LocationDevice>

	@Query("DELETE FROM location_device")
	fun deleteLocationDevices()
}
