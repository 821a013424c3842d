/*
 * Shows a web page in an in-app web view, with the address and title-bar visibility taken from the
 * intent extras "url" and "show_title". The back button steps back through the page history first
 * and closes the screen only when there is none left, while the close button always finishes at
 * once. A missing or empty address shows the web view's empty content instead of loading anything.
 */
package com.wk.nhjk.app.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.databinding.ActivityCommonWebBinding;
import com.wk.nhjk.app.utils.StatusBarUtil;

public class WebviewActivity extends BaseActivity<ActivityCommonWebBinding> {

    @Override
    public void initData() {

        // Back walks the web view's own history, so on a page reached by links one press returns
        // one page rather than leaving the screen.
        getBinding().nanhaiDefaultWebBack.setOnClickListener(v -> {
            if (getBinding().nanhaiDefaultWeb.canGoBack()) {
                getBinding().nanhaiDefaultWeb.goBack();
            } else {
                finish();
            }
        });
        getBinding().nanhaiDefaultWebClose.setOnClickListener(v -> {
            finish();
        });
        // The title view is handed to the web view before any load, so page titles can be written
        // into it.
        getBinding().nanhaiDefaultWeb.setTvTitle(getBinding().nanhaiDefaultWebTitle);
        if ((boolean) getIntentData("show_title", false)) {
            getBinding().nanhaiDefaultWebTitleLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().nanhaiDefaultWebTitleLayout.setVisibility(View.GONE);
        }

        // The default "" makes a missing extra take the same path as an empty one, through
        // TextUtils.isEmpty.
        String url = (String) getIntentData("url", "");
        if (!TextUtils.isEmpty(url)) {
            getBinding().nanhaiDefaultWeb.loadUrl(url);
        } else {
            getBinding().nanhaiDefaultWeb.setEmptyContent();
        }

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getColor(R.color.app_main_color), 0);
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater layoutInflater) {
        return ActivityCommonWebBinding.inflate(layoutInflater);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_common_web;
    }
}
