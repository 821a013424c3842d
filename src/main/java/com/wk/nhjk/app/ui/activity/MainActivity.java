/*
 * Shows the home screen's apps as swipeable pages with indicator dots, then runs a chain of
 * one-time dialogs. initData observes the view model's app list, and each non-empty emission
 * splits it into pages, rebuilds the dots, sets a new adapter and restores the saved page index.
 * The first emission in a process also starts the update check. Its result leads to the app-list
 * notice and then to the server notice, each started from the previous step's callback. A package
 * receiver is registered once in onStart and unregistered in onDestroy, while static fields in
 * Constants carry the current page and the first-open flag.
 */
package com.wk.nhjk.app.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.adapter.MainViewPager2Adapter;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.databinding.ActivityMainBinding;
import com.wk.nhjk.app.entity.AppPages;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.ui.dialog.DialogManager;
import com.wk.nhjk.app.ui.dialog.listener.ConfirmCallBack;
import com.wk.nhjk.app.ui.receiver.AppInstallReceiver;
import com.wk.nhjk.app.utils.AppUtils;
import com.wk.nhjk.app.utils.LocationUtils;
import com.wk.nhjk.app.utils.PhoneUtils;
import com.wk.nhjk.app.utils.StatusBarUtil;
import com.wk.nhjk.app.utils.StringUtils;
import com.wk.nhjk.app.viewmodels.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {
    private MainViewModel mainViewModel;
    private AppInstallReceiver appInstallReceiver;
    /**
     * One ImageView per page, in page order; onPageSelected indexes it by position, so it is
     * rebuilt whenever the pages change.
     */
    private List<ImageView> dotList = new ArrayList<>();
    private MainViewPager2Adapter mainViewPager2Adapter;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the null check keeps the receiver
        // from being registered twice; onDestroy unregisters it only when it was set.
        if (appInstallReceiver == null) {//只注册一次
            //建立一个IntentFilter意图过滤器，动态注册
            appInstallReceiver = new AppInstallReceiver();
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            mIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            mIntentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: URI, so without this scheme the filter would
            // match none of them.
            mIntentFilter.addDataScheme("package");
            registerReceiver(appInstallReceiver, mIntentFilter);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        PhoneUtils.setBackgroundBySysPaper(this);
        showLoading();
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mainViewModel.initAppList();
        mainViewModel.appList.observe(this, response -> {
            Log.i("liming", "加载首页桌面列表，应用总共有：" + response.getList().size());
            // An empty list leaves the pager, the dots and the dialog chain untouched.
            if (response.getList().size() == 0) return;
            // For example, 20 apps give 6 on the first page and 14 left over, split 8 and 6, so
            // there are 3 pages and 3 dots.
            List<AppPages> appLists = splitIntoPages(response.getList());
            initIndicatorDots(appLists.size());
            mainViewPager2Adapter = new MainViewPager2Adapter(appLists);
            getBinding().viewpager2.setAdapter(mainViewPager2Adapter);
            // The page index is static and survives recreation, so it is reset when no page has
            // it any more.
            if (Constants.current_page >= dotList.size()) Constants.current_page = 0;
            getBinding().viewpager2.setCurrentItem(Constants.current_page);
            checkUpdateInfo(response);
        });
        getBinding().viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Stored statically so that a later emission or a new instance of the activity
                // reopens the same page.
                Constants.current_page = position;
                // Only the dot at the selected position gets the focused drawable; all the others
                // are reset.
                for (int i = 0; i < dotList.size(); i++) {
                    if (i == position) {
                        dotList.get(i).setBackgroundResource(R.drawable.foucs);
                    } else {
                        dotList.get(i).setBackgroundResource(R.drawable.unfoucs);
                    }
                }
            }
        });
        // Keeps up to 20 pages on each side of the current one alive instead of recreating them
        // while swiping.
        getBinding().viewpager2.setOffscreenPageLimit(20);
    }


    private void checkUpdateInfo(APPResponse response) {
        // The static flag makes the update check run once per process, even though appList may
        // emit many times; when it is skipped, the shown list closes the loading.
        if (!Constants.isFirstOpenMainActivity) {
            dismissLoading();
            return;
        }
        Constants.isFirstOpenMainActivity = false;
        mainViewModel.checkUpdateInfo();
        // Registered at most once per process, because the flag above is cleared first.
        mainViewModel.updateInfo.observe(this, updateResponse -> {
            dismissLoading();
            int versionCode = AppUtils.getAPPVersionCode(this);
            // The update dialog needs a URL, a type other than 1 and a newer server version:
            // server 12 against installed 11 shows it, 11 against 11 does not. Both branches go on
            // to the app-list notice.
            if (updateResponse != null && !StringUtils.isEmpty(updateResponse.getUrl()) && updateResponse.getType() != 1
                    && updateResponse.getVersionCode() > versionCode) {
                DialogManager.showUpdateDailog(this, updateResponse, dialog -> showAPPListUpdateMessage(response));
            } else {
                Log.i("liming", "app无需更新");
                showAPPListUpdateMessage(response);
            }
        });
    }

    /**
     * 显示应用更新描述
     */
    private void showAPPListUpdateMessage(APPResponse response) {
        long versionCode = response.getVersionCode();
        String title = response.getTitle();
        String desc = response.getDesc();
        //两种情况下无法显示 1.首次安装向服务器请求时无公告 2.未更新
        if (LocalApi.getInstance().getInitAppListLastVersionCode() > 0 && LocalApi.getInstance().getInitAppListLastVersionCode() < versionCode
                && !TextUtils.isEmpty(desc)) {
            EventManager.getInstance().addEvent("app_update_show");
            DialogManager.showCommonTipsDialog(this, title, desc, false, new ConfirmCallBack() {
                @Override
                public void onConfirm() {
                    showNoticeMessage();
                }
            });
        } else {
            showNoticeMessage();
        }
        // Saved after the check, so the next response with the same version code fails the
        // less-than test and its description is not shown again.
        LocalApi.getInstance().setInitAppListLastVersionCode(versionCode);
    }

    /**
     * 显示服务器公告
     */
    private void showNoticeMessage() {
        // Observing only after the request is started; this observer also closes the loading as
        // the last step of the chain.
        mainViewModel.initNoticeList();
        mainViewModel.noticeList.observe(this, response -> {
            dismissLoading();
            // A popup is shown only when both the response and its popup are present.
            if (response != null && response.getPopup() != null) {
                DialogManager.showPupNotice(this, response.getPopup());
            }
        });
    }

    /**
     * 格式化数据分页展示
     */
    private List<AppPages> splitIntoPages(List<APPResponse.APP> dataList) {
        List<AppPages> realData = new ArrayList<>();
        if (dataList.size() <= 6) {
            AppPages appPages = new AppPages(true, dataList);
            realData.add(appPages);
        } else {
            // Both subList calls return views over dataList rather than copies.
            List<APPResponse.APP> appData1 = dataList.subList(0, 6);
            AppPages appPages = new AppPages(true, appData1);
            realData.add(appPages);
            List<APPResponse.APP> appData2 = dataList.subList(6, dataList.size());
            //将剩余数据按每page8条数据进行分页
            int listSize = appData2.size();
            int pageSize = 8;
            // Ceiling division: 14 leftover apps give (14 + 7) / 8 = 2 pages, and 17 give 24 / 8 =
            // 3.
            int totalPage = (listSize + (pageSize - 1)) / pageSize;
            for (int i = 0; i < totalPage; i++) {
                // Math.min trims the last page: with 14 leftovers, i = 1 takes subList(8, 14).
                List<APPResponse.APP> subList = appData2.subList(i * pageSize, Math.min((i + 1) * pageSize, listSize));
                AppPages subAppPages = new AppPages(false, subList);
                realData.add(subAppPages);
            }
        }
        return realData;
    }

    /**
     * 初始化首页下方指示点
     */
    private void initIndicatorDots(int dotCount) {
        // The layout and the list are cleared together so that dot views and list entries stay in
        // step.
        getBinding().mainLayoutDot.removeAllViews();
        dotList.clear();

        for (int i = 0; i < dotCount; i++) {
            ImageView imageView = new ImageView(this);
            // The first dot starts focused until onPageSelected recolours the dots.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.foucs);
            } else {
                imageView.setBackgroundResource(R.drawable.unfoucs);
            }

            // 设置小点参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so the gap between dots does not scale with screen density.
            layoutParams.setMargins(5, 5, 5, 5);
            imageView.setLayoutParams(layoutParams);
            dotList.add(imageView);
            getBinding().mainLayoutDot.addView(imageView);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#33000000"), 0);
    }

    @Override
    protected void onDestroy() {
        if (appInstallReceiver != null) {
            unregisterReceiver(appInstallReceiver);
        }
        // The weather header's location updates end with the home screen.
        LocationUtils.get().removeLocationUpdates();
        // Exit and time events are recorded before super.onDestroy.
        EventManager.getInstance().addEvent("exit");
        EventManager.getInstance().addTimeEvent();
        super.onDestroy();
    }
}
