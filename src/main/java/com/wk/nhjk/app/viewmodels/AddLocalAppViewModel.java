/*
 * Lists the installed apps into LiveData and passes add requests on to the repository.
 */
package com.wk.nhjk.app.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.entity.LocalApp;
import com.wk.nhjk.app.listener.AdapterListener;
import com.wk.nhjk.app.manager.LocalAppUtilsManager;
import com.wk.nhjk.app.repository.AddRepository;

import java.util.List;

public class AddLocalAppViewModel extends BaseViewModel {

    /**
     * Null until loadLocalApplist runs, so observers can attach only after that call.
     */
    public MutableLiveData<List<LocalApp>> localAppList;


    public void loadLocalApplist() {
        if (null == localAppList) {
            localAppList = new MutableLiveData<>();
        }
        List<LocalApp> data = LocalAppUtilsManager.getLocalAppInfoLists();
        // postValue works from any thread and delivers the list on the main thread later.
        localAppList.postValue(data);

    }

    public void addLocalApp(int position, LocalApp localApp, AdapterListener listener) {
        // The repository reports the outcome through listener.
        AddRepository.getInstance().addLocalApp(localApp, listener);
    }
}
