/*
 * Builds a header strip with today's date, the current weather and an optional notice, fed by a
 * WeatherViewModel kept in this view's own ViewModelStore, and adds a native banner ad.
 * Construction has a fixed order: the ad request object is created, the layout is inflated, view
 * model observers are registered, and the ad request is sent last. A loaded ad is rendered, then
 * shown in the app's own layout, with title, description, images and action button filled from the
 * ad and registered with the SDK for clicks. One download listener rewrites the action button text
 * as a download progresses.
 */
package com.wk.nhjk.app.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.ad.TTAdManagerHolder;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.response.LocationResponse;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.WeatherResponse;
import com.wk.nhjk.app.databinding.NanhaiWeatherWithAdViewBinding;
import com.wk.nhjk.app.listener.NodoubleClickListener;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.manager.FunctionManager;
import com.wk.nhjk.app.utils.DateUtil;
import com.wk.nhjk.app.utils.PhoneUtils;
import com.wk.nhjk.app.viewmodels.WeatherViewModel;

import java.util.ArrayList;
import java.util.List;

public class WeatherViewWithAd extends FrameLayout implements ViewModelStoreOwner {

    /**
     * 信息流的请求类
     */
    private TTAdNative mTTAdNative;

    private NanhaiWeatherWithAdViewBinding binding;
    private Activity mActivity;
    private ViewModelStore mViewModelStore;
    /**
     * Action button of the ad currently shown. The download listener reads this field when each
     * callback fires, so progress text goes to whichever ad was bound last, and each callback
     * checks it for null first.
     */
    private Button mCreativeButton;

    private int getMyHeight(Context context) {
        return Constants.getHeight(context);
    }

    public WeatherViewWithAd(@NonNull Context context) {
        super(context, null);
        initView(context);
    }

    public WeatherViewWithAd(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherViewWithAd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /***
     * 初始化
     */
    private void initView(Context context) {
        // The context must be an Activity that is also a LifecycleOwner; it is cast here, for the
        // ad SDK calls and for every observe call, and any other context throws
        // ClassCastException.
        mActivity = (Activity) context;
        // Created before ViewModelProvider(this) runs, because the provider gets its store from
        // this view through getViewModelStore.
        mViewModelStore = new ViewModelStore();

        //step0. 初始化穿山甲SDK
        initTTSDKConfig();

        // Inflated after the SDK setup and before the observers and the ad request, because the
        // observers and the ad callbacks all write into binding.
        binding = NanhaiWeatherWithAdViewBinding.inflate(LayoutInflater.from(mActivity), this, true);

        // This view is the store owner, so each instance gets its own view model instead of
        // sharing one with the activity.
        WeatherViewModel weatherViewModel = new ViewModelProvider(this).get(WeatherViewModel.class);

        weatherViewModel.initLocation();

        // One weather observer for the view: a later location only asks for its weather.
        Observer<WeatherResponse> weatherObserver = new Observer<WeatherResponse>() {
            @Override
            public void onChanged(WeatherResponse weahterResponse) {
                Log.i("lixiaoming", "weahterResponse:" + weahterResponse);
                if(weahterResponse == null){
                    return;
                }
                binding.currentWeatherDesc.setText(weahterResponse.getWeather() + " " + weahterResponse.getTemperature() + "°");
                binding.currentWeatherImg.setImageResource(getWeatherIcon(weahterResponse.getWeatherType()));
            }
        };
        // Every location starts a new weather request. LiveData ignores repeated observe calls
        // with the same observer and owner, so weatherObserver stays registered once.
        weatherViewModel.locationInfo.observe((LifecycleOwner) mActivity, new Observer<LocationResponse>() {
            @Override
            public void onChanged(LocationResponse response) {
                Log.i("lixiaoming", "位置改变了：" + response);
                // City and county are read without a null check, so the location LiveData must not
                // deliver null.
                weatherViewModel.initWeather(response.getCity(), response.getCounty());

                weatherViewModel.weatherInfo.observe((LifecycleOwner) mActivity, weatherObserver);
            }
        });

        noticeView(weatherViewModel);

        binding.currentWeatherLayout.setOnClickListener((v)-> PhoneUtils.openWeather(context));

        binding.currentDate.setText(DateUtil.getSysDate_MD() + " " + DateUtil.getWeek());

        binding.weatherNoticeTv.requestFocus();

        // Width fills the parent; height comes from Constants.getHeight for this view's context.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMyHeight(getContext())));

        binding.currentDate.setOnClickListener(v -> PhoneUtils.openCaleendar(context));
        binding.currentTime.setOnClickListener(v -> PhoneUtils.openAlarmas(context));

        //step1. 加载广告
        loadBannerAd("YOUR_AD_CODE_ID");
    }

    //step1. 初始化穿山甲SDK配置
    private void initTTSDKConfig(){
        // mTTAdNative must be set here, because loadBannerAd at the end of initView calls
        // loadNativeAd on it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mActivity);
    }

    /***
     * 公告
     */
    private void noticeView(WeatherViewModel weatherViewModel) {
        // The request starts before observing; LiveData hands its latest value to a new active
        // observer, so an early result is still shown.
        weatherViewModel.initNoticeList();

        weatherViewModel.noticeList.observe((LifecycleOwner) mActivity, new Observer<NoticeResponse>() {
            @Override
            public void onChanged(NoticeResponse noticeResponse) {
                // A missing response or one without a broadcast hides the notice row, so an
                // earlier notice disappears on the next empty update.
                if(noticeResponse == null || noticeResponse.getBroadcast() == null){
                    Log.i("lixiaoming", "公告不存在呀！！");
                    binding.weatherNoticeLayout.setVisibility(GONE);
                    return;
                }

                // Recorded on every non-empty update, not once per distinct notice.
                EventManager.getInstance().addEvent("broadcast_show");

                binding.weatherNoticeLayout.setVisibility(VISIBLE);
                NoticeResponse.Notice notice = noticeResponse.getBroadcast();
                binding.weatherNoticeTv.setText(notice.getContent());

                // Replaced on each update and capturing that update's response, so a click opens
                // the notice currently shown.
                binding.weatherNoticeTv.setOnClickListener(new NodoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        EventManager.getInstance().addEvent("broadcast_click");
                        FunctionManager.get().jumpNotice(getContext(), noticeResponse.getBroadcast());
                    }
                });
            }
        });
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // ViewModelProvider keeps the WeatherViewModel for this view in this store.
        return mViewModelStore;
    }

    /***
     * 根据天气图标的类型设置天气图标
     * @param weatherType   图标类型
     */
    @SuppressLint("DiscouragedApi")
    private int getWeatherIcon(int weatherType) {
        int resourceId = 0;
        // The drawable name is built from the type, e.g. type 1001 gives "nanhai_tq_icon_1001".
        // getIdentifier returns 0 when no drawable has that name, which selects the 1004 icon; any
        // exception selects the 1001 icon.
        String iconName = "nanhai_tq_icon_" + weatherType;
        try {
            resourceId = getContext().getResources()
                    .getIdentifier(iconName, "drawable", getContext().getPackageName());
            if (resourceId == 0) {
                resourceId = R.drawable.nanhai_tq_icon_1004;
            }
        } catch (Exception e) {
            e.printStackTrace();
            resourceId = R.drawable.nanhai_tq_icon_1001;
        }
        return resourceId;
    }


    //step2: 加载banner广告
    private void loadBannerAd(String codeId) {
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(600, 257)
                .supportRenderControl() // 是否支持模板 穿山甲sdk功能
                .setExpressViewAcceptedSize(350, 300)
                .setNativeAdType(AdSlot.TYPE_BANNER)    //信息流广告类型：AdSlot.TYPE_BANNER；AdSlot.TYPE_NATIVE
                .setAdCount(3)
                .build();

        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            // A failed request hides the whole banner container, so no empty frame stays in the
            // header.
            @Override
            public void onError(int code, String message) {
                Log.i("lxm", "banner 广告加载失败--->code:"+code +";message:" + message);
                binding.weatherBannerContainer.setVisibility(GONE);
            }
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list returns without hiding the container, unlike onError. Only
                // the first ad is shown even though the slot asks for several.
                if (ads == null || ads.size() == 0){
                    return;
                }
                Log.i("lxm", "请求回来的广告列表：" + ads.size());
                TTNativeAd ad = ads.get(0);
                // The listener is set before render() is called so it is in place when rendering
                // finishes. The view passed to onRenderSuccess is not used; showAd inflates the
                // app's own native_ad layout instead.
                ad.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        //返回view的宽高 单位 dp
                        showAd(ad);
                    }
                });
                //调用render开始渲染广告
                ad.render();
            }
        });

    }


    //step5:广告show
    private void showAd(TTNativeAd ad) {
        // Inflated with attachToRoot false so that it gets layout params from the container but is
        // added explicitly below, after the old views are removed.
        View expressView = LayoutInflater.from(mActivity).inflate(R.layout.native_ad, binding.weatherBannerContainer, false);
        if (expressView == null) {
            return;
        }
        // Drops the previous ad's button; setAdData assigns the new one, and from then on download
        // callbacks update only the new button.
        if (mCreativeButton != null) {
            mCreativeButton = null;
        }

        //渲染自定义的view
        binding.weatherBannerContainer.removeAllViews();
        // removeAllViews before addView keeps at most one ad in the container, however many times
        // showAd runs.
        binding.weatherBannerContainer.addView(expressView);
        //不同广告信息设置
        setAdData(expressView, ad);
    }


    //step6:绑定数据显示，包括点击跳转等动作
    private void setAdData(final View nativeView, final TTNativeAd nativeAd) {
        //设置新闻广告标题
        TextView tvTitle = nativeView.findViewById(R.id.tv_native_ad_title);
        // Text fields are filled straight from the ad; a null title or description just leaves the
        // TextView empty.
        tvTitle.setText(nativeAd.getTitle());

        //设置新闻广告描述
        TextView tvDesc = nativeView.findViewById(R.id.tv_native_ad_desc);
        tvDesc.setText(nativeAd.getDescription());

        //设置dislike弹窗
        ImageView dislikeView = nativeView.findViewById(R.id.img_native_dislike);
        // The close icon is wired before registration so that the same view can be passed as the
        // dislike view below.
        bindDislikeAction(nativeAd, dislikeView);

        //可点击view
        List<View> clickViews = new ArrayList<>();
        // The three lists feed registerViewForInteraction: clickViews gets the whole ad layout,
        // creativeViewList the action button, and the image list only the main image when it is
        // valid.
        List<View> creativeViewList = new ArrayList<>();
        List<View> imageView = new ArrayList<>();

        ImageView imgNativeImage = nativeView.findViewById(R.id.iv_native_image);

        // Only the first image is used; a null, empty or invalid list leaves the image view
        // unloaded and out of the registered image list.
        if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
            TTImage image = nativeAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                imageView.add(imgNativeImage);
                Log.i("lxm", "image:" + image.getImageUrl());
                // Glide.with(this) ties the load to this view, so it is managed with the view's
                // lifecycle.
                Glide.with(this)
                        .load(image.getImageUrl())
                        .into(imgNativeImage);
            }
        }

        ImageView imgLogo = nativeView.findViewById(R.id.iv_native_icon);
        //获取广告信息
        TTImage icon = nativeAd.getIcon();
        // An invalid or missing icon leaves the logo view as the layout drew it.
        if (icon != null && icon.isValid()) {
            Glide.with(this).load(icon.getImageUrl()).into(imgLogo);
        }
        //触发创意广告的view（点击下载或拨打电话）
        mCreativeButton = nativeView.findViewById(R.id.btn_native_creative);

        //设置交互类型（下载应用或者打卡网页）
        int interactionType = nativeAd.getInteractionType();
        // Type 4 shows the button and attaches the download listener, so its text then follows
        // download progress. Types 2 and 3 change only the text and keep the layout's visibility.
        // Type 5 shows a call label, and any other type hides the button.
        switch (interactionType) {
            case 4: // 应用下载
                nativeAd.setActivityForDownloadApp(mActivity);
                mCreativeButton.setVisibility(VISIBLE);
                nativeAd.setDownloadListener(mDownloadListener); // 注册下载监听器
                break;
            case 2: // 浏览器
            case 3: // 落地页
                mCreativeButton.setText("查看详情");
                break;
            case 5: // 拨打电话
                mCreativeButton.setVisibility(VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            default:
                mCreativeButton.setVisibility(GONE);
                Log.e("lxm", "交互类型异常");
        }

        // The whole ad layout is clickable, while only the action button triggers the ad's
        // download or call action.
        clickViews.add(nativeView);

        creativeViewList.add(mCreativeButton);

        ImageView adLogo = nativeView.findViewById(R.id.iv_native_ad_logo);
        // The ad's own logo bitmap is shown in the layout's logo slot.
        adLogo.setImageBitmap(nativeAd.getAdLogo());
        //把可点击的view注册到TTNativeAd对象中
        //nativeView:表示渲染广告的ViewGroup布局，必填
        //clickViews：表示你想要列表中的哪些view可以点击，非必填
        //creativeViewList：表示你想让自定义的哪些view触发下载或者拨打电话等动作，非必填
        //dislikeView：广告的关闭按钮控件，非必填
        nativeAd.registerViewForInteraction((ViewGroup) nativeView, imageView, clickViews, creativeViewList, dislikeView,
                new TTNativeAd.AdInteractionListener() {
                    // The click and show callbacks are empty, so the SDK handles the interaction
                    // and this view records nothing.
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                    }
                });
    }

    /**
     * One listener for all ads, created with the view. It writes to mCreativeButton as it stands
     * when each callback fires, and every callback skips the update when that field is null.
     */
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // Percent uses integer arithmetic, e.g. 512 of 2048 bytes gives 51200 / 2048 = 25.
                // A total of zero or less shows 0 instead of dividing by zero.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                // Same rule as the active state: the shown percent is truncated, and a total of
                // zero or less shows 0.
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            // The failed, finished and installed states replace the progress text with a fixed
            // label for the next step.
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }
    };

    private void bindDislikeAction(TTNativeAd ttNativeAd, View dislike) {
        // getDislikeDialog may return null. Then no callback is set, and tapping the close icon
        // does nothing because the click handler checks the same captured reference.
        final TTAdDislike ttAdDislike = ttNativeAd.getDislikeDialog(mActivity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                // After a reason is chosen, the container stays visible with no children; nothing
                // reloads an ad.
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    //用户选择不喜欢原因后，移除广告展示
                    binding.weatherBannerContainer.removeAllViews();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {

                }
            });
        }
        dislike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ttAdDislike != null){
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the store calls the view model's onCleared. The ad views and the download
        // listener are left as they are.
        mViewModelStore.clear();
        super.onDetachedFromWindow();
    }
}
