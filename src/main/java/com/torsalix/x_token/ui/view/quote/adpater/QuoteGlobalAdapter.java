/*
 * Shows a two-level expandable list of String group headers, each with MarketEntity sub-rows,
 * flattened into RecyclerView positions. mDataTrees holds the groups and mGroupItemStatus holds
 * one expanded flag per group. getItemCount and getItemStatusByPosition both walk these two lists
 * to map a flat position to a header or a sub-row. Rows stay empty until notifyNewData loads the
 * groups and resets the flags. A header click flips its flag and notifies insertion or removal of
 * that group's sub-rows, and a sub-row click reports its group and sub indices to the listener.
 */
package com.torsalix.x_token.ui.view.quote.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.ui.widget.pullpush.adapter.Holder;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemQuotesGroupBinding;
import com.torsalix.x_token.databinding.ItemQuotesSubBinding;
import com.torsalix.x_token.entity.MarketEntity;

import java.util.ArrayList;
import java.util.List;

public class QuoteGlobalAdapter extends BaseAdapter<QuoteGlobalAdapter.DataTree<String, MarketEntity>> {
    private onGroupItemClickListener mGroupListener;
    private onSubItemClickListener mSubListener;

    /**
     * Rows are read from this list, not from the base adapter's data list, so data passed to the
     * constructor is not shown until notifyNewData is called.
     */
    private List<DataTree> mDataTrees = new ArrayList<>();
    /**
     * Parallel to mDataTrees: entry i is true while group i is expanded. Both lists must have the
     * same size for the position walk to work.
     */
    private List<Boolean> mGroupItemStatus = new ArrayList<>();

    public QuoteGlobalAdapter(List<DataTree<String, MarketEntity>> data, Context context) {
        super(data, context);
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        // An unknown view type leaves the layout id at 0.
        int layId = 0;
        switch (viewType) {
            case ItemStatus.VIEW_TYPE_GROUP_ITEM:
                layId = R.layout.item_quotes_group;
                break;
            case ItemStatus.VIEW_TYPE_SUB_ITEM:
                layId = R.layout.item_quotes_sub;
                break;
            default:
                break;
        }
        return layId;
    }

    /**
     * Rows are bound in setViewWithHolder instead, which needs the holder's adapter position to
     * notify inserts and removals.
     */
    @Override
    public void setViews(ViewDataBinding binding, int position) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViewWithHolder(RecyclerView.ViewHolder holder, int position) {
        ItemStatus status = getItemStatusByPosition(position);     //获取Item状态
        final DataTree<String, MarketEntity> dataTree = mDataTrees.get(status.getGroupItemIndex());  //获取该组Item数据（仅含所属分组）
        Holder baseholder = (Holder) holder;
        // Captured as final so the click listener sees the group this header was bound for.
        final int groupItemIndex = status.getGroupItemIndex();
        switch (status.getViewType()) {
            case ItemStatus.VIEW_TYPE_GROUP_ITEM:
                String groupItem = (String) mDataTrees.get(status.getGroupItemIndex()).getGroupItem();
                ItemQuotesGroupBinding groupBinding = (ItemQuotesGroupBinding) baseholder.getBinding();
                groupBinding.tvGroup.setText("" + groupItem);
                if (mGroupItemStatus.get(groupItemIndex)) {
                    groupBinding.ivArrow.setImageResource(R.drawable.ico_chevron_down_blue_market);
                } else {
                    groupBinding.ivArrow.setImageResource(R.drawable.ico_chevron_right_blue_market);
                }
                // The listener reads the flag when clicked, not when bound, so repeated clicks
                // alternate between expanding and collapsing.
                groupBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding calls the listener with false, the state before the click. The
                        // flag must be set before notifying, because the RecyclerView re-reads
                        // getItemCount. A header at position 4 with 3 sub-rows inserts positions 5
                        // to 7.
                        if (!mGroupItemStatus.get(groupItemIndex)) {
                            if (mGroupListener != null) {
                                mGroupListener.onGroupItemClick(false, groupItemIndex);
                            }
                            mGroupItemStatus.set(groupItemIndex, true);
                            //切换箭头即可
                            groupBinding.ivArrow.setImageResource(R.drawable.ico_chevron_down_blue_market);

                            //插入数据
                            notifyItemRangeInserted(holder.getAdapterPosition() + 1, dataTree.getSubItems().size());
                        } else {
                            // Collapsing passes true, clears the flag, and then removes the same
                            // range directly below the header.
                            if (mGroupListener != null) {
                                mGroupListener.onGroupItemClick(true, groupItemIndex);
                            }
                            mGroupItemStatus.set(groupItemIndex, false);
                            groupBinding.ivArrow.setImageResource(R.drawable.ico_chevron_right_blue_market);

                            notifyItemRangeRemoved(holder.getAdapterPosition() + 1, dataTree.getSubItems().size());
                        }
                    }
                });
                break;
            case ItemStatus.VIEW_TYPE_SUB_ITEM:
                MarketEntity subItem = (MarketEntity) mDataTrees.get(status.getGroupItemIndex()).getSubItems().get(status.getSubItemIndex());
                ItemQuotesSubBinding subBinding = (ItemQuotesSubBinding) baseholder.getBinding();
                subBinding.tvName.setText(subItem.getName());
                // Price, change and volume are shown as raw values through string concatenation,
                // with no rounding or units.
                subBinding.tvNewPrice.setText("" + subItem.getPrice());
                subBinding.tv24hGains.setText("" + subItem.getPercent_change_24h());
                subBinding.tv24hVolume.setText("" + subItem.getVolume_24h());
                // The reported indices are those computed at bind time, so they follow the row's
                // position when it was last bound.
                subBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSubListener != null) {
                            mSubListener.onSubItemClick(status.getGroupItemIndex(), status.getSubItemIndex());
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The view type is recomputed by walking all groups on every call, so each lookup costs
        // time in proportion to the number of groups.
        return getItemStatusByPosition(position).getViewType();
    }

    @Override
    public final int getItemCount() {
        // Returns 0 until setDataTrees has filled the flags, including when the loaded list is
        // empty.
        if (mGroupItemStatus.size() == 0)
            return 0; //初始化

        int count = 0;
        // Each group adds 1 for its header, plus its sub-rows when expanded: expanded groups of 3
        // and 2 subs with only the first open give 4 + 1 = 5.
        for (int i = 0; i < mDataTrees.size(); i++) {
            if (mGroupItemStatus.get(i)) //当前组Item展开
                count += mDataTrees.get(i).getSubItems().size() + 1;
            else
                count += 1;
        }
        return count;
    }

    /**
     * The raw list is expected to hold DataTree elements. Every call resets expansion so that only
     * the first group is open.
     */
    public void notifyNewData(List data) {
        //更新data
        setDataTrees(data);

    }

    /**
     * Pairs a group value with its sub-item list, both stored as given.
     */
    public static class DataTree<K, V> {
        private K groupItem;
        private List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }

    /**
     * Result of mapping a flat position; subItemIndex stays -1 for header rows.
     */
    static class ItemStatus {
        static final int VIEW_TYPE_GROUP_ITEM = 0;
        static final int VIEW_TYPE_SUB_ITEM = 1;

        private int groupItemIndex = 0;   //对应所属组Item下标
        private int subItemIndex = -1;   //对应所属子Item下标，-1的情况下意味着，该Item为组Item
        private int viewType;

        //Getter和Setter
        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public int getGroupItemIndex() {
            return groupItemIndex;
        }

        void setGroupItemIndex(int groupItemIndex) {
            this.groupItemIndex = groupItemIndex;
        }

        public int getSubItemIndex() {
            return subItemIndex;
        }

        void setSubItemIndex(int subItemIndex) {
            this.subItemIndex = subItemIndex;
        }
    }

    //更新组Item数据
    private void setDataTrees(List dataTrees) {
        // The new list is kept by reference, and the flags are rebuilt so they match its size.
        mDataTrees = dataTrees;
        //初始化组Item状态
        mGroupItemStatus.clear();
        initGroupItemStatus(mGroupItemStatus);
        //刷新列表
        notifyDataSetChanged();
    }

    //初始化组Item状态
    private void initGroupItemStatus(List list) {
        //第一个组Item展开，其余组Item折叠
        for (int i = 0; i < mDataTrees.size(); i++) {
            // The first group starts expanded and the rest start collapsed.
            if (i == 0) {
                list.add(true);
            } else {
                list.add(false);
            }
        }
    }

    /**
     * count tracks the flat position of group i's header. Example: A expanded with 3 subs, B
     * collapsed, position 2. At i=0, count 0 < 2, so count becomes 1 + 3 = 4. At i=1, count 4 > 2,
     * so the row is in group 0 with subCount 4 - 3 = 1 and sub index 2 - 1 = 1.
     */
    private ItemStatus getItemStatusByPosition(int position) {
        int count = 0;
        ItemStatus status = new ItemStatus();
        int i = 0;
        for (i = 0; i < mGroupItemStatus.size(); i++) {
            if (count == position)//当前是group item
            {
                //组Item
                status.setViewType(ItemStatus.VIEW_TYPE_GROUP_ITEM);
                status.setGroupItemIndex(i);
                break;  //跳出循环
            } else if (count > position) {
                //子Item
                status.setViewType(ItemStatus.VIEW_TYPE_SUB_ITEM);
                int subCount = count - mDataTrees.get(i - 1).getSubItems().size();
                status.setGroupItemIndex(i - 1);
                status.setSubItemIndex(position - subCount);
                break;  //跳出循环
            } else {
                //此时数值相比count和position，前者小，是因为列表仍然没有循环完
                count++;
                if (mGroupItemStatus.get(i))         //当前组Item展开，总数需要加上子Item个数
                    count += mDataTrees.get(i).getSubItems().size();
            }
        }

        //解决列表最底部，最后一个组子Item的问题
        if (i >= mGroupItemStatus.size()) {
            status.setGroupItemIndex(i - 1);
            status.setViewType(ItemStatus.VIEW_TYPE_SUB_ITEM);
            int subCount = count - mDataTrees.get(i - 1).getSubItems().size(); //该项上面的所有子Item数量
            status.setSubItemIndex(position - subCount);
        }
        return status;
    }

    //接口部分
    public interface onGroupItemClickListener {
        /**
         * isExpanded is the group's state before the click.
         */
        void onGroupItemClick(Boolean isExpanded, int groupItemIndex);
    }

    public void setGroupListener(onGroupItemClickListener listener) {
        mGroupListener = listener;
    }

    public interface onSubItemClickListener {
        void onSubItemClick(int groupItemIndex, int subItemIndex);
    }

    public void setSubListener(onSubItemClickListener listener) {
        mSubListener = listener;
    }
}
