/*
 * Single entry point for the app's server calls, wrapping a Retrofit ApiService built once against
 * a base URL. Most calls send a TreeMap of device info as form fields, so the parameters are
 * ordered by key, plus call-specific fields and a path from ApiUrl. Query methods return results
 * through a BaseObserver, via the transformer from NetworkApi.applySchedulers. Report methods run
 * a blocking call on a new thread and only log on success. Config.BASE_URL must be set before the
 * first getInstance call, because the service is built once in the constructor.
 */
package com.wk.nhjk.app.api;

import static com.wk.nhjk.app.api.ApiUrl.*;

import android.util.Log;

import com.wk.nhjk.app.BaseApplication;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.api.response.AgreementResponse;
import com.wk.nhjk.app.api.response.InitConfigResponse;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.ResourceResponse;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.api.response.WeatherResponse;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.local.MVUtils;
import com.wk.nhjk.app.manager.Config;
import com.wk.nhjk.app.network.BaseObserver;
import com.wk.nhjk.app.network.BaseResponse;
import com.wk.nhjk.app.network.NetworkApi;
import com.wk.nhjk.app.utils.AppUtils;
import com.wk.nhjk.app.utils.PhoneInfoMap;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ApiServerRequest {

    /**
     * Default base URL, used only when Config.BASE_URL is empty when the singleton is first
     * created.
     */
    private static String BASE_URL = "http://api.example/";

    ApiService apiService;

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once, guarded by JVM class initialization.
     */
    private static class SingletonHolder {
        private static ApiServerRequest instance = new ApiServerRequest();
    }

    public static ApiServerRequest getInstance() {
        return SingletonHolder.instance;
    }

    private ApiServerRequest() {
        // A non-empty configured URL overrides the default; the value is read only here, so later
        // changes to Config.BASE_URL do not affect the existing service.
        if (!Config.BASE_URL.isEmpty()) {
            BASE_URL = Config.BASE_URL;
        }
        createService();
    }

    private void createService() {
        apiService = NetworkApi.createService(BASE_URL, ApiService.class);
    }

    /**
     * 服务器请求并初始化
     */
    public void initConfigFormServer(BaseObserver<InitConfigResponse> callback) {
        // Copying into a TreeMap sends the device fields ordered by key.
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        int versionCode = AppUtils.getAPPVersionCode(BaseApplication.getContext());
        // Sends both the app's own version code and the stored version of the initial app list, so
        // the server can tell what the client already has.
        long appModifyVersionCode = LocalApi.getInstance().getInitAppListLastVersionCode();
        apiService.initApp(INIT, map, versionCode, appModifyVersionCode)
                .compose(NetworkApi.applySchedulers(callback));
    }

    /**
     * 时长上报
     */
    public void addDurationLog(String interval) {
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        // Uses a blocking execute on a fresh thread. Only an HTTP 200 with body code 0 is logged
        // as success; an IOException is printed, and any other response is ignored without notice.
        new Thread(() -> {
            try {
                Log.i("EventManager", "时长上报成功。！！");
                // The interval value is sent in the form field named "event".
                Response<BaseResponse<Void>> response = apiService.addDurationLog(ADD_DURATION_LOG, map, interval).execute();
                if (response.isSuccessful() && response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body() != null && response.body().code == 0) {
                        Log.i("EventManager", "时长上报成功！！");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * 数据上报-事件
     */
    public void event(String eventType) {
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        new Thread(() -> {
            try {
                Response<BaseResponse<Void>> response = apiService.event(EVENT, map, eventType).execute();
                if (response.isSuccessful() && response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body() != null && response.body().code == 0) {
                        Log.i("EventManager", "事件上报成功！！");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Posts to the same EVENT path as event, but through the Rx pipeline with an inline observer
     * that only logs success or the failure code and message.
     */
    public void event2(String eventType) {
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        apiService.event2(EVENT, map, eventType).compose(NetworkApi.applySchedulers(new BaseObserver<Void>() {
            @Override
            public void onSuccess(Void data) {
                Log.i("zhangsan", "事件上报成功！！");
                Log.i("zhangsan", "=================================");
            }

            @Override
            public void onFail(int code, String errorMsg) {
                Log.i("zhangsan", "=============" + code + "===========" + errorMsg + "=========");
            }
        }));
    }


    /**
     * 获取应用列表数据集合
     */
    public void deskAppRecommended(BaseObserver<APPResponse> observer) {
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        // The app list version comes from MVUtils under the key "appModifyVersionCode", defaulting
        // to 0 when nothing is stored, while initConfigFormServer reads its version from LocalApi.
        int deskAppVersionCode = MVUtils.getInstance().getInt("appModifyVersionCode", 0);
        apiService.queryList(APP_LIST, map, deskAppVersionCode).compose(NetworkApi.applySchedulers(observer));
    }

    /**
     * 查询公告
     */
    public void queryNotice(BaseObserver<NoticeResponse> callback) {
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        apiService.queryNotice(NOTICE, map).compose(NetworkApi.applySchedulers(callback));
    }

    /**
     * 查询天气
     */
    public void queryWeather(String city, String county, BaseObserver<WeatherResponse> callback) {
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        apiService.queryWeather(WEATHER, map, city, county).compose(NetworkApi.applySchedulers(callback));
    }

    /**
     * 查询资源
     */
    public void queryResource(int type, BaseObserver<List<ResourceResponse>> callback) {
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        apiService.queryResource(RESOURCE, map, type).compose(NetworkApi.applySchedulers(callback));
    }

    /**
     * 查询协议
     */
    public void queryAgreement(BaseObserver<AgreementResponse> callback) {
        Map<String, String> map = new TreeMap<>();
        // Unlike the other calls, this one sends no device info, only a millisecond timestamp and
        // the channel code.
        String channelCode = PhoneInfoMap.getInstance().getChannelCode();
        map.put("timestamp", System.currentTimeMillis() + "");
        apiService.queryAgreement(AGREEMENT, map, channelCode).compose(NetworkApi.applySchedulers(callback));
    }

    /**
     * 查询新版本信息
     */
    public void queryNewVersion(BaseObserver<UpdateResponse> callback) {
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        int versionCode = AppUtils.getAPPVersionCode(BaseApplication.getContext());
        // The version code is sent as a string here, while initApp sends it as an int field.
        apiService.queryNewVersion(UPDATE, map, versionCode + "").compose(NetworkApi.applySchedulers(callback));

    }

    /**
     * Returns the streaming observable directly; the caller must subscribe, pick schedulers, and
     * read the body.
     */
    public Observable<ResponseBody> downloadAPK(String url) {
        return apiService.downloadApk(url);
    }

    /**
     * 数据上报-下载
     */
    public void downloadDataReporting(int versioncode, int type) {
        Map<String, String> map = new TreeMap<>();
        map.putAll(PhoneInfoMap.getInstance().getPhoneInfo());
        // Fire-and-forget like event: success is logged only for HTTP 200 with body code 0.
        new Thread(() -> {
            try {
                Response<BaseResponse<Void>> response = apiService.downloadReport(DOWNLOAD, map, versioncode, type).execute();
                if (response.isSuccessful() && response.code() == HttpURLConnection.HTTP_OK) {
                    if (response.body() != null && response.body().code == 0) {
                        Log.i("zhangsan", "下载事件上报成功！！");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }

}
