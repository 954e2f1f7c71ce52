/*
 * Writes and reads location_device rows: an array insert with replace on conflict inside one
 * transaction, a delete of all rows, and a one-shot read that maps each row to a LocationDevice.
 * No type converters are used. Text columns are bound and read as strings, and the two frequency
 * columns as integers. Only model and name are handled as nullable, on both the write and the read
 * side.
 */
package io.jalvolia.core.database.location;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.jalvolia.eliqmodels.location.LocationDevice;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDeviceDAO_Impl implements LocationDeviceDAO {
  private final RoomDatabase __db;

  // Runs INSERT OR REPLACE, so a row that conflicts on a primary or unique key is replaced rather
  // than rejected.
  private final EntityInsertionAdapter<LocationDevice> __insertionAdapterOfLocationDevice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocationDevices;

  public LocationDeviceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationDevice = new EntityInsertionAdapter<LocationDevice>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices, from created_date as 1 to name as 8.
        return "INSERT OR REPLACE INTO `location_device` (`created_date`,`ext_ref`,`freq_log`,`freq_send`,`fuel`,`id`,`model`,`name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationDevice value) {
        // Slots 1 to 6 are bound with no null branch. Only model and name can become SQL NULL.
        stmt.bindString(1, value.getCreated_date());
        stmt.bindString(2, value.getExt_ref());
        // The two frequencies are bound through bindLong and read back with getInt.
        stmt.bindLong(3, value.getFreq_log());
        stmt.bindLong(4, value.getFreq_send());
        stmt.bindString(5, value.getFuel());
        stmt.bindString(6, value.getId());
        if (value.getModel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModel());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
      }
    };
    // A reusable DELETE: acquire hands it out and release returns it for the next call.
    this.__preparedStmtOfDeleteLocationDevices = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM location_device";
        return _query;
      }
    };
  }

  @Override
  public void insertLocationDevices(final LocationDevice[] location) {
    // This is a blocking call, and Room asserts it is not made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The whole array is one transaction. If any element's insert throws, endTransaction runs
    // without setTransactionSuccessful and none of the array is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationDevice.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocationDevices() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocationDevices.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocationDevices.release(_stmt);
    }
  }

  @Override
  public LocationDevice[] getLocationDevices() {
    // Every row is loaded in whatever order SQLite returns it, since the query has no ORDER BY.
    final String _sql = "SELECT * FROM location_device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
      final int _cursorIndexOfExtRef = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ref");
      final int _cursorIndexOfFreqLog = CursorUtil.getColumnIndexOrThrow(_cursor, "freq_log");
      final int _cursorIndexOfFreqSend = CursorUtil.getColumnIndexOrThrow(_cursor, "freq_send");
      final int _cursorIndexOfFuel = CursorUtil.getColumnIndexOrThrow(_cursor, "fuel");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // The array is sized from getCount and filled in cursor order, so an empty table gives a
      // zero-length array.
      final LocationDevice[] _result = new LocationDevice[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _tmpCreated_date;
        _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
        final String _tmpExt_ref;
        _tmpExt_ref = _cursor.getString(_cursorIndexOfExtRef);
        final int _tmpFreq_log;
        _tmpFreq_log = _cursor.getInt(_cursorIndexOfFreqLog);
        final int _tmpFreq_send;
        _tmpFreq_send = _cursor.getInt(_cursorIndexOfFreqSend);
        final String _tmpFuel;
        _tmpFuel = _cursor.getString(_cursorIndexOfFuel);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpModel;
        // isNull is checked before getString. A device saved with model null gets NULL in slot 7
        // and comes back with model null.
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result[_index] = new LocationDevice(_tmpCreated_date,_tmpExt_ref,_tmpFreq_log,_tmpFreq_send,_tmpFuel,_tmpId,_tmpModel,_tmpName);
        _index ++;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No converter instances need to be supplied, since this DAO converts no column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
