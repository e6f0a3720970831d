/*
 * Fills the scrolling data columns of the quote list (price, 24h change, volume, high, low and
 * finance flows) for each QuoteListEntity, and patches a single row in place when a live price
 * change arrives. setViews does the full bind. renderChange redraws only the price, change and
 * volume views and then clears the entity's change value, so that update is shown once. Language
 * and colors come from ConfigManager at call time.
 */
package com.torsalix.x_token.ui.view.quote.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ItemQuoteListBinding;
import com.torsalix.x_token.entity.QuoteListEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

import java.util.List;

public class QuoteListAdapter extends BaseAdapter<QuoteListEntity> {

    public QuoteListAdapter(List<QuoteListEntity> data, Context context) {
        super(data, context);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setViews(ViewDataBinding binding, int position) {
        ItemQuoteListBinding dBinding = (ItemQuoteListBinding) binding;
        QuoteListEntity entity = mData.get(position);
        int languageSetting = ConfigManager.getLanguageSetting();
        // Only the amount element of getAmountAndUnit is shown; the unit element is dropped.
        String[] amountAndUnit = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
        dBinding.tvLatestPrice.setText(amountAndUnit[0]);

        // Converts the fraction to a percent with two decimals, for example 0.0512 becomes 5.12%;
        // zero is colored as a rise here.
        double change_24h = TextUtil.getDouble(TextUtil.getDouble(entity.getPercent_change_24h() + "") * 100, 2);
        dBinding.tvTodayRise.setText(change_24h + "%");
        dBinding.tvTodayRise.setTextColor(change_24h >= 0
                ? ConfigManager.getRiseColor(mContext)
                : ConfigManager.getFallColor(mContext));

        String[] amountUnit = CoinPriceManager.getAmountAndUnit(entity.getVolume_usd_24h());
        String[] volume;
        // Language 0 passes the comma-stripped text to formatVol, and other languages pass the
        // parsed double to formatVolEn; each returns an amount and a suffix, which are joined for
        // display.
        if (languageSetting == 0) {
            volume = TextUtil.formatVol(amountUnit[0].replace(",", ""));
        } else {
            volume = TextUtil.formatVolEn(TextUtil.getDouble(amountUnit[0].replace(",", "")));
        }
        dBinding.tv24hVolume.setText(volume[0] + volume[1]);

        String[] maxPrice = CoinPriceManager.getAmountAndUnit(entity.getMax_price_24h());
        dBinding.tvHighest.setText(maxPrice[0]);

        String[] minPrice = CoinPriceManager.getAmountAndUnit(entity.getMin_price_24h());
        dBinding.tvLowest.setText(minPrice[0]);

        // A zero flow shows the localized "none" string instead of a formatted 0.
        if (entity.getFinance_buy_usd() == 0) {
            dBinding.tvInflow.setText(getStr(R.string.none));
        } else {
            String[] lendUnit = CoinPriceManager.getAmountVolAndUnit(entity.getFinance_buy_usd());
            dBinding.tvInflow.setText(lendUnit[0]);
        }

        if (entity.getFinance_sell_usd() == 0) {
            dBinding.tvOutflow.setText(getStr(R.string.none));
        } else {
            String[] returnedUnit = CoinPriceManager.getAmountVolAndUnit(entity.getFinance_sell_usd());
            dBinding.tvOutflow.setText(returnedUnit[0]);
        }

        // Net inflow shows "none" only when both flows are zero; if just one of them is zero, the
        // net value is still formatted.
        if ((entity.getFinance_sell_usd() == 0) && (entity.getFinance_buy_usd() == 0)) {
            dBinding.tvNetInflow.setText(getStr(R.string.none));
        } else {
            String[] rateUnit = CoinPriceManager.getAmountVolAndUnit(entity.getFinance_net_inflow_usd());
            dBinding.tvNetInflow.setText(rateUnit[0]);
        }
    }

    private String getStr(int res) {
        return mContext.getResources().getString(res);
    }

    /**
     * Updates a row that is already laid out when a live price change arrives, without a full
     * rebind; the caller passes the row view and the updated entity.
     */
    @SuppressLint("SetTextI18n")
    public void renderChange(View item, QuoteListEntity data) {
        if (item == null)
            return;
        // A change value of 0 means there is nothing new to show, so after the reset below a
        // repeated call for the same update does nothing.
        if (data.getChangeValue() == 0)
            return;
        PriceTextView tvPrice = item.findViewById(R.id.tv_latest_price);
        TextView tvRise = item.findViewById(R.id.tv_today_rise);
        TextView tvVolume = item.findViewById(R.id.tv_24h_volume);
        PriceFrameLayout mPFL = item.findViewById(R.id.pfl);
        // A view that lacks any of these ids is not a quote row, so nothing is touched.
        if (tvPrice == null || tvRise == null || tvVolume == null || mPFL == null)
            return;

        if (data.getPercent_change_24h() >= 0) {
            tvRise.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            tvRise.setTextColor(ConfigManager.getFallColor(mContext));
        }
        tvRise.setText(TextUtil.formatThousands(data.getPercent_change_24h() * 100) + "%");

        // A coin priced in the currently selected unit is worth exactly one of itself, so its
        // price is fixed text rather than formatted.
        if (AppCfg.mPriceUnit.equals(data.getSymbol())) {
            tvPrice.setText("1.00000000");
        } else {
            tvPrice.setText(CoinPriceManager.getAmountAndUnit(data.getPrice_usd())[0]);
        }

        String[] volume = CoinPriceManager.getAmountAndUnit(data.getVolume_usd_24h());
        String[] ssArr;
        if (ConfigManager.getLanguageSetting() == 0) {
            ssArr = TextUtil.formatVol(volume[0].replace(",", ""));
        } else {
            ssArr = TextUtil.formatVolEn(TextUtil.getDouble(volume[0].replace(",", "")));
        }

        tvVolume.setText(ssArr[0] + ssArr[1]);
        // The price view receives the change before it is cleared; resetting it to 0 stops the
        // next call from applying it again.
        tvPrice.setChange(data.getChangeValue());
        data.setChangeValue(0);
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_quote_list;
    }
}
