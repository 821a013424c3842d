package com.wk.nhjk.app.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.Objects;

public class FileUtils {
    /**
     * 获取不同手机的外置SD卡的路径
     */
    public static String getExternalStorageDirectory(Context context, String fileName) {
        // Walks up from the app's external files dir to the ancestor named "0". For example,
        // .../emulated/0/Android/data/<package>/files gives .../emulated/0.
        File file = findSDCardRoot(context.getExternalFilesDir(null));
        File dir = new File(file.toString() + File.separator + fileName);
        // A failed mkdirs is only logged. The path is returned either way.
        if (!dir.exists()) {
            Log.e("appdebug", dir.getAbsolutePath() + " 目录不存在");
            boolean mkdirs = dir.mkdirs();
            Log.e("appdebug", "创建" + (mkdirs ? "成功" : "失败"));
        }
        return dir.getAbsolutePath();
    }


    // 向上查找名为"0"的父目录
    private static File findSDCardRoot(File file) {
        // Without the dir, or when no ancestor is named "0" (another user's .../emulated/10), the
        // current user's shared storage root is used.
        if (file == null || file.getParentFile() == null) {
            return Environment.getExternalStorageDirectory();
        }
        if (!Objects.requireNonNull(file.getParentFile()).getName().equals("0")) {
            return findSDCardRoot(file.getParentFile());
        } else {
            return file.getParentFile();
        }
    }

    public static String getAPKDownloadDir(Context context, String dir) {
        File file;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // From Android Q on, the app-specific external dir is used instead of the shared
            // storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = context.getExternalFilesDir(null);
            } else {
                file = Environment.getExternalStorageDirectory();
            }
        } else {
            // When external storage is not mounted, the path falls back to the app's internal
            // files directory, which can be written.
            file = context.getFilesDir();
        }
        File saveFile = new File(file.toString() + File.separator + dir);
        if (!saveFile.exists()) {
            boolean mkdirs = saveFile.mkdirs();
            Log.e("appdebug", "创建目录" + (mkdirs ? "成功" : "失败"));
        }
        return saveFile.getAbsolutePath();
    }
}
