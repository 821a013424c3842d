/*
 * Null-or-empty checks for strings, with a variant that also treats the literal text "null" as
 * empty.
 */
package com.wk.nhjk.app.utils;

import android.text.TextUtils;

public class StringUtils {
    /**
     * 字符串是否为空(需要判断空字符串)
     */
    public static boolean isEmpty(String str) {
        return str == null || TextUtils.isEmpty(str);
    }

    /**
     * 字符串是否为空或为"null"
     *
     * @param str
     * @return
     */
    public static boolean isNullOrEmpty(String str) {
        boolean _return = true;
        // The comparison ignores case, so "NULL" and "Null" count as empty while a single space
        // does not.
        if (isEmpty(str) || str.equalsIgnoreCase("null")) {
            _return = true;
        } else {
            _return = false;
        }
        return _return;
    }
}
