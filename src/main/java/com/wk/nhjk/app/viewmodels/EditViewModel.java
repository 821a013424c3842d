/*
 * Supplies the edit screen's app list from the repository and passes delete and reorder requests
 * straight to it.
 */
package com.wk.nhjk.app.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.repository.EditRepository;

import java.util.List;

public class EditViewModel extends BaseViewModel {



    public MutableLiveData<List<APP>> editAppList;

    public MutableLiveData<List<APP>> getEditAppList() {
        if (null == editAppList) {
            editAppList = new MutableLiveData<>();
        }
        // The field is replaced by the repository's LiveData on every call, so observers must use
        // the returned object, not one obtained earlier.
        editAppList = EditRepository.getInstance().requestEditAppsData();
        return editAppList;
    }

    public void deleteAPP(APP app) {
        EditRepository.getInstance().deleteLocalApp(app);
    }
    public void changeAppPosition(APP finalApp) {
        EditRepository.getInstance().changeLocalAppPosition(finalApp);
    }
}
