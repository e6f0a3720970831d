/*
 * Binds trading-pair rows and refreshes them in place when live ticks arrive. setViews does a full
 * bind through rendPairView: it picks rise or fall colours from the sign of today's change, shows
 * the kline strip only for pairs that allow it, and fills the names, icon, prices and volume.
 * renderChange updates an already laid-out row view found by id, without rebinding, and consumes
 * the market's pending changeValue so each tick is shown once.
 */
package com.torsalix.x_token.ui.view.platform.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ItemHomeBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

import java.util.List;

public class ExchangePairAdapter extends BaseAdapter<MarketEntity> {

    public ExchangePairAdapter(List<MarketEntity> data, Context context) {
        super(data, context);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public void setViews(ViewDataBinding binding, int position) {
        MarketEntity entity = mData.get(position);
        ItemHomeBinding b = (ItemHomeBinding) binding;
        rendPairView(b, entity, position);
    }

    /**
     * A change of 0 counts as a rise. The ivData background is set only when the kline flag makes
     * it visible.
     */
    @SuppressLint("SetTextI18n")
    private void rendPairView(ItemHomeBinding b, MarketEntity entity, int position) {
        if (entity.getPercent_change_today() >= 0) {
            if (entity.isK_line_enable()){
                b.ivData.setVisibility(View.VISIBLE);
                b.tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
                b.ivData.setBackgroundResource(ConfigManager.getRiseBgRight());
            } else {
                b.ivData.setVisibility(View.GONE);

                b.tvRate.setBackgroundResource(ConfigManager.getRiseWhole());
            }
        } else {
            if (entity.isK_line_enable()){
                b.ivData.setVisibility(View.VISIBLE);

                b.tvRate.setBackgroundResource(ConfigManager.getFallWhole());
                b.ivData.setBackgroundResource(ConfigManager.getFallBgRight());
            } else {
                b.ivData.setVisibility(View.GONE);

                b.tvRate.setBackgroundResource(ConfigManager.getFallWhole());
            }
        }
        // The daily change is stored as a fraction. For example, 0.0523 becomes 5.23 before
        // thousands formatting and gets "%" appended.
        b.tvRate.setText(TextUtil.formatThousands(entity.getPercent_change_today() * 100) + "%");
        b.tvBase.setText(entity.getBaseAssets());
        b.tvQuote.setText("/" + entity.getQuoteAssets());
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ico_user);
        Glide.with(mContext).load(entity.getIconUrl()).apply(options).into(b.ivIcon);
        // Only index 0, the converted amount, is shown; it goes into tvPrice below.
        String str[] = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
        // Language 0 prefers the Chinese name and falls back to the English one when it is empty.
        // Any other language always uses English.
        if (ConfigManager.getLanguageSetting() == 0) {
            if (TextUtils.isEmpty(entity.getCn_name()))
                b.tvName.setText(entity.getEn_name());
            else
                b.tvName.setText(entity.getCn_name());
        } else {
            b.tvName.setText(entity.getEn_name());
        }
        b.tvPrice.setText(str[0]);
        // Prices below 1 go through the formatter overload that takes 8 as its extra argument, so
        // small quote prices keep their fine digits. Prices of 1 or more use the default overload.
        if (entity.getPrice() < 1) {
            b.tvRelativePrice.setText(TextUtil.formatThousands(entity.getPrice(), 8));
        } else {
            b.tvRelativePrice.setText(TextUtil.formatThousands(entity.getPrice()));
        }
        // The base volume is narrowed to float for the helper, then amount and unit are joined
        // with no space.
        String[] rMarket = CoinPriceManager.formatNumberWithUnit((float) entity.getBaseVolume());
        b.tvCapVolume.setText(rMarket[0] + rMarket[1]);
        b.tvType.setText(mContext.getResources().getString(R.string.home_volume));
    }


    /**
     * Called for a row that is already bound. It exits early for a null view or a market with no
     * pending change, so rows without a tick are left alone.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    public void renderChange(View view, MarketEntity market) {
        if (view == null || market.getChangeValue() == 0)
            return;
        TextView tvVol = view.findViewById(R.id.tv_rate);
        TextView vol = view.findViewById(R.id.tv_cap_volume);
        ImageView bgRate = view.findViewById(R.id.iv_data);
        PriceTextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvRelativePrice = view.findViewById(R.id.tv_relative_price);
        PriceFrameLayout layout = view.findViewById(R.id.pfl_option);
        // Only these three views stop the update when missing.
        if (null == vol || null == tvVol || null == tvPrice)
            return;

        // Unlike rendPairView, this always sets the ivData background and does not check the kline
        // flag.
        if (market.getPercent_change_today() >= 0) {
            tvVol.setBackgroundResource(ConfigManager.getRiseWhole());
            bgRate.setBackgroundResource(ConfigManager.getRiseBgRight());
        } else {
            tvVol.setBackgroundResource(ConfigManager.getFallWhole());
            bgRate.setBackgroundResource(ConfigManager.getFallBgRight());
        }
        tvVol.setText(TextUtil.formatThousands(market.getPercent_change_today() * 100) + "%");
        if (market.getPrice() < 1) {
            tvRelativePrice.setText(TextUtil.formatThousands(market.getPrice(), 8));
        } else {
            tvRelativePrice.setText(TextUtil.formatThousands(market.getPrice()));
        }
        tvPrice.setText(CoinPriceManager.getAmountAndUnit(market.getPrice_usd())[0]);
        String[] rMarket = CoinPriceManager.formatNumberWithUnit((float) market.getBaseVolume());
        vol.setText(rMarket[0] + rMarket[1]);
        // Passes the pending change to the price view. The option frame gets it too, but only when
        // the frame exists and night mode is 0.
        tvPrice.setChange(market.getChangeValue());
        if (null != layout && AppCfg.mNightMode == 0)
            layout.setChange(market.getChangeValue());
        // The change is cleared after it is shown, so a repeat call returns early until a new tick
        // sets a non-zero value.
        market.setChangeValue(0.0);
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_home;
    }
}
