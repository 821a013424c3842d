/*
 * Runs the launch sequence: a network check, a one-time policy dialog, a permission request
 * limited to once per 72 hours, a remote init config and then either an SDK splash ad, a custom
 * image ad or a plain countdown, before MainActivity opens. Each step only starts from the
 * callback or LiveData observer of the step before it, so the order is fixed. The countdown paths
 * share `time`, `mHandler` and `runnable`: `noAdOrLoadAdFail` creates the handler and starts the
 * ticks, and the skip button, the ad click and the pause/resume hooks remove or repost the same
 * runnable. Every path ends in `goToMainActivity`, which finishes this screen.
 */
package com.wk.nhjk.app.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.ad.SplashDownloadListener;
import com.wk.nhjk.app.ad.TTAdManagerHolder;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.response.InitConfigResponse;
import com.wk.nhjk.app.api.response.ResourceResponse;
import com.wk.nhjk.app.databinding.ActivitySplashBinding;
import com.wk.nhjk.app.listener.NodoubleClickListener;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.ActivityManager;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.manager.FunctionManager;
import com.wk.nhjk.app.ui.dialog.DialogManager;
import com.wk.nhjk.app.ui.dialog.listener.ResultCallBack;
import com.wk.nhjk.app.utils.DisplayUtils;
import com.wk.nhjk.app.utils.ImageLoaderUtils;
import com.wk.nhjk.app.utils.IntentUtils;
import com.wk.nhjk.app.utils.NavigationUtils;
import com.wk.nhjk.app.utils.PermissionUtils;
import com.wk.nhjk.app.utils.StatusBarUtil;
import com.wk.nhjk.app.utils.SystemUtil;
import com.wk.nhjk.app.utils.ToastUtils;
import com.wk.nhjk.app.utils.UIUtils;
import com.wk.nhjk.app.viewmodels.SplashViewModel;

import java.util.List;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    public static final String TAG = "SplashActivity";
    /**
     * Seconds left on the skip countdown; the init config overwrites it with its screen jump time
     * before any countdown starts.
     */
    private int time = 3;
    /**
     * Load timeout in milliseconds, passed to `loadSplashAd`.
     */
    private static final int AD_TIME_OUT = 3000;

    /**
     * The rendered SDK splash ad, set only once rendering succeeds.
     */
    private CSJSplashAd mSplashAd;
    private Handler mHandler;
    /**
     * The first custom ad resource; it is only set on the custom-ad path, so the skip click checks
     * it for null before logging.
     */
    private ResourceResponse resourceResponse;
    private SplashViewModel mViewModel;

    public String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return ActivitySplashBinding.inflate(inflater);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, getBinding().splashCountdown);

    }

    @Override
    protected void initData() {
        // The view model must exist before any branch below, because every later step observes its
        // LiveData.
        mViewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        if (!SystemUtil.isNetworkAvailable()) {
            // Without a network the flow pauses on the dialog: confirm opens system settings with
            // request code 1001, so `onActivityResult` resumes the flow, while cancel continues
            // offline.
            DialogManager.showNetWorkErrorDialog(this, new ResultCallBack() {
                @Override
                public void onConfirm() {
                    IntentUtils.startActivitySettingsForResult(getActivity(), 1001);
                }

                @Override
                public void onCancel() {
                    checkAgreePolicyContent();
                }
            });
            return;
        }
        checkAgreePolicyContent();
    }

    /**
     * On first launch, fetches the agreement URLs into `Constants` before showing the policy
     * dialog, so the dialog can use them; a null response still shows the dialog, with the URLs
     * left as they were. Accepting stores the flag and moves on to permissions, and declining
     * exits the app.
     */
    public void checkAgreePolicyContent() {
        if (!LocalApi.getInstance().isAlreadyShowPolicy()) {
            mViewModel.getAgreement().observe(this, response -> {
                Log.i("wangming", "返回用户协议内容:" + response);
                if (response != null) {
                    Constants.userPolicyUrl = response.getPrivacyPolicy();
                    Constants.userAgreementUrl = response.getUserAgreement();
                }
                DialogManager.showPolicyDialog(this, new ResultCallBack() {
                    @Override
                    public void onConfirm() {
                        LocalApi.getInstance().setAlreadyShowPolicy(true);
                        checkPermission();
                    }

                    @Override
                    public void onCancel() {
                        ActivityManager.get().exitApp(getActivity());
                    }
                });
            });
            return;
        }
        checkPermission();
    }

    private void checkPermission() {
        // The stored time of the last request throttles the prompt; for example, a request 48
        // hours ago is within the 259,200,000 ms (72 hours) window, so no dialog is shown and the
        // flow goes straight on.
        long lastApplyExternalPermissionTime = LocalApi.getInstance().getLastApplyExternalPermissionTime();
        boolean askedWithinThreeDays = System.currentTimeMillis() - lastApplyExternalPermissionTime < 72 * 60 * 60 * 1000L; //敏感权限 3天申请间隔  1次/3天  72小时
        if (!PermissionUtils.getInstance().hasPermission(this, permissions)
                && !askedWithinThreeDays) {
            // The time is recorded before the dialog appears, so a cancelled explanation dialog
            // still counts as a request for the throttle.
            LocalApi.getInstance().setLastApplyExternalPermissionTime(System.currentTimeMillis());
            PermissionUtils.getInstance()
                    .showPermissionDialog(this,
                            "当前阶段，为确保正常使用《幸福南海》，我们将向您申请如下权限：\n" + "" +
                                    "手机/电话权限：为了正常识别手机设备、运营商、手机号、设备信息等\n" +
                                    "存储：实现图片或者是视频的缓存和使用，降低流量消耗。",
                            new ResultCallBack() {
                                @Override
                                public void onConfirm() {
                                    // Granted, denied and cancelled outcomes all lead to
                                    // `afterCheckPermissions`, so refusing permissions never
                                    // blocks startup.
                                    PermissionUtils.getInstance().requestPermission(SplashActivity.this, permissions, new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            Log.i(TAG, "通过的权限：" + permissions);
                                            afterCheckPermissions();
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            Log.i(TAG, "被拒绝的权限：" + permissions);
                                            Log.i(TAG, "未被授予的权限" + XXPermissions.getDenied(getActivity(), permissions));
                                            Log.i(TAG, "未被授予的权限是否被永久拒绝了：" + XXPermissions.isPermanentDenied(getActivity(), permissions));
                                            afterCheckPermissions();
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {
                                    afterCheckPermissions();
                                }
                            });
        } else {
            afterCheckPermissions();
        }
    }

    /**
     * Collects screen and device metrics into a multi-line report. Whether a virtual navigation
     * bar exists is judged by comparing the visible screen height with the real screen height. The
     * report is then shown in a toast, logged and placed on the clipboard as plain text.
     */
    private void copyToClipboard(Context context) {
        StringBuilder content = new StringBuilder();
        content.append("\n");
        if (UIUtils.getScreenHeightInPx(context) < UIUtils.getRealHeight(context)) {
            content.append("存在虚拟导航栏,px:" + UIUtils.getScreenHeightInPx(context) + "rh:" + UIUtils.getRealHeight(context));
        } else {
            content.append("不存在虚拟导航栏,px:" + UIUtils.getScreenHeightInPx(context) + "rh:" + UIUtils.getRealHeight(context));
        }
        content.append("\n");
        content.append("brand:" + SystemUtil.getDeviceBrand());
        content.append("\n");
        content.append("model:" + SystemUtil.getSystemModel());
        content.append("\n");
        content.append("getManufacturer:" + SystemUtil.getManufacturer());
        content.append("\n");
        content.append("SystemVersion:" + SystemUtil.getSystemVersion());
        content.append("\n");
        content.append("app_hight:" + Constants.getHeight(context));
        content.append("\n");
        content.append("getStatusBarHeight:" + UIUtils.getStatusBarHeight(context));
        content.append("\n");
        content.append("NavigationBarHeight:" + NavigationUtils.getNavigationBarHeight(context));
        content.append("\n");
        content.append("density:" + getApplicationContext().getResources().getDisplayMetrics().density);

        ToastUtils.showMsg(this, "阿明要的内容复制成功");
        Log.i("wangming", "content:" + content);
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); // 剪切板
        ClipData clipData = ClipData.newPlainText("content", content.toString()); // 剪切数据
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Logs screen measurements such as visible and real heights, status bar height, notch and
     * full-screen flags, and a 20 dp value in pixels.
     */
    private void test() {
        Log.i("zhaoli", "--------------------------------------------------------");
        Log.i("zhaoli", "不包含虚拟导航栏高度 : " + NavigationUtils.getScreenHeight(SplashActivity.this));
        Log.i("zhaoli", "包含虚拟导航栏高度 : " + NavigationUtils.getRealScreenHeight(SplashActivity.this));
        Log.i("zhaoli", "是否是全面屏 : " + UIUtils.isAllScreenDevice(SplashActivity.this));
        Log.i("zhaoli", "--------------------------------------------------------");

        Log.i("zhaoli", "底部点的高度:" + DisplayUtils.dp2px(SplashActivity.this, 20));
        Log.i("zhaoli", "屏幕宽度:" + UIUtils.getScreenWidthInPx(this));
        int[] screenSize = UIUtils.getScreenSize(this);
        Log.i("zhaoli", "屏幕宽高:" + screenSize[0] + "-" + screenSize[1]);
        Log.i("zhaoli", "屏幕的整体高度getRealHeight（导航栏+内容+状态栏）【getRealHeight】：" + UIUtils.getRealHeight(this));
        Log.i("zhaoli", "屏幕可看到的内容高度（内容+状态栏）【getScreenHeight】:" + UIUtils.getScreenHeight(this));
        Log.i("zhaoli", "状态栏高度:【getStatusBarHeight】" + UIUtils.getStatusBarHeight(this));
        Log.i("zhaoli", "UIUtils-是否是刘海屏:【hasNotchScreen】" + UIUtils.hasNotchScreen(this));
        Log.i("zhaoli", "UIUtils-是否存在虚拟导航栏:【hasNotchScreen】" + (UIUtils.getScreenWidthInPx(this) < UIUtils.getRealHeight(this)));
        Log.i("zhaoli", "内容展示的高度：【getScreenHeightInPx】" + UIUtils.getScreenHeightInPx(this));
    }

    /**
     * Runs only once the permission step is done, because `AppManager.initAfterApplyPermissions`
     * comes first. A missing response, resource info or screen config falls back to the plain
     * countdown.
     */
    private void afterCheckPermissions() {
        AppManager.initAfterApplyPermissions();
        mViewModel.getInitConfig().observe(this, response -> {
            Log.i(TAG, "初始化结果:" + response);
            if (response == null || response.getResourceInfo() == null) {
                noAdOrLoadAdFail();
                return;
            }
            InitConfigResponse.ResourceInfo resourceInfo = response.getResourceInfo();
            Constants.WEATHER_AD = resourceInfo.getWeather();
            InitConfigResponse.Screen screen = resourceInfo.getScreen();
            if (screen == null) {
                noAdOrLoadAdFail();
                return;
            }
            // Set before choosing a branch, so the custom-ad and plain countdowns both count down
            // from the configured value.
            time = screen.getScreenJumpTime(); //初始化时间
            int flag = screen.getFlag();
            // Flag 2 loads the SDK splash ad and flag 3 shows the custom resource ad; any other
            // value gets the plain countdown.
            if (flag == 2) {
                showCsjGuanggao("YOUR_SPLASH_AD_SLOT_ID");
            } else if (flag == 3) {
                //自定义广告
                showCustomGuanggao(screen);
            } else {
                noAdOrLoadAdFail();
            }
        });
    }

    /**
     * 加载自定义的广告
     */
    private void showCustomGuanggao(InitConfigResponse.Screen config) {
        // An empty or null resource list still gets the visible countdown, just without an ad
        // image or click handler.
        mViewModel.getResource().observe(this, list -> {
            Log.i(TAG, "自定义广告资源返回内容：" + list);
            if (list != null && list.size() > 0) {
                resourceResponse = list.get(0);
                EventManager.getInstance().addAdEvent("splash_show", "" + resourceResponse.getId(), 3);
                // The bundled splash background serves as both the placeholder and the error
                // image, so a failed load still shows the default screen.
                ImageLoaderUtils.load(getBinding().splashBg, resourceResponse.getPicUrl(), getDrawable(R.drawable.nanhai_splash_bg), getDrawable(R.drawable.nanhai_splash_bg));
                getBinding().splashBg.setOnClickListener(view -> {
                    // Clicks with link parameters that fail the check do nothing, so the countdown
                    // keeps running.
                    if (!FunctionManager.get().checkJumpLegal(resourceResponse.getLinkType(), resourceResponse.getLinkParams())) {
                        Log.i("wangming", "不存在广告【ResourceResponse.Notice】跳转相关参数");
                        return;
                    }
                    FunctionManager.get().jumpGuanggao(this, resourceResponse);
                    EventManager.getInstance().addAdEvent("splash_click", "" + resourceResponse.getId(), 3);
                    // The countdown stops so it cannot open MainActivity while the ad target is
                    // showing; `mHandler` is set by then, because `noAdOrLoadAdFail` runs at the
                    // end of this same observer.
                    mHandler.removeCallbacks(runnable);
                });
            }
            getBinding().splashCountdown.setVisibility(View.VISIBLE);
            // Shows the starting value right away, before the first tick redraws it.
            getBinding().splashCountdown.setText(String.format(getString(R.string.skip_splash), time));
            noAdOrLoadAdFail();

        });
    }

    /**
     * 展示广告
     */
    private void showCsjGuanggao(String adId) {
        // The express view size is given in dp (screen width in dp, visible height turned from px
        // to dp), while the image size is given in raw pixels.
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(this);
        float expressWidth = UIUtils.getScreenWidthDp(SplashActivity.this);
        int screenWidthInPx = UIUtils.getScreenWidthInPx(this);
        int screenHeightPx = UIUtils.getScreenHeight(this);
        float screenHeightDp = UIUtils.px2dip(SplashActivity.this, screenHeightPx);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(expressWidth, screenHeightDp) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(screenWidthInPx, screenHeightPx)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // Load or render failure falls back to the plain countdown. On success the SDK view fills
        // `splashContainer` without the countdown, so the ad's close callback is what leads on to
        // MainActivity.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                Log.e(TAG, "----加载开屏广告成功----------->");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e(TAG, "----加载开屏广告失败----------->" + csjAdError.getMsg());
                noAdOrLoadAdFail();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.e(TAG, "----广告渲染成功----------->");
                if (csjSplashAd == null) {
                    noAdOrLoadAdFail();
                    return;
                }
                // Ad events pass 2 for SDK ads and 3 for custom ads, with the slot id as the key
                // here and the resource id on the custom path.
                EventManager.getInstance().addAdEvent("splash_show", adId, 2);
                mSplashAd = csjSplashAd;
                mSplashAd.showSplashView(getBinding().splashContainer);
                mSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d(TAG, "onAdClicked");
                        EventManager.getInstance().addAdEvent("splash_click", adId, 2);
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        // Close type 1 is logged as a skip; every close type still leads to
                        // MainActivity.
                        if (closeType == 1) {
                            EventManager.getInstance().addAdEvent("splash_skip", adId, 2);
                        }
                        goToMainActivity();
                    }
                });
                // Interaction type 4 gets a download listener attached.
                if (csjSplashAd.getInteractionType() == 4) {
                    SplashDownloadListener splashDownloadListener=new SplashDownloadListener();
                    mSplashAd.setDownloadListener(splashDownloadListener);
                    Log.e(TAG, "----广告有下载内容----------->");
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.e(TAG, "----onSplashRenderFail----------->" + csjAdError.getMsg());
                noAdOrLoadAdFail();
            }
        }, AD_TIME_OUT);
    }

    //广告返回失败或者无配置相关广告内容时
    private void noAdOrLoadAdFail() {
        getBinding().splashCountdown.setOnClickListener(new NodoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (resourceResponse != null) {
                    EventManager.getInstance().addAdEvent("splash_skip", "" + resourceResponse.getId(), 3);
                }
                mHandler.removeCallbacks(runnable);
                goToMainActivity();
            }
        });
        // Bound to the main looper so `runnable` can update the view; the 1 ms delay makes the
        // first tick draw almost at once.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(runnable, 1);
    }

    /**
     * Each tick draws the current value, then decrements it. With `time` = 3 it shows 3, 2, 1, 0
     * about a second apart, and the fourth tick sees -1 and opens MainActivity about three seconds
     * after the start. With a configured 0 it opens on the first tick.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getBinding().splashCountdown.setText(String.format(getString(R.string.skip_splash), time));
            time--;
            if (time < 0) {
                goToMainActivity();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // mHandler stays null until noAdOrLoadAdFail has run, so nothing is posted on the first
        // resume; onPause removed the pending tick, so only one countdown runs.
        if (mHandler != null) {
            mHandler.postDelayed(runnable, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown holds while the screen is left, and onResume posts its next tick.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Every path ends here; `finish` removes the splash from the back stack, so Back from
     * MainActivity does not return to it.
     */
    private void goToMainActivity() {
        EventManager.getInstance().addEvent("start");
        jumpActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the settings request from the network dialog; the flow resumes from the
        // policy check whether or not the network is now available.
        if (requestCode == 1001) {
            Log.i(TAG, "检查网络返回：requestCode:" + requestCode);
            checkAgreePolicyContent();
        }
    }
}
