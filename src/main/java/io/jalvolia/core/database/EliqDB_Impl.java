/*
 * Room database implementation for five tables: UserModel, Location, location_device,
 * BillingAccount and Forecast. createOpenHelper wraps a RoomOpenHelper whose delegate creates,
 * drops and validates those tables at schema version 12 and checks the stored identity hash. The
 * same five names appear in createAllTables, dropAllTables, onValidateSchema, the invalidation
 * tracker and clearAllTables, so a table added to one place must be added to all of them, or the
 * schema, validation and observers drift apart. Each DAO is built on first request and then reused
 * for the life of this database object.
 */
package io.jalvolia.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.jalvolia.core.database.accounts.BillingAccountsDAO;
import io.jalvolia.core.database.accounts.BillingAccountsDAO_Impl;
import io.jalvolia.core.database.forecast.ForecastDAO;
import io.jalvolia.core.database.forecast.ForecastDAO_Impl;
import io.jalvolia.core.database.location.LocationDAO;
import io.jalvolia.core.database.location.LocationDAO_Impl;
import io.jalvolia.core.database.location.LocationDeviceDAO;
import io.jalvolia.core.database.location.LocationDeviceDAO_Impl;
import io.jalvolia.core.database.user.UserDAO;
import io.jalvolia.core.database.user.UserDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EliqDB_Impl extends EliqDB {
  // Cached DAO instances, each created once by its getter; volatile, so a thread that sees a
  // non-null reference also sees the fully built DAO.
  private volatile UserDAO _userDAO;

  private volatile LocationDAO _locationDAO;

  private volatile LocationDeviceDAO _locationDeviceDAO;

  private volatile BillingAccountsDAO _billingAccountsDAO;

  private volatile ForecastDAO _forecastDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 12 is the schema version Room compares with the stored one to decide whether the
    // configured migrations must run. The hash passed twice below is compared with the one stored
    // in room_master_table, and Room refuses to open a database whose stored hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op for a table that is already present. In
        // UserModel only id is NOT NULL, so every other field may be stored as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserModel` (`id` INTEGER NOT NULL, `dateTimeZone` TEXT, `email` TEXT, `forname` TEXT, `language_code` TEXT, `name` TEXT, `phone` TEXT, `surname` TEXT, `terms_accepted` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`address` TEXT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `timezone` TEXT NOT NULL, `currency_code` TEXT, `fuels` TEXT, `pv_systems` TEXT, PRIMARY KEY(`id`))");
        // location_device is keyed by a TEXT id, unlike Location's INTEGER id, so device ids are
        // matched as strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_device` (`created_date` TEXT NOT NULL, `ext_ref` TEXT NOT NULL, `freq_log` INTEGER NOT NULL, `freq_send` INTEGER NOT NULL, `fuel` TEXT NOT NULL, `id` TEXT NOT NULL, `model` TEXT, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BillingAccount` (`ext_ref` TEXT NOT NULL, `id` TEXT NOT NULL, `user_ref` TEXT NOT NULL, `billing_details` TEXT, PRIMARY KEY(`id`))");
        // The same table MIGRATION_8_9 creates, so a migrated database passes onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Forecast` (`forecast` REAL, `date` INTEGER NOT NULL, `unit` TEXT NOT NULL, `resolution` TEXT NOT NULL, PRIMARY KEY(`date`, `unit`, `resolution`))");
        // Room's own bookkeeping table; the row written next records the schema identity hash that
        // RoomOpenHelper checks each time the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this id, so recreating the tables overwrites the
        // stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5413d4b1a24d206abe470ed76500c914')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room runs these drops just before createAllTables when it recreates the database
        // destructively; room_master_table is kept, and createAllTables rewrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `UserModel`");
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `location_device`");
        _db.execSQL("DROP TABLE IF EXISTS `BillingAccount`");
        _db.execSQL("DROP TABLE IF EXISTS `Forecast`");
        // Each registered callback hears of the destructive migration only after all five tables
        // are gone; when no callbacks are registered the list is null and nothing runs.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Room calls this once for a brand-new database, after createAllTables, so registered
        // callbacks can seed data into tables that already exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is set up before the callbacks
        // run, so writes made by a callback already notify table observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before the migration steps run; this schema has no FTS
        // tables, as the empty shadow-table map below shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Runs after migrations: each table must match, column by column, the table that
        // createAllTables makes.
        final HashMap<String, TableInfo.Column> _columnsUserModel = new HashMap<String, TableInfo.Column>(9);
        // The Column arguments are name, SQL type, NOT NULL flag, position in the primary key (0
        // when the column is not part of it), default value and origin; id is the only key column,
        // at position 1.
        _columnsUserModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("dateTimeZone", new TableInfo.Column("dateTimeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("forname", new TableInfo.Column("forname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("language_code", new TableInfo.Column("language_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserModel.put("terms_accepted", new TableInfo.Column("terms_accepted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Validation stops at the first table that differs and returns that result, so a failure
        // names only one table even when several are wrong.
        final RoomOpenHelper.ValidationResult _resultUserModel = __validate(_db, "UserModel", "io.jalvolia.eliqmodels.login.UserModel", _columnsUserModel);
        if (!_resultUserModel.isValid) {
          return _resultUserModel;
        }
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(7);
        _columnsLocation.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("currency_code", new TableInfo.Column("currency_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("fuels", new TableInfo.Column("fuels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocation.put("pv_systems", new TableInfo.Column("pv_systems", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultLocation = __validate(_db, "Location", "io.jalvolia.eliqmodels.location.Location", _columnsLocation);
        if (!_resultLocation.isValid) {
          return _resultLocation;
        }
        final HashMap<String, TableInfo.Column> _columnsLocationDevice = new HashMap<String, TableInfo.Column>(8);
        _columnsLocationDevice.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationDevice.put("ext_ref", new TableInfo.Column("ext_ref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // freq_log and freq_send are expected as INTEGER NOT NULL, so a migration that adds them
        // without NOT NULL fails this check.
        _columnsLocationDevice.put("freq_log", new TableInfo.Column("freq_log", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationDevice.put("freq_send", new TableInfo.Column("freq_send", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationDevice.put("fuel", new TableInfo.Column("fuel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationDevice.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultLocationDevice = __validate(_db, "location_device", "io.jalvolia.eliqmodels.location.LocationDevice", _columnsLocationDevice);
        if (!_resultLocationDevice.isValid) {
          return _resultLocationDevice;
        }
        final HashMap<String, TableInfo.Column> _columnsBillingAccount = new HashMap<String, TableInfo.Column>(4);
        _columnsBillingAccount.put("ext_ref", new TableInfo.Column("ext_ref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAccount.put("user_ref", new TableInfo.Column("user_ref", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingAccount.put("billing_details", new TableInfo.Column("billing_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final RoomOpenHelper.ValidationResult _resultBillingAccount = __validate(_db, "BillingAccount", "io.jalvolia.eliqmodels.billing.BillingAccount", _columnsBillingAccount);
        if (!_resultBillingAccount.isValid) {
          return _resultBillingAccount;
        }
        final HashMap<String, TableInfo.Column> _columnsForecast = new HashMap<String, TableInfo.Column>(4);
        // forecast is the only nullable column in this table, so a missing forecast value is
        // stored as NULL.
        _columnsForecast.put("forecast", new TableInfo.Column("forecast", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Forecast has a composite key: date is at position 1, unit at 2 and resolution at 3,
        // following their order in the PRIMARY KEY clause of createAllTables.
        _columnsForecast.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForecast.put("unit", new TableInfo.Column("unit", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsForecast.put("resolution", new TableInfo.Column("resolution", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // The last table's result is returned directly, valid or not, which ends the checks.
        return __validate(_db, "Forecast", "io.jalvolia.core.database.forecast.Forecast", _columnsForecast);
      }
    }, "5413d4b1a24d206abe470ed76500c914", "5413d4b1a24d206abe470ed76500c914");
    // The helper is built from the configuration's context, file name and open-helper factory;
    // with a null name, the helper works on an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Compares one table on disk with the expected columns and expects no foreign keys and no
  // indices. A mismatch returns an invalid result whose message gives the table, its entity class,
  // and both the expected and the found layouts; Room reports this message when it rejects the
  // schema.
  private static RoomOpenHelper.ValidationResult __validate(SupportSQLiteDatabase _db, String tableName, String entityName, HashMap<String, TableInfo.Column> columns) {
    final TableInfo _info = new TableInfo(tableName, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
    final TableInfo _existing = TableInfo.read(_db, tableName);
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, tableName + "(" + entityName + ").\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; changes to the five
    // named tables notify observers such as LiveData queries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserModel","Location","location_device","BillingAccount","Forecast");
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking disk work, so it refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction: if any of them fails, none is committed, and the
      // finally block still ends the transaction.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserModel`");
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `location_device`");
      _db.execSQL("DELETE FROM `BillingAccount`");
      _db.execSQL("DELETE FROM `Forecast`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the committed deletions from the write-ahead log into the
      // database file before the file is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction is still open, as when clearAllTables is called from within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDAO userDao() {
    // Double-checked locking: the unsynchronized read serves every call after the first. The
    // second check inside the lock stops two racing threads from each building a DAO. The other
    // four getters follow the same pattern.
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }

  @Override
  public LocationDAO locationDAO() {
    if (_locationDAO != null) {
      return _locationDAO;
    } else {
      synchronized(this) {
        if(_locationDAO == null) {
          _locationDAO = new LocationDAO_Impl(this);
        }
        return _locationDAO;
      }
    }
  }

  @Override
  public LocationDeviceDAO locationDeviceDAO() {
    if (_locationDeviceDAO != null) {
      return _locationDeviceDAO;
    } else {
      synchronized(this) {
        if(_locationDeviceDAO == null) {
          _locationDeviceDAO = new LocationDeviceDAO_Impl(this);
        }
        return _locationDeviceDAO;
      }
    }
  }

  @Override
  public BillingAccountsDAO billingAccountsDAO() {
    if (_billingAccountsDAO != null) {
      return _billingAccountsDAO;
    } else {
      synchronized(this) {
        if(_billingAccountsDAO == null) {
          _billingAccountsDAO = new BillingAccountsDAO_Impl(this);
        }
        return _billingAccountsDAO;
      }
    }
  }

  @Override
  public ForecastDAO forecastDAO() {
    if (_forecastDAO != null) {
      return _forecastDAO;
    } else {
      synchronized(this) {
        if(_forecastDAO == null) {
          _forecastDAO = new ForecastDAO_Impl(this);
        }
        return _forecastDAO;
      }
    }
  }
}
