/*
 * Reads files bundled in the app's assets by name and returns them as Properties, a trimmed string
 * map, whole text, a Drawable or a Bitmap. Each method opens its own stream through the context's
 * AssetManager, so the methods share no state and can be called in any order. They report failure
 * differently: getPropertiesFromAssets returns null, getPropertiesToMapFromAssets returns the map
 * as filled so far, the text readers return the text read so far (empty if the open fails), and
 * the image readers return null when opening or decoding fails.
 */
package com.wk.nhjk.app.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class AssetsUtils {

    public static final String TAG = "AssetsUtils";


    /**
     * Loads key=value pairs with Properties.load through a reader using the platform default
     * charset; the try-with-resources closes the reader and with it the asset stream. Returns null
     * rather than an empty Properties when the asset can't be opened or read, so callers must
     * check for null.
     */
    public static Properties getPropertiesFromAssets(Context context, String propertiesName) {
        Properties pro;
        try {
            pro = new Properties();
            InputStream in = context.getResources().getAssets().open(propertiesName);
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(in))) {
                pro.load(bf);
            }
        } catch (IOException e) {
            pro = null;
        }
        return pro;
    }


    /**
     * Loads the file the same way as getPropertiesFromAssets, then copies each entry with key and
     * value trimmed. If two keys become equal after trimming, only the first one met is kept, and
     * Properties iteration order is unspecified, so which one wins is not fixed.
     */
    public static Map<String, String> getPropertiesToMapFromAssets(Context context, String propertiesName) {
        Map<String, String> maps = new HashMap<>();
        try {
            Properties pro = new Properties();
            InputStream in = context.getAssets().open(propertiesName);
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(in))) {
                pro.load(bf);
            }
            Set<Map.Entry<Object, Object>> entrySet = pro.entrySet();
            Iterator<Map.Entry<Object, Object>> iter = entrySet.iterator();
            while (iter.hasNext()) {
                Map.Entry<Object, Object> entry = iter.next();
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                if (!maps.containsKey(key)) {
                    maps.put(key, value);
                }
            }
        } catch (Exception e) {
            // Every failure, a missing asset included, is only logged; the caller still gets a
            // map, empty when the file couldn't be loaded.
            Log.e(TAG, String.format("读取assets目录中的【%s】文件失败！", propertiesName));
        }
        return maps;
    }

    /**
     * 读取ini配置文件
     */
    public static String getIniConfigFormAssets(Context context, String fileName) {
        String Result = "";
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open(fileName);
            // The buffer is sized from available() and filled by one read, then decoded as UTF-8,
            // so line breaks come back exactly as stored, unlike the line readers below.
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            inputStream.close();
            Result = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Result;
    }

    ////读取TXT,java文件
    public static String getTextsFormAssets(Context context, String fileName) {
        String Result = "";
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";

            // readLine strips "\n" and "\r\n", and each line gets "\n" appended, so a non-empty
            // file always comes back ending in a newline with Unix line endings; decoding uses the
            // platform default charset.
            while ((line = bufferedReader.readLine()) != null) {
                Result += line + "\n";
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    ////读取文本文件
    public static String readFile(Context context, String fileName) {
        // Gives the same result as getTextsFormAssets for the same file.
        String Result = "";
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";

            while ((line = bufferedReader.readLine()) != null) {
                Result += line + "\n";
            }
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * Drawable.createFromStream returns null when the bytes can't be decoded, so null comes back
     * both for a missing asset and for unreadable image data; the stream is closed on success and
     * on failure.
     */
    public static Drawable getDrawableFormAssets(Context context, String fileName) {
        InputStream inputStream = null;
        Drawable out = null;
        try {
            inputStream = context.getAssets().open(fileName);
            out = Drawable.createFromStream(inputStream, null);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return out;
    }

    /**
     * 读取assets目录下的图像
     */
    private Bitmap getImageFromAssets(Context context, String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            // BitmapFactory.decodeStream returns null for data it can't decode, so null can be
            // returned without any exception.
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            return null;
        }
        return image;
    }

}
