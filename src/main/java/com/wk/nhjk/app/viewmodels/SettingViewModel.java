/*
 * Fetches the user agreement and privacy policy links into LiveData. On failure it publishes the
 * fixed URLs from Constants instead, so observers receive a non-null response either way. It
 * extends ViewModel directly, so it has none of BaseViewModel's fields.
 */
package com.wk.nhjk.app.viewmodels;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wk.nhjk.app.api.ApiServerRequest;
import com.wk.nhjk.app.api.response.AgreementResponse;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.network.BaseObserver;

public class SettingViewModel extends ViewModel {

    private MutableLiveData<AgreementResponse> agreementResponse;

    /**
     * Every call sends a new request but reuses one LiveData.
     */
    public MutableLiveData<AgreementResponse> getAgreement() {
        if (agreementResponse == null) {
            agreementResponse = new MutableLiveData<>();
        }
        ApiServerRequest.getInstance().queryAgreement(new BaseObserver<AgreementResponse>() {
            @Override
            public void onSuccess(AgreementResponse data) {
                agreementResponse.setValue(data);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                AgreementResponse agreementResponse = new AgreementResponse();
                agreementResponse.setUserAgreement(Constants.userAgreementUrl);
                agreementResponse.setPrivacyPolicy(Constants.userPolicyUrl);
                // SettingViewModel.this is needed because the local variable shadows the field of
                // the same name.
                SettingViewModel.this.agreementResponse.setValue(agreementResponse);
                Log.i("devlog", "请求用户协议失败：code:" + code + ";msg:" + errorMsg);
            }
        });
        return agreementResponse;
    }
}
