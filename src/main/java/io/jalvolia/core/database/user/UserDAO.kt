package io.jalvolia.core.database.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.jalvolia.eliqmodels.login.UserModel

@Dao
interface UserDAO {
	/**
	 * A user whose id is already stored replaces that row.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertUser(user: UserModel)

	/**
	 * Null when no user is stored.
	 */
	@Query("SELECT * FROM UserModel LIMIT 1")
	fun getUser(): UserModel?

	@Query("DELETE FROM UserModel")
	fun deleteUser()
}
