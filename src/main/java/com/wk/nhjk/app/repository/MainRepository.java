/*
 * Builds the desktop app list and publishes it as an APPResponse through
 * deskTopAppsMutableLiveData. requestAppListData uses stored LocalApi values to decide whether to
 * ask the server, and a fresh server list replaces the server-sourced rows in the database.
 * Cached, failed and invalid responses all lead to getLocalDB. getLocalDB removes rows whose
 * package fails the existence check and then calls getAppListInDb, which converts the desktop rows
 * with getApp, adds the bundled defaults when needed and posts the result. Update info is fetched
 * separately into its own LiveData.
 */
package com.wk.nhjk.app.repository;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wk.nhjk.app.BaseApplication;
import com.wk.nhjk.app.api.ApiServerRequest;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.api.response.LinkParams;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.manager.LocalAppUtilsManager;
import com.wk.nhjk.app.network.BaseObserver;
import com.wk.nhjk.app.utils.AssetsUtils;
import com.wk.nhjk.app.utils.DateUtil;
import com.wk.nhjk.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainRepository {
  private final static String TAG = "MainRepository";
  public final MutableLiveData<APPResponse> deskTopAppsMutableLiveData = new MutableLiveData<>();
  final MutableLiveData<UpdateResponse> updateResponseMutableLiveData = new MutableLiveData<>();
  private static volatile MainRepository mInstance;

  public static MainRepository getInstance() {
    if (mInstance == null) {
      synchronized (MainRepository.class) {
        if (mInstance == null) {
          mInstance = new MainRepository();
        }
      }
    }
    return mInstance;
  }

  /**
   * Returns the LiveData at once; the list arrives later through postValue in getAppListInDb.
   */
  public MutableLiveData<APPResponse> requestAppListData() {
    long initAppListVersionCode = LocalApi.getInstance().getInitAppListVersionCode();
    long lastTimeRequestAppDataTime = LocalApi.getInstance().getLastTimeRequestAppDataTime();
    Log.i(TAG, "下一次去请求服务器的时间：" + lastTimeRequestAppDataTime + "当前时间:" + DateUtil.getTimestamp() + ";是否应该去请求应用列表回来："+(initAppListVersionCode == 0 || DateUtil.getTimestamp() > lastTimeRequestAppDataTime));
    // The server is skipped only when a version code is stored (non-zero) and the current
    // timestamp has not passed the stored next-request time. A first run, with version 0, always
    // requests.
    if (initAppListVersionCode != 0 && DateUtil.getTimestamp() <= lastTimeRequestAppDataTime) {
      Log.i(TAG, "=====================不请求服务器获取应用，直接获取数据库中的=========================");
      getLocalDB();
    } else {
      Log.i(TAG, "=====================请求服务器获取应用=========================");
      ApiServerRequest.getInstance().deskAppRecommended(new BaseObserver<APPResponse>() {
        @Override
        public void onSuccess(APPResponse appResponse) {

          Log.i("appdev-BaseObserver", "服务器返回的应用列表内容：" + appResponse);
          // A null response or a version code of 0 is treated as invalid. It falls back to the
          // database without touching any stored values.
          if (appResponse != null && appResponse.getVersionCode() != 0) {
            Log.i("appdev-BaseObserver", "服务器返回应用列表数量:=====>" + appResponse.getList().size());
            // The next request time is set to the next early morning, so the cache check keeps
            // later calls on the database until then.
            LocalApi.getInstance().setLastTimeRequestAppDataTime(DateUtil.getMillisNextEarlyMorning());
            LocalApi.getInstance().setInitAppListVersionCode(appResponse.getVersionCode());
            LocalApi.getInstance().setInitAppListTitle(appResponse.getTitle());
            LocalApi.getInstance().setInitAppListDesc(appResponse.getDesc());
            long initAppListLastVersionCode = LocalApi.getInstance().getInitAppListLastVersionCode();
            Log.i("appdev-BaseObserver", "本地最后一次请求版本版本：" + initAppListLastVersionCode + ";线上版本：" + appResponse.getVersionCode());
            // Equal versions also rewrite the table, so the rewrite is skipped only when the
            // server version is lower than the stored last version.
            if (appResponse.getVersionCode() >= initAppListLastVersionCode) {
              Log.i("appdev-BaseObserver", "当前列表版本比本地版本要高、说明有修改，开始到保存本地。");
              List<APP> saveList = new ArrayList<>();
              for (int i = 0; i < appResponse.getList().size(); i++) {
                APPResponse.APP app = appResponse.getList().get(i);
                APP appE = new APP(app.getAppId(), app.getAppName(), app.getLinkType(), app.getIconUrl(), app.getIsDel(), app.getIsDrag());
                LinkParams linkParams = app.getLinkParams();
                if (linkParams != null) {
                  appE.setAliMiniUrl(linkParams.getAliMiniUrl());
                  appE.setWxAppId(linkParams.getWxAppId());
                  appE.setH5Url(linkParams.getH5Url());
                  appE.setIsBrowser(linkParams.isBrowser());
                  appE.setPackageName(linkParams.getAppPkgName());
                  appE.setQiuckappUrl(linkParams.getQiuckappUrl());
                  appE.setWxMiniUrl(linkParams.getWxMiniUrl());
                  appE.setWxMiniId(linkParams.getWxMiniId());
                  appE.setWxMiniPath(linkParams.getWxMiniPath());
                }
                // Positions rise in steps of 1000 by list order: the first app gets 1000 and the
                // third 3000, leaving 999 unused values between neighbours.
                appE.setPosition((i + 1) * 1000L);
                appE.setAppNameColor(app.getAppNameColor());
                appE.setIconBgColorStart(app.getIconBgColorStart());
                appE.setIconBgColorEnd(app.getIconBgColorEnd());
                saveList.add(appE);
              }
              // An empty server list skips the delete, so the existing rows are kept.
              if (saveList.size() > 0) {
                // andThen starts insertAll only after deleteAllAppFromServer completes, and the
                // reload from the database runs after both.
                CustomDisposable.addDisposable(AppManager.getDb().getAppDao().deleteAllAppFromServer().andThen(AppManager.getDb().getAppDao().insertAll(saveList)), () -> {
                  Log.d("appdev-BaseObserver", "saveAppListData: 线上应用列表更新成功，APP总数：" + saveList.size() + "条--->现在开始获取最新本地列表");
                  getLocalDB();
                });
              } else {
                getLocalDB();
              }
            } else {
              Log.i("appdev-BaseObserver", "线上列表并没有变化，无需修改本地列表，直接获取本地数据");
              getLocalDB();
            }
          } else {
            Log.e("appdev-BaseObserver", "注意：返回的应用列表有问题！！！！！");
            getLocalDB();
          }
        }

        @Override
        public void onFail(int errCode, String errMsg) {
          Log.i("appdev-BaseObserver", "获取应用列表失败");
          Log.i("appdev-BaseObserver", "code:" + errCode + ";errorMsg:" + errMsg);
          // On network failure the stored timestamps stay unchanged, so the next call asks the
          // server again.
          getLocalDB();
        }
      });
    }
    return deskTopAppsMutableLiveData;
  }

  private void getLocalDB() {
    Log.d(TAG, "getLocalDBForAppList: 从本地数据库获取 APP列表");
    // Reads every row from getAllLocalApp and collects those whose package name fails
    // LocalAppUtilsManager.checkLocalAppIsExistByPackageName.
    CustomDisposable.addDisposable(AppManager.getDb().getAppDao().getAllLocalApp(),
        list -> {
          Log.i(TAG, "查询到本地应用列表的数量：" + list.size());
          List<APP> deleteApp = new ArrayList<>();
          for (APP localAppEntity : list) {
            //检查本地APP是否还存在，如果不存在则删除该应用
            if (!LocalAppUtilsManager.checkLocalAppIsExistByPackageName(BaseApplication.getContext(), localAppEntity.getPackageName())) {
              deleteApp.add(localAppEntity);
            }
          }
          // The desktop list is read only after the delete completes. If the first query errors,
          // the desktop list is still built.
          if (deleteApp.size() > 0) {
            CustomDisposable.addDisposable(AppManager.getDb().getAppDao().deleteApps(deleteApp), this::getAppListInDb);
          } else {
            getAppListInDb();
          }
        }, throwable -> getAppListInDb());
  }

  private void getAppListInDb() {
    CustomDisposable.addDisposable(AppManager.getDb().getAppDao().getAllAppShowDesktop(),
        list -> {
          APPResponse appResponse = new APPResponse();
          List<APPResponse.APP> listCopy = new ArrayList<>();
          appResponse.setDesc(LocalApi.getInstance().getInitAppListDesc());
          appResponse.setTitle(LocalApi.getInstance().getInitAppListTitle());
          appResponse.setVersionCode(LocalApi.getInstance().getInitAppListVersionCode());
          // Stays false for an empty list or one holding only linkType 8 rows; in that case the
          // bundled defaults are added.
          boolean hasDefaultApp = false;
          for (APP app : list) {
            //查询到没有任何一个是开放链接的，说明没有默认列表，此时获取默认列表添加进去
            if (app.getLinkType() != 8) {
              hasDefaultApp = true;
            }
            APPResponse.APP toServer = getApp(app);
            listCopy.add(toServer);
          }
          if (!hasDefaultApp) {
            List<APP> defaultList = new ArrayList<>();
            // Any failure reading or parsing the asset is caught and printed, and the list is then
            // posted without defaults.
            try {
              String defaultListJson = AssetsUtils.getTextsFormAssets(BaseApplication.getContext(), "nh_default_app.json");
              Gson gson = new Gson();
              // Empty asset text leaves defaultList as an empty list, so nothing is added.
              if (!StringUtils.isEmpty(defaultListJson)) {
                defaultList = gson.fromJson(defaultListJson, new TypeToken<List<APP>>() {
                }.getType());
              }
              // Reversing and then inserting each item at index 0 restores the file order at the
              // front. Defaults A, B, C become C, B, A, and the three inserts give A, B, C
              // followed by the database rows.
              Collections.reverse(defaultList);
              for (APP app : defaultList) {
                APPResponse.APP toServer = getApp(app);
                listCopy.add(0, toServer);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          appResponse.setList(listCopy);
          // postValue delivers the result from this callback; observers receive the latest posted
          // value.
          deskTopAppsMutableLiveData.postValue(appResponse);
        });
  }

  /**
   * Copies the stored APP fields into the response shape, rebuilding LinkParams from the flat
   * columns. It mirrors the mapping in requestAppListData, except that position is not copied and
   * a LinkParams is attached even when all of its fields are empty.
   */
  private APPResponse.APP getApp(APP app) {
    APPResponse.APP toServer = new APPResponse.APP();
    toServer.setAppId(app.getAppId());
    toServer.setAppName(app.getAppName());
    toServer.setIconUrl(app.getIconUrl());
    toServer.setIsDel(app.getIsDel());
    toServer.setIsDrag(app.getIsDrag());
    toServer.setLinkType(app.getLinkType());
    toServer.setAppNameColor(app.getAppNameColor());
    toServer.setIconBgColorStart(app.getIconBgColorStart());
    toServer.setIconBgColorEnd(app.getIconBgColorEnd());
    LinkParams linkParams = new LinkParams();
    linkParams.setBrowser(app.getIsBrowser());
    linkParams.setAliMiniUrl(app.getAliMiniUrl());
    linkParams.setQiuckappUrl(app.getQiuckappUrl());
    linkParams.setH5Url(app.getH5Url());
    linkParams.setWxMiniPath(app.getWxMiniPath());
    linkParams.setWxAppId(app.getWxAppId());
    linkParams.setWxMiniId(app.getWxMiniId());
    linkParams.setWxMiniUrl(app.getWxMiniUrl());
    linkParams.setAppPkgName(app.getPackageName());
    toServer.setLinkParams(linkParams);
    return toServer;
  }

  public MutableLiveData<UpdateResponse> getUpdateInfoFromServer() {
    // A request is sent only while no value is held. onFail stores null, so the next call requests
    // again.
    if (updateResponseMutableLiveData.getValue() == null) {
      ApiServerRequest.getInstance().queryNewVersion(new BaseObserver<UpdateResponse>() {
        @Override
        public void onSuccess(UpdateResponse response) {
          updateResponseMutableLiveData.setValue(response);
        }

        @Override
        public void onFail(int errCode, String errMsg) {
          updateResponseMutableLiveData.setValue(null);
        }
      });
    }
    return updateResponseMutableLiveData;
  }
}
