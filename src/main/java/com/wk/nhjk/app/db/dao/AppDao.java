/*
 * Room operations on t_app, where linkType 8 marks an app added from the phone and other linkType
 * values come from the server. Writes return a Completable that runs only when subscribed. Desktop
 * listings are ordered by position, and the Flowable queries emit again whenever the table
 * changes, so the desktop list follows every insert or delete made here.
 */
package com.wk.nhjk.app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.wk.nhjk.app.db.bean.APP;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * 桌面应用表 t_app 的操作，实现见 AppDao_Impl
 */
@Dao
public interface AppDao {

    /**
     * REPLACE swaps any existing row with the same primary key for the new one instead of failing,
     * so saving a server list a second time updates the rows in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(List<APP> apps);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertOne(APP... app);

    @Delete
    Completable deleteApp(APP app);

    @Delete
    Completable deleteApps(List<APP> apps);

    @Query("DELETE FROM t_app")
    Completable deleteAll();

    /**
     * 删除所有来自服务器的应用（保留本地应用 linkType = 8）
     */
    @Query("DELETE FROM t_app where linkType != 8")
    Completable deleteAllAppFromServer();

    /**
     * Server apps with the same package name are kept; only local rows match.
     */
    @Query("DELETE FROM t_app where linkType = 8  and packageName=:packageName")
    Completable deleteAppByPackageName(String packageName);

    /**
     * 桌面显示的应用，表有变化时重新发射
     */
    @Query("SELECT * FROM t_app WHERE showDesktop = 1 ORDER BY position ASC")
    Flowable<List<APP>> getAllAppShowDesktop();

    /**
     * Counts the local apps only, not what is shown on the desktop.
     */
    @Query("select count(*) from t_app WHERE linkType = 8")
    Single<Integer> getLocalAppCount();

    /**
     * Only desktop apps that may be dragged, in desktop order, read once.
     */
    @Query("SELECT * FROM t_app WHERE showDesktop = 1 and isDrag = 1 ORDER BY position ASC")
    Single<List<APP>> getAllAppShowDesktopAndCanDrag();

    @Query("SELECT * FROM t_app WHERE linkType = 8")
    Single<List<APP>> getAllLocalApp();

    @Query("SELECT * FROM t_app WHERE appId LIKE :appid LIMIT 1")
    Flowable<APP> queryAppByAppId(int appid);

    /**
     * If no row matches, Room's Single ends with an error rather than emitting null.
     */
    @Query("SELECT * FROM t_app WHERE packageName = :pckName LIMIT 1")
    Single<APP> queryAppByPackageName(String pckName);
}
