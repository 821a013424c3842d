package com.wk.nhjk.app.ad;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.wk.nhjk.app.local.LocalApi;

/**
 * 封装TTAdManager初始化
 */
public class TTAdManagerHolder {

    /**
     * True once init has been called, not once the SDK reports success; it keeps TTAdSdk.init from
     * running twice.
     */
    private static boolean sInit = false;

    /**
     * Return the Single TTAdManager Instance.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Initialize {@link TTAdSdk}, {@link #sInit} will be set after the method
     * ends, so just check {@link #sInit} for initialized
     */
    public static void init(Application application) {
        // The SDK is not started until the policy has been shown; a later call after that can
        // still initialize it.
        if(!LocalApi.getInstance().isAlreadyShowPolicy()){
            return;
        }
        if (!sInit) {
            //appId: String，从平台创建的appid;
            //useTextureView: boolean，使用TextureView控件播放视频，默认为SurfaceView，当有SurfaceView冲突的场景，可以使用TextureView。
            //appName: String，宿主APP中文名称。
            //titleBarTheme: 落地页标题栏主题。
            //allowShowNotify: boolean，是否允许sdk展示通知栏提示, 设置false则不会展示下载提示。
            //debug: boolean，测试阶段打开，可以通过日志排查问题，上线时去除该调用
            //directDownloadNetworkType: 允许直接下载的网络状态
            //supportMultiProcess: 是否支持多进程，true支持。—— false：不支持
            TTAdSdk.init(application, buildConfig(application), new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    Log.i("appdev", "穿山甲广告初始化是否成功：" + TTAdSdk.isInitSuccess() + ";当前使用的穿山甲版本号："+ get().getSDKVersion() );
                }

                @Override
                public void fail(int code, String msg) {
                    Log.e("appdev", "穿山甲广告初始化失败-->code:" + code + ";message:" + msg);
                }
            });
            // Set as soon as the call returns, since asyncInit reports the result later; the fail
            // callback does not clear it, so this method never retries.
            sInit = true;
        }
    }

    /**
     * titleBarTheme and directDownloadNetworkType take int codes defined by the SDK.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView和TextureView冲突的场景使用
                .appName("幸福南海")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)//是否支持多进程，true支持
                .asyncInit(true)
                .build();
    }
}
