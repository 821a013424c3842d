/*
 * Gives the splash screen its agreement, init config and resource data as LiveData from the
 * repository. Each getter asks the repository only on its first call and caches the result.
 * Because a ViewModel outlives configuration changes, a recreated screen gets the same objects
 * without asking again.
 */
package com.wk.nhjk.app.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.wk.nhjk.app.api.response.AgreementResponse;
import com.wk.nhjk.app.api.response.InitConfigResponse;
import com.wk.nhjk.app.api.response.ResourceResponse;
import com.wk.nhjk.app.repository.SplashRepository;

import java.util.List;

public class SplashViewModel extends ViewModel {

    private MutableLiveData<AgreementResponse> doc;

    private MutableLiveData<InitConfigResponse> config;

    private MutableLiveData<List<ResourceResponse>> resource;

    public MutableLiveData<AgreementResponse> getAgreement() {
        if (null == doc) {
            // Later calls return this cached object and do not call the repository.
            doc = SplashRepository.getInstance().getAgreementFormServer();
        }
        return doc;
    }

    public MutableLiveData<InitConfigResponse> getInitConfig() {
        if (null == config) {
            config = SplashRepository.getInstance().initAppConfigFromServer();
        }
        return config;
    }


    public MutableLiveData<List<ResourceResponse>> getResource() {
        if (null == resource) {
            resource = SplashRepository.getInstance().getSplashResource();
        }
        return resource;
    }
}
