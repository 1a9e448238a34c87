/*
 * Supplies Room with the open helper, the invalidation tracker and the DAO for a database that has
 * only the user_info table. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks do
 * four jobs: build the table and the identity row on a new file, drop it on a destructive
 * migration, check the stored schema against the expected columns, and hand the opened database to
 * the invalidation tracker. The tracker watches user_info, and clearAllTables empties that same
 * table. userInfoDao builds one UserInfoDao_Impl for this database on first use and returns it on
 * every call.
 */
package com.quadevio.abalarmobile.businessLayer.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quadevio.abalarmobile.businessLayer.database.dao.UserInfoDao;
import com.quadevio.abalarmobile.businessLayer.database.dao.UserInfoDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, written in the form Room's compiler generates (Room loads it
 * by name from Room.databaseBuilder). The user_info table matches the columns UserInfoDao_Impl
 * writes and reads, in the same order; userID is the key, so INSERT OR REPLACE of the same user
 * keeps one row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Schema identity stored in room_master_table; Room refuses to open a database whose stored
   * identity differs, so it must change whenever the table definition changes.
   */
  private static final String IDENTITY_HASH = "9b91ef9f543ec45d0699a26463977573";

  // Written once by userInfoDao. Because it is volatile, a thread that reads it as non-null
  // without taking the lock also sees a fully built DAO.
  private volatile UserInfoDao _userInfoDao;

  // Room calls this while building the database. The version passed to the delegate is 1, the same
  // as the @Database version on AppDatabase. The identity hash is passed twice at the end, and
  // RoomOpenHelper compares it with the row stored in room_master_table.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Builds the schema in an empty database. Because of IF NOT EXISTS, a table that is already
      // there is left untouched rather than causing an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column order is the bind order of the insert in UserInfoDao_Impl. Every column is
        // nullable, as every field is bound with a null check there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`sessionID` TEXT, `language` TEXT, `phone` TEXT, `challenge` TEXT, `newChildren` TEXT, `notifMap` TEXT, `notifMailMap` TEXT, `initPassword` TEXT, `password` TEXT, `persistentPassword` TEXT, `dateLogin` INTEGER, `dateLoginAttempt` INTEGER, `rememberPassword` INTEGER, `rememberCheckBox` INTEGER, `userID` INTEGER PRIMARY KEY AUTOINCREMENT, `passWordChange` INTEGER, `registered` INTEGER, `pendingPushRegister` INTEGER, `blockedLogin` INTEGER, `attempts` INTEGER, `userName` TEXT, `userDOI` TEXT)");
        // Holds one row with the schema identity. RoomOpenHelper reads it on each open to decide
        // whether the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The key 42 is a fixed value, so INSERT OR REPLACE overwrites the one identity row
        // instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      // Used on a destructive migration. It drops user_info, so the stored user is lost, and then
      // tells each registered callback.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        // Null when no callback was added to the builder, as in getAppDatabase, and the loop is
        // then skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables of a new database exist. It only forwards the event to the
      // callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. It stores the handle for RoomDatabase and sets up the invalidation
      // tracker before any callback sees the database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes the FTS sync triggers before migrations run. This schema has no FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Returning false here makes Room refuse to open the database, and the message returned is
      // reported with the failure.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected table, compared with what PRAGMA table_info reports for the stored one.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(22);
        // The arguments are the column name, the type affinity, notNull (false), the position in
        // the primary key (0 means not part of it), no default value, and the origin.
        _columnsUserInfo.put("sessionID", new TableInfo.Column("sessionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("challenge", new TableInfo.Column("challenge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("newChildren", new TableInfo.Column("newChildren", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("notifMap", new TableInfo.Column("notifMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("notifMailMap", new TableInfo.Column("notifMailMap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("initPassword", new TableInfo.Column("initPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("persistentPassword", new TableInfo.Column("persistentPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("dateLogin", new TableInfo.Column("dateLogin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("dateLoginAttempt", new TableInfo.Column("dateLoginAttempt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("rememberPassword", new TableInfo.Column("rememberPassword", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("rememberCheckBox", new TableInfo.Column("rememberCheckBox", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userID is the only column with a primary-key position (1). Changing a column here
        // without changing the CREATE TABLE text and the DAO bindings to match makes validation
        // fail on every open.
        _columnsUserInfo.put("userID", new TableInfo.Column("userID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("passWordChange", new TableInfo.Column("passWordChange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("registered", new TableInfo.Column("registered", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("pendingPushRegister", new TableInfo.Column("pendingPushRegister", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("blockedLogin", new TableInfo.Column("blockedLogin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("attempts", new TableInfo.Column("attempts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("userDOI", new TableInfo.Column("userDOI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the table is expected to have neither foreign keys nor
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        // For a missing table this reads no columns, so the comparison below fails.
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          // The message names the table and the entity class, then prints the expected and found
          // definitions for comparison.
          return new RoomOpenHelper.ValidationResult(false, "user_info(com.quadevio.abalarmobile.businessLayer.database.model.UserInfoDb).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Uses the file name set on the builder ("user-database" in getAppDatabase) and the Room
    // callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation can be
    // replaced there without touching this code.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no FTS shadow tables and no views, so only user_info is tracked.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_info");
  }

  // Deletes every row of user_info inside a transaction, then checkpoints the WAL and, when
  // possible, vacuums to shrink the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, in line with the executor rule that callers follow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in the finally block, so the checkpoint happens even when the delete throws.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lists, for each DAO, the type converters it needs. The list is taken from UserInfoDao_Impl.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserInfoDao userInfoDao() {
    // Created on first use; the volatile field and the lock give every caller the same DAO.
    if (_userInfoDao != null) {
      return _userInfoDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, because another thread may have built the DAO between the
        // first check and this one.
        if(_userInfoDao == null) {
          _userInfoDao = new UserInfoDao_Impl(this);
        }
        return _userInfoDao;
      }
    }
  }
}
