/*
 * Room data access for the billing_account table: bulk insert, a read of every row, and a delete
 * that empties the table.
 */
package io.jalvolia.core.database.accounts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.jalvolia.eliqmodels.billing.BillingAccount

/**
 *	The database interface to handle billing account related queries.
 */
@Dao
interface BillingAccountsDAO {
	/**
	 * If a row's primary key already exists, the stored row is replaced instead of the insert
	 * failing.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insert(location: Array<BillingAccount>)

	@Query("SELECT * FROM billing_account")
	fun get(): Array<BillingAccount>

	@Query("DELETE FROM billing_account")
	fun delete()
}
