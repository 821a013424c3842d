/*
 * Fills an about screen with the installed app's icon, name and version name, then watches the
 * view model's update info to decide whether to offer an update. initData sets the default state,
 * which is a no-update message and a button that closes the screen. When a response arrives that
 * passes the update check, the version line shows the server's version name and the button is
 * rebound to open the update dialog through showUpdate.
 */
package com.wk.nhjk.app.ui.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.databinding.ActivityAboutUsBinding;
import com.wk.nhjk.app.ui.dialog.DialogManager;
import com.wk.nhjk.app.ui.dialog.UpdateDialog;
import com.wk.nhjk.app.utils.AppUtils;
import com.wk.nhjk.app.utils.ImageLoaderUtils;
import com.wk.nhjk.app.utils.StatusBarUtil;
import com.wk.nhjk.app.utils.StringUtils;
import com.wk.nhjk.app.viewmodels.AboutUsViewModel;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    private AboutUsViewModel mViewModel;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#33000000"), 0);
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return ActivityAboutUsBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(AboutUsViewModel.class);
        // LiveData delivers to this observer only once the activity is started, so the defaults
        // set further down in initData are already in place and a qualifying response overwrites
        // them.
        mViewModel.getUpdateInfo().observe(this,
                updateResponse -> {
                Log.i("wangxiaoming", "升级信息："+updateResponse);
                // Installed version code, compared with the server value. For example, installed
                // 12 with server 13 offers the update, while server 12 does not.
                int code = AppUtils.getAPPVersionCode(this);
                // An update is offered only with a non-empty url, a type other than 1, and a
                // server versionCode above the installed one.
                if (updateResponse != null && !StringUtils.isEmpty(updateResponse.getUrl()) &&
                        updateResponse.getType() != 1 && updateResponse.getVersionCode() > code) {
                    getBinding().nanhaiAppVersion.
                        setText(String.format(getString(R.string.exist_update_info),
                                updateResponse.getVersionName()));
                    getBinding().nanhaiAppConfirmBtn.setText(R.string.update_now);
                    // The same response object is captured here and handed to showUpdate on every
                    // click.
                    getBinding().nanhaiAppConfirmBtn.setOnClickListener(v -> showUpdate(updateResponse));
                }else{
                    Log.i("wangxiaoming", "app无需更新");
                }
        });
        ImageLoaderUtils.load(getBinding().nanhaiLogo, AppUtils.getAppIcon(this), getDrawable(R.drawable.app_icon),
                getDrawable(R.drawable.app_icon), 1);
        getBinding().nanhaiAppName.setText(AppUtils.getAppName(this));
        getBinding().nanhaiAppOldVersion.setText("版本：" + AppUtils.getAppVersionName(this));
        // This default stays when the response is null or fails the check, because the else branch
        // only logs.
        getBinding().nanhaiAppVersion.setText(R.string.no_update_info);
        getBinding().nanhaiAppConfirmBtn.setOnClickListener(v -> finish());
        getBinding().channelTv.setVisibility(View.GONE);
    }

    private void showUpdate(UpdateResponse updateResponse){
        // The dialog gets the same response object with its type changed to UN_FORCE. The change
        // stays on that object.
        updateResponse.setType(UpdateDialog.UN_FORCE);
        DialogManager.showUpdateDailog(this, updateResponse,
                dialog -> {
                });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_about_us;
    }

}
