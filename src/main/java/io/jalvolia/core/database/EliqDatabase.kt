/*
 * Builds the Room database, named after the app_name string resource, and supplies the schema
 * migrations that carry existing installs from version 7 up to version 12.
 */
package io.jalvolia.core.database

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import io.jalvolia.core.R

object EliqDatabase {

    /**
     * Each migration alters the SQL schema to match the entities; Room runs them in sequence, so
     * an install at version 9 goes through 9_10, 10_11 and 11_12.
     */
    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE UserModel ADD COLUMN name TEXT")
        }
    }

    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This table definition must match the Forecast entity exactly, or Room's schema check
            // fails after migrating.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Forecast` (`forecast` REAL, `date` INTEGER NOT NULL, `unit` TEXT NOT NULL, `resolution` TEXT NOT NULL, PRIMARY KEY(`date`, `unit`, `resolution`))")
        }
    }

    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Location ADD COLUMN currency_code TEXT")
            database.execSQL("ALTER TABLE Location ADD COLUMN fuels TEXT")
        }
    }

    private val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Location ADD COLUMN pv_systems TEXT")
        }
    }

    private val MIGRATION_11_12 = object : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE BillingAccount ADD COLUMN billing_details TEXT")
        }
    }

    /**
     * allowMainThreadQueries lets DAO calls such as clearAllData run on the UI thread without Room
     * throwing.
     */
    fun getInstance(context: Context): EliqDB {
        return Room.databaseBuilder(
            context.applicationContext,
            EliqDB::class.java, context.getString(R.string.app_name)
        )
                .addMigrations(MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12)
                .allowMainThreadQueries()
                .build()
    }
}
