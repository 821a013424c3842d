/*
 * Repository for the desktop edit screen. It reads the desktop apps that can be dragged into a
 * shared LiveData, and it writes moved or removed APP rows back through the app DAO. Each DAO call
 * is handed to CustomDisposable.addDisposable together with its callbacks.
 */
package com.wk.nhjk.app.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.manager.AppManager;

import java.util.List;

public class EditRepository {
  private static volatile EditRepository mInstance;
  public final MutableLiveData<List<APP>> editAppsMutableLiveData = new MutableLiveData<>();

  public static EditRepository getInstance() {
    if (mInstance == null) {
      synchronized (EditRepository.class) {
        if (mInstance == null) {
          mInstance = new EditRepository();
        }
      }
    }
    return mInstance;
  }

  public MutableLiveData<List<APP>> requestEditAppsData() {

    // Each call starts a fresh query, but the results land in the same LiveData through postValue,
    // so observers of an earlier returned instance see them too.
    CustomDisposable.addDisposable(
        AppManager.getDb().getAppDao().getAllAppShowDesktopAndCanDrag(),
        editAppList -> {
          editAppsMutableLiveData.postValue(editAppList);
          Log.i("editdev", "查询可编辑的列表成功了！！！！");
        },
        throwable -> {
          Log.i("editdev", "查询可编辑的列表失败了！！！！");
        });
    return editAppsMutableLiveData;
  }

  public void changeLocalAppPosition(APP toApp) {
    CustomDisposable.addDisposable(AppManager.getDb().getAppDao().insertOne(toApp), () -> {
      Log.i("appdev", "移动应用成功");
    });
  }


  public void deleteLocalApp(APP appEntity) {
    // The flag is cleared before the write, so an app kept in the table is saved as hidden. Rows
    // with linkType 8 are deleted instead.
    appEntity.setShowDesktop(false);
    CustomDisposable.addDisposable(
        appEntity.getLinkType()==8 ?AppManager.getDb().getAppDao().deleteApp(appEntity): AppManager.getDb().getAppDao().insertOne(appEntity),
        () -> {
          Log.i("appdev", "删除桌面应用成功");
        });
  }
}
