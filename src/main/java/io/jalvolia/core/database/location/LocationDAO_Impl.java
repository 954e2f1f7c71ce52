/*
 * Stores and reads Location rows. insertLocations writes a whole array in one transaction,
 * deleteLocations clears the table, and three read paths return every row: once, as a Flow, or as
 * LiveData that re-query when the location table changes. The address, fuels and PV-system columns
 * are stored as text and converted in both directions through one shared Converters instance. All
 * three reads build their arrays through __readLocations, so renaming or adding a column means
 * changing the insert SQL, the bind indices and that reader together.
 */
package io.jalvolia.core.database.location;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.jalvolia.core.database.Converters;
import io.jalvolia.eliqmodels.location.Address;
import io.jalvolia.eliqmodels.location.Fuels;
import io.jalvolia.eliqmodels.location.Location;
import io.jalvolia.eliqmodels.location.PVSystem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDAO_Impl implements LocationDAO {
  private final RoomDatabase __db;

  // Runs INSERT OR REPLACE, so on a primary or unique key conflict SQLite drops the old row and
  // writes the new one instead of failing.
  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  // One instance serves both bind and __readLocations, so writes and reads use the same text form
  // for address, fuels and PV systems.
  private final Converters __converters = new Converters();

  // A reusable DELETE statement: acquire hands it out and release returns it for the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocations;

  public LocationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // The order of columns here sets the bind indices below, address as 1 through pv_systems
        // as 7.
        return "INSERT OR REPLACE INTO `Location` (`address`,`id`,`name`,`timezone`,`currency_code`,`fuels`,`pv_systems`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // Slots 1 to 4 are bound with no null branch. Slots 5 to 7 bind SQL NULL when the value or
        // the converted text is null.
        final String _tmp;
        // The address is stored as JSON text from Converters.
        _tmp = __converters.toString(value.getAddress());
        stmt.bindString(1, _tmp);
        stmt.bindLong(2, value.getId());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getTimezone());
        if (value.getCurrency_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrency_code());
        }
        final String _tmp_1;
        // For fuels and PV systems the null check is on the converted text, not on the Location
        // field.
        _tmp_1 = __converters.toString(value.getFuels());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.toPVSystems(value.getPv_systems());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location";
        return _query;
      }
    };
  }

  @Override
  public void insertLocations(final Location[] location) {
    // This is a blocking call, and Room asserts it is not made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // All elements go in one transaction. If the third of three inserts throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back all three.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocation.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocations() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocations.release(_stmt);
    }
  }

  @Override
  public Location[] getLocations() {
    final String _sql = "SELECT * FROM location";
    // A pooled query with zero bind arguments, released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readLocations(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<Location[]> getLocationsFlow() {
    final String _sql = "SELECT * FROM location";
    // This query object is reused on every re-run of the Flow, so it is released only in the
    // callable's finalize rather than after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow runs the query again whenever the location table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"location"}, new Callable<Location[]>() {
      @Override
      public Location[] call() throws Exception {
        // Each emission opens its own cursor and closes it before returning the array.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readLocations(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Location[]> getLocationsLiveData() {
    final String _sql = "SELECT * FROM location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the query again whenever the location table changes while it is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"location"}, false, new Callable<Location[]>() {
      @Override
      public Location[] call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readLocations(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Location[]> getLocationsDistinct() {
    // Delegates to the body declared in LocationDAO, passing this instance as its receiver.
    return LocationDAO.DefaultImpls.getLocationsDistinct(LocationDAO_Impl.this);
  }

  private Location[] __readLocations(final Cursor _cursor) {
    // Column indexes are looked up by name once per cursor, and a missing column throws before any
    // row is read.
    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
    final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
    final int _cursorIndexOfFuels = CursorUtil.getColumnIndexOrThrow(_cursor, "fuels");
    final int _cursorIndexOfPvSystems = CursorUtil.getColumnIndexOrThrow(_cursor, "pv_systems");
    // The array is sized from getCount and filled in cursor order, so an empty table gives a
    // zero-length array, not null.
    final Location[] _result = new Location[_cursor.getCount()];
    int _index = 0;
    while(_cursor.moveToNext()) {
      final Address _tmpAddress;
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfAddress);
      // The address text goes to the converter with no null check. For fuels and PV systems, a
      // NULL column reaches the converter as null.
      _tmpAddress = __converters.from(_tmp);
      final int _tmpId;
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final String _tmpName;
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpTimezone;
      _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
      final String _tmpCurrency_code;
      if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
        _tmpCurrency_code = null;
      } else {
        _tmpCurrency_code = _cursor.getString(_cursorIndexOfCurrencyCode);
      }
      final String _tmp_1;
      if (_cursor.isNull(_cursorIndexOfFuels)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getString(_cursorIndexOfFuels);
      }
      final Fuels _tmpFuels;
      _tmpFuels = __converters.fromFuels(_tmp_1);
      final String _tmp_2;
      if (_cursor.isNull(_cursorIndexOfPvSystems)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = _cursor.getString(_cursorIndexOfPvSystems);
      }
      final List<PVSystem> _tmpPv_systems;
      _tmpPv_systems = __converters.fromPVSystems(_tmp_2);
      _result[_index] = new Location(_tmpAddress,_tmpId,_tmpName,_tmpTimezone,_tmpCurrency_code,_tmpFuels,_tmpPv_systems);
      _index ++;
    }
    return _result;
  }

  // No converter has to be supplied from outside, because __converters is constructed by this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
