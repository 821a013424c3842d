/*
 * Room operations on the User table, carried out by UserDao_Impl; every call returns a deferred
 * Single or Completable.
 */
package com.wk.nhjk.app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.wk.nhjk.app.db.bean.User;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * 用户表 User 的操作，实现见 UserDao_Impl
 */
@Dao
public interface UserDao {

    @Query("SELECT * FROM User")
    Single<List<User>> getAllUsers();

    /**
     * Uses the default ABORT strategy, so a clashing id fails instead of replacing the row.
     */
    @Insert
    Completable insertOne(User user);

    /**
     * 按主键 id 删除
     */
    @Delete
    Completable delete(User user);

    @Query("DELETE FROM User")
    Completable deleteAll();
}
