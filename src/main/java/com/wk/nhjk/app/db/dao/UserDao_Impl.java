/*
 * Hand-written Room DAO for User. The constructor builds an insert adapter, a delete-by-id adapter
 * and a shared DELETE statement once. Each write method wraps its statement in a Completable that
 * opens a transaction when subscribed and commits only if the statement completed, so a failure
 * rolls back and surfaces as the Completable's error. getAllUsers maps every cursor row to a User
 * through the name constructor and setId.
 */
package com.wk.nhjk.app.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wk.nhjk.app.db.bean.User;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the `User` table, written the same way as AppDao_Impl. Writes run in their own
 * transaction; values are bound as statement parameters.
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * Database that every statement and transaction runs against.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement for one User.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Binds only the id, so the delete matches on the primary key alone.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * One compiled DELETE statement reused across calls; acquire and release must be paired so it
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * All statements are only described here; nothing touches the database until a returned Rx
   * object is subscribed.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // An `id` of 0 becomes NULL, so SQLite assigns a new id.
        return "INSERT OR ABORT INTO `User` (`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Parameter 1 is the id; for a new User it is 0, which nullif turns into NULL.
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL because bindString does not take null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  /**
   * Runs again on each subscription, so subscribing twice inserts two rows.
   */
  @Override
  public Completable insertOne(final User user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction is ended in finally; without setTransactionSuccessful being reached, as
        // when the insert aborts on a duplicate id, endTransaction rolls it back and the exception
        // reaches the subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUser.insert(user);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes the row with the user's `id`. A user that was never stored (id 0) deletes nothing.
   */
  @Override
  public Completable delete(final User user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the bound DELETE for this one entity inside the open transaction.
          __deletionAdapterOfUser.handle(user);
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
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row; an empty table just affects zero rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  /**
   * One-shot read of every user; an empty table gives an empty list.
   */
  @Override
  public Single<List<User>> getAllUsers() {
    final String _sql = "SELECT * FROM User";
    // A pooled query with no bind arguments; the pool slot is given back only through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<User>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<User> call() throws Exception {
        // Runs outside any transaction, as a single read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Both lookups throw if the column is missing, so a schema change shows up here instead
          // of giving wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized from the row count so the list does not grow while filling.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // The constructor takes only the name, so the stored id has to be set right after.
            final User _item = new User(_tmpName);
            _item.setId(_cursor.getLong(_cursorIndexOfId));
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
   * No type converters are needed: both columns map directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
