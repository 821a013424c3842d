/*
 * Binds one installed-app row under a section header: icon, name, and an add button whose text and
 * enabled state follow the app's added flag.
 */
package com.wk.nhjk.app.adapter.nodes.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.entity.LocalApp;

import org.jetbrains.annotations.NotNull;

public class ItemNodeProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        // View type 1 separates app rows from section headers, which RootNodeProvider gives type
        // 0.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_local_app;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        if (data == null) {
            return;
        }
        LocalApp item = (LocalApp) data;
        helper.setImageDrawable(R.id.nanhai_local_icon,item.getAppIconDrawable());
        //按钮可点击样式
        helper.setEnabled(R.id.nanhai_local_add, !item.isAdd());
        if (item.isAdd()) {
            helper.setText(R.id.nanhai_local_add, "已添加");
        } else {
            helper.setText(R.id.nanhai_local_add, "添加");
        }
        // Row clicks are ignored here; the add button is handled by the activity's child click
        // listener.
        helper.setText(R.id.nanhai_local_name, item.getAppName());
    }


    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
    }

}
