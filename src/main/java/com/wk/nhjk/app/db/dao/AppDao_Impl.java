/*
 * Stores and loads rows of the `t_app` table as `APP` objects through Room, and hands each
 * operation back as an RxJava type that does no database work until it is subscribed. The
 * constructor builds one insert adapter, one delete-by-key adapter and three fixed delete
 * statements, all tied to the shared database handle. The write methods borrow these inside a
 * begin, mark-successful, end transaction block. The read methods acquire a query object when
 * called, run it through a cursor when subscribed, and copy each row into a fresh object column by
 * column; the Flowable reads run again after writes to `t_app`, while the Single reads run once
 * per subscription.
 */
package com.wk.nhjk.app.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wk.nhjk.app.db.bean.APP;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `t_app` table. Every write runs in its own transaction, and every read maps rows
 * into new `APP` objects. Each read reuses the column-to-setter mapping used by the others, so a
 * column change must be made in all of them.
 */
@SuppressWarnings("unchecked")
public final class AppDao_Impl implements AppDao {
  /**
   * Database handle shared by every adapter, statement and query in this class; every transaction
   * here begins and ends on it, and the Flowable reads register with it so that they hear of
   * writes to `t_app`.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by `insertAll` and `insertOne`, taking
   * values from an `APP` in a fixed order of twenty placeholders.
   */
  private final EntityInsertionAdapter<APP> __insertionAdapterOfAPP;

  /**
   * Serves `deleteApp` and `deleteApps` and matches rows on `appId` alone, so no other field of
   * the passed objects has any effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<APP> __deletionAdapterOfAPP;

  /**
   * Each `SharedSQLiteStatement` holds one compiled statement that is reused between calls; a user
   * must `acquire` it before executing and `release` it afterwards, and the delete methods below
   * do the release in a `finally` block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Removes the rows whose linkType differs from 8, so it leaves in place every row that
   * `getAllLocalApp` lists and `getLocalAppCount` counts.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAppFromServer;

  /**
   * Has one bound argument, the package name, and only removes rows that also have linkType 8; a
   * row with the same package name and any other linkType is kept.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppByPackageName;

  /**
   * Only builds the adapters and statements and runs no SQL; the text each `createQuery` returns
   * is compiled when the matching statement is first acquired.
   */
  public AppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAPP = new EntityInsertionAdapter<APP>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders line up one to one with bind indices 1 to 20 below,
        // so adding or reordering a column means changing this text, the bind method and every
        // read. `nullif(?, 0)` sends an appId of 0 to the table as NULL, while appId 42 is written
        // as 42. `OR REPLACE` makes a uniqueness conflict, such as a second row with appId 42 when
        // that column is a key, delete the old row and insert the new one instead of failing.
        return "INSERT OR REPLACE INTO `t_app` (`appId`,`appName`,`linkType`,`packageName`,`wxMiniId`,`wxMiniPath`,`wxAppId`,`wxMiniUrl`,`aliMiniUrl`,`qiuckappUrl`,`h5Url`,`isBrowser`,`iconUrl`,`isDel`,`isDrag`,`appNameColor`,`iconBgColorStart`,`iconBgColorEnd`,`showDesktop`,`position`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, APP value) {
        stmt.bindLong(1, value.getAppId());
        // Nullable text fields take this null check because `bindString` does not accept null; a
        // null field is stored as SQL NULL, and the reads turn it back into null through their
        // `isNull` tests.
        if (value.getAppName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppName());
        }
        // Primitive fields are bound directly and therefore never store NULL; linkType is the
        // value that the delete statements and the linkType reads compare with 8.
        stmt.bindLong(3, value.getLinkType());
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        if (value.getWxMiniId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWxMiniId());
        }
        if (value.getWxMiniPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWxMiniPath());
        }
        if (value.getWxAppId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWxAppId());
        }
        if (value.getWxMiniUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWxMiniUrl());
        }
        if (value.getAliMiniUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAliMiniUrl());
        }
        if (value.getQiuckappUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQiuckappUrl());
        }
        if (value.getH5Url() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getH5Url());
        }
        // isBrowser, isDel and isDrag are stored as the ints they hold;
        // `getAllAppShowDesktopAndCanDrag` compares isDrag with 1, so a stored 2 would leave a row
        // out of that read.
        stmt.bindLong(12, value.getIsBrowser());
        if (value.getIconUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIconUrl());
        }
        stmt.bindLong(14, value.getIsDel());
        stmt.bindLong(15, value.getIsDrag());
        if (value.getAppNameColor() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppNameColor());
        }
        if (value.getIconBgColorStart() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIconBgColorStart());
        }
        if (value.getIconBgColorEnd() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIconBgColorEnd());
        }
        // The boolean goes in as 1 or 0, which is what the `showDesktop = 1` filters in the reads
        // look for; an object with showDesktop false is stored as 0 and drops out of both desktop
        // reads.
        final int _tmp = value.isShowDesktop() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // position is written as the long it holds; the desktop reads sort ascending on it, so
        // rows stored with positions 3, 1 and 2 come back in the order 1, 2, 3.
        stmt.bindLong(20, value.getPosition());
      }
    };
    // Room binds one object per execution of this statement, so a list passed to `deleteApps` runs
    // the delete once for each element.
    this.__deletionAdapterOfAPP = new EntityDeletionOrUpdateAdapter<APP>(__db) {
      @Override
      public String createQuery() {
        // Only the key takes part in the match; an `APP` whose appId has no row deletes nothing
        // and raises no error.
        return "DELETE FROM `t_app` WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, APP value) {
        stmt.bindLong(1, value.getAppId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row goes, whatever its linkType, showDesktop or position.
        final String _query = "DELETE FROM t_app";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAppFromServer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is made per row in SQL; for example, rows with linkType 1, 8 and 3 leave
        // only the row with 8.
        final String _query = "DELETE FROM t_app where linkType != 8";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppByPackageName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL bound here matches nothing, because `packageName = NULL` is not true in SQL, so a
        // null package name removes no row.
        final String _query = "DELETE FROM t_app where linkType = 8  and packageName=?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertAll(final List<APP> apps) {
    // `fromCallable` defers the work: no transaction starts until something subscribes, every new
    // subscription inserts the list again, and the work runs on the subscribing thread unless a
    // scheduler moves it.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction wraps the whole batch, so when any row fails, the rows already written
        // in this call are rolled back with it. An empty list opens and commits a transaction that
        // writes nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAPP.insert(apps);
          // Reached only after every insert has returned; an exception skips it, so
          // `endTransaction` in the `finally` rolls back and the exception reaches the subscriber
          // through `onError`.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Always runs, and commits or rolls back depending on whether the line marking success
          // was reached.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertOne(final APP... app) {
    // The varargs form accepts zero, one or several objects and writes them all in a single
    // transaction, in the same way as `insertAll`.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Within one call a repeated nonzero appId leaves the values of the last object, since
          // each later insert replaces the row of the earlier one; for example, two objects with
          // appId 7 leave only the second.
          __insertionAdapterOfAPP.insert(app);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteApp(final APP app) {
    // Deferred like the inserts: the delete runs when subscribed, and again on each further
    // subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // `handle` binds the object's appId and runs the delete once; when nothing matches, the
          // transaction still commits and the Completable completes normally.
          __deletionAdapterOfAPP.handle(app);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteApps(final List<APP> apps) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All the objects are deleted inside one transaction; when one delete throws, the
          // deletes done earlier in the list are undone too. An empty list completes without
          // deleting anything.
          __deletionAdapterOfAPP.handleMultiple(apps);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction begins and released only after it ends,
        // so it stays held for the whole transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // `executeUpdateDelete` returns the number of rows removed, but the Completable discards
          // it, so a caller cannot tell an empty table from a full one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Runs even when the delete throws; without it the shared statement would stay marked in
          // use, and each later acquire would compile a fresh statement instead of reusing this
          // one.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAllAppFromServer() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Same acquire, transaction and release order as `deleteAll`; only the SQL differs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAppFromServer.acquire();
        __db.beginTransaction();
        try {
          // For example, a table holding linkTypes 8, 2 and 8 keeps its two rows with 8, and the
          // call completes normally even when nothing was removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllAppFromServer.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAppByPackageName(final String packageName) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The package name is bound on every call before the transaction opens, and the delete
        // then runs whatever was bound.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppByPackageName.acquire();
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, packageName);
        }
        __db.beginTransaction();
        try {
          // The Completable completes whether or not a row matched, so a package name with no row
          // of linkType 8 is not reported as an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAppByPackageName.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits the desktop apps ordered by `position` and emits again whenever the `t_app` table is
   * written through this database. An empty table emits an empty list.
   */
  @Override
  public Flowable<List<APP>> getAllAppShowDesktop() {
    // Both filters and the sort order are fixed in the SQL, so this method takes no arguments and
    // binds nothing.
    final String _sql = "SELECT * FROM t_app WHERE showDesktop = 1 ORDER BY position ASC";
    // The query object is taken from Room's pool here, when the method is called rather than at
    // subscription, and every later run of `call` uses this same object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing `"t_app"` here ties re-emission to writes on that table. A query that joined more
    // tables would need them listed too.
    return RxRoom.createFlowable(__db, false, new String[]{"t_app"}, new Callable<List<APP>>() {
      // Returns the query object to Room's pool only when the garbage collector reclaims this
      // callable, which happens after the Flowable and its subscribers are no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<APP> call() throws Exception {
        // Each run opens a new cursor over the current rows; `false` leaves the cursor uncopied
        // and `null` passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, not once per row;
          // `getColumnIndexOrThrow` fails the run with an exception if a named column is missing
          // from the `SELECT *` result.
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfWxMiniId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniId");
          final int _cursorIndexOfWxMiniPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniPath");
          final int _cursorIndexOfWxAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxAppId");
          final int _cursorIndexOfWxMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniUrl");
          final int _cursorIndexOfAliMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aliMiniUrl");
          final int _cursorIndexOfQiuckappUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qiuckappUrl");
          final int _cursorIndexOfH5Url = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Url");
          final int _cursorIndexOfIsBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBrowser");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "isDel");
          final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
          final int _cursorIndexOfAppNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appNameColor");
          final int _cursorIndexOfIconBgColorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorStart");
          final int _cursorIndexOfIconBgColorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorEnd");
          final int _cursorIndexOfShowDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "showDesktop");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // Sized to the row count up front, so adding the rows never has to grow the list.
          final List<APP> _result = new ArrayList<APP>(_cursor.getCount());
          // The cursor starts before the first row, so `moveToNext` visits each row exactly once,
          // in the order given by ORDER BY.
          while(_cursor.moveToNext()) {
            final APP _item;
            _item = new APP();
            // appId is read as a long, so ids beyond the int range come back whole.
            _item.setAppId(_cursor.getLong(_cursorIndexOfAppId));
            final String _tmpAppName;
            // The null test comes before `getString` so that a stored NULL becomes null in the
            // object, mirroring how the insert adapter writes null fields; each text column below
            // follows the same pattern.
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _item.setAppName(_tmpAppName);
            // Integer columns are read without a null test, since the insert adapter always binds
            // them.
            _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
            final String _tmpWxMiniId;
            if (_cursor.isNull(_cursorIndexOfWxMiniId)) {
              _tmpWxMiniId = null;
            } else {
              _tmpWxMiniId = _cursor.getString(_cursorIndexOfWxMiniId);
            }
            _item.setWxMiniId(_tmpWxMiniId);
            final String _tmpWxMiniPath;
            if (_cursor.isNull(_cursorIndexOfWxMiniPath)) {
              _tmpWxMiniPath = null;
            } else {
              _tmpWxMiniPath = _cursor.getString(_cursorIndexOfWxMiniPath);
            }
            _item.setWxMiniPath(_tmpWxMiniPath);
            final String _tmpWxAppId;
            if (_cursor.isNull(_cursorIndexOfWxAppId)) {
              _tmpWxAppId = null;
            } else {
              _tmpWxAppId = _cursor.getString(_cursorIndexOfWxAppId);
            }
            _item.setWxAppId(_tmpWxAppId);
            final String _tmpWxMiniUrl;
            if (_cursor.isNull(_cursorIndexOfWxMiniUrl)) {
              _tmpWxMiniUrl = null;
            } else {
              _tmpWxMiniUrl = _cursor.getString(_cursorIndexOfWxMiniUrl);
            }
            _item.setWxMiniUrl(_tmpWxMiniUrl);
            final String _tmpAliMiniUrl;
            if (_cursor.isNull(_cursorIndexOfAliMiniUrl)) {
              _tmpAliMiniUrl = null;
            } else {
              _tmpAliMiniUrl = _cursor.getString(_cursorIndexOfAliMiniUrl);
            }
            _item.setAliMiniUrl(_tmpAliMiniUrl);
            final String _tmpQiuckappUrl;
            if (_cursor.isNull(_cursorIndexOfQiuckappUrl)) {
              _tmpQiuckappUrl = null;
            } else {
              _tmpQiuckappUrl = _cursor.getString(_cursorIndexOfQiuckappUrl);
            }
            _item.setQiuckappUrl(_tmpQiuckappUrl);
            final String _tmpH5Url;
            if (_cursor.isNull(_cursorIndexOfH5Url)) {
              _tmpH5Url = null;
            } else {
              _tmpH5Url = _cursor.getString(_cursorIndexOfH5Url);
            }
            _item.setH5Url(_tmpH5Url);
            _item.setIsBrowser(_cursor.getInt(_cursorIndexOfIsBrowser));
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _item.setIconUrl(_tmpIconUrl);
            _item.setIsDel(_cursor.getInt(_cursorIndexOfIsDel));
            _item.setIsDrag(_cursor.getInt(_cursorIndexOfIsDrag));
            final String _tmpAppNameColor;
            if (_cursor.isNull(_cursorIndexOfAppNameColor)) {
              _tmpAppNameColor = null;
            } else {
              _tmpAppNameColor = _cursor.getString(_cursorIndexOfAppNameColor);
            }
            _item.setAppNameColor(_tmpAppNameColor);
            final String _tmpIconBgColorStart;
            if (_cursor.isNull(_cursorIndexOfIconBgColorStart)) {
              _tmpIconBgColorStart = null;
            } else {
              _tmpIconBgColorStart = _cursor.getString(_cursorIndexOfIconBgColorStart);
            }
            _item.setIconBgColorStart(_tmpIconBgColorStart);
            final String _tmpIconBgColorEnd;
            if (_cursor.isNull(_cursorIndexOfIconBgColorEnd)) {
              _tmpIconBgColorEnd = null;
            } else {
              _tmpIconBgColorEnd = _cursor.getString(_cursorIndexOfIconBgColorEnd);
            }
            _item.setIconBgColorEnd(_tmpIconBgColorEnd);
            final boolean _tmpShowDesktop;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowDesktop);
            // Any nonzero stored value counts as true, so 1 or 2 both give true and only 0 gives
            // false; the WHERE clause already limits this query to rows that store 1.
            _tmpShowDesktop = _tmp != 0;
            _item.setShowDesktop(_tmpShowDesktop);
            _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
            _result.add(_item);
          }
          // The list becomes one emission; the next write to `t_app` starts a new run that builds
          // new objects, so objects from an earlier emission are not updated in place.
          return _result;
        } finally {
          // Closed in `finally`, so a missing column or a failed read still frees the cursor
          // before the exception reaches the subscriber.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<Integer> getLocalAppCount() {
    // `count(*)` returns one row even when nothing matches, so the Single emits 0 in that case;
    // for example, three rows with linkType 8 and two others give 3.
    final String _sql = "select count(*) from t_app WHERE linkType = 8";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // `createSingle` runs the callable once per subscription and does not run it again after later
    // writes to the table.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The query selects one unnamed column, so the value is read by position 0 rather
              // than looked up by name.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          if(_result == null) {
            // The message includes the query text taken from `_statement`, which shows in the
            // error which read came back empty.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<APP>> getAllAppShowDesktopAndCanDrag() {
    // Both flags must be 1, and the rows are sorted by position, the same order used by the
    // desktop Flowable.
    final String _sql = "SELECT * FROM t_app WHERE showDesktop = 1 and isDrag = 1 ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A one-shot snapshot: later writes do not re-run this query, so a subscriber must subscribe
    // again to see changes.
    return RxRoom.createSingle(new Callable<List<APP>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<APP> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfWxMiniId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniId");
          final int _cursorIndexOfWxMiniPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniPath");
          final int _cursorIndexOfWxAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxAppId");
          final int _cursorIndexOfWxMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniUrl");
          final int _cursorIndexOfAliMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aliMiniUrl");
          final int _cursorIndexOfQiuckappUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qiuckappUrl");
          final int _cursorIndexOfH5Url = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Url");
          final int _cursorIndexOfIsBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBrowser");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "isDel");
          final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
          final int _cursorIndexOfAppNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appNameColor");
          final int _cursorIndexOfIconBgColorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorStart");
          final int _cursorIndexOfIconBgColorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorEnd");
          final int _cursorIndexOfShowDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "showDesktop");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // When nothing matches, the list stays empty and the Single succeeds; in this class only
          // the count and the package-name lookup turn an empty result into
          // `EmptyResultSetException`.
          final List<APP> _result = new ArrayList<APP>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final APP _item;
            _item = new APP();
            _item.setAppId(_cursor.getLong(_cursorIndexOfAppId));
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _item.setAppName(_tmpAppName);
            _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
            final String _tmpWxMiniId;
            if (_cursor.isNull(_cursorIndexOfWxMiniId)) {
              _tmpWxMiniId = null;
            } else {
              _tmpWxMiniId = _cursor.getString(_cursorIndexOfWxMiniId);
            }
            _item.setWxMiniId(_tmpWxMiniId);
            final String _tmpWxMiniPath;
            if (_cursor.isNull(_cursorIndexOfWxMiniPath)) {
              _tmpWxMiniPath = null;
            } else {
              _tmpWxMiniPath = _cursor.getString(_cursorIndexOfWxMiniPath);
            }
            _item.setWxMiniPath(_tmpWxMiniPath);
            final String _tmpWxAppId;
            if (_cursor.isNull(_cursorIndexOfWxAppId)) {
              _tmpWxAppId = null;
            } else {
              _tmpWxAppId = _cursor.getString(_cursorIndexOfWxAppId);
            }
            _item.setWxAppId(_tmpWxAppId);
            final String _tmpWxMiniUrl;
            if (_cursor.isNull(_cursorIndexOfWxMiniUrl)) {
              _tmpWxMiniUrl = null;
            } else {
              _tmpWxMiniUrl = _cursor.getString(_cursorIndexOfWxMiniUrl);
            }
            _item.setWxMiniUrl(_tmpWxMiniUrl);
            final String _tmpAliMiniUrl;
            if (_cursor.isNull(_cursorIndexOfAliMiniUrl)) {
              _tmpAliMiniUrl = null;
            } else {
              _tmpAliMiniUrl = _cursor.getString(_cursorIndexOfAliMiniUrl);
            }
            _item.setAliMiniUrl(_tmpAliMiniUrl);
            final String _tmpQiuckappUrl;
            if (_cursor.isNull(_cursorIndexOfQiuckappUrl)) {
              _tmpQiuckappUrl = null;
            } else {
              _tmpQiuckappUrl = _cursor.getString(_cursorIndexOfQiuckappUrl);
            }
            _item.setQiuckappUrl(_tmpQiuckappUrl);
            final String _tmpH5Url;
            if (_cursor.isNull(_cursorIndexOfH5Url)) {
              _tmpH5Url = null;
            } else {
              _tmpH5Url = _cursor.getString(_cursorIndexOfH5Url);
            }
            _item.setH5Url(_tmpH5Url);
            _item.setIsBrowser(_cursor.getInt(_cursorIndexOfIsBrowser));
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _item.setIconUrl(_tmpIconUrl);
            _item.setIsDel(_cursor.getInt(_cursorIndexOfIsDel));
            // Because of the WHERE clause, every object built here has isDrag 1 and showDesktop
            // true.
            _item.setIsDrag(_cursor.getInt(_cursorIndexOfIsDrag));
            final String _tmpAppNameColor;
            if (_cursor.isNull(_cursorIndexOfAppNameColor)) {
              _tmpAppNameColor = null;
            } else {
              _tmpAppNameColor = _cursor.getString(_cursorIndexOfAppNameColor);
            }
            _item.setAppNameColor(_tmpAppNameColor);
            final String _tmpIconBgColorStart;
            if (_cursor.isNull(_cursorIndexOfIconBgColorStart)) {
              _tmpIconBgColorStart = null;
            } else {
              _tmpIconBgColorStart = _cursor.getString(_cursorIndexOfIconBgColorStart);
            }
            _item.setIconBgColorStart(_tmpIconBgColorStart);
            final String _tmpIconBgColorEnd;
            if (_cursor.isNull(_cursorIndexOfIconBgColorEnd)) {
              _tmpIconBgColorEnd = null;
            } else {
              _tmpIconBgColorEnd = _cursor.getString(_cursorIndexOfIconBgColorEnd);
            }
            _item.setIconBgColorEnd(_tmpIconBgColorEnd);
            final boolean _tmpShowDesktop;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowDesktop);
            _tmpShowDesktop = _tmp != 0;
            _item.setShowDesktop(_tmpShowDesktop);
            _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in `finally` frees the cursor on success and on error alike.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<APP>> getAllLocalApp() {
    // With no ORDER BY, rows come back in whatever order SQLite reads them, so a caller that needs
    // position order has to sort the list itself.
    final String _sql = "SELECT * FROM t_app WHERE linkType = 8";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<APP>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<APP> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfWxMiniId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniId");
          final int _cursorIndexOfWxMiniPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniPath");
          final int _cursorIndexOfWxAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxAppId");
          final int _cursorIndexOfWxMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniUrl");
          final int _cursorIndexOfAliMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aliMiniUrl");
          final int _cursorIndexOfQiuckappUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qiuckappUrl");
          final int _cursorIndexOfH5Url = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Url");
          final int _cursorIndexOfIsBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBrowser");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "isDel");
          final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
          final int _cursorIndexOfAppNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appNameColor");
          final int _cursorIndexOfIconBgColorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorStart");
          final int _cursorIndexOfIconBgColorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorEnd");
          final int _cursorIndexOfShowDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "showDesktop");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // No matching rows give an empty list, and the Single still succeeds.
          final List<APP> _result = new ArrayList<APP>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final APP _item;
            _item = new APP();
            _item.setAppId(_cursor.getLong(_cursorIndexOfAppId));
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _item.setAppName(_tmpAppName);
            // The WHERE clause makes linkType 8 for every object this read returns.
            _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
            final String _tmpWxMiniId;
            if (_cursor.isNull(_cursorIndexOfWxMiniId)) {
              _tmpWxMiniId = null;
            } else {
              _tmpWxMiniId = _cursor.getString(_cursorIndexOfWxMiniId);
            }
            _item.setWxMiniId(_tmpWxMiniId);
            final String _tmpWxMiniPath;
            if (_cursor.isNull(_cursorIndexOfWxMiniPath)) {
              _tmpWxMiniPath = null;
            } else {
              _tmpWxMiniPath = _cursor.getString(_cursorIndexOfWxMiniPath);
            }
            _item.setWxMiniPath(_tmpWxMiniPath);
            final String _tmpWxAppId;
            if (_cursor.isNull(_cursorIndexOfWxAppId)) {
              _tmpWxAppId = null;
            } else {
              _tmpWxAppId = _cursor.getString(_cursorIndexOfWxAppId);
            }
            _item.setWxAppId(_tmpWxAppId);
            final String _tmpWxMiniUrl;
            if (_cursor.isNull(_cursorIndexOfWxMiniUrl)) {
              _tmpWxMiniUrl = null;
            } else {
              _tmpWxMiniUrl = _cursor.getString(_cursorIndexOfWxMiniUrl);
            }
            _item.setWxMiniUrl(_tmpWxMiniUrl);
            final String _tmpAliMiniUrl;
            if (_cursor.isNull(_cursorIndexOfAliMiniUrl)) {
              _tmpAliMiniUrl = null;
            } else {
              _tmpAliMiniUrl = _cursor.getString(_cursorIndexOfAliMiniUrl);
            }
            _item.setAliMiniUrl(_tmpAliMiniUrl);
            final String _tmpQiuckappUrl;
            if (_cursor.isNull(_cursorIndexOfQiuckappUrl)) {
              _tmpQiuckappUrl = null;
            } else {
              _tmpQiuckappUrl = _cursor.getString(_cursorIndexOfQiuckappUrl);
            }
            _item.setQiuckappUrl(_tmpQiuckappUrl);
            final String _tmpH5Url;
            if (_cursor.isNull(_cursorIndexOfH5Url)) {
              _tmpH5Url = null;
            } else {
              _tmpH5Url = _cursor.getString(_cursorIndexOfH5Url);
            }
            _item.setH5Url(_tmpH5Url);
            _item.setIsBrowser(_cursor.getInt(_cursorIndexOfIsBrowser));
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _item.setIconUrl(_tmpIconUrl);
            _item.setIsDel(_cursor.getInt(_cursorIndexOfIsDel));
            _item.setIsDrag(_cursor.getInt(_cursorIndexOfIsDrag));
            final String _tmpAppNameColor;
            if (_cursor.isNull(_cursorIndexOfAppNameColor)) {
              _tmpAppNameColor = null;
            } else {
              _tmpAppNameColor = _cursor.getString(_cursorIndexOfAppNameColor);
            }
            _item.setAppNameColor(_tmpAppNameColor);
            final String _tmpIconBgColorStart;
            if (_cursor.isNull(_cursorIndexOfIconBgColorStart)) {
              _tmpIconBgColorStart = null;
            } else {
              _tmpIconBgColorStart = _cursor.getString(_cursorIndexOfIconBgColorStart);
            }
            _item.setIconBgColorStart(_tmpIconBgColorStart);
            final String _tmpIconBgColorEnd;
            if (_cursor.isNull(_cursorIndexOfIconBgColorEnd)) {
              _tmpIconBgColorEnd = null;
            } else {
              _tmpIconBgColorEnd = _cursor.getString(_cursorIndexOfIconBgColorEnd);
            }
            _item.setIconBgColorEnd(_tmpIconBgColorEnd);
            final boolean _tmpShowDesktop;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowDesktop);
            _tmpShowDesktop = _tmp != 0;
            _item.setShowDesktop(_tmpShowDesktop);
            _item.setPosition(_cursor.getLong(_cursorIndexOfPosition));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Re-runs on every write to `t_app`, always with the id bound at call time.
   */
  @Override
  public Flowable<APP> queryAppByAppId(final int appid) {
    // LIKE compares the text forms of the stored appId and the bound number; a number's text holds
    // neither `%` nor `_`, so 12 matches only appId 12, and LIMIT 1 stops after the first matching
    // row.
    final String _sql = "SELECT * FROM t_app WHERE appId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int widens to a long for the bind, so this method cannot ask for an appId outside the
    // int range, even though appId is read back as a long.
    _statement.bindLong(_argIndex, appid);
    // Registering `t_app` means that any write to the table, even to an unrelated row, runs this
    // query again and emits the same row once more.
    return RxRoom.createFlowable(__db, false, new String[]{"t_app"}, new Callable<APP>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public APP call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfWxMiniId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniId");
          final int _cursorIndexOfWxMiniPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniPath");
          final int _cursorIndexOfWxAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxAppId");
          final int _cursorIndexOfWxMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniUrl");
          final int _cursorIndexOfAliMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aliMiniUrl");
          final int _cursorIndexOfQiuckappUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qiuckappUrl");
          final int _cursorIndexOfH5Url = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Url");
          final int _cursorIndexOfIsBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBrowser");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "isDel");
          final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
          final int _cursorIndexOfAppNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appNameColor");
          final int _cursorIndexOfIconBgColorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorStart");
          final int _cursorIndexOfIconBgColorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorEnd");
          final int _cursorIndexOfShowDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "showDesktop");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final APP _result;
          // Only the first row is used, which under LIMIT 1 is the only row the query can return.
          if(_cursor.moveToFirst()) {
            _result = new APP();
            _result.setAppId(_cursor.getLong(_cursorIndexOfAppId));
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _result.setAppName(_tmpAppName);
            _result.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackageName(_tmpPackageName);
            final String _tmpWxMiniId;
            if (_cursor.isNull(_cursorIndexOfWxMiniId)) {
              _tmpWxMiniId = null;
            } else {
              _tmpWxMiniId = _cursor.getString(_cursorIndexOfWxMiniId);
            }
            _result.setWxMiniId(_tmpWxMiniId);
            final String _tmpWxMiniPath;
            if (_cursor.isNull(_cursorIndexOfWxMiniPath)) {
              _tmpWxMiniPath = null;
            } else {
              _tmpWxMiniPath = _cursor.getString(_cursorIndexOfWxMiniPath);
            }
            _result.setWxMiniPath(_tmpWxMiniPath);
            final String _tmpWxAppId;
            if (_cursor.isNull(_cursorIndexOfWxAppId)) {
              _tmpWxAppId = null;
            } else {
              _tmpWxAppId = _cursor.getString(_cursorIndexOfWxAppId);
            }
            _result.setWxAppId(_tmpWxAppId);
            final String _tmpWxMiniUrl;
            if (_cursor.isNull(_cursorIndexOfWxMiniUrl)) {
              _tmpWxMiniUrl = null;
            } else {
              _tmpWxMiniUrl = _cursor.getString(_cursorIndexOfWxMiniUrl);
            }
            _result.setWxMiniUrl(_tmpWxMiniUrl);
            final String _tmpAliMiniUrl;
            if (_cursor.isNull(_cursorIndexOfAliMiniUrl)) {
              _tmpAliMiniUrl = null;
            } else {
              _tmpAliMiniUrl = _cursor.getString(_cursorIndexOfAliMiniUrl);
            }
            _result.setAliMiniUrl(_tmpAliMiniUrl);
            final String _tmpQiuckappUrl;
            if (_cursor.isNull(_cursorIndexOfQiuckappUrl)) {
              _tmpQiuckappUrl = null;
            } else {
              _tmpQiuckappUrl = _cursor.getString(_cursorIndexOfQiuckappUrl);
            }
            _result.setQiuckappUrl(_tmpQiuckappUrl);
            final String _tmpH5Url;
            if (_cursor.isNull(_cursorIndexOfH5Url)) {
              _tmpH5Url = null;
            } else {
              _tmpH5Url = _cursor.getString(_cursorIndexOfH5Url);
            }
            _result.setH5Url(_tmpH5Url);
            _result.setIsBrowser(_cursor.getInt(_cursorIndexOfIsBrowser));
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _result.setIconUrl(_tmpIconUrl);
            _result.setIsDel(_cursor.getInt(_cursorIndexOfIsDel));
            _result.setIsDrag(_cursor.getInt(_cursorIndexOfIsDrag));
            final String _tmpAppNameColor;
            if (_cursor.isNull(_cursorIndexOfAppNameColor)) {
              _tmpAppNameColor = null;
            } else {
              _tmpAppNameColor = _cursor.getString(_cursorIndexOfAppNameColor);
            }
            _result.setAppNameColor(_tmpAppNameColor);
            final String _tmpIconBgColorStart;
            if (_cursor.isNull(_cursorIndexOfIconBgColorStart)) {
              _tmpIconBgColorStart = null;
            } else {
              _tmpIconBgColorStart = _cursor.getString(_cursorIndexOfIconBgColorStart);
            }
            _result.setIconBgColorStart(_tmpIconBgColorStart);
            final String _tmpIconBgColorEnd;
            if (_cursor.isNull(_cursorIndexOfIconBgColorEnd)) {
              _tmpIconBgColorEnd = null;
            } else {
              _tmpIconBgColorEnd = _cursor.getString(_cursorIndexOfIconBgColorEnd);
            }
            _result.setIconBgColorEnd(_tmpIconBgColorEnd);
            final boolean _tmpShowDesktop;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowDesktop);
            _tmpShowDesktop = _tmp != 0;
            _result.setShowDesktop(_tmpShowDesktop);
            _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
          } else {
            // With no matching row, `call` returns null; RxJava 2 streams carry no null items, so
            // no object is delivered for this run, whereas `queryAppByPackageName` fails with an
            // exception in the same case.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<APP> queryAppByPackageName(final String pckName) {
    // `=` needs an exact match; when several rows share a package name, LIMIT 1 with no ORDER BY
    // picks one of them in no defined order.
    final String _sql = "SELECT * FROM t_app WHERE packageName = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, which `=` never matches, so that call always ends in
    // `EmptyResultSetException`.
    if (pckName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pckName);
    }
    // Runs once per subscription, with the name bound when the method was called.
    return RxRoom.createSingle(new Callable<APP>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public APP call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfWxMiniId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniId");
          final int _cursorIndexOfWxMiniPath = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniPath");
          final int _cursorIndexOfWxAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "wxAppId");
          final int _cursorIndexOfWxMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wxMiniUrl");
          final int _cursorIndexOfAliMiniUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aliMiniUrl");
          final int _cursorIndexOfQiuckappUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "qiuckappUrl");
          final int _cursorIndexOfH5Url = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Url");
          final int _cursorIndexOfIsBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isBrowser");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "isDel");
          final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
          final int _cursorIndexOfAppNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "appNameColor");
          final int _cursorIndexOfIconBgColorStart = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorStart");
          final int _cursorIndexOfIconBgColorEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "iconBgColorEnd");
          final int _cursorIndexOfShowDesktop = CursorUtil.getColumnIndexOrThrow(_cursor, "showDesktop");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final APP _result;
          if(_cursor.moveToFirst()) {
            _result = new APP();
            _result.setAppId(_cursor.getLong(_cursorIndexOfAppId));
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _result.setAppName(_tmpAppName);
            _result.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _result.setPackageName(_tmpPackageName);
            final String _tmpWxMiniId;
            if (_cursor.isNull(_cursorIndexOfWxMiniId)) {
              _tmpWxMiniId = null;
            } else {
              _tmpWxMiniId = _cursor.getString(_cursorIndexOfWxMiniId);
            }
            _result.setWxMiniId(_tmpWxMiniId);
            final String _tmpWxMiniPath;
            if (_cursor.isNull(_cursorIndexOfWxMiniPath)) {
              _tmpWxMiniPath = null;
            } else {
              _tmpWxMiniPath = _cursor.getString(_cursorIndexOfWxMiniPath);
            }
            _result.setWxMiniPath(_tmpWxMiniPath);
            final String _tmpWxAppId;
            if (_cursor.isNull(_cursorIndexOfWxAppId)) {
              _tmpWxAppId = null;
            } else {
              _tmpWxAppId = _cursor.getString(_cursorIndexOfWxAppId);
            }
            _result.setWxAppId(_tmpWxAppId);
            final String _tmpWxMiniUrl;
            if (_cursor.isNull(_cursorIndexOfWxMiniUrl)) {
              _tmpWxMiniUrl = null;
            } else {
              _tmpWxMiniUrl = _cursor.getString(_cursorIndexOfWxMiniUrl);
            }
            _result.setWxMiniUrl(_tmpWxMiniUrl);
            final String _tmpAliMiniUrl;
            if (_cursor.isNull(_cursorIndexOfAliMiniUrl)) {
              _tmpAliMiniUrl = null;
            } else {
              _tmpAliMiniUrl = _cursor.getString(_cursorIndexOfAliMiniUrl);
            }
            _result.setAliMiniUrl(_tmpAliMiniUrl);
            final String _tmpQiuckappUrl;
            if (_cursor.isNull(_cursorIndexOfQiuckappUrl)) {
              _tmpQiuckappUrl = null;
            } else {
              _tmpQiuckappUrl = _cursor.getString(_cursorIndexOfQiuckappUrl);
            }
            _result.setQiuckappUrl(_tmpQiuckappUrl);
            final String _tmpH5Url;
            if (_cursor.isNull(_cursorIndexOfH5Url)) {
              _tmpH5Url = null;
            } else {
              _tmpH5Url = _cursor.getString(_cursorIndexOfH5Url);
            }
            _result.setH5Url(_tmpH5Url);
            _result.setIsBrowser(_cursor.getInt(_cursorIndexOfIsBrowser));
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            _result.setIconUrl(_tmpIconUrl);
            _result.setIsDel(_cursor.getInt(_cursorIndexOfIsDel));
            _result.setIsDrag(_cursor.getInt(_cursorIndexOfIsDrag));
            final String _tmpAppNameColor;
            if (_cursor.isNull(_cursorIndexOfAppNameColor)) {
              _tmpAppNameColor = null;
            } else {
              _tmpAppNameColor = _cursor.getString(_cursorIndexOfAppNameColor);
            }
            _result.setAppNameColor(_tmpAppNameColor);
            final String _tmpIconBgColorStart;
            if (_cursor.isNull(_cursorIndexOfIconBgColorStart)) {
              _tmpIconBgColorStart = null;
            } else {
              _tmpIconBgColorStart = _cursor.getString(_cursorIndexOfIconBgColorStart);
            }
            _result.setIconBgColorStart(_tmpIconBgColorStart);
            final String _tmpIconBgColorEnd;
            if (_cursor.isNull(_cursorIndexOfIconBgColorEnd)) {
              _tmpIconBgColorEnd = null;
            } else {
              _tmpIconBgColorEnd = _cursor.getString(_cursorIndexOfIconBgColorEnd);
            }
            _result.setIconBgColorEnd(_tmpIconBgColorEnd);
            final boolean _tmpShowDesktop;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowDesktop);
            _tmpShowDesktop = _tmp != 0;
            _result.setShowDesktop(_tmpShowDesktop);
            _result.setPosition(_cursor.getLong(_cursorIndexOfPosition));
          } else {
            _result = null;
          }
          // An unknown package makes the Single fail with `EmptyResultSetException` instead of
          // emitting null, so subscribers need an `onError` path for that case.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed before the result or the exception leaves the callable.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns an empty list because no type converter is used here: text and numbers map directly,
   * and the one boolean, showDesktop, is converted inline to and from 1 and 0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
