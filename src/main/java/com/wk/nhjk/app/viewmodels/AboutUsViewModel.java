/*
 * Asks the server for the latest version info and publishes the result through LiveData. A failed
 * request publishes null, so observers must treat null as no update info.
 */
package com.wk.nhjk.app.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.api.ApiServerRequest;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.network.BaseObserver;

public class AboutUsViewModel extends BaseViewModel {

    private MutableLiveData<UpdateResponse> updateLiveData;

    /**
     * Each call sends a new request but reuses one LiveData, so an observer attached earlier also
     * sees the later results.
     */
    public MutableLiveData<UpdateResponse> getUpdateInfo() {
        if (updateLiveData == null) {
            updateLiveData = new MutableLiveData<>();
        }
        ApiServerRequest.getInstance().queryNewVersion(new BaseObserver<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse model) {
                updateLiveData.setValue(model);
            }

            @Override
            public void onFail(int code, String errorMsg) {
                updateLiveData.setValue(null);
            }
        });
        return updateLiveData;
    }

}
