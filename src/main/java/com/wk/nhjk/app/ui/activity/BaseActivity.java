/*
 * Base class for the app's activities. onCreate registers the activity with ActivityManager, sets
 * the content view from either data binding or view binding, then calls setToolBar, setStatusBar
 * and initData in that order; onDestroy unregisters it. Subclasses supply layoutId,
 * initViewBinding and initData, and may override useDataBinding, getToolBar and setStatusBar. It
 * also offers shared helpers for loading dialogs, permission checks through PermissionUtils,
 * intent extras, SDK version checks and starting activities.
 */
package com.wk.nhjk.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.hjq.permissions.OnPermissionCallback;
import com.wk.nhjk.app.manager.ActivityManager;
import com.wk.nhjk.app.ui.alertdialog.LoadingDialog;
import com.wk.nhjk.app.utils.IntentUtils;
import com.wk.nhjk.app.utils.PermissionUtils;
import com.wk.nhjk.app.utils.StatusBarUtil;

/**
 * T is the type getBinding casts to. The cast is unchecked against the binding actually created.
 */
public abstract class  BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    /**
     * Holds only the most recent dialog from showLoading, and dismissLoading acts on that one.
     */
    private LoadingDialog loadingDialog;


    private ViewBinding mViewBinding;
    private ViewDataBinding mViewDataBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.BLACK);
        }
        // Registered before super.onCreate and removed in onDestroy after super.onDestroy.
        ActivityManager.get().push(this);
        super.onCreate(savedInstanceState);
        // useDataBinding chooses which field is filled, and the other stays null. getBinding
        // consults the same flag to return the filled one. When the flag is true, layoutId is
        // inflated and initViewBinding is never called.
        if (useDataBinding()) {
            mViewDataBinding = DataBindingUtil.setContentView(this, layoutId());
        } else {
            mViewBinding = initViewBinding(LayoutInflater.from(this));
            setContentView(mViewBinding.getRoot());
        }
        setToolBar();
        setStatusBar();
        // initData runs last, so subclasses can use getBinding, the toolbar and the status bar
        // inside it.
        initData();
    }

    public void hideNavigationBar() {
          getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Whenever the system UI visibility changes, this listener re-applies hide-navigation
        // flags. On KitKat and later it adds fullscreen, stable-layout and sticky immersive flags,
        // so the navigation bar hides again after the user reveals it.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        } else {
                            getWindow().getDecorView().setSystemUiVisibility(8);
                        }
                    }
                });
    }

    private void setToolBar() {
        // Does nothing when getToolBar returns null, which is the default. Otherwise the toolbar
        // becomes the action bar with an up arrow, which onOptionsItemSelected handles.
        if (getToolBar() == null) {
            return;
        }
        setSupportActionBar(getToolBar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    // 固定字体缩放比例，不随系统字体大小变化
    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = newBase.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        Context context = newBase.createConfigurationContext(configuration);
        super.attachBaseContext(context);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow closes the activity, and the call still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void jumpActivity(final Class<?> clazz) {
        IntentUtils.startActivity(this, clazz);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.get().remove(this);
    }

    protected void setStatusBar(){
        StatusBarUtil.setTranslucent(this);
    }

    @SuppressWarnings("unchecked")
    protected T getBinding() {
        if (useDataBinding()) {
            return (T) mViewDataBinding;
        } else {
            return (T) mViewBinding;
        }
    }

    protected Object getIntentData(String key, Object defaultValue){
        // The extra's type is picked by the runtime type of defaultValue. A String default reads a
        // string extra and the default itself is unused, so a missing key returns null. Boolean
        // and Integer defaults are returned when the key is missing. Any other type returns null
        // without reading the intent.
        Intent intent = getIntent();
        if (defaultValue instanceof String){
            return intent.getStringExtra(key);
        }else if (defaultValue instanceof Boolean){
            return intent.getBooleanExtra(key, (Boolean) defaultValue);
        }else if (defaultValue instanceof Integer){
            return intent.getIntExtra(key, (Integer) defaultValue);
        }
        return null;
    }

    //    ----------------------------- protected method and variate ----------------------------

    protected boolean isAndroid11() {
        // Each of these checks is true on the named release and on every later one.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    protected boolean isAndroid10(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    protected boolean isAndroid7(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    protected boolean isAndroid6(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    //    ----------------------------- permissions ----------------------------
    protected boolean hasPermission(String... permissionNames) {
        return PermissionUtils.getInstance().hasPermission(this, permissionNames);
    }

    protected void requestPermission(OnPermissionCallback permissionListener, String... permissionNames) {
        PermissionUtils.getInstance().requestPermission(this, permissionNames, permissionListener);
    }

    //    ----------------------------- loading dialog ----------------------------
    protected void showLoading(){
        // Each showLoading call creates a new dialog and replaces the stored reference, and a
        // dialog from an earlier call is not dismissed here.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    protected void showLoading(String tips){
        loadingDialog = new LoadingDialog(this, tips);
        loadingDialog.show();
    }

    protected void showLoading(boolean isCloseEnable){
        loadingDialog = new LoadingDialog(this, isCloseEnable);
        loadingDialog.show();
    }

    protected void dismissLoading(){
        // This is a no-op if showLoading was never called.
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    //    ----------------------------- get data ----------------------------

    protected Activity getActivity(){
        return this;
    }

    //    ----------------------------- api ----------------------------
    protected boolean useDataBinding() {
        // The default is view binding through initViewBinding; a subclass returning true is
        // inflated from layoutId with DataBindingUtil instead.
        return false;
    }

    protected abstract int layoutId();

    protected abstract ViewBinding initViewBinding(LayoutInflater inflater);

    protected Toolbar getToolBar(){
        return null;
    }

    protected abstract void initData();
}
