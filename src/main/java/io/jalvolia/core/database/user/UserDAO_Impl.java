/*
 * Keeps one user record in the UserModel table. insertUser writes a user with replace on conflict
 * inside a transaction, deleteUser clears the table, and getUser reads at most one row back into a
 * UserModel. Every column except id is nullable, so binding and reading test each column for null
 * in turn. The column order in the insert SQL sets the bind indices, and getUser resolves the same
 * nine columns by name.
 */
package io.jalvolia.core.database.user;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.jalvolia.eliqmodels.login.UserModel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDAO_Impl implements UserDAO {
  private final RoomDatabase __db;

  // Runs INSERT OR REPLACE, so a conflicting row is overwritten in place of an error.
  private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
      @Override
      public String createQuery() {
        // The bind indices follow this list: id is 1, dateTimeZone is 2, and so on to
        // terms_accepted as 9.
        return "INSERT OR REPLACE INTO `UserModel` (`id`,`dateTimeZone`,`email`,`forname`,`language_code`,`name`,`phone`,`surname`,`terms_accepted`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModel value) {
        // id is the only column bound with no null branch. The other eight bind SQL NULL whenever
        // their getter returns null.
        stmt.bindLong(1, value.getId());
        if (value.getDateTimeZone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateTimeZone());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getForname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getForname());
        }
        if (value.getLanguage_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage_code());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        if (value.getSurname() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSurname());
        }
        if (value.getTerms_accepted() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTerms_accepted());
        }
      }
    };
    // A reusable DELETE statement that acquire hands out and release returns.
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserModel";
        return _query;
      }
    };
  }

  @Override
  public void insertUser(final UserModel user) {
    // This is a blocking call, and Room asserts it is not made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The write commits only if insert returns normally. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModel.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so it is
    // returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public UserModel getUser() {
    // LIMIT 1 with no ORDER BY: if several rows exist, the one returned is whichever SQLite yields
    // first.
    final String _sql = "SELECT * FROM UserModel LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All nine column indexes are resolved by name up front, and a missing column throws before
      // the row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTimeZone");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfForname = CursorUtil.getColumnIndexOrThrow(_cursor, "forname");
      final int _cursorIndexOfLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "language_code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
      final int _cursorIndexOfTermsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "terms_accepted");
      // An empty table gives null.
      final UserModel _result;
      if(_cursor.moveToFirst()) {
        // The fields are read into locals and the UserModel is built once all nine are known, in
        // constructor order from id to terms_accepted.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDateTimeZone;
        // isNull comes before getString, so a NULL column stays null. A user stored with phone
        // null reads back with phone null, not with any text.
        if (_cursor.isNull(_cursorIndexOfDateTimeZone)) {
          _tmpDateTimeZone = null;
        } else {
          _tmpDateTimeZone = _cursor.getString(_cursorIndexOfDateTimeZone);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpForname;
        if (_cursor.isNull(_cursorIndexOfForname)) {
          _tmpForname = null;
        } else {
          _tmpForname = _cursor.getString(_cursorIndexOfForname);
        }
        final String _tmpLanguage_code;
        if (_cursor.isNull(_cursorIndexOfLanguageCode)) {
          _tmpLanguage_code = null;
        } else {
          _tmpLanguage_code = _cursor.getString(_cursorIndexOfLanguageCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpSurname;
        if (_cursor.isNull(_cursorIndexOfSurname)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
        }
        final String _tmpTerms_accepted;
        if (_cursor.isNull(_cursorIndexOfTermsAccepted)) {
          _tmpTerms_accepted = null;
        } else {
          _tmpTerms_accepted = _cursor.getString(_cursorIndexOfTermsAccepted);
        }
        _result = new UserModel(_tmpId,_tmpDateTimeZone,_tmpEmail,_tmpForname,_tmpLanguage_code,_tmpName,_tmpPhone,_tmpSurname,_tmpTerms_accepted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on both the null and the found path, and also
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No converter instances need to be supplied, since no column of this table is converted.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
