/*
 * Binds price-alert rows, each inside a swipe layout with a delete button behind it. Every alert
 * records whether its menu is open, so a recycled row returns to the right state when bound. The
 * adapter also remembers the last row that opened, so a tap can close it. Delete taps report the
 * alert's current index to the listener set by setActionListener, while content taps go to the
 * base adapter's item click listener.
 */
package com.torsalix.x_token.ui.view.coin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemPriceWarningBinding;
import com.torsalix.x_token.entity.PriceWarnListEntity;
import com.torsalix.x_token.ui.widgt.SwipeMenuItemLayout;

import java.util.List;

/**
 * 我的 - 提醒适配器
 */
public class PriceWarningListAdapter extends BaseAdapter<PriceWarnListEntity> {

    /**
     * The last row whose menu reported opening; closeMenus acts on this view.
     */
    private SwipeMenuItemLayout mOpenView = null;
    private seActionListener mActionListener;

    public PriceWarningListAdapter(List<PriceWarnListEntity> list, Context context) {
        super(list, context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding viewDataBinding, final int position) {
        boolean openState = mData.get(position).isMenuOpen();
        final ItemPriceWarningBinding binding = (ItemPriceWarningBinding) viewDataBinding;
        binding.sml.setSwipeEnable(true);
        // position is captured at bind time, and the callbacks below other than delete use that value.
        binding.sml.setiMenuStatusChangerListener(new SwipeMenuItemLayout.IMenuStatusChangerListener() {
            @Override
            public void onMenuStatusChangeListener(boolean isOpen) {
                // Saving the state on the entity lets the next bind of this alert restore it.
                mData.get(position).setMenuOpen(isOpen);
                if (isOpen) {
                    mOpenView = binding.sml;
                }
            }
        });
        // Restores the saved open state without the swipe animation.
        binding.sml.setMenuOpenByNoScroll(openState);

        // 删除按钮触发点击事件
        final PriceWarnListEntity boundItem = mData.get(position);
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sml.setMenuOpen(false);
                // After deletions the bound position can be out of date, so the row's current
                // index is looked up. If the alert is no longer in the list, no delete is sent.
                int currentPosition = mData.indexOf(boundItem);
                if (currentPosition < 0) {
                    return;
                }
                if (mActionListener != null) {
                    mActionListener.onDelete(currentPosition);
                }
            }
        });

        // 滑动内容点击事件回调
        binding.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a row whose menu is open only closes the menu and does not open the
                // alert.
                if (mData.get(position).isMenuOpen()) {
                    closeMenus();
                    return;
                }
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onItemClickListener(binding.sml, position);
            }
        });

        // 获取数据
        PriceWarnListEntity entity = mData.get(position);

        // A "coin" alert shows coin name and symbol, with the second field cleared for reused
        // views; other types show base/quote and the exchange name.
        if (entity.getType().equals("coin")) {
            binding.tvThird.setText("(" + entity.getSymbol() + ")");
            binding.tvFirst.setText(entity.getCoinName());
            binding.tvSecond.setText("");
        } else {
            binding.tvFirst.setText(entity.getBaseSymbol());
            binding.tvSecond.setText("/" + entity.getQuoteSymbol());
            binding.tvThird.setText("(" + entity.getExchangeName() + ")");
        }

        // The user icon is shown as a placeholder while the alert icon loads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ico_user);
        Glide.with(mContext).load(entity.getIcon())
                .apply(options).into((binding.ivCoinIcon));
    }

    public int getMenuOpenItemIndex() {
        // Returns the index of the first alert marked open, or -1 when none is.
        int position = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isMenuOpen()) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void closeMenus() {
        mOpenView.setMenuOpen(false);
    }

    public void setActionListener(seActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Receives the current list position of the row whose delete button was tapped.
     */
    public interface seActionListener {
        void onDelete(int position);
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_price_warning;
    }
}
