/*
 * Stores and reads a single user_info table holding one user's session, login, password,
 * notification and registration data, through Room. The constructor builds two reusable statement
 * holders on the given database: an insert-or-replace adapter and a delete-all statement. Inserts
 * and deletes each run inside their own transaction, committed only if the statement finishes
 * without throwing. Reads run a plain query and map the first row back into a UserInfoDb, turning
 * stored 0/1 integers back into nullable Booleans. Every method first asserts that it is not
 * inside a suspending transaction, so these calls are meant for blocking code.
 */
package com.quadevio.abalarmobile.businessLayer.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadevio.abalarmobile.businessLayer.database.model.UserInfoDb;

import java.util.Collections;
import java.util.List;

/**
 * Suppresses the raw-type warning for the untyped insertion adapter field, which is assigned a
 * typed anonymous subclass.
 */
@SuppressWarnings("unchecked")
public final class UserInfoDao_Impl implements UserInfoDao {
  /**
   * The database these statements are compiled against, and whose transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE for user_info, so repeated inserts reuse one statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserInfoDb;

  /**
   * Shared DELETE statement that is acquired and released around each call, so one compiled
   * statement is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteData;

  /**
   * Only stores the database and defines the two statement holders; no SQL runs here until a DAO
   * method is called.
   */
  public UserInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies the SQL through createQuery and fills its placeholders through bind for
    // each entity passed to insertAndReturnId.
    this.__insertionAdapterOfUserInfoDb = new EntityInsertionAdapter<UserInfoDb>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indices below, one placeholder per column, 22
        // in all; for example userID is the 15th column and is bound at index 15. On a constraint
        // conflict, SQLite's OR REPLACE removes the clashing row before inserting, so an insert
        // never fails on a duplicate key.
        return "INSERT OR REPLACE INTO `user_info` (`sessionID`,`language`,`phone`,`challenge`,`newChildren`,`notifMap`,`notifMailMap`,`initPassword`,`password`,`persistentPassword`,`dateLogin`,`dateLoginAttempt`,`rememberPassword`,`rememberCheckBox`,`userID`,`passWordChange`,`registered`,`pendingPushRegister`,`blockedLogin`,`attempts`,`userName`,`userDOI`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable field is bound as SQL NULL when absent, because binding a null String or
      // unboxing a null Long would throw.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoDb value) {
        // Text fields use bindString with 1-based indices that follow the column list in
        // createQuery.
        if (value.getSessionID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionID());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguage());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        if (value.getChallenge() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChallenge());
        }
        if (value.getNewChildren() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNewChildren());
        }
        if (value.getNotifMap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotifMap());
        }
        if (value.getNotifMailMap() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotifMailMap());
        }
        if (value.getInitPassword() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInitPassword());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassword());
        }
        if (value.getPersistentPassword() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPersistentPassword());
        }
        // Date fields are boxed Longs stored as INTEGER as they are, with no conversion of units.
        if (value.getDateLogin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getDateLogin());
        }
        if (value.getDateLoginAttempt() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDateLoginAttempt());
        }
        // Nullable Booleans are stored as 1 for true, 0 for false, or NULL, so all three states
        // survive a round trip; for example Boolean.FALSE binds 0 and null binds NULL.
        final Integer _tmp;
        if (value.getRememberPassword() == null) {
          _tmp = null;
        } else {
          _tmp = value.getRememberPassword() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_1;
        if (value.getRememberCheckBox() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRememberCheckBox() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_1);
        }
        // userID is a Long bound as INTEGER; a null userID is written as NULL, not 0.
        if (value.getUserID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUserID());
        }
        final Integer _tmp_2;
        if (value.getPassWordChange() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getPassWordChange() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.getRegistered() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getRegistered() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getPendingPushRegister() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getPendingPushRegister() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getBlockedLogin() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getBlockedLogin() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_5);
        }
        // attempts is an Integer widened to long for bindLong; null stays NULL rather than
        // becoming 0.
        if (value.getAttempts() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getAttempts());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUserName());
        }
        if (value.getUserDOI() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUserDOI());
        }
      }
    };
    // Deletes every row in user_info with no WHERE clause, which empties the single-user table.
    this.__preparedStmtOfDeleteData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no placeholders, so nothing is bound before it runs.
        final String _query = "DELETE FROM user_info";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that SQLite assigns to the inserted row, boxed as a Long.
   */
  @Override
  public Long insertUserInfo(final UserInfoDb userInfoDb) {
    // Throws if the current thread is inside a suspending transaction, where this blocking call
    // must not run.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic; commit happens only after setTransactionSuccessful.
    __db.beginTransaction();
    try {
      // Binds the entity's 22 fields through bind above and runs the insert; an exception here
      // skips the success flag, so endTransaction rolls back.
      final Long _result = __insertionAdapterOfUserInfoDb.insertAndReturnId(userInfoDb);
      // Marks the transaction for commit; without it endTransaction would roll the insert back
      // even though it succeeded.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether or not the insert threw, so the transaction is always closed, committing or
      // rolling back.
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were removed; an empty table gives 0.
   */
  @Override
  public Integer deleteData() {
    // Same guard as the insert: blocking writes are refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE statement out for this call; it must be handed back with release,
    // which happens in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteData.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, and the int is boxed to Integer
      // for the interface.
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the shared statement can be reused by the next call
      // even if the delete threw.
      __preparedStmtOfDeleteData.release(_stmt);
    }
  }

  /**
   * Returns the first row of user_info as a UserInfoDb, or null when the table is empty; any
   * further rows are ignored.
   */
  @Override
  public UserInfoDb getUserInfo() {
    // Selects every column, so the column indexes below are found by name rather than by position.
    final String _sql = "SELECT * FROM user_info";
    // Borrows a pooled query object with zero bind arguments; it goes back to the pool through
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before querying, for the same reason as in the write methods.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without first copying the cursor into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is found by name and throws if the column is missing, so a schema change fails
      // here, before any row is read.
      final int _cursorIndexOfSessionID = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionID");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
      final int _cursorIndexOfNewChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "newChildren");
      final int _cursorIndexOfNotifMap = CursorUtil.getColumnIndexOrThrow(_cursor, "notifMap");
      final int _cursorIndexOfNotifMailMap = CursorUtil.getColumnIndexOrThrow(_cursor, "notifMailMap");
      final int _cursorIndexOfInitPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "initPassword");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfPersistentPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "persistentPassword");
      final int _cursorIndexOfDateLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLogin");
      final int _cursorIndexOfDateLoginAttempt = CursorUtil.getColumnIndexOrThrow(_cursor, "dateLoginAttempt");
      final int _cursorIndexOfRememberPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberPassword");
      final int _cursorIndexOfRememberCheckBox = CursorUtil.getColumnIndexOrThrow(_cursor, "rememberCheckBox");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfPassWordChange = CursorUtil.getColumnIndexOrThrow(_cursor, "passWordChange");
      final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
      final int _cursorIndexOfPendingPushRegister = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingPushRegister");
      final int _cursorIndexOfBlockedLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "blockedLogin");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "attempts");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserDOI = CursorUtil.getColumnIndexOrThrow(_cursor, "userDOI");
      final UserInfoDb _result;
      // moveToFirst is false for an empty result, which leads to the null return below; only this
      // one row is ever read.
      if(_cursor.moveToFirst()) {
        // Fields are filled through setters one by one, each checked for NULL so no primitive
        // default like 0 or false takes a NULL's place.
        _result = new UserInfoDb();
        final String _tmpSessionID;
        if (_cursor.isNull(_cursorIndexOfSessionID)) {
          _tmpSessionID = null;
        } else {
          _tmpSessionID = _cursor.getString(_cursorIndexOfSessionID);
        }
        _result.setSessionID(_tmpSessionID);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _result.setLanguage(_tmpLanguage);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _result.setPhone(_tmpPhone);
        final String _tmpChallenge;
        if (_cursor.isNull(_cursorIndexOfChallenge)) {
          _tmpChallenge = null;
        } else {
          _tmpChallenge = _cursor.getString(_cursorIndexOfChallenge);
        }
        _result.setChallenge(_tmpChallenge);
        final String _tmpNewChildren;
        if (_cursor.isNull(_cursorIndexOfNewChildren)) {
          _tmpNewChildren = null;
        } else {
          _tmpNewChildren = _cursor.getString(_cursorIndexOfNewChildren);
        }
        _result.setNewChildren(_tmpNewChildren);
        final String _tmpNotifMap;
        if (_cursor.isNull(_cursorIndexOfNotifMap)) {
          _tmpNotifMap = null;
        } else {
          _tmpNotifMap = _cursor.getString(_cursorIndexOfNotifMap);
        }
        _result.setNotifMap(_tmpNotifMap);
        final String _tmpNotifMailMap;
        if (_cursor.isNull(_cursorIndexOfNotifMailMap)) {
          _tmpNotifMailMap = null;
        } else {
          _tmpNotifMailMap = _cursor.getString(_cursorIndexOfNotifMailMap);
        }
        _result.setNotifMailMap(_tmpNotifMailMap);
        final String _tmpInitPassword;
        if (_cursor.isNull(_cursorIndexOfInitPassword)) {
          _tmpInitPassword = null;
        } else {
          _tmpInitPassword = _cursor.getString(_cursorIndexOfInitPassword);
        }
        _result.setInitPassword(_tmpInitPassword);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        final String _tmpPersistentPassword;
        if (_cursor.isNull(_cursorIndexOfPersistentPassword)) {
          _tmpPersistentPassword = null;
        } else {
          _tmpPersistentPassword = _cursor.getString(_cursorIndexOfPersistentPassword);
        }
        _result.setPersistentPassword(_tmpPersistentPassword);
        // Longs are read with getLong only when the column isn't NULL; otherwise the field stays
        // null.
        final Long _tmpDateLogin;
        if (_cursor.isNull(_cursorIndexOfDateLogin)) {
          _tmpDateLogin = null;
        } else {
          _tmpDateLogin = _cursor.getLong(_cursorIndexOfDateLogin);
        }
        _result.setDateLogin(_tmpDateLogin);
        final Long _tmpDateLoginAttempt;
        if (_cursor.isNull(_cursorIndexOfDateLoginAttempt)) {
          _tmpDateLoginAttempt = null;
        } else {
          _tmpDateLoginAttempt = _cursor.getLong(_cursorIndexOfDateLoginAttempt);
        }
        _result.setDateLoginAttempt(_tmpDateLoginAttempt);
        // Booleans are read back as an int and then compared against zero, mirroring how bind
        // stored them.
        final Boolean _tmpRememberPassword;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRememberPassword)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRememberPassword);
        }
        if (_tmp == null) {
          _tmpRememberPassword = null;
        } else {
          // Any non-zero value counts as true, so a stored 2 would read back as true, just like 1.
          _tmpRememberPassword = _tmp != 0;
        }
        _result.setRememberPassword(_tmpRememberPassword);
        final Boolean _tmpRememberCheckBox;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRememberCheckBox)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfRememberCheckBox);
        }
        if (_tmp_1 == null) {
          _tmpRememberCheckBox = null;
        } else {
          _tmpRememberCheckBox = _tmp_1 != 0;
        }
        _result.setRememberCheckBox(_tmpRememberCheckBox);
        // userID is restored as a Long, keeping NULL distinct from 0.
        final Long _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getLong(_cursorIndexOfUserID);
        }
        _result.setUserID(_tmpUserID);
        final Boolean _tmpPassWordChange;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPassWordChange)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfPassWordChange);
        }
        if (_tmp_2 == null) {
          _tmpPassWordChange = null;
        } else {
          _tmpPassWordChange = _tmp_2 != 0;
        }
        _result.setPassWordChange(_tmpPassWordChange);
        final Boolean _tmpRegistered;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRegistered)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfRegistered);
        }
        if (_tmp_3 == null) {
          _tmpRegistered = null;
        } else {
          _tmpRegistered = _tmp_3 != 0;
        }
        _result.setRegistered(_tmpRegistered);
        final Boolean _tmpPendingPushRegister;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPendingPushRegister)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPendingPushRegister);
        }
        if (_tmp_4 == null) {
          _tmpPendingPushRegister = null;
        } else {
          _tmpPendingPushRegister = _tmp_4 != 0;
        }
        _result.setPendingPushRegister(_tmpPendingPushRegister);
        final Boolean _tmpBlockedLogin;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfBlockedLogin)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfBlockedLogin);
        }
        if (_tmp_5 == null) {
          _tmpBlockedLogin = null;
        } else {
          _tmpBlockedLogin = _tmp_5 != 0;
        }
        _result.setBlockedLogin(_tmpBlockedLogin);
        // attempts comes back through getInt into an Integer, with NULL kept as null.
        final Integer _tmpAttempts;
        if (_cursor.isNull(_cursorIndexOfAttempts)) {
          _tmpAttempts = null;
        } else {
          _tmpAttempts = _cursor.getInt(_cursorIndexOfAttempts);
        }
        _result.setAttempts(_tmpAttempts);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.setUserName(_tmpUserName);
        final String _tmpUserDOI;
        if (_cursor.isNull(_cursorIndexOfUserDOI)) {
          _tmpUserDOI = null;
        } else {
          _tmpUserDOI = _cursor.getString(_cursorIndexOfUserDOI);
        }
        _result.setUserDOI(_tmpUserDOI);
      } else {
        // An empty table gives a null result, not an empty object, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor on every path, including when a column lookup throws.
      _cursor.close();
      // Returns the borrowed query object to its pool after the cursor is done with it.
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every field is stored with a built-in SQLite type; Booleans are
   * converted inline, so no type converter classes are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
