/*
 * Drives the item_manage list in one of two modes chosen by setType: the user's self-selected
 * entries (TYPE_SELF_SELECTED) or the ordering of home sections (TYPE_SECTION). setViews shows or
 * hides the select, move-to-top and drag controls by mode and position, and fills the row text
 * from the option or section part of each ManageEntity. Row taps, move-to-top taps and long
 * presses on the drag handle are passed to the onActionListener. A move-to-top tap also reorders
 * mData in place before the listener is called.
 */
package com.torsalix.x_token.ui.view.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.ui.widget.pullpush.adapter.Holder;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemManageBinding;
import com.torsalix.x_token.entity.ManageEntity;

import java.util.List;

public class ManageAdapter extends BaseAdapter<ManageEntity> {

    public static final int TYPE_SELF_SELECTED = 0;
    public static final int TYPE_SECTION = 1;
    /**
     * Read by setViews and by every click handler, so setType should be called before rows are
     * bound.
     */
    private int mType = TYPE_SELF_SELECTED;
    private onActionListener mListener;

    public ManageAdapter(List<ManageEntity> data, Context context) {
        super(data, context);
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * onSelect receives the current mode and the row position. onTopClick receives the row's index
     * from before it was moved. onDragPress hands over the view holder so a drag can be started on
     * it.
     */
    public interface onActionListener {
        void onDragPress(RecyclerView.ViewHolder holder, int position);
        void onSelect(int type, int position);
        void onTopClick(int position);
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_manage;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding binding, final int position) {
        final ManageEntity entity = mData.get(position);
        final ItemManageBinding dataBinding = (ItemManageBinding) binding;

        // 控制是否隐藏拖动框
        if (mType == TYPE_SECTION) {
            // In section mode the first two rows are fixed, so they cannot be selected or moved.
            // Row 2 is the first movable row and is already at the top, so only its move-to-top
            // control is hidden.
            if (position == 0 || position == 1) {
                // 代币期权和行情不能拖动
                dataBinding.ivMoveTop.setVisibility(View.GONE);
                dataBinding.ivSelect.setVisibility(View.GONE);
                dataBinding.ivMoveHandler.setVisibility(View.GONE);
            } else if (position == 2) {
                // 第一个不能置顶
                dataBinding.ivMoveTop.setVisibility(View.GONE);
                dataBinding.ivSelect.setVisibility(View.VISIBLE);
                dataBinding.ivMoveHandler.setVisibility(View.VISIBLE);
            } else {
                dataBinding.ivMoveTop.setVisibility(View.VISIBLE);
                dataBinding.ivSelect.setVisibility(View.VISIBLE);
                dataBinding.ivMoveHandler.setVisibility(View.VISIBLE);
            }
        } else {
            // In self-selected mode, only the move-to-top frame depends on position.
            if (position == 0) {
                // 第一个不能置顶
                dataBinding.flMoveTop.setVisibility(View.GONE);
            } else {
                dataBinding.flMoveTop.setVisibility(View.VISIBLE);
            }
        }

        if (mType == TYPE_SELF_SELECTED) {
            dataBinding.tvSection.setVisibility(View.GONE);
            dataBinding.llSelfSelection.setVisibility(View.VISIBLE);

            // Entries of type "coin" show their symbol. Any other type shows a base/quote pair
            // such as BTC/USDT.
            if (entity.getOptionEntity().getType().equals("coin")) {
                dataBinding.tvSelfSelectionName.setText(entity.getOptionEntity().getSymbol());
            } else {
                dataBinding.tvSelfSelectionName.setText(entity.getOptionEntity().getBase_assets() + "/" + entity.getOptionEntity().getQuote_assets());
            }

            // An empty exchange id means the entry is not tied to one exchange, so the global
            // label is shown instead.
            if (TextUtils.isEmpty(entity.getOptionEntity().getExchange_id())) {
                dataBinding.tvSelfSelectionExchange.setText(R.string.section_global);
            } else {
                dataBinding.tvSelfSelectionExchange.setText(entity.getOptionEntity().getExchange_id());
            }

        } else {
            dataBinding.tvSection.setVisibility(View.VISIBLE);
            dataBinding.llSelfSelection.setVisibility(View.GONE);

            // Section type codes map to labels as follows: 3 uses the section's own name, 2 a
            // market label with its symbol, 0 the coin option label and 1 the coin market label.
            // Other codes leave the text unchanged.
            if (entity.getSectionEntity().getType() == 3) {
                dataBinding.tvSection.setText(entity.getSectionEntity().getName());
            } else if (entity.getSectionEntity().getType() == 2) {
                // 显示行情
                dataBinding.tvSection.setText(mContext.getResources().getString(R.string.manage_market_label, entity.getSectionEntity().getSymbol()));
            } else if (entity.getSectionEntity().getType() == 0) {
                // 代币期权
                dataBinding.tvSection.setText(mContext.getResources().getString(R.string.coin_option));
            } else if (entity.getSectionEntity().getType() == 1) {
                // 显示行情
                dataBinding.tvSection.setText(mContext.getResources().getString(R.string.coin_market));
            }
        }

        if (entity.isChecked()) {
            dataBinding.ivSelect.setImageResource(R.drawable.ico_selected);
        } else {
            dataBinding.ivSelect.setImageResource(R.drawable.ico_not_selected);
        }

        // The position captured here is the one from binding time, so the listener gets that index
        // even if the list has changed since.
        dataBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSelect(mType, position);
                }
            }
        });

        dataBinding.flMoveTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // This guards against a stale bound position after rows have been removed.
                    if (position >= mData.size()) {
                        return;
                    }

                    ManageEntity re = mData.get(position);

                    // Sections are reinserted at index 2, after the two fixed rows, while
                    // self-selected entries go to index 0. For example, in a five-row section
                    // list, tapping row 4 moves it to index 2 and shifts the old rows 2 and 3 down
                    // to 3 and 4.
                    if (mType == TYPE_SECTION) {
                        mData.remove(re);
                        mData.add(2, re);
                    } else {
                        mData.remove(re);
                        mData.add(0, re);
                    }

                    // mData has already been reordered by this point. No change notification is
                    // issued in this method.
                    if (mListener != null) mListener.onTopClick(position);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setViewWithHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast to Holder is needed to reach the row's data binding from the generic view
        // holder.
        final ItemManageBinding dataBinding = (ItemManageBinding) ((Holder) holder).getBinding();

        dataBinding.ivMoveHandler.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (position >= mData.size()) {
                    return false;
                }

                // A handle faded to zero alpha is treated as hidden, so the long press does
                // nothing.
                if (dataBinding.ivMoveHandler.getAlpha() == 0) {
                    return false;
                }

                // Returning true consumes the long press only when a listener exists to start the
                // drag.
                if (mListener != null) {
                    mListener.onDragPress(holder, position);
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnActionListener(onActionListener listener) {
        mListener = listener;
    }
}
