/*
 * Shows a header strip with today's date, the current weather and an optional notice, all fed by a
 * WeatherViewModel that this view owns through its own ViewModelStore. Every constructor runs the
 * same setup: it asks the view model for the location, and each location update starts a weather
 * request. The weather result sets the description text and an icon found by weather type. Notice
 * updates show or hide the notice row and point its click at the latest notice. Observers are
 * bound to the host activity's lifecycle, while the view model store is cleared when the view
 * leaves the window.
 */
package com.wk.nhjk.app.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.response.LocationResponse;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.api.response.WeatherResponse;
import com.wk.nhjk.app.databinding.NanhaiWeatherViewBinding;
import com.wk.nhjk.app.listener.NodoubleClickListener;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.manager.FunctionManager;
import com.wk.nhjk.app.utils.DateUtil;
import com.wk.nhjk.app.utils.PhoneUtils;
import com.wk.nhjk.app.viewmodels.WeatherViewModel;

public class WeatherView extends FrameLayout implements ViewModelStoreOwner {

    private NanhaiWeatherViewBinding binding;
    private Activity mActivity;
    /**
     * Owned by this view rather than the activity, so the view model lives and is cleared with
     * this view.
     */
    private ViewModelStore mViewModelStore;

    private int getMyHeight(Context context) {
        return Constants.getHeight(context);
    }

    public WeatherView(@NonNull Context context) {
        super(context, null);
        initView(context);
    }

    public WeatherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /***
     * 初始化
     */
    private void initView(Context context) {
        // The context must be an Activity that is also a LifecycleOwner; it is cast here and again
        // for every observe call, and any other context fails with a ClassCastException.
        mActivity = (Activity) context;
        // The store must exist before ViewModelProvider(this) runs below, because the provider
        // asks this view for its store through getViewModelStore.
        mViewModelStore = new ViewModelStore();

        // Inflating with attachToParent true adds the layout's views as children of this
        // FrameLayout, so the binding's fields refer to live children.
        binding = NanhaiWeatherViewBinding.inflate(LayoutInflater.from(mActivity), this, true);

        // Since this view is the store owner, each WeatherView gets its own view model instead of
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
        // LiveData ignores a second observe call with the same observer and the same owner, so
        // registering weatherObserver on every location does not make the weather text update
        // twice.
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

        // Started after the weather wiring but independent of it; the notice row depends only on
        // the notice LiveData.
        noticeView(weatherViewModel);

        binding.currentWeatherLayout.setOnClickListener((v)-> PhoneUtils.openWeather(context));

        binding.currentDate.setText(DateUtil.getSysDate_MD() + " " + DateUtil.getWeek());

        binding.weatherNoticeTv.requestFocus();

        // Width fills the parent; height comes from Constants.getHeight for this view's context.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMyHeight(getContext())));

        binding.currentDate.setOnClickListener(v -> PhoneUtils.openCaleendar(context));
        binding.currentTime.setOnClickListener(v -> PhoneUtils.openAlarmas(context));
    }



    /***
     * 公告
     */
    private void noticeView(WeatherViewModel weatherViewModel) {
        // The request starts before observing; LiveData hands its latest value to a new active
        // observer, so a result that arrives first is not lost.
        weatherViewModel.initNoticeList();

        weatherViewModel.noticeList.observe((LifecycleOwner) mActivity, new Observer<NoticeResponse>() {
            @Override
            public void onChanged(NoticeResponse noticeResponse) {
                // A missing response or one without a broadcast hides the whole notice row, so a
                // notice shown earlier disappears on the next empty update.
                if(noticeResponse == null || noticeResponse.getBroadcast() == null){
                    Log.i("lixiaoming", "公告不存在呀！！");
                    binding.weatherNoticeLayout.setVisibility(GONE);
                    return;
                }

                // The show event is recorded on every non-empty update, not once per distinct
                // notice.
                EventManager.getInstance().addEvent("broadcast_show");

                binding.weatherNoticeLayout.setVisibility(VISIBLE);
                NoticeResponse.Notice notice = noticeResponse.getBroadcast();
                binding.weatherNoticeTv.setText(notice.getContent());

                // The listener is replaced on each update and captures that update's response, so
                // a click always opens the notice currently shown.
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

    //获取状态栏高度的方法
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; when the identifier is 0
        // the method returns 0 instead of throwing.
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // ViewModelProvider reads this store to create and keep the WeatherViewModel for this
        // view.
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
        // getIdentifier returns 0 when no drawable has that name, which falls back to the 1004
        // icon, and any exception falls back to the 1001 icon.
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

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the store calls the view model's onCleared, so its work ends on detach;
        // initView runs only from the constructors, so a reattached view keeps the cleared model.
        mViewModelStore.clear();
        super.onDetachedFromWindow();
    }
}
