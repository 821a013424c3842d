/*
 * Binds LocalApp entries into item_local_app rows that show an icon, a name and an add button. For
 * each row it scans the desktop app list held in MainRepository's LiveData. It disables the button
 * and labels it as added when an entry's link package name equals this app's package.
 */
package com.wk.nhjk.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.databinding.ItemLocalAppBinding;
import com.wk.nhjk.app.entity.LocalApp;
import com.wk.nhjk.app.repository.MainRepository;
import com.wk.nhjk.app.utils.ImageLoaderUtils;

import java.util.List;

public class LocalAppAdapter extends BaseQuickAdapter<LocalApp,BaseDataBindingHolder<ItemLocalAppBinding>> {
    public LocalAppAdapter(List<LocalApp> data) {
        super(R.layout.item_local_app,data);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemLocalAppBinding> holder, LocalApp item) {
        ItemLocalAppBinding binding = holder.getDataBinding();
        if(binding == null){
            return;
        }
        ImageLoaderUtils.load(binding.nanhaiLocalIcon, item.getAppIconDrawable());
        binding.nanhaiLocalName.setText(item.getAppName());
        // 判断该本地应用是否已添加到桌面
        boolean isAdded = false;
        // Reads the LiveData's current value synchronously; when that value is null or the list is
        // empty, every row counts as not added. Each bind scans the list linearly, so with 30
        // desktop apps one row costs up to 30 comparisons.
        APPResponse appResponse = MainRepository.getInstance().deskTopAppsMutableLiveData.getValue();
        if(appResponse != null && appResponse.getList().size()>0){
            for(int i=0;i<appResponse.getList().size();i++){
                APPResponse.APP app = appResponse.getList().get(i);
                // Entries without link params or a package name are skipped; the item's own
                // package name is dereferenced, so it must not be null.
                if(app.getLinkParams()!=null && app.getLinkParams().getAppPkgName()!=null &&  item.getAppPackageName().equals(app.getLinkParams().getAppPkgName())){
                    isAdded=true;
                    break;
                }
            }
        }

        // Both branches set enabled state and text because recycled holders keep the previous
        // row's values.
        if(isAdded){
            binding.nanhaiLocalAdd.setEnabled(false);
            binding.nanhaiLocalAdd.setText("已添加");
        }else {
            binding.nanhaiLocalAdd.setEnabled(true);
            binding.nanhaiLocalAdd.setText("添加");

        }

    }
}
