/*
 * Binds market rows into the item_home layout, showing the exchange, trading pair, price, 24h
 * volume, daily change and icon for each MarketEntity taken from the inherited mData list.
 * setLayId supplies the row layout and setViews fills one row from the entity at the given
 * position. The only state of its own is the base coin id set through setBaseCoinId, and it
 * decides which USD price setViews shows.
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
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemHomeBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.List;

public class CoinMarketAdapter extends BaseAdapter<MarketEntity> {

    /**
     * Compared against each entity's base coin id in setViews; while unset it is null, equals
     * returns false, and every row shows its quote USD price.
     */
    private String mBaseCoinId;

    public CoinMarketAdapter(List<MarketEntity> data, Context context) {
        super(data, context);
    }

    public void setBaseCoinId(String baseCoinId) {
        mBaseCoinId = baseCoinId;
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_home;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding binding, int position) {
        MarketEntity entity = (MarketEntity) mData.get(position);
        final ItemHomeBinding dataBinding = (ItemHomeBinding) binding;

        dataBinding.tvName.setText(entity.getExchangeName());
        dataBinding.tvBase.setText(entity.getBaseAssets());
        dataBinding.tvQuote.setText("/" + entity.getQuoteAssets());


        String[] priceResult;
        // The base asset's USD price is shown when it is the selected base coin, otherwise the
        // quote asset's USD price; only the amount part (index 0) is displayed and the unit part
        // is dropped.
        if (entity.getBaseCoinId().equals(mBaseCoinId)) {
            priceResult = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
        } else {
            priceResult = CoinPriceManager.getAmountAndUnit(entity.getQuotePriceUsd());
        }

        dataBinding.tvPrice.setText(priceResult[0]);


        // Converts USD volume into base-coin units by dividing by the USD price, for example
        // 1,000,000 / 2 = 500,000, then joins the formatted amount and its unit.
        String[] volumeResult = CoinPriceManager.formatNumberWithUnit((float) (entity.getVolume_usd_24h() / entity.getPrice_usd()));

        dataBinding.tvCapVolume.setText(volumeResult[0] + volumeResult[1]);
        // The change is stored as a fraction, so 0.035 becomes 3.5 before formatting and gets a
        // percent sign.
        dataBinding.tvRate.setText(TextUtil.formatThousands(entity.getPercent_change_today() * 100) + "%");

        // Zero counts as a rise. When the k-line flag is off, the chart image is hidden and only
        // the rate background is coloured.
        if (entity.getPercent_change_today() >= 0) {
            if (entity.isK_line_enable()) {
                dataBinding.ivData.setVisibility(View.VISIBLE);
                dataBinding.tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                dataBinding.ivData.setBackgroundResource(ConfigManager.getRiseBgRight());
            } else {
                //k线数据关闭
                dataBinding.ivData.setVisibility(View.GONE);
                dataBinding.tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
            }
        } else {
            if (entity.isK_line_enable()) {
                dataBinding.ivData.setVisibility(View.VISIBLE);
                dataBinding.tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                dataBinding.ivData.setBackgroundResource(ConfigManager.getFallBgRight());
            } else {
                // k线数据关闭
                dataBinding.ivData.setVisibility(View.GONE);
                dataBinding.tvRate.setBackgroundResource(ConfigManager.getFallWhole());
            }
        }


        dataBinding.tvType.setText(mContext.getResources().getString(R.string.home_volume));


        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ico_user);
        Glide.with(mContext)
                .load(entity.getIconUrl())
                .apply(requestOptions)
                .into(dataBinding.ivIcon);
        // Prices below 1 get up to 8 decimals so small values such as 0.00012345 stay readable.
        // Larger prices use thousands grouping.
        if (entity.getPrice() < 1) {
            dataBinding.tvRelativePrice.setText("" + TextUtil.formatDecimal(entity.getPrice(), 8));
        } else {
            dataBinding.tvRelativePrice.setText(TextUtil.formatThousands(entity.getPrice()));
        }
    }
}
