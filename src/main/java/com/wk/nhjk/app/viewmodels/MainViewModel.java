/*
 * Holds LiveData for the app list, notices and update info. Each init method swaps the field for a
 * LiveData returned by a repository.
 */
package com.wk.nhjk.app.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.repository.InitRepository;
import com.wk.nhjk.app.repository.MainRepository;

public class MainViewModel extends BaseViewModel {

    public MutableLiveData<APPResponse> appList = new MutableLiveData<>();
    public MutableLiveData<NoticeResponse> noticeList = new MutableLiveData<>();
    public MutableLiveData<UpdateResponse> updateInfo = new MutableLiveData<>();

    /**
     * The reassignment leaves observers of the earlier instance detached, so observe appList only
     * after this call.
     */
    public void initAppList() {
        appList = MainRepository.getInstance().requestAppListData();
    }

    public void initNoticeList() {
        noticeList = InitRepository.getInstance().getNoticeResponseMutableLiveData();

    }

    public void checkUpdateInfo() {
        updateInfo = MainRepository.getInstance().getUpdateInfoFromServer();
    }
}
