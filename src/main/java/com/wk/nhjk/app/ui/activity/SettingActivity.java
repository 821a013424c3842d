/*
 * Settings screen built on data binding. The view model's agreement data triggers binding the view
 * model to the layout. A SettingClickListener set on the binding turns each row click into an
 * analytics event plus an action: opening system settings, the desktop editor, a document in the
 * browser or the about screen, or exiting the app.
 */
package com.wk.nhjk.app.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.databinding.ActivitySettingBinding;
import com.wk.nhjk.app.listener.SettingClickListener;
import com.wk.nhjk.app.manager.ActivityManager;
import com.wk.nhjk.app.repository.InitRepository;
import com.wk.nhjk.app.utils.IntentUtils;
import com.wk.nhjk.app.utils.StatusBarUtil;
import com.wk.nhjk.app.utils.ToastUtils;
import com.wk.nhjk.app.viewmodels.SettingViewModel;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {
    private SettingViewModel mViewModel;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getColor(R.color.app_main_color), 0);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return ActivitySettingBinding.inflate(inflater);
    }

    @Override
    protected boolean useDataBinding() {
        // Returning true lets the layout's binding variables be set through setViewModel and
        // setOnClick below.
        return true;
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // The view model is bound only after the agreement data emits, so the layout's expressions
        // see it only once that data exists.
        mViewModel.getAgreement().observe(this, response -> {
            getBinding().setViewModel(mViewModel);
        });
        getBinding().setOnClick(new SettingClickListener() {
            @Override
            public void openSystemSetting() {
                EventManager.getInstance().addEvent("sys_set");
                IntentUtils.startActivitySettings(SettingActivity.this);
            }

            @Override
            public void editDesktop() {
                // The local app count arrives through a callback; with zero local apps a toast is
                // shown instead of opening the editor.
                InitRepository.getInstance().getLocalAppCount(count -> {
                    if (count > 0) {
                        jumpActivity(EditDesktopActivity.class);
                        EventManager.getInstance().addEvent("desktop_click");
                    } else {
                        ToastUtils.showMsg(getActivity(), "您还没有添加本地应用，暂时无法进入编辑模式");
                    }
                });
            }

            @Override
            public void showDocs(int type, String url) {
                Log.i("liming", "url:" + url);
                // Type 1 is counted as a privacy click and every other type as an agreement click;
                // both open the URL in the browser.
                if (type == 1) EventManager.getInstance().addEvent("privacy_click");
                else EventManager.getInstance().addEvent("agreement_click");
                IntentUtils.startActivityBrowser(SettingActivity.this, url);
            }

            @Override
            public void openAboutMe() {
                EventManager.getInstance().addEvent("about_click");
                jumpActivity(AboutUsActivity.class);
            }

            @Override
            public void exitApp() {
                EventManager.getInstance().addEvent("quit_click");
                // The event is recorded before ActivityManager exits the app.
                ActivityManager.get().exitApp(SettingActivity.this);
            }
        });
    }

    @Override
    protected Toolbar getToolBar() {
        return getBinding().toolbar;
    }
}
