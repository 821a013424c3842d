/*
 * Section header node that holds its title and the list of child nodes BaseNodeAdapter shows
 * beneath it.
 */
package com.wk.nhjk.app.adapter.nodes.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 分组节点：标题 + 组内应用，默认展开
 */
public class RootNode extends BaseExpandNode {

    private List<BaseNode> childNode;
    private String title;

    public RootNode(List<BaseNode> childNode, String title) {
        this.childNode = childNode;
        this.title = title;
        // Starts expanded, so the children are listed without a tap.
        setExpanded(true);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Hands back the list passed to the constructor, so changes to that list show up in this
        // node.
        return childNode;
    }
}
