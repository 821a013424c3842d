/*
 * Lists the apps installed on the device so the user can add them to the desktop. onRefresh shows
 * a loading dialog and asks the view model to load the local list. The observer sorts that list by
 * name, splits it against the desktop app list held in MainRepository, feeds the adapter and
 * closes the loading dialog. Tapping an item's add view asks the view model to add it; two seconds
 * after the view model's callback, that row is redrawn and an app_add event is recorded.
 */
package com.wk.nhjk.app.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.adapter.LocalAppAdapter;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.databinding.ActivityLocalApplicationBinding;
import com.wk.nhjk.app.databinding.EmptyViewBinding;
import com.wk.nhjk.app.entity.LocalApp;
import com.wk.nhjk.app.repository.MainRepository;
import com.wk.nhjk.app.utils.StatusBarUtil;
import com.wk.nhjk.app.viewmodels.AddLocalAppViewModel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AddLocalAppActivity extends BaseActivity<ActivityLocalApplicationBinding> {

    private AddLocalAppViewModel mViewModel;
    private LocalAppAdapter mAdapter;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getColor(R.color.app_main_color), 0);
    }

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return ActivityLocalApplicationBinding.inflate(inflater);
    }

    private View getEmptyView() {
        EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(this), null, false);
        binding.emptyTipsTv.setTextColor(Color.BLACK);
        binding.emptyTipsTv.setText("本地应用列表为空~~");
        // Tapping the empty view reloads the list.
        binding.getRoot().setOnClickListener(v -> onRefresh());
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(AddLocalAppViewModel.class);
        // The loading dialog opened here is dismissed by the localAppList observer below.
        onRefresh();

        // The sort reorders the list delivered by the LiveData in place, comparing app names with
        // a Chinese-locale Collator.
        mViewModel.localAppList.observe(this, localAppList -> {
            //未添加的app在前，已添加的app排在后面
            List<LocalApp> newList = new ArrayList<>();

            //对本地应用列表排序
            Collections.sort(localAppList, (o1, o2) -> Collator.getInstance(Locale.CHINA).compare(o1.getAppName(), o2.getAppName()));
            // The desktop list is read once for each delivery of the local list and is not
            // observed, so a later desktop change alone does not redo this split.
            APPResponse response = MainRepository.getInstance().deskTopAppsMutableLiveData.getValue();
            List<LocalApp> addedApps = new ArrayList<>();
            List<LocalApp> notAddedApps = new ArrayList<>();
            // With no desktop response or an empty desktop list, every local app goes to the
            // not-added group and its add flag is left as it was.
            if (response != null && response.getList().size() > 0) {
                for (LocalApp appModel : localAppList) {
                    boolean isSame = false;
                    for (APPResponse.APP desktopApp : response.getList()) {
                        // Desktop entries without link params or a package name cannot match and
                        // are skipped.
                        if (desktopApp.getLinkParams() == null || desktopApp.getLinkParams().getAppPkgName()==null){
                            continue;
                        }
                        // Apps are matched by package name. The first match marks the app as added
                        // and stops the inner loop, so a package listed twice on the desktop still
                        // lands in addedApps only once.
                        if (appModel.getAppPackageName().equals(desktopApp.getLinkParams().getAppPkgName())
                        ) {
                            appModel.setAdd(true);
                            addedApps.add(appModel);
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        notAddedApps.add(appModel);
                    }
                }
            } else {
                notAddedApps.addAll(localAppList);
            }

            // Not-added apps come first and added ones after, each group keeping the name order
            // from the sort.
            newList.addAll(notAddedApps);
            newList.addAll(addedApps);

            mAdapter.setNewInstance(newList);
            dismissLoading();
        });

        mAdapter = new LocalAppAdapter(new ArrayList<>());
        mAdapter.addChildClickViewIds(R.id.nanhai_local_add);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // This loading dialog stays up until the delayed task below dismisses it.
            showLoading("添加应用到桌面...");
            LocalApp localapp = (LocalApp) adapter.getItem(position);
            mViewModel.addLocalApp(position, localapp, () -> {
                // Runs on the main looper 2000 ms after the view model's callback, so
                // notifyItemChanged and dismissLoading happen on the UI thread whatever thread the
                // callback used.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    mAdapter.notifyItemChanged(position);
                    EventManager.getInstance().addAppEvent("app_add", "1", localapp.getAppName());
                    dismissLoading();
                }, 2000);
            });
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        getBinding().rv.setLayoutManager(linearLayoutManager);
        getBinding().rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        getBinding().rv.setAdapter(mAdapter);
        mAdapter.setEmptyView(getEmptyView());
    }

    private void onRefresh() {
        showLoading();
        mViewModel.loadLocalApplist();
    }

    @Override
    protected Toolbar getToolBar() {
        return getBinding().toolbar;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_local_application;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }
}
