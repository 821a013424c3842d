/*
 * Singleton that fetches notice and weather data from the server into LiveData fields and counts
 * local apps through the app DAO. The notice is fetched once and then served from its LiveData,
 * while weather is requested on every call. The plain getters return the same LiveData instances,
 * so callers can observe without sending a request.
 */
package com.wk.nhjk.app.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.api.ApiServerRequest;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.WeatherResponse;
import com.wk.nhjk.app.listener.OnAppSizeListener;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.network.BaseObserver;

public class InitRepository {
  public static final String TAG = "InitRepository";
  private static volatile InitRepository mInstance;
  final MutableLiveData<NoticeResponse> noticeResponseMutableLiveData = new MutableLiveData<>();
  final MutableLiveData<WeatherResponse> weatherResponseMutableLiveData = new MutableLiveData<>();

  public static InitRepository getInstance() {
    if (mInstance == null) {
      synchronized (InitRepository.class) {
        if (mInstance == null) {
          mInstance = new InitRepository();
        }
      }
    }
    return mInstance;
  }

  public MutableLiveData<NoticeResponse> getNoticeInfoFromServer() {
    // A request is sent only while no notice is held. A failure leaves the value null, so the next
    // call tries again, and a success makes later calls skip the server.
    if (noticeResponseMutableLiveData.getValue() == null) {
      ApiServerRequest.getInstance().queryNotice(new BaseObserver<NoticeResponse>() {
        @Override
        public void onSuccess(NoticeResponse response) {
          noticeResponseMutableLiveData.setValue(response);
        }

        @Override
        public void onFail(int errCode, String errMsg) {
          Log.i("appdev", "公告请求失败！");
          Log.i("appdev", "code:" + errCode + ";msg:" + errMsg);
        }
      });
    } else {
      Log.i("appdev", "公告内容已经请求过了。");
    }
    return noticeResponseMutableLiveData;
  }

  public MutableLiveData<NoticeResponse> getNoticeResponseMutableLiveData() {
    return noticeResponseMutableLiveData;
  }

  public MutableLiveData<WeatherResponse> getWeatherInfoFromServer(String city, String county) {
    // There is no cache check here: every call sends a new request, and a failure keeps the last
    // weather value in place.
    ApiServerRequest.getInstance().queryWeather(city, county, new BaseObserver<WeatherResponse>() {
      @Override
      public void onSuccess(WeatherResponse response) {
        weatherResponseMutableLiveData.setValue(response);
      }

      @Override
      public void onFail(int errCode, String errMsg) {
        Log.i("appdev", "天气数据 请求失败");
        Log.i("appdev", "code:" + errCode + ";msg:" + errMsg);
      }
    });
    return weatherResponseMutableLiveData;
  }

  public MutableLiveData<WeatherResponse> getWeatherResponseMutableLiveData() {
    return weatherResponseMutableLiveData;
  }


  public void getLocalAppCount(OnAppSizeListener appSizeListener) {
    // The listener gets the queried count on success and 0 when the query errors, so callers do
    // not need their own error path.
    CustomDisposable.addDisposable(AppManager.getDb().getAppDao().getLocalAppCount(), integer -> {
      Log.i("appdev", "获取本地应用数量！！！！" + String.valueOf(integer));
      appSizeListener.onResult(integer);
    }, throwable -> appSizeListener.onResult(0));
  }
}
