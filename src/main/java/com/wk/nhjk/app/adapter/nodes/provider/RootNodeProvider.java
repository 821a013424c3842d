/*
 * Binds a section header row to its RootNode title and toggles the section open or closed when the
 * header is tapped.
 */
package com.wk.nhjk.app.adapter.nodes.provider;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.adapter.nodes.node.RootNode;

import org.jetbrains.annotations.NotNull;

public class RootNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // View type 0 marks header rows, distinct from type 1 used for app rows by
        // ItemNodeProvider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_test_head;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
        // The cast assumes every node bound with this provider's view type is a RootNode.
        helper.setText(R.id.test_tv_head, ((RootNode) data).getTitle());

    }


    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // Tapping a header expands or collapses that section's child rows at this adapter
        // position.
        getAdapter().expandOrCollapse(position);
    }

}
