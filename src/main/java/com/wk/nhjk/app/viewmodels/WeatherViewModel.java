/*
 * Gathers the weather screen's notices, weather, location and ad resources. The three init methods
 * replace public fields with LiveData owned by the repository or the location helper, so observers
 * must attach after calling them. getResource queries the server itself on every call and reuses
 * one LiveData.
 */
package com.wk.nhjk.app.viewmodels;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.api.ApiServerRequest;
import com.wk.nhjk.app.api.response.LocationResponse;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.ResourceResponse;
import com.wk.nhjk.app.api.response.WeatherResponse;
import com.wk.nhjk.app.network.BaseObserver;
import com.wk.nhjk.app.repository.InitRepository;
import com.wk.nhjk.app.utils.LocationUtils;

import java.util.List;

public class WeatherViewModel extends BaseViewModel {

    public MutableLiveData<NoticeResponse> noticeList = new MutableLiveData<>();
    public MutableLiveData<WeatherResponse> weatherInfo = new MutableLiveData<>();
    public MutableLiveData<LocationResponse> locationInfo = new MutableLiveData<>();

    private MutableLiveData<List<ResourceResponse>> resource;

    public void initNoticeList() {
        noticeList = InitRepository.getInstance().getNoticeInfoFromServer();
    }

    /**
     * Starts the weather request, then points weatherInfo at the LiveData the repository exposes.
     */
    public void initWeather(String city, String county) {
        InitRepository.getInstance().getWeatherInfoFromServer(city, county);
        weatherInfo = InitRepository.getInstance().getWeatherResponseMutableLiveData();
    }

    /**
     * Same pattern as initWeather: start the location lookup, then take the helper's LiveData.
     */
    public void initLocation() {
        LocationUtils.get().getLocation();
        locationInfo = LocationUtils.get().getLocationResponseMutableLiveData();
    }

    public MutableLiveData<List<ResourceResponse>> getResource() {
        if (null == resource) {
            resource = new MutableLiveData<>();
        }
        // The argument 2 is passed as given to queryResource; the failure log below labels this
        // request the weather ad slot.
        ApiServerRequest.getInstance().queryResource(2, new BaseObserver<List<ResourceResponse>>() {
            @Override
            public void onSuccess(List<ResourceResponse> data) {
                resource.setValue(data);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // A failure publishes null, so observers must handle a null list; the code and
                // message go only to the log.
                resource.setValue(null);
                Log.i("devlog", "天气广告位-》获取自定义广告资源 请求失败-》code:" + code + ";msg:" + errorMsg);

            }
        });
        return resource;
    }
}
