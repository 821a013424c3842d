/*
 * Binds each AppPages item into a reclyview_page view that holds a two-column grid of app tiles.
 * Every bind builds a fresh MainAppAdapter over the page's apps and adds a weather header on the
 * index page. It also wires a long press on each tile, which asks InitRepository for the local app
 * count and opens EditDesktopActivity when that count is positive. Spacing decoration is added
 * only once per grid.
 */
package com.wk.nhjk.app.adapter;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.databinding.EmptyViewBinding;
import com.wk.nhjk.app.databinding.ReclyviewPageBinding;
import com.wk.nhjk.app.entity.AppPages;
import com.wk.nhjk.app.repository.InitRepository;
import com.wk.nhjk.app.ui.activity.EditDesktopActivity;
import com.wk.nhjk.app.ui.view.WeatherViewWithAd2;
import com.wk.nhjk.app.utils.IntentUtils;

import java.util.List;

public class MainViewPager2Adapter extends BaseQuickAdapter<AppPages, BaseDataBindingHolder<ReclyviewPageBinding>> {

    public static final String TAG = "MainViewPager2Adapter";

    public MainViewPager2Adapter(List<AppPages> data) {
        super(R.layout.reclyview_page, data);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ReclyviewPageBinding> helper, AppPages item) {
        ReclyviewPageBinding binding = helper.getDataBinding();
        if (binding == null) {
            return;
        }
        // A new layout manager and inner adapter are created on every bind, so a recycled page
        // drops the previous page's tiles and header.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerview.setLayoutManager(mGridLayoutManager);
        MainAppAdapter mainAppAdapter = new MainAppAdapter(item.getAllApps());
        binding.recyclerview.setAdapter(mainAppAdapter);
        if (item.isIndex()) {
            WeatherViewWithAd2 headerView = new WeatherViewWithAd2(getContext());
            mainAppAdapter.addHeaderView(headerView);
        }
        // Only item_app_layout reports long clicks; taps are still handled by the click listener
        // set inside MainAppAdapter.
        mainAppAdapter.addChildLongClickViewIds(R.id.item_app_layout);

        // 长按应用时，若存在本地应用则进入桌面编辑页
        mainAppAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            // The count arrives through a callback; a count of zero leaves the long press with no
            // effect, and the event is recorded only when the editor opens.
            InitRepository.getInstance().getLocalAppCount((count) -> {
                if (count > 0) {
                    EventManager.getInstance().addEvent("desktop_click");
                    IntentUtils.startActivity(getContext(), EditDesktopActivity.class);
                }
            });
            // Consumed, so lifting the finger does not also click the tile.
            return true;
        });

        // MainAppAdapter shows this view when the page has no apps.
        mainAppAdapter.setEmptyView(getEmptyView());
        binding.executePendingBindings();
        // A rebound holder keeps the decoration it already has, so the spacing is added once.
        if (binding.recyclerview.getItemDecorationCount() == 0) {
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(20);
            binding.recyclerview.addItemDecoration(spacesItemDecoration);
        }
        // Horizontal padding in pixels, equal to the 20 passed to the decoration.
        binding.recyclerview.setPadding(20, 0, 20, 0);


    }


    /**
     * Inflated with no parent so the inner adapter can attach it; a new view is made on each bind.
     */
    private View getEmptyView() {
        EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(getContext()), null, false);
        return binding.getRoot();
    }
}
