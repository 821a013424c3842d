/*
 * Singleton wrapper around one private SharedPreferences file. Each read or write looks the file
 * up again from the application context, and writes use apply, so they return before the data
 * reaches disk. Whole numbers are stored as long, and getInt narrows them back.
 */
package com.wk.nhjk.app.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.wk.nhjk.app.BaseApplication;

/**
 * 本地键值存储（SharedPreferences），整数统一按 long 保存
 */
public class MVUtils {

    /**
     * File name of the preferences; changing it starts from an empty store.
     */
    private static final String NAME = "nh_local_data";

    private static class SingletonHolder {
        private static MVUtils instance = new MVUtils();
    }

    public static MVUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * BaseApplication must already hold its context, or every call here fails.
     */
    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a later
     * read in this process sees the new value.
     */
    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    /**
     * Reads a stored long and casts it to int; values beyond the int range wrap, for example
     * 4294967297 becomes 1. A key saved as another type makes getLong throw ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return (int) sp().getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * After removal, reads return the caller's default value.
     */
    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
