/*
 * Persists BillingAccount rows in a Room-managed SQLite table. insert writes an array of accounts
 * with INSERT OR REPLACE inside one transaction, delete empties the table, and get reads every row
 * back into an array. The billing details object lives in a single text column: the shared
 * Converters instance turns it into a string on write and back into BillingDetails on read. The
 * insert and delete statements are built once in the constructor and reused on each call.
 */
package io.jalvolia.core.database.accounts;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.jalvolia.core.database.Converters;
import io.jalvolia.eliqmodels.billing.BillingAccount;
import io.jalvolia.eliqmodels.billing.BillingDetails;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BillingAccountsDAO_Impl implements BillingAccountsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BillingAccount> __insertionAdapterOfBillingAccount;

  private final Converters __converters = new Converters();

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BillingAccountsDAO_Impl(RoomDatabase db) {
    this.__db = db;
    // Binds the fields in the order of the INSERT column list, from ext_ref at 1 to
    // billing_details at 4. A null field is bound as SQL NULL rather than skipped, so positions
    // never shift; a row that clashes with an existing key replaces the old row.
    this.__insertionAdapterOfBillingAccount = new EntityInsertionAdapter<BillingAccount>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BillingAccount` (`ext_ref`,`id`,`user_ref`,`billing_details`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillingAccount value) {
        if (value.getExt_ref() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getExt_ref());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getUser_ref() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_ref());
        }
        final String _tmp;
        // The billing details are stored as text; when the converter yields null, column 4 is
        // stored as NULL.
        _tmp = __converters.toString(value.getBilling_details());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    // Shared statement: each delete call acquires it and releases it after use, so one compiled
    // statement is reused.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BillingAccount";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BillingAccount[] location) {
    // Room rejects this blocking call while a suspending transaction is in progress on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All accounts are written in one transaction, so either every row commits or none does; an
      // empty array commits no rows.
      __insertionAdapterOfBillingAccount.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      // Ending without setTransactionSuccessful rolls back, for example when a bind or insert
      // throws.
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned only after the transaction ends, so the next delete can reuse
      // it.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public BillingAccount[] get() {
    final String _sql = "SELECT `BillingAccount`.`ext_ref` AS `ext_ref`, `BillingAccount`.`id` AS `id`, `BillingAccount`.`user_ref` AS `user_ref`, `BillingAccount`.`billing_details` AS `billing_details` FROM BillingAccount";
    // The query takes no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfExtRef = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_ref");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserRef = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ref");
      final int _cursorIndexOfBillingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_details");
      // The array is sized from the row count before iterating, and rows fill it in cursor order.
      // The query has no ORDER BY, so the order is whatever SQLite returns; an empty table gives a
      // zero-length array.
      final BillingAccount[] _result = new BillingAccount[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _tmpExt_ref;
        if (_cursor.isNull(_cursorIndexOfExtRef)) {
          _tmpExt_ref = null;
        } else {
          _tmpExt_ref = _cursor.getString(_cursorIndexOfExtRef);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpUser_ref;
        if (_cursor.isNull(_cursorIndexOfUserRef)) {
          _tmpUser_ref = null;
        } else {
          _tmpUser_ref = _cursor.getString(_cursorIndexOfUserRef);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBillingDetails)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBillingDetails);
        }
        final BillingDetails _tmpBilling_details;
        // The stored string, which may be null, is turned back into a BillingDetails by the
        // converter.
        _tmpBilling_details = __converters.fromBillingDetails(_tmp);
        _result[_index] = new BillingAccount(_tmpExt_ref,_tmpId,_tmpUser_ref,_tmpBilling_details);
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
