/*
 * Binds the rows of a search list in which coins (type 0), pairs (type 1) and exchanges (type 2)
 * sit together, with a section header shown wherever the coin type changes. mType sets the mode: 5
 * shows history rows with a delete button, and any other value shows result rows with an add or
 * check action. 3 also changes the coin title and header text. Clicks are passed to an optional
 * OnSearChClickListener along with the bound position and entity.
 */
package com.torsalix.x_token.ui.view.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemSearchBinding;
import com.torsalix.x_token.entity.MarketEntity;

import java.util.List;

public class SearchAdapter extends BaseAdapter<MarketEntity> {

    private OnSearChClickListener mListener;
    /**
     * Mode value, read during binding: 3 relabels coin rows, 5 switches to history rows, and 0, 1
     * and 2 limit where the add action appears.
     */
    private int mType = 0;
    private boolean mCanAdd = true;

    public SearchAdapter(List<MarketEntity> data, Context context) {
        super(data, context);
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setCanAdd(boolean canAdd) {
        this.mCanAdd = canAdd;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding binding, final int position) {
        ItemSearchBinding b = (ItemSearchBinding) binding;
        final MarketEntity entity = mData.get(position);
        // A header shows on the first row and on any row whose type differs from the row before.
        // The list is therefore expected to be grouped by type: types [0,0,1,1] get headers at
        // positions 0 and 2 only.
        if (position != 0) {
            MarketEntity entityPre = mData.get(position - 1);
            if (entityPre.getCoinType() == entity.getCoinType()) {
                b.flType.setVisibility(View.GONE);
            } else {
                render(entity.getCoinType(), b);
            }
        } else {
            render(entity.getCoinType(), b);
        }

        /*内容*/
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ico_user);
        // Pairs get no logo and are named "base/quote,exchange". Coins and exchanges load their
        // icon with a placeholder.
        switch (entity.getCoinType()) {
            case 0:
                /*标题*/
                if (mType == 3) {
                    b.tvName.setText(entity.getSymbol() + mContext.getString(R.string.market_trending));
                } else {
                    b.tvName.setText(String.format(mContext.getResources().getString(R.string.search_item_name), entity.getName(), entity.getSymbol()));
                }
                b.ivLogo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(entity.getIconUrl()).apply(options).into(b.ivLogo);
                break;
            case 1:
                b.ivLogo.setVisibility(View.GONE);
                b.tvName.setText(entity.getBaseAssets() + "/" + entity.getQuoteAssets() + "," + entity.getExchangeName());
                break;
            case 2:
                b.ivLogo.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(entity.getIconUrl()).apply(options).into(b.ivLogo);
                b.tvName.setText(entity.getName());
                break;
        }
        if (mType != 5) {
            renderSearchResult(b, position, entity);
        } else {
            renderHistory(b, position, entity);
        }
        // The position and entity are captured at bind time. A null listener makes the click do
        // nothing.
        b.flItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClickListener(mType, position, entity);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void renderSearchResult(ItemSearchBinding b, final int position, final MarketEntity entity) {
        b.flDelete.setVisibility(View.GONE);
        // The add/check action is hidden in modes 1 and 2, and for exchange rows in mode 0. In
        // mode 0 a coin shows it and an exchange does not.
        if (mType != 1 && mType != 2 && (mType != 0 || entity.getCoinType() != 2)) {
            b.flAction.setVisibility(View.VISIBLE);
            // A check icon marks an entity that already has isOption set; otherwise the add icon
            // is shown.
            b.ivFlag.setImageResource(entity.isOption() ? R.drawable.ico_check_gray : R.drawable.ico_add_small);
        } else {
            b.flAction.setVisibility(View.GONE);
        }
        b.flAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAddClick(position, entity);
                }
            }
        });
    }

    private void renderHistory(ItemSearchBinding b, final int position, MarketEntity entity) {
        b.flDelete.setVisibility(View.VISIBLE);
        b.flAction.setVisibility(View.GONE);
        b.flDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteOneHistory(position);
                }
            }
        });
    }

    /**
     * Shows the section header and picks its label by coin type. An unknown type gets an empty
     * label, and in mode 3 the coin header uses the coin-market string.
     */
    private void render(int type, ItemSearchBinding b) {
        b.flType.setVisibility(View.VISIBLE);
        String nameString = "";
        switch (type) {
            case 0:
                nameString = mContext.getString(R.string.search_coin);
                if (mType == 3) {
                    nameString = mContext.getString(R.string.search_coin_market);
                }
                break;
            case 1:
                nameString = mContext.getString(R.string.search_pair);
                break;
            case 2:
                nameString = mContext.getString(R.string.search_exchange);
                break;
        }
        b.tvTypeName.setText(nameString);
    }

    public interface OnSearChClickListener {
        void onItemClickListener(int mType, int position, MarketEntity entity);

        void onAddClick(int position, MarketEntity entity);

        void onDeleteOneHistory(int position);

        void onClearHistoryListener();
    }

    public void setOnClickListener(OnSearChClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int setLayId(ViewGroup parent, int pos) {
        return R.layout.item_search;
    }
}
