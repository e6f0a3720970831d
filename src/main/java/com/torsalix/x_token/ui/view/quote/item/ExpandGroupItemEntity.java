/*
 * Holds one expandable group: a parent item of type P, its child rows of type C, an integer rank
 * and an expanded flag, all read and written through plain accessors with no checks.
 */
package com.torsalix.x_token.ui.view.quote.item;

import java.util.List;

/**
 * 可展开的榜单分组：parent 为分组信息，childList 为分组下的行；rank 为分组的位置，expand 为是否展开。
 */
public class ExpandGroupItemEntity<P, C> {

    private P parent;
    private List<C> childList;
    private int rank;
    private boolean expand;

    public P getParent() {
        return parent;
    }

    public void setParent(P parent) {
        this.parent = parent;
    }

    public List<C> getChildList() {
        return childList;
    }

    public void setChildList(List<C> childList) {
        // The list passed in is stored as is, not copied, and may be null.
        this.childList = childList;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
