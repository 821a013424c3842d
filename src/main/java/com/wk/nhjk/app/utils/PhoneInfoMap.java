/*
 * Collects device and channel parameters into a string map. A single instance is created on the
 * first getInstance call, and its constructor resolves the channel code from LocalApi once. The
 * Device record is built from SystemUtil and AppUtils on first need and then cached for the life
 * of the instance. getPhoneInfo returns a new sorted map on each call, holding a fresh timestamp,
 * the channel code and the cached device serialized as JSON.
 */
package com.wk.nhjk.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.wk.nhjk.app.BaseApplication;
import com.wk.nhjk.app.api.Device;
import com.wk.nhjk.app.local.LocalApi;

import java.util.Map;
import java.util.TreeMap;

public class PhoneInfoMap {

    private Context mContext;
    private Device mDevice;

    private String channelCode;

    /**
     * The holder class defers creating the instance, and so the channel lookup, until getInstance
     * first runs; class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static PhoneInfoMap instance = new PhoneInfoMap();
    }

    public static PhoneInfoMap getInstance() {
        return SingletonHolder.instance;
    }

    private PhoneInfoMap() {
        mContext = BaseApplication.getContext();

        String channel = LocalApi.getInstance().getChannel();
        if (TextUtils.isEmpty(channel)) {
            // Writes the default back so later reads of the stored channel see the same value this
            // instance uses.
            LocalApi.getInstance().setChannel("xiaomi_appstore");
            channel = "xiaomi_appstore";
        }
        channelCode = channel;

        Log.i("appdebug", "channelCode:" + channelCode + ";default:" + "xiaomi_appstore");
    }

    public String getChannelCode() {
        return channelCode;
    }

    /**
     * oaid and userAgent are always empty strings; every other field is read once, so later
     * changes such as the network type keep their first value.
     */
    private Device initDevice() {
        Device device = new Device();
        device.screenW = SystemUtil.getScreenWidth();
        device.screenH = SystemUtil.getScreenHeight();
        device.devId = SystemUtil.getDeviceId();
        device.androidImei = SystemUtil.getIMEI();
        device.mac = SystemUtil.getLocalMac(mContext);
        device.androidId = SystemUtil.getAndroidID();
        device.oaid = "";
        device.devBrand = SystemUtil.getDeviceBrand();
        device.devModel = SystemUtil.getSystemModel();
        device.pkgName = mContext.getPackageName();
        device.osVer = SystemUtil.getSystemVersion();
        device.appVer = AppUtils.getAPPVersionCode(mContext);
        device.netType = SystemUtil.getNetworkType(mContext);
        device.userAgent = "";

        return device;
    }

    public Device getDevice() {
        if (mDevice == null) {
            mDevice = initDevice();
        }
        return mDevice;
    }

    public Map<String, String> getPhoneInfo() {

        if (mDevice == null) {
            mDevice = initDevice();
        }

        // TreeMap keeps keys sorted, so iteration gives channelCode, device, timestamp regardless
        // of insertion order.
        Map<String, String> mPhoneMap = new TreeMap<>();
        mPhoneMap.put("timestamp", "" + System.currentTimeMillis());
        mPhoneMap.put("channelCode", channelCode);
        mPhoneMap.put("device", new Gson().toJson(mDevice));

        return mPhoneMap;
    }

}
