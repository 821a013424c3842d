/*
 * Binds APP records into item_edit_app rows for a list that supports drag reordering through
 * DraggableModule. Each row shows the app name, an icon and a delete marker. Link type 8 loads the
 * icon of the installed package, and every other type loads the icon URL, with the same loading
 * and error placeholders in both cases.
 */
package com.wk.nhjk.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.databinding.ItemEditAppBinding;
import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.utils.AppUtils;
import com.wk.nhjk.app.utils.ImageLoaderUtils;

import java.util.List;

public class EditAppAdapter extends BaseQuickAdapter<APP, BaseDataBindingHolder<ItemEditAppBinding>> implements DraggableModule {

    public EditAppAdapter(List<APP> data) {
        super(R.layout.item_edit_app,data);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemEditAppBinding> holder, APP item) {
        ItemEditAppBinding binding = holder.getDataBinding();
        // With no binding, the row stays as it was inflated.
        if(binding == null){
            return;
        }

        binding.itemEditAppName.setText(item.getAppName());
        if(item.getLinkType() == 8){
            // 本地应用直接加载已安装应用的图标
            ImageLoaderUtils.load(binding.itemEditLocalImg,
                    AppUtils.getAppIconByPackageName(getContext(),item.getPackageName()),
                    getContext().getDrawable(R.drawable.icon_loading),
                    getContext().getDrawable(R.drawable.icon_load_error));
        }else {
            ImageLoaderUtils.load(binding.itemEditLocalImg,
                    item.getIconUrl(),
                    getContext().getDrawable(R.drawable.icon_loading),
                    getContext().getDrawable(R.drawable.icon_load_error));
        }
        // Visibility is set in both branches because a recycled holder keeps the previous row's
        // state: isDel 1 shows the marker and any other value hides it.
        if(item.getIsDel() == 1){
            binding.itemEditDel.setVisibility(View.VISIBLE);
        }else {
            binding.itemEditDel.setVisibility(View.GONE);
        }

        // Applies pending binding changes now, so the row is up to date before it is laid out.
        binding.executePendingBindings();

    }
}
