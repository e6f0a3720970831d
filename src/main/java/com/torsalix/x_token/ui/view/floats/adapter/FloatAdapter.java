/*
 * Binds each MarketEntity to an item_float row showing a pair label, an exchange label and a
 * selection marker, reading the entry for the row's position from mData on every bind.
 */
package com.torsalix.x_token.ui.view.floats.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemFloatBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.List;

public class FloatAdapter extends BaseAdapter<MarketEntity> {

    public FloatAdapter(List<MarketEntity> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public int setLayId(ViewGroup viewGroup, int viewType) {
        return R.layout.item_float;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding dataBinding, int position) {
        ItemFloatBinding binding = (ItemFloatBinding) dataBinding;
        MarketEntity marketEntity = mData.get(position);
        // Coin type 0 shows the bare symbol. Any other value shows base and quote assets joined by
        // a slash, so BTC and USDT give BTC/USDT.
        if (marketEntity.getCoinType() == 0) {
            binding.tvSymbolPair.setText(marketEntity.getSymbol());
        } else {
            binding.tvSymbolPair.setText(marketEntity.getBaseAssets() + "/" + marketEntity.getQuoteAssets());
        }

        // A null or empty exchange id shows the section_global text instead of an exchange name.
        if (TextUtils.isEmpty(marketEntity.getExchangeId())) {
            binding.tvExchange.setText(R.string.section_global);
        } else {
            // A missing ExchangeNameCn is filled from ExchangeName on the entity itself, so later
            // binds of the same entity find it already set.
            if (TextUtils.isEmpty(marketEntity.getExchangeNameCn()))
                marketEntity.setExchangeNameCn(marketEntity.getExchangeName());
            // Language setting 0 picks ExchangeNameCn; any other value picks ExchangeName.
            binding.tvExchange.setText(ConfigManager.getLanguageSetting() == 0
                    ? marketEntity.getExchangeNameCn() : marketEntity.getExchangeName());
        }
        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
        // share one layout.
        binding.ivSelect.setVisibility(marketEntity.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
