/*
 * Fills the symbol column beside the global quote list, showing each entity's symbol. For the
 * exchange-volume type it shows the English name instead. In that type, an entity with an empty
 * Chinese name has its English name copied into it; this changes the shared entity object, which
 * other adapters holding it will then see.
 */
package com.torsalix.x_token.ui.view.quote.adpater;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemQuotesSubLeftItemBinding;
import com.torsalix.x_token.entity.QuoteGlobalEntity;

import java.util.List;

public class QuoteGlobalListLeftAdapter extends BaseAdapter<QuoteGlobalEntity> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EXCHANGE_VOLUME = 1;
    public static final int TYPE_TURN_OVER = 2;
    public static final int TYPE_FINANCE_IN = 3;
    /**
     * Must match the type given to the list adapter beside it; setType does not refresh rows
     * already shown.
     */
    private int mType = TYPE_NORMAL;

    public QuoteGlobalListLeftAdapter(List<QuoteGlobalEntity> data, Context context) {
        super(data, context);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public void setViews(ViewDataBinding binding, int position) {
        ItemQuotesSubLeftItemBinding subLeftItemBinding = (ItemQuotesSubLeftItemBinding) binding;
        QuoteGlobalEntity entity = mData.get(position);
        subLeftItemBinding.tvName.setText(entity.getSymbol());
        // 交易量占比
        if (mType == TYPE_EXCHANGE_VOLUME) {
            // TextUtils.isEmpty treats both null and "" as empty, so either case triggers the
            // copy.
            if (TextUtils.isEmpty(entity.getCn_name())) {
                entity.setCn_name(entity.getEn_name());
            }
            subLeftItemBinding.tvName.setText(entity.getEn_name());
        }

    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_quotes_sub_left_item;
    }

}
