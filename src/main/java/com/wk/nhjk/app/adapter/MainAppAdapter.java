package com.wk.nhjk.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.databinding.ItemAppBinding;
import com.wk.nhjk.app.manager.FunctionManager;
import com.wk.nhjk.app.utils.AppUtils;
import com.wk.nhjk.app.utils.DrawableUtils;
import com.wk.nhjk.app.utils.ImageLoaderUtils;

import java.util.List;

/**
 * One grid cell per desktop app; tapping the cell opens the app through FunctionManager.
 */
public class MainAppAdapter extends BaseQuickAdapter<APPResponse.APP, BaseDataBindingHolder<ItemAppBinding>> {
    public MainAppAdapter(List<APPResponse.APP> apps) {
        super(R.layout.item_app, apps);
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<ItemAppBinding> holder, APPResponse.APP app) {
        ItemAppBinding binding = holder.getDataBinding();
        if (binding != null) {
            String appPackageName = app.getLinkParams().getAppPkgName();
            binding.itemAppName.setText(app.getAppName());
            // A recycled cell starts again from the layout's background and name colour.
            binding.itemAppLayout.setBackgroundResource(R.drawable.nanhai_app_item_bg);
            binding.itemAppName.setTextColor(Color.WHITE);

            // Link type 8 uses the installed app's icon; the fallback drawable is chosen from the
            // app name. These rows keep the layout's background and name colour.
            if(app.getLinkType() == 8){
                ImageLoaderUtils.load(binding.itemAppImg,
                        AppUtils.getAppIconByPackageName(getContext(),appPackageName),
                        getContext().getDrawable(R.drawable.icon_loading),
                        FunctionManager.getDefaultDrawable(app.getAppName()));
            }else {
                ImageLoaderUtils.load(binding.itemAppImg,
                        app.getIconUrl(),
                        getContext().getDrawable(R.drawable.icon_loading),
                        FunctionManager.getDefaultDrawable(app.getAppName()));

                // The colours are server strings; a malformed or null value throws and is logged,
                // and any colour not yet set keeps the layout's value.
                try {
                    Drawable backgroundDrawable = DrawableUtils.getDrawable(getContext(),app.getIconBgColorStart(),app.getIconBgColorEnd());
                    // A null gradient keeps the layout's background.
                    if(backgroundDrawable != null){
                        binding.itemAppLayout.setBackground(backgroundDrawable);
                    }
                    int color = Color.parseColor(app.getAppNameColor());
                    binding.itemAppName.setTextColor(color);
                }catch (Exception e){
                    Log.e("appdev","设置颜色失败；颜色值为："+app.getAppNameColor());
                }

            }

            binding.itemAppLayout.setOnClickListener(v -> {
                FunctionManager.get().jumpAPP(getContext(), app);
            });
            binding.executePendingBindings();

        }

    }

    private Drawable getDefaultIcon(){
        return null;
    }
}
