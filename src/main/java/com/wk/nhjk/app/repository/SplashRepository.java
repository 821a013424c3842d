/*
 * Singleton that loads splash screen data from the server: init config, splash resources and the
 * user agreement, each into its own LiveData. Each getter sends its request only while its
 * LiveData holds null. It returns that LiveData at once, so callers observe the later result.
 */
package com.wk.nhjk.app.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.api.ApiServerRequest;
import com.wk.nhjk.app.api.response.AgreementResponse;
import com.wk.nhjk.app.api.response.InitConfigResponse;
import com.wk.nhjk.app.api.response.ResourceResponse;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.network.BaseObserver;

import java.util.List;

public class SplashRepository {

  public static final String TAG = "SplashRepository";
  private static volatile SplashRepository mInstance;
  final MutableLiveData<InitConfigResponse> initResponseMutableLiveData = new MutableLiveData<>();
  final MutableLiveData<List<ResourceResponse>> responseMutableLiveData = new MutableLiveData<>();
  final MutableLiveData<AgreementResponse> agreementResponseMutableLiveData = new MutableLiveData<>();

  public static SplashRepository getInstance() {
    if (mInstance == null) {
      synchronized (SplashRepository.class) {
        if (mInstance == null) {
          mInstance = new SplashRepository();
        }
      }
    }
    return mInstance;
  }

  public MutableLiveData<InitConfigResponse> initAppConfigFromServer() {
    // onFail sets null, which still notifies observers and keeps the value null, so a later call
    // sends the request again.
    if (initResponseMutableLiveData.getValue() == null) {
      ApiServerRequest.getInstance().initConfigFormServer(new BaseObserver<InitConfigResponse>() {
        @Override
        public void onSuccess(InitConfigResponse response) {
          initResponseMutableLiveData.setValue(response);
        }

        @Override
        public void onFail(int errCode, String errMsg) {
          initResponseMutableLiveData.setValue(null);
          Log.i("appdev", "初始化 请求失败");
          Log.i("appdev", "code:" + errCode + ";msg:" + errMsg);
        }
      });
    }
    return initResponseMutableLiveData;
  }

  /**
   * Follows the same send-while-null pattern as the config request, applied to the resource list.
   * A failure sets null, so the next call retries.
   */
  public MutableLiveData<List<ResourceResponse>> getSplashResource() {
    if (responseMutableLiveData.getValue() == null) {
      // 1: splash screen resources
      ApiServerRequest.getInstance().queryResource(1,
          new BaseObserver<List<ResourceResponse>>() {
            @Override
            public void onSuccess(List<ResourceResponse> response) {
              responseMutableLiveData.setValue(response);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
              responseMutableLiveData.setValue(null);
              Log.i("appdev", "闪屏页--》获取自定义广告资源 请求失败--》code:" + errCode
                  + ";msg:" + errMsg);
            }
          });
    }
    return responseMutableLiveData;
  }

  public MutableLiveData<AgreementResponse> getAgreementFormServer() {
    // Once a value is held, whether from success or from the fallback, no request is sent.
    if (agreementResponseMutableLiveData.getValue() == null) {
      ApiServerRequest.getInstance().queryAgreement(new BaseObserver<AgreementResponse>() {
        @Override
        public void onSuccess(AgreementResponse response) {
          agreementResponseMutableLiveData.setValue(response);
        }

        @Override
        public void onFail(int errCode, String errMsg) {
          // A failed request still yields an agreement built from the URLs in Constants. Because
          // the value is then non-null, later calls reuse it instead of retrying the server.
          AgreementResponse agreementResponse = new AgreementResponse();
          //请求user 失败 则用本地default url 用 apk启动 默认用户协议 和隐私政策
          agreementResponse.setUserAgreement(Constants.userAgreementUrl);
          agreementResponse.setPrivacyPolicy(Constants.userPolicyUrl);

          agreementResponseMutableLiveData.setValue(agreementResponse);
          Log.i("appdev", "请求用户协议失败：" + "code:" + errCode + ";msg:" + errMsg);
        }
      });
    } else {
      Log.i("appdev", "用户协议内容已经请求过了。");
    }
    return agreementResponseMutableLiveData;
  }
}
