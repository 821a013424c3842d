/*
 * Room database that holds the user and app tables, reached through one lazily built instance per
 * process that hands out the two DAOs.
 */
package com.wk.nhjk.app.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.db.bean.User;
import com.wk.nhjk.app.db.dao.AppDao;
import com.wk.nhjk.app.db.dao.UserDao;

@Database(entities = {
        User.class,
        APP.class
}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "nanhai_app_db";
    private static volatile AppDatabase mInstance;

    public static AppDatabase getInstance(Context mContext) {
        if (mInstance == null) {
            synchronized (AppDatabase.class) {
                if (mInstance == null) {
                    // Double-checked locking on the volatile field builds the database only once.
                    // Only the first caller's context is used, and only its application context is
                    // kept, so the singleton does not hold a shorter-lived context.
                    mInstance = Room.databaseBuilder(mContext.getApplicationContext(),
                            AppDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return mInstance;
    }

    public abstract UserDao getUserDao();

    public abstract AppDao getAppDao();

}
