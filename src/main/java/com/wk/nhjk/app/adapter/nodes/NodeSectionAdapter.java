/*
 * Adapter for a two-level list. The constructor registers the two node providers, and getItemType
 * sorts each flattened node into the type that the matching provider draws.
 */
package com.wk.nhjk.app.adapter.nodes;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.wk.nhjk.app.adapter.nodes.node.RootNode;
import com.wk.nhjk.app.adapter.nodes.provider.ItemNodeProvider;
import com.wk.nhjk.app.adapter.nodes.provider.RootNodeProvider;
import com.wk.nhjk.app.entity.LocalApp;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 分组列表：分组标题（RootNodeProvider，类型 0）与应用（ItemNodeProvider，类型 1）
 */
public class NodeSectionAdapter extends BaseNodeAdapter {

    public NodeSectionAdapter() {
        super();
        addNodeProvider(new RootNodeProvider());
        addNodeProvider(new ItemNodeProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        // BaseNodeAdapter picks a provider by this number, so 0 and 1 have to match the item types
        // reported by the providers meant for them. Any other node class yields -1.
        if (node instanceof RootNode) {
            return 0;
        } else if (node instanceof LocalApp) {
            return 1;
        }
        return -1;
    }
}
