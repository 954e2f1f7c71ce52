/*
 * Stores forecast values keyed by date, unit and resolution in a Room table. It serves them as
 * one-shot lists and as a Flow that re-queries whenever the table changes. Writes go through
 * INSERT OR REPLACE, and each write or delete runs in its own transaction. Deletions can match
 * whole entities on date, unit and resolution, match LIKE patterns on unit and resolution, or
 * clear the table. The shared Converters instance stores dates as long timestamps and units and
 * resolutions as strings, and converts both ways.
 */
package io.jalvolia.core.database.forecast;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.jalvolia.core.database.Converters;
import io.jalvolia.eliqmodels.consumption.ConsumptionUnit;
import io.jalvolia.eliqmodels.insights.Resolution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ForecastDAO_Impl implements ForecastDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Forecast> __insertionAdapterOfForecast;

  private final EntityDeletionOrUpdateAdapter<Forecast> __deletionAdapterOfForecast;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteForecasts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ForecastDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfForecast = new EntityInsertionAdapter<Forecast>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means re-inserting a forecast whose key clashes with a stored row overwrites
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `Forecast` (`forecast`,`date`,`unit`,`resolution`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Forecast value) {
        if (value.getForecast() == null) {
          stmt.bindNull(1);
        } else {
          // The forecast value is a nullable Double; null is stored as NULL.
          stmt.bindDouble(1, value.getForecast());
        }
        // Unlike the other columns, the date is bound as a long timestamp with no NULL branch.
        stmt.bindLong(2, __converters.dateToTimestamp(value.getDate()));
        final String _tmp_1;
        _tmp_1 = __converters.fromConsumptionUnit(value.getUnit());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromResolution(value.getResolution());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfForecast = new EntityDeletionOrUpdateAdapter<Forecast>(__db) {
      @Override
      public String createQuery() {
        // Only date, unit and resolution identify the row to delete; the forecast value plays no
        // part. A null unit or resolution binds NULL, and `= NULL` matches no row in SQL.
        return "DELETE FROM `Forecast` WHERE `date` = ? AND `unit` = ? AND `resolution` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Forecast value) {
        stmt.bindLong(1, __converters.dateToTimestamp(value.getDate()));
        final String _tmp_1;
        _tmp_1 = __converters.fromConsumptionUnit(value.getUnit());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromResolution(value.getResolution());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteForecasts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE takes patterns, so passing "%" as the unit removes rows of every unit for the given
        // resolution. SQLite treats LIKE as case-insensitive for ASCII and table names as
        // case-insensitive, so "forecast" names the Forecast table. A null argument makes LIKE
        // yield NULL and deletes nothing.
        final String _query = "DELETE FROM forecast WHERE unit LIKE ? and resolution LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM forecast";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Forecast... forecastValue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every varargs element is inserted in the same transaction, so the batch commits or rolls
      // back as a whole.
      __insertionAdapterOfForecast.insert(forecastValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Forecast> forecastValues) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as insert but takes a List; an empty list commits no rows.
      __insertionAdapterOfForecast.insert(forecastValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Forecast... forecast) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the keyed DELETE once per entity, all inside this one transaction.
      __deletionAdapterOfForecast.handleMultiple(forecast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteForecasts(final String unit, final String resolution) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForecasts.acquire();
    // The arguments are bound before the transaction starts; unit and resolution are raw strings
    // here, not converted.
    int _argIndex = 1;
    if (unit == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unit);
    }
    _argIndex = 2;
    if (resolution == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resolution);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, whether the delete succeeded or
      // threw.
      __preparedStmtOfDeleteForecasts.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Forecast> getAllForecasts() {
    // Rows come back in ascending date order, so the oldest timestamp is first.
    final String _sql = "SELECT `forecast`.`forecast` AS `forecast`, `forecast`.`date` AS `date`, `forecast`.`unit` AS `unit`, `forecast`.`resolution` AS `resolution` FROM forecast ORDER by date";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final List<Forecast> _result = new ArrayList<Forecast>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Forecast _item;
        final Double _tmpForecast;
        if (_cursor.isNull(_cursorIndexOfForecast)) {
          _tmpForecast = null;
        } else {
          _tmpForecast = _cursor.getDouble(_cursorIndexOfForecast);
        }
        final Date _tmpDate;
        final long _tmp;
        // The date column is read as a long and converted back to a Date by fromTimestamp.
        _tmp = _cursor.getLong(_cursorIndexOfDate);
        _tmpDate = __converters.fromTimestamp(_tmp);
        final ConsumptionUnit _tmpUnit;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfUnit);
        }
        // The stored strings are mapped back to ConsumptionUnit and Resolution by the same
        // converter pair used on write.
        _tmpUnit = __converters.toConsumptionUnit(_tmp_1);
        final Resolution _tmpResolution;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfResolution);
        }
        _tmpResolution = __converters.toResolution(_tmp_2);
        _item = new Forecast(_tmpForecast,_tmpDate,_tmpUnit,_tmpResolution);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<Forecast>> getForecast(final ConsumptionUnit unit,
      final Resolution resolution) {
    // Columns are located by name below, so the order that SELECT * returns them in does not
    // matter.
    final String _sql = "SELECT * FROM forecast WHERE unit LIKE ? and resolution LIKE ? ORDER by date";
    // The two arguments are bound once here and reused by every re-query the Flow makes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    // The unit is converted to the same string form used on insert, so LIKE compares against the
    // stored text.
    _tmp = __converters.fromConsumptionUnit(unit);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1;
    _tmp_1 = __converters.fromResolution(resolution);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // The Flow watches the "forecast" table without wrapping reads in a transaction. Each change
    // to the table reruns the callable and emits a fresh list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"forecast"}, new Callable<List<Forecast>>() {
      @Override
      public List<Forecast> call() throws Exception {
        // Runs on every emission against the same bound statement; only the cursor is closed per
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfForecast = CursorUtil.getColumnIndexOrThrow(_cursor, "forecast");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
          final List<Forecast> _result = new ArrayList<Forecast>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Forecast _item;
            final Double _tmpForecast;
            if (_cursor.isNull(_cursorIndexOfForecast)) {
              _tmpForecast = null;
            } else {
              _tmpForecast = _cursor.getDouble(_cursorIndexOfForecast);
            }
            final Date _tmpDate;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = __converters.fromTimestamp(_tmp_1);
            final ConsumptionUnit _tmpUnit;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUnit);
            }
            _tmpUnit = __converters.toConsumptionUnit(_tmp_2);
            final Resolution _tmpResolution;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfResolution)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfResolution);
            }
            _tmpResolution = __converters.toResolution(_tmp_3);
            _item = new Forecast(_tmpForecast,_tmpDate,_tmpUnit,_tmpResolution);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is finalized by the garbage collector,
      // since every re-query needs the bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Forecast>> getForecastDistinct(final ConsumptionUnit unit,
      final Resolution resolution) {
    // Delegates to the interface's default implementation, passing this DAO so that implementation
    // can call the other queries.
    return ForecastDAO.DefaultImpls.getForecastDistinct(ForecastDAO_Impl.this, unit, resolution);
  }

  // Returns an empty list: no converter classes are declared as required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
