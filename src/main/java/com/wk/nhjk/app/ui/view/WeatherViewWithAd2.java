/*
 * Shows the date, the current weather, a notice line and an ad banner in one frame layout, and
 * acts as its own ViewModelStoreOwner so its WeatherViewModel is scoped to this view. Construction
 * runs initView, which inflates the binding, gets the view model and starts a location lookup;
 * each location drives a weather request whose result fills the weather text and icon. The notice
 * list shows or hides the notice row, and Constants.WEATHER_AD picks between an SDK banner and a
 * custom image banner. Tapping the weather area may first ask for location permission, and every
 * branch shown ends by calling PhoneUtils.openWeather. Detaching from the window clears the view
 * model store.
 */
package com.wk.nhjk.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.ad.TTAdManagerHolder;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.ResourceResponse;
import com.wk.nhjk.app.api.response.WeatherResponse;
import com.wk.nhjk.app.databinding.NanhaiWeatherWithAdViewBinding;
import com.wk.nhjk.app.listener.NodoubleClickListener;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.manager.FunctionManager;
import com.wk.nhjk.app.ui.dialog.DialogManager;
import com.wk.nhjk.app.ui.dialog.listener.ResultCallBack;
import com.wk.nhjk.app.utils.DateUtil;
import com.wk.nhjk.app.utils.DisplayUtils;
import com.wk.nhjk.app.utils.ImageLoaderUtils;
import com.wk.nhjk.app.utils.LocationUtils;
import com.wk.nhjk.app.utils.PermissionUtils;
import com.wk.nhjk.app.utils.PhoneUtils;
import com.wk.nhjk.app.viewmodels.WeatherViewModel;

import java.util.List;
import java.util.Random;

/**
 * ViewModelProvider(this) resolves view models from this class's own store, so each instance of
 * the view gets its own WeatherViewModel instead of sharing the activity's.
 */
public class WeatherViewWithAd2 extends FrameLayout implements ViewModelStoreOwner {
    public static final String TAG = "WeatherViewWithAd";
    private NanhaiWeatherWithAdViewBinding binding;
    private Activity mActivity;
    /**
     * Created in initView before the provider runs, returned by getViewModelStore and cleared in
     * onDetachedFromWindow.
     */
    private ViewModelStore mViewModelStore;
    private WeatherViewModel weatherViewModel;

    //穿山甲
    private TTAdNative mTTAdNative;
    //记录渲染时间
    private long startTime = 0;

    //是否已提示下载中
    private boolean mHasShowDownloadActive = false;

    /**
     * The same height sizes the view itself and, converted to dp, the requested SDK banner, so
     * both match.
     */
    private int getMyHeight(Context context) {
        return Constants.getHeight(context);
    }

    private int getWidth(Context context) {
        return Constants.getWidth(context);
    }

    public WeatherViewWithAd2(Context context) {
        super(context, null);
        initView(context);
    }

    public WeatherViewWithAd2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherViewWithAd2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The context must be an Activity that is also a LifecycleOwner, because it is cast to both
     * here and in the observers; any other context throws ClassCastException. The binding is
     * inflated before any observer is registered, because every observer writes into it.
     */
    private void initView(Context context) {
        mActivity = (Activity) context;
        mViewModelStore = new ViewModelStore();
        binding = NanhaiWeatherWithAdViewBinding.inflate(LayoutInflater.from(mActivity), this, true);
        // ViewModelProvider(this) calls getViewModelStore, so mViewModelStore has to be assigned
        // on the line above; if it were assigned later, the provider would get null.
        weatherViewModel = new ViewModelProvider(this).get(WeatherViewModel.class);
        weatherViewModel.initLocation();
        // Kept in a local so the same observer instance is passed on each location change. A null
        // response returns early and leaves the previous text and icon in place.
        Observer<WeatherResponse> weatherObserver = weatherResponse -> {
            Log.i(TAG, "weahterResponse:" + weatherResponse);
            if (weatherResponse == null) {
                return;
            }
            // For example, weather "Sunny" with temperature 25 is shown as "Sunny 25°".
            binding.currentWeatherDesc.setText(weatherResponse.getWeather() + " " + weatherResponse.getTemperature() + "°");
            binding.currentWeatherImg.setImageResource(getWeatherIcon(weatherResponse.getWeatherType()));
        };
        // These observers are bound to the activity's lifecycle, not the view's. LiveData delivers
        // to them whenever the activity is at least started, whether or not this view is attached.
        weatherViewModel.locationInfo.observe((LifecycleOwner) mActivity, response -> {
            Log.i(TAG, "位置改变了："+ response);
            // The weather observer is registered once; a later location only asks for its weather.
            weatherViewModel.initWeather(response.getCity(), response.getCounty());
            weatherViewModel.weatherInfo.observe((LifecycleOwner) mActivity, weatherObserver);
        });

        noticeView(weatherViewModel);

        //点击天气栏
        binding.currentWeatherLayout.setOnClickListener(view -> {
            // Reads the time of the last location permission prompt, stored through LocalApi.
            long lastApplyLocationPermissionTime = LocalApi.getInstance().getLastApplyLocationPermissionTime();
            // The window is 1000*60*60*72 = 259,200,000 ms, which still fits in an int. For
            // example, a prompt 10 hours ago gives a difference below that, so hasShowApply is
            // true.
            boolean hasShowApply = System.currentTimeMillis() - lastApplyLocationPermissionTime < 1000 * 60 * 60 * 72;//72小时内是否申请过
            boolean hasGetLoacationPermission = PermissionUtils.getInstance().hasPermission(context, PermissionUtils.LOCATION_GROUP);
            // With the permission already held, or a prompt within the last 72 hours, the weather
            // opens directly and no dialog is shown.
            if (hasGetLoacationPermission || hasShowApply) {
                PhoneUtils.openWeather(context);
            } else {
                // The time is saved before the dialog's outcome is known, so cancelling or denying
                // still suppresses the dialog for the next 72 hours.
                LocalApi.getInstance().setLastApplyLocationPermissionTime(System.currentTimeMillis());
                DialogManager.showCommonTipsDialog((Activity) context, "权限申请", "当前未获取实时天气，获取实时天气，需要手动打开应用位置权限，是否前往打开？", new ResultCallBack() {
                    @Override
                    public void onConfirm() {
                        // onGranted runs even for a partial grant (all == false); both cases
                        // refresh the location and open the weather.
                        PermissionUtils.getInstance().requestPermission(context, PermissionUtils.LOCATION_GROUP, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                Log.i("devlog", "所有都通过：" + all + ";通过的权限" + permissions);
                                LocationUtils.get().getLocation();
                                PhoneUtils.openWeather(context);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                Log.i("devlog", "永久拒绝：" + never + "；不存在存在权限" + permissions);
                                // A permanent denial means the system request can't be shown
                                // again, so XXPermissions.startPermissionActivity sends the user
                                // to the permission settings page instead. Both outcomes of that
                                // page still open the weather.
                                if (never) {
                                    XXPermissions.startPermissionActivity((Activity) context, PermissionUtils.LOCATION_GROUP, new OnPermissionPageCallback() {
                                        @Override
                                        public void onGranted() {
                                            Log.i("devlog", "手动前往设置获取权限通过了");
                                            LocationUtils.get().getLocation();
                                            PhoneUtils.openWeather(context);
                                        }

                                        @Override
                                        public void onDenied() {
                                            Log.i("devlog", "手动前往设置获取权限未曾通过了");
                                            PhoneUtils.openWeather(context);
                                        }
                                    });
                                } else {
                                    PhoneUtils.openWeather(context);
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        PhoneUtils.openWeather(context);
                    }
                });
            }
        });
        //日历
        binding.currentDate.setText(DateUtil.getSysDate_MD() + " " + DateUtil.getWeek());
        binding.weatherNoticeTv.requestFocus();
        // The height comes from Constants.getHeight.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMyHeight(getContext())));

        binding.currentDate.setOnClickListener(view -> {
            PhoneUtils.openCaleendar(context);
        });
        binding.currentTime.setOnClickListener(view -> {
            PhoneUtils.openAlarmas(context);
        });
        // Called last so the binding and weatherViewModel already exist when an ad path uses them.
        showGuanggao();
    }

    /**
     * A null Constants.WEATHER_AD means no ad at all. Flag 2 loads the SDK banner, flag 3 the
     * custom one, and any other flag leaves the banner container as the layout defines it.
     */
    private void showGuanggao() {
        if (Constants.WEATHER_AD == null) {
            return;
        }
        Log.i(TAG, "天气位置-广告内容："+ Constants.WEATHER_AD);
        int adType = Constants.WEATHER_AD.getFlag();
        if (adType == 2) {
            Log.i(TAG, "天气位置-展示-穿山甲广告");
            chuanshanjiaguanggao();
        } else if (adType == 3) {
            Log.i(TAG, "天气位置-展示-自定义广告");
            customGuanggao();
        }
    }

    /**
     * Only the first resource in the list is used. A null or empty list leaves the container
     * untouched. Each emission clears the container before adding the new ad view, so repeated
     * emissions never stack ads.
     */
    private void customGuanggao() {
        weatherViewModel.getResource().observe((LifecycleOwner) mActivity, resourceResponses -> {
            Log.i(TAG, "自定义天气广告资源返回内容：" + resourceResponses);
            if (resourceResponses != null && resourceResponses.size() > 0) {
                ResourceResponse response = resourceResponses.get(0);
                // Inflating with a null root means the layout params on the layout's root element
                // are not applied; the view gets default params when it is added.
                View adView = LayoutInflater.from(mActivity).inflate(R.layout.item_custom_guanggao, null, false);
                ImageView adImageView = adView.findViewById(R.id.item_gg_img);
                // The close button empties and hides the container. Because the button consumes
                // its own tap, closing does not also trigger the container's jump listener.
                adView.findViewById(R.id.item_gg_close).setOnClickListener(clickView -> {
                    binding.weatherBannerContainer.removeAllViews();
                    binding.weatherBannerContainer.setVisibility(GONE);
                });
                ImageLoaderUtils.loadAdImg(adImageView, response.getPicUrl());
                binding.weatherBannerContainer.removeAllViews();
                binding.weatherBannerContainer.setVisibility(VISIBLE);
                binding.weatherBannerContainer.addView(adView);
                // The container is made to fill its parent in both directions, using
                // RelativeLayout params.
                RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                binding.weatherBannerContainer.setLayoutParams(bannerLayoutParams);
                //DL_广告展示_tag
                EventManager.getInstance().addAdEvent("weather_show", response.getId() + "", 3);
                // The click listener is on the container rather than the image, so a tap anywhere
                // on the ad except the close button opens the target and logs a click.
                binding.weatherBannerContainer.setOnClickListener(containerView -> {
                    FunctionManager.get().jumpGuanggao(mActivity, response);
                    //DL_广告点击_tag
                    EventManager.getInstance().addAdEvent("weather_click", response.getId() + "", 3);
                });
                Log.i(TAG, "天气位置-自定义广告-展示完毕");
            }
        });
    }

    /**
     * Creates the SDK loader and asks the SDK to request any permissions it needs. It then
     * requests three banner ads sized to this view and renders one of them in the banner
     * container.
     */
    private void chuanshanjiaguanggao() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
        // The accepted size is given in dp, so the pixel width and height from Constants are
        // converted with DisplayUtils.px2dp first.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                //请求3个广告，随机取其中一个展示
                .setAdCount(3)
                //期望模板广告view的size，单位dp
                .setExpressViewAcceptedSize(DisplayUtils.px2dp(mActivity, getWidth(mActivity)), DisplayUtils.px2dp(mActivity, getMyHeight(mActivity)))
                //预加载方式加载
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the container is emptied and hidden, so no blank banner space
                // stays on screen.
                Log.i(TAG, "加载广告失败 load error : " + code + ", " + message);
                binding.weatherBannerContainer.removeAllViews();
                binding.weatherBannerContainer.setVisibility(GONE);
            }

            /**
             * 返回广告列表
             * @param ads
             */
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns without touching the container.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // One ad is then chosen by new Random().nextInt(ads.size()). With 3 ads the index
                // is 0, 1 or 2; with a single ad it is always 0.
                Log.i(TAG, "加载广告成功：" + ads.size());
                //拿一个广告
                TTNativeExpressAd ad = ads.get(new Random().nextInt(ads.size()));
                //轮播间隔30秒
                ad.setSlideIntervalTime(30 * 1000);
                //广告交互回调
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                     //广告被点击
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "广告被点击");
                        //DL_广告点击_tag
                        EventManager.getInstance().addAdEvent("weather_click", "YOUR_AD_CODE_ID", 2);
                    }

                    //广告展示
                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "广告展示");
                        //DL_广告展示_tag
                        EventManager.getInstance().addAdEvent("weather_show", "YOUR_AD_CODE_ID", 2);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure is only logged, so whatever the container already holds
                        // stays visible.
                        Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                        Log.i(TAG, msg + " code:" + code);
                    }

                    //这里会传回来一个view
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                        Log.i(TAG, "渲染成功");
                        //返回view的宽高 单位 dp
                        //将穿山甲返回的view添加进需要展示广告的容器
                        binding.weatherBannerContainer.removeAllViews();
                        // The container's visibility is not changed here, so the rendered ad is
                        // visible only if the container already is.
                        binding.weatherBannerContainer.addView(view);
                    }
                });
                // The interaction listener is attached before render, so no render callback is
                // missed. startTime is set just before render, so both render logs report elapsed
                // milliseconds.
                startTime = System.currentTimeMillis();
                //调用render开始渲染广告
                Log.i(TAG, "加载广告 成功 load success!");
                ad.render();

                //模版Banner设置dislike回调
                ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        Log.i(TAG, "点击 " + value);
                        //用户选择不喜欢原因后，移除广告展示
                        binding.weatherBannerContainer.removeAllViews();
                        // The container is emptied whatever enforce is, but its visibility is not
                        // changed here.
                        if (enforce) {
                            Log.i(TAG, "模版Banner 穿山甲sdk强制将view关闭了");
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "点击取消 ");
                    }

                    @Override
                    public void onShow() {

                    }
                });

                //仅仅针对下载类型的广告会设置
                if (ad.getInteractionType() != 4) {
                    return;
                }
                //设置下载的回调
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        Log.i(TAG, "点击开始下载");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The flag is set once and never reset in this class, so this log appears
                        // at most once per view instance, across all downloads.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.i(TAG, "下载中，点击暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "下载暂停，点击继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.i(TAG, "下载失败，点击重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.i(TAG, "安装完成，点击图片打开");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                       Log.i(TAG, "点击安装");
                    }
                });
            }
        });
    }

    /**
     * Starts the notice load, then reacts to every emission. A null response or a null broadcast
     * hides the notice row; otherwise the row is shown with the broadcast text and a click
     * handler. Constants.isFirstLoadWeatherView is shared by all instances, so the show event is
     * logged only for the first emission after the flag was last true, even one with no notice.
     */
    private void noticeView(WeatherViewModel weatherViewModel) {
        weatherViewModel.initNoticeList();
        weatherViewModel.noticeList.observe((LifecycleOwner) mActivity, response -> {
            if (response == null || response.getBroadcast() == null) {
                Log.i(TAG, "公告不存在呀！！");
                binding.weatherNoticeLayout.setVisibility(GONE);
            } else {
                binding.weatherNoticeLayout.setVisibility(View.VISIBLE);
                NoticeResponse.Notice broadcast = response.getBroadcast();
                //DL_公告展示_tag
                if (Constants.isFirstLoadWeatherView) {
                    EventManager.getInstance().addNoticeEvent("broadcast_show", broadcast.getId());
                }
                binding.weatherNoticeTv.setText(broadcast.getContent());
                //公告点击后进入对应公告详情页面
                binding.weatherNoticeTv.setOnClickListener(new NodoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        //DL_公告点击_tag
                        EventManager.getInstance().addNoticeEvent("broadcast_click", broadcast.getId());
                        FunctionManager.get().jumpNotice(getContext(), response.getBroadcast());
                    }
                });
            }
            // The flag is cleared after every emission, including ones that hid the row, so later
            // emissions never log a show event.
            Constants.isFirstLoadWeatherView = false;
        });
    }

    /**
     * Never null once a constructor has finished, because initView assigns the store first.
     */
    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    /**
     * 根据天气类型取对应图标，找不到时使用默认图标
     */
    private int getWeatherIcon(int type) {
        // For example, type 1001 gives the name "nanhai_tq_icon_1001", which is looked up among
        // this package's drawables.
        String name = "nanhai_tq_icon_" + type;
        int icon;
        try {
            icon = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so an unknown type falls
            // back to nanhai_tq_icon_1004.
            if (icon == 0) {
                icon = R.drawable.nanhai_tq_icon_1004;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A lookup that throws uses nanhai_tq_icon_1001, a different fallback from the
            // not-found case above.
            icon = R.drawable.nanhai_tq_icon_1001;
        }
        return icon;
    }

    /**
     * Clearing the store calls onCleared on the WeatherViewModel it holds. initView runs only from
     * the constructors, so re-attaching does not create a new view model.
     */
    @Override
    protected void onDetachedFromWindow() {
        mViewModelStore.clear();
        super.onDetachedFromWindow();
    }
}
