/*
 * Room implementation of AppDatabase. createOpenHelper wraps a RoomOpenHelper delegate that
 * creates, drops, opens and validates the two tables, and createInvalidationTracker watches the
 * same two tables. The DAO getters each build one instance on first use. The schema version, the
 * identity hash, the CREATE statements and the expected columns in onValidateSchema must change
 * together, because RoomOpenHelper checks the stored hash on open and runs onValidateSchema after
 * a migration.
 */
package com.wk.nhjk.app.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.wk.nhjk.app.db.dao.AppDao;
import com.wk.nhjk.app.db.dao.AppDao_Impl;
import com.wk.nhjk.app.db.dao.UserDao;
import com.wk.nhjk.app.db.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder loads by name for AppDatabase: schema version 1 with the
 * `User` and `t_app` tables, opened through the SupportSQLiteOpenHelper path.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked null check in getUserDao sees a fully built DAO published by
   * another thread.
   */
  private volatile UserDao _userDao;

  /**
   * Uses the same lazy, double-checked pattern as _userDao, through getAppDao.
   */
  private volatile AppDao _appDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 1 is the schema version, which the SQLite helper compares with the file's user_version to
    // choose between onCreate and onUpgrade; the two hash arguments after the delegate are
    // identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes a rerun harmless when the table is already there; AUTOINCREMENT lets
        // SQLite assign ids on insert without reusing those of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
        // The columns here must match _columnsTApp below exactly, type and NOT NULL included, or
        // validation fails after the next migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_app` (`appId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appName` TEXT, `linkType` INTEGER NOT NULL, `packageName` TEXT, `wxMiniId` TEXT, `wxMiniPath` TEXT, `wxAppId` TEXT, `wxMiniUrl` TEXT, `aliMiniUrl` TEXT, `qiuckappUrl` TEXT, `h5Url` TEXT, `isBrowser` INTEGER NOT NULL, `iconUrl` TEXT, `isDel` INTEGER NOT NULL, `isDrag` INTEGER NOT NULL, `appNameColor` TEXT, `iconBgColorStart` TEXT, `iconBgColorEnd` TEXT, `showDesktop` INTEGER NOT NULL, `position` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration: RoomOpenHelper calls createAllTables afterwards to
        // recreate the tables, and each registered callback is told about the wipe.
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `t_app`");
        if (mCallbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Only forwards to the builder's callbacks; RoomOpenHelper has already made the tables
        // through createAllTables.
        if (mCallbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored first so the base class can hand it out; the invalidation tracker
        // is then set up on this connection before any callback runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migration statements run; this schema defines no
        // FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Compares the tables found in the file with the entities, column by column.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 2 matches the two columns. The Column arguments are name, SQL type, NOT NULL,
        // position in the primary key (0 when not in it) and default value.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(2);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read describes the live table; columns are compared by name, so column order
        // in the file does not matter.
        final TableInfo _existingUser = TableInfo.read(db, "User");
        if (!_infoUser.equals(_existingUser)) {
          // A false result makes RoomOpenHelper throw an IllegalStateException carrying this
          // expected and found text, so the database does not open on a mismatched table.
          return new RoomOpenHelper.ValidationResult(false, "User(com.wk.nhjk.app.db.bean.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsTApp = new HashMap<String, TableInfo.Column>(20);
        // appId is the only primary key column, at position 1. By contrast, linkType is NOT NULL
        // (true) but not a key (0), and appName is nullable.
        _columnsTApp.put("appId", new TableInfo.Column("appId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("linkType", new TableInfo.Column("linkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("wxMiniId", new TableInfo.Column("wxMiniId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("wxMiniPath", new TableInfo.Column("wxMiniPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("wxAppId", new TableInfo.Column("wxAppId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("wxMiniUrl", new TableInfo.Column("wxMiniUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("aliMiniUrl", new TableInfo.Column("aliMiniUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("qiuckappUrl", new TableInfo.Column("qiuckappUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("h5Url", new TableInfo.Column("h5Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("isBrowser", new TableInfo.Column("isBrowser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("isDel", new TableInfo.Column("isDel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("isDrag", new TableInfo.Column("isDrag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("appNameColor", new TableInfo.Column("appNameColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("iconBgColorStart", new TableInfo.Column("iconBgColorStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("iconBgColorEnd", new TableInfo.Column("iconBgColorEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("showDesktop", new TableInfo.Column("showDesktop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTApp.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTApp = new TableInfo("t_app", _columnsTApp, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingTApp = TableInfo.read(db, "t_app");
        if (!_infoTApp.equals(_existingTApp)) {
          return new RoomOpenHelper.ValidationResult(false, "t_app(com.wk.nhjk.app.db.bean.APP).\n"
                  + " Expected:\n" + _infoTApp + "\n"
                  + " Found:\n" + _existingTApp);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a671bce1aaad5a84ce7dcdc84c51d3a2", "a671bce1aaad5a84ce7dcdc84c51d3a2");
    // A null config.name makes the factory open an in-memory database; otherwise the name picks
    // the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, while the callback above carries all
    // schema work.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no FTS shadow tables and no views; the names after them
    // are the tables whose changes get reported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User", "t_app");
  }

  @Override
  public void clearAllTables() {
    // false tells performClear there are no foreign keys to defer while it deletes the rows of
    // both tables.
    performClear(false, "User", "t_app");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO reports the type converters it needs, and Room checks these against the converters
    // given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserDao getUserDao() {
    // Fast path without a lock once the DAO exists.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both passed the first check still
        // share one DAO.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public AppDao getAppDao() {
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          // Same second check as in getUserDao.
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }
}
