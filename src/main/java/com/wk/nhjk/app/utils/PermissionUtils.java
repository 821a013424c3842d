/*
 * Groups permission name constants with helpers that check and request them through XXPermissions
 * and show an explanatory dialog. Instances hold no state. getInstance hands out one shared
 * instance using double-checked locking, though the public constructor still allows others to be
 * made. The class links checking, explaining and requesting in no fixed order, so callers decide
 * the sequence.
 */
package com.wk.nhjk.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.wk.nhjk.app.ui.dialog.WarnCommonTipsDialog;
import com.wk.nhjk.app.ui.dialog.listener.ResultCallBack;

// 权限工具类
public class PermissionUtils {
    private static final String TAG = "PermissionUtils";
    /**
     * 手机状态权限
     */
    public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    /**
     * 相机权限
     */
    public static final String CAMERA = Manifest.permission.CAMERA;

    /**
     * 位置权限组
     */
    public static final String[] LOCATION_GROUP = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * 存储权限组
     */
    public static final String[] EXTERNAL_GROUP = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static PermissionUtils mInstance;

    public PermissionUtils() {
    }

    public static PermissionUtils getInstance() {
        if (null == mInstance) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (PermissionUtils.class) {
                if (null == mInstance) {
                    mInstance = new PermissionUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 还没有权限的时候，显示提示框
     *
     * @param mContext
     * @param msg
     * @param onClickListener
     */
    public void showPermissionDialog(Activity mContext, String msg, ResultCallBack onClickListener) {
        // The dialog title is fixed; only the message and the click callback come from the caller.
        WarnCommonTipsDialog dialog = new WarnCommonTipsDialog(mContext, "权限申请", msg);
        dialog.setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * 是否已授予全部给定权限
     */
    public boolean hasPermission(Context mContext, String... permissions) {
        return XXPermissions.isGranted(mContext, permissions);
    }

    public void requestPermission(Context mContext, String[] permissions, OnPermissionCallback onPermissionCallback) {
        Log.i(TAG, "开始请求权限");
        // The outcome arrives only through onPermissionCallback; this method returns before the
        // user answers.
        XXPermissions.with(mContext).permission(permissions).request(onPermissionCallback);
    }
}
