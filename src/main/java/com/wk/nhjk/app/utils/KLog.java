/*
 * Passes messages straight to Android's Log.i with the caller's tag.
 */
package com.wk.nhjk.app.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class KLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
