/*
 * Room access to the location table. The same full-table read is exposed as a one-shot array, a
 * Flow and LiveData, alongside a replace-on-conflict insert and a delete-all.
 */
package io.jalvolia.core.database.location

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.jalvolia.eliqmodels.location.Location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Dao
interface LocationDAO {
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertLocations(location: Array<Location>)

	@Query("SELECT * FROM location")
	fun getLocations(): Array<Location>

	@Query("DELETE FROM location")
	fun deleteLocations()

	@Query("SELECT * FROM location")
	fun getLocationsFlow() : Flow<Array<Location>>

	/**
	 * Arrays compare by identity, so contentEquals checks them element by element and suppresses
	 * emissions when the rows are unchanged.
	 */
	fun getLocationsDistinct()= getLocationsFlow().distinctUntilChanged { old, new -> old.contentEquals(new) }

	@Query("SELECT * FROM location")
	fun getLocationsLiveData() : LiveData<Array<Location>>
}
