/*
 * Shows the device's installed apps in two collapsible sections, one for apps that can still be
 * added to the desktop and one for apps already added, and moves an app between them when its add
 * button is tapped. initData creates the ViewModel, starts the load, and sets up the RecyclerView
 * with a NodeSectionAdapter. The localAppList observer sorts the apps and splits them by package
 * name against the desktop list held in MainRepository. It then builds the two RootNode sections.
 * The click handler and the observer share the section nodes and their backing lists.
 */
package com.wk.nhjk.app.adapter.nodes;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.adapter.nodes.node.RootNode;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.databinding.ActivityTest2Binding;
import com.wk.nhjk.app.entity.LocalApp;
import com.wk.nhjk.app.repository.MainRepository;
import com.wk.nhjk.app.ui.activity.BaseActivity;
import com.wk.nhjk.app.utils.StatusBarUtil;
import com.wk.nhjk.app.viewmodels.AddLocalAppViewModel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class NodeSectionActivity extends BaseActivity<ActivityTest2Binding> {

    /**
     * Backing lists for the two sections; the observer appends to them and hands them to the
     * RootNode constructors, and baseNodeList holds the section nodes in display order.
     */
    private List<BaseNode> unAddApps = new ArrayList<>();
    private List<BaseNode> alreadyApps = new ArrayList<>();
    private List<BaseNode> baseNodeList = new ArrayList<>();
    private AddLocalAppViewModel mViewModel;

    /**
     * Kept as fields so the click handler can move an app from one section to the other; both stay
     * null until the first localAppList emission.
     */
    private RootNode unAddAppNode;
    private RootNode alreadyAddAppNode;

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return ActivityTest2Binding.inflate(inflater);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_test2;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getColor(R.color.app_main_color), 0);
    }

    private NodeSectionAdapter mAdapter;

    @Override
    protected void initData() {

        // Scoped to this activity, so the same ViewModel instance survives configuration changes
        // while the activity lives.
        mViewModel = new ViewModelProvider(this).get(AddLocalAppViewModel.class);

        // Shows the loading indicator and asks the ViewModel for the app list; the localAppList
        // observer below dismisses the indicator when the list arrives.
        onRefresh();

        //创建适配器
        getBinding().rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NodeSectionAdapter();
        getBinding().rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        getBinding().rv.setAdapter(mAdapter);

        // Only taps on the add button inside a row reach the child click listener;
        // ItemNodeProvider binds this view id in app rows.
        mAdapter.addChildClickViewIds(R.id.nanhai_local_add);
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            showLoading("添加应用到桌面...");
            // The cast assumes the tapped row is an app row, which holds when the button exists
            // only in the item_local_app layout.
            LocalApp localApp = (LocalApp) baseQuickAdapter.getItem(i);
            mViewModel.addLocalApp(i, localApp, () -> {

                // The UI update runs 2000 ms after addLocalApp reports completion, posted through
                // a Handler bound to the looper of the thread that runs the callback.
                new Handler().postDelayed(() -> {
                    Log.i("zhangsan", "parentNode:" + mAdapter.findParentNode(i));/*获取父节点*/
                    Log.i("zhangsan", "position:" + i);/*点击按钮的位置，即要删除的位置*/
                    dismissLoading();

                    // Order matters: the app is removed from the addable section, then flagged as
                    // added so ItemNodeProvider draws a disabled "已添加" button, and only then
                    // appended to the already-added section.
                    mAdapter.nodeRemoveData(unAddAppNode, localApp);
                    Log.i("zhangsan", "del: " + localApp);

                    localApp.setAdd(true);
                    Log.i("zhangsan", "add: " + localApp);
                    mAdapter.nodeAddData(alreadyAddAppNode, localApp);
                }, 2000);
            });
        });

        // Runs on every emission of the list, after onRefresh has shown the loading indicator.
        mViewModel.localAppList.observe(this, localApps -> {
            dismissLoading();

            //自己设定比较规则比较器--按照中文排序
            Collections.sort(localApps, (t1, t2) -> {
                //中文排序比较器
                Comparator<Object> com = Collator.getInstance(Locale.CHINA);
                return com.compare(t1.getAppName(), t2.getAppName());
            });

            // Reads the desktop list synchronously from the repository's LiveData; if it is null
            // or empty, every local app goes to the addable section.
            APPResponse deskTopAppList = MainRepository.getInstance().deskTopAppsMutableLiveData.getValue();
            //判断桌面是否已经添加了这个应用
            if (deskTopAppList != null && deskTopAppList.getList().size() > 0) {
                // Each local app lands in exactly one list: for example, a local package "a.b"
                // matching a desktop entry whose appPkgName is "a.b" is flagged added and placed
                // in alreadyApps. A desktop entry with null linkParams or null package name never
                // matches.
                for (LocalApp localApp : localApps) {
                    boolean isContains = false;
                    for (APPResponse.APP deskApp : deskTopAppList.getList()) {
                        if(deskApp.getLinkParams() != null){
                            if(deskApp.getLinkParams().getAppPkgName() != null){
                                if (localApp.getAppPackageName().equals(deskApp.getLinkParams().getAppPkgName())) {
                                    localApp.setAdd(true);
                                    alreadyApps.add(localApp);
                                    isContains = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!isContains) {
                        unAddApps.add(localApp);
                    }
                }
            } else {
                unAddApps.addAll(localApps);
            }

            // Adding the addable section first puts it above the already-added section in the
            // list.
            unAddAppNode = new RootNode(unAddApps, "可添加的应用");
            alreadyAddAppNode = new RootNode(alreadyApps, "已添加的应用");

            baseNodeList.add(unAddAppNode);
            baseNodeList.add(alreadyAddAppNode);
            // Replaces the adapter's data with the two section nodes and their children.
            mAdapter.setNewInstance(baseNodeList);
        });

    }

    /**
     * Starts a load; the result arrives through mViewModel.localAppList.
     */
    private void onRefresh() {
        showLoading();
        mViewModel.loadLocalApplist();
    }


}
