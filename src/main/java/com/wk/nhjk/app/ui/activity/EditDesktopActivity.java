/*
 * Edits the desktop icon list in a two-column grid over the system wallpaper background. The view
 * model's edit list fills the adapter. Dragging an item gives it a new sort key computed from its
 * new neighbours and saves it with changeAppPosition. The delete button asks for confirmation,
 * then deletes the app through the view model and removes it from the adapter.
 */
package com.wk.nhjk.app.ui.activity;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.adapter.EditAppAdapter;
import com.wk.nhjk.app.adapter.SpacesItemDecoration;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.databinding.ActivityEditDesktopBinding;
import com.wk.nhjk.app.databinding.EmptyViewBinding;
import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.ui.dialog.DialogManager;
import com.wk.nhjk.app.ui.dialog.listener.ConfirmCallBack;
import com.wk.nhjk.app.utils.PhoneUtils;
import com.wk.nhjk.app.viewmodels.EditViewModel;

import java.util.ArrayList;

public class EditDesktopActivity extends BaseActivity<ActivityEditDesktopBinding> {

    public static final String TAG = "EditDesktopActivity";
    EditViewModel viewModel;
    EditAppAdapter mAdapter;

    /**
     * Adapter index where the current drag began; it is -1 until the first drag starts.
     */
    private int from = -1;

    OnItemDragListener listener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            from = pos;
            Log.d(TAG, "drag start" + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int to) {
            Log.d(TAG, "drag end " + to);
            // Nothing is saved when no drag start was recorded or when the item was dropped where
            // it started.
            if (from < 0 || to == from) {
                return;
            }
            // Deferred 100 ms on the current thread's looper. The task reads the moved item at
            // index to, with its new neighbours at to - 1 and to + 1.
            new Handler(Looper.myLooper()).postDelayed(() -> {
                APP item = mAdapter.getItem(to);
                int size = mAdapter.getData().size();
                // Positions are sparse sort keys. Moving up places the item halfway between its
                // new neighbours, so 20000 and 30000 give 25000; dropped at index 0, it takes the
                // next key minus 10000. Each half is divided before adding, so integer division
                // drops odd remainders.
                if (from > to) {
                    APP next = mAdapter.getItem(to + 1);
                    if (to == 0) {
                        item.setPosition(next.getPosition() - 10000);
                    } else {
                        APP previous = mAdapter.getItem(to - 1);
                        item.setPosition(next.getPosition() / 2 + previous.getPosition() / 2);
                    }
                } else if (from < to) {
                    APP previous = mAdapter.getItem(to - 1);
                    if (to == size - 1) {
                        item.setPosition(previous.getPosition() + 10000);
                    } else {
                        APP next = mAdapter.getItem(to + 1);
                        item.setPosition(next.getPosition() / 2 + previous.getPosition() / 2);
                    }
                }
                // Only the moved item's key changes, and its neighbours keep theirs.
                viewModel.changeAppPosition(item);
            }, 100);
        }
    };

    OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "view swiped start: " + pos);
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "View reset: " + pos);
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.d(TAG, "View Swiped: " + pos);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
            canvas.drawColor(ContextCompat.getColor(EditDesktopActivity.this, R.color.grey));
        }
    };

    @Override
    protected ViewBinding initViewBinding(LayoutInflater inflater) {
        return ActivityEditDesktopBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        PhoneUtils.setBackgroundBySysPaper(this);

        getBinding().exitEdit.setOnClickListener(v -> finish());
        viewModel = new ViewModelProvider(this).get(EditViewModel.class);
        // Each delivery replaces the adapter's whole list. A null list is ignored and the current
        // items stay.
        viewModel.getEditAppList().observe(this, apps -> {
            Log.i(TAG, "初始化编辑列表");
            if (apps != null) {
                mAdapter.setList(apps);
                mAdapter.notifyDataSetChanged();
            }
        });
        getBinding().recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new EditAppAdapter(new ArrayList<>());
        // Items can be reordered by dragging, while swiping is turned off.
        mAdapter.getDraggableModule().setDragEnabled(true);
        mAdapter.getDraggableModule().setOnItemDragListener(listener);
        mAdapter.getDraggableModule().setSwipeEnabled(false);

        getBinding().recyclerview.setAdapter(mAdapter);
        mAdapter.setEmptyView(getEmptyView());
        mAdapter.addChildClickViewIds(R.id.item_edit_del);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_edit_del) {
                DialogManager.showCommonTipsDialog(getActivity(),
                        "删除确认",
                        "确定要删除该桌面图标吗？删除后可通过本地应用列表重新添加！", new ConfirmCallBack() {
                            @Override
                            public void onConfirm() {
                                // The item is looked up when the user confirms, using the position
                                // from the click.
                                APP app = (APP) adapter.getItem(position);
                                EventManager.getInstance().addAppEvent("app_del", app.getAppId() + "", app.getAppName());
                                viewModel.deleteAPP(app);
                                // Besides the view model delete, the item is removed from the
                                // adapter directly as well.
                                mAdapter.remove(app);
                            }
                        });
            }
        });
        // 20 is the spacing passed to SpacesItemDecoration, and the RecyclerView also gets 20 px
        // of left and right padding.
        SpacesItemDecoration decoration = new SpacesItemDecoration(20);
        getBinding().recyclerview.addItemDecoration(decoration);
        getBinding().recyclerview.setPadding(20, 0, 20, 0);
    }

    private View getEmptyView() {
        EmptyViewBinding binding = EmptyViewBinding.inflate(LayoutInflater.from(this), null, false);
        binding.emptyTipsTv.setText("没有可编辑的内容呢~~");
        // Tapping the empty view does nothing.
        binding.getRoot().setOnClickListener(v -> {

        });
        return binding.getRoot();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_desktop;
    }
}
