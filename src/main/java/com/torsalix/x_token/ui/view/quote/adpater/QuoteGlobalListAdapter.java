/*
 * Binds QuoteGlobalEntity rows for the global quote list, and mType decides what the shared
 * columns show. Every row first gets price, 24h change and volume; type branches then overwrite
 * some fields or hide some views. High, low, buy and sell fields show the "none" string when their
 * value is zero. renderChange updates a row view already on screen from an entity whose change
 * value is set, then clears that value so the update is applied once.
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
import com.torsalix.x_token.databinding.ItemQuotesGlobalListBinding;
import com.torsalix.x_token.entity.QuoteGlobalEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

import java.util.List;

public class QuoteGlobalListAdapter extends BaseAdapter<QuoteGlobalEntity> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EXCHANGE_VOLUME = 1;
    public static final int TYPE_TURN_OVER = 2;
    public static final int TYPE_FINANCE_IN = 3;
    /**
     * setType does not notify, so rows already shown keep their old layout until they are rebound.
     */
    private int mType = TYPE_NORMAL;

    public QuoteGlobalListAdapter(List<QuoteGlobalEntity> data, Context context) {
        super(data, context);
    }

    public void setType(int type) {
        mType = type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding binding, int position) {
        ItemQuotesGlobalListBinding listBinding = (ItemQuotesGlobalListBinding) binding;
        QuoteGlobalEntity entity = mData.get(position);

        // Only the amount element is shown; the unit element is dropped.
        String[] amountAndUnit = CoinPriceManager.getAmountAndUnit(entity.getPrice_usd());
        listBinding.tvNewPrice.setText(amountAndUnit[0]);

        // The fraction is scaled to percent and rounded to two decimals (0.05678 shows as 5.68%).
        // The colour test uses the raw value, so zero gets the fall colour.
        double percent_change_24h = TextUtil.getDouble(TextUtil.getDouble("" + entity.getPercent_change_24h()) * 100, 2);
        listBinding.tv24hGains.setText(percent_change_24h + "%");
        listBinding.tv24hGains.setTextColor(entity.getPercent_change_24h() > 0 ? ConfigManager.getRiseColor(mContext) :
                ConfigManager.getFallColor(mContext));
        String[] amountVolAndUnit = CoinPriceManager.getAmountVolAndUnit(entity.getVolume_usd_24h());
        listBinding.tv24hVolume.setText(amountVolAndUnit[0]);

        // These branches overwrite fields set just above; the normal type keeps the defaults.
        if (mType == TYPE_FINANCE_IN) {
            String[] strings = CoinPriceManager.getAmountVolAndUnit(entity.getFinance_in_usd());
            listBinding.tv24hVolume.setText(strings[0]);
            listBinding.tvNetInflow.setVisibility(View.GONE);
        }
        //换手率
        else if (mType == TYPE_TURN_OVER) {
            double tunOverRate =
                    TextUtil.getDouble(TextUtil.getDouble(String.valueOf(entity.getTurnover_rate())) * 100, 2);
            listBinding.tv24hVolume.setText(tunOverRate + "%");

        }
        //交易量占比
        else if (mType == TYPE_EXCHANGE_VOLUME) {
            double accounting = TextUtil.getDouble(String.valueOf(entity.getAccounting())) * 100;
            // Scaled to percent first; under 0.01 percent it keeps four decimals, otherwise two, e.g.
            // 0.0123 shows as 1.23%.
            if (accounting < 0.01)
                accounting = TextUtil.getDouble(accounting, 4);
            else
                accounting = TextUtil.getDouble(accounting, 2);
            listBinding.tv24hGains.setText(accounting + "%");
            listBinding.tv24hGains.setTextColor(mContext.getResources().getColor(R.color.text_strong));
            //改用$单位
            String[] amountVolUsdAndUnit = CoinPriceManager.getAmountVolAndUnit(entity.getVolume_24h_usd());
            listBinding.tvNewPrice.setText(amountVolUsdAndUnit[0]);
            String[] strings = CoinPriceManager.getAmountVolAndUnit(entity.getFinance_in());
            listBinding.tv24hVolume.setText(strings[0]);
            //隐藏
            listBinding.tvHighest.setVisibility(View.GONE);
            listBinding.tvLowest.setVisibility(View.GONE);
            listBinding.tvNetInflow.setVisibility(View.GONE);
        }

        // A zero price, buy, sell or net input is shown as the "none" string instead of a
        // formatted amount.
        if (entity.getMax_price_24h() == 0) {
            listBinding.tvHighest.setText(getStr(R.string.none));
        } else {
            String[] strings = CoinPriceManager.getAmountAndUnit(entity.getMax_price_24h());
            listBinding.tvHighest.setText(strings[0]);
        }

        if (entity.getMin_price_24h() == 0) {
            listBinding.tvLowest.setText(getStr(R.string.none));
        } else {
            String[] strings = CoinPriceManager.getAmountAndUnit(entity.getMin_price_24h());
            listBinding.tvLowest.setText(strings[0]);
        }

        if (entity.getFinance_buy_usd() == 0) {
            listBinding.tvInflow.setText(getStr(R.string.none));
        } else {
            String[] strings = CoinPriceManager.getAmountVolAndUnit(entity.getFinance_buy_usd());
            listBinding.tvInflow.setText(strings[0]);
        }

        if (entity.getFinance_sell_usd() == 0) {
            listBinding.tvOutflow.setText(getStr(R.string.none));
        } else {
            String[] strings = CoinPriceManager.getAmountVolAndUnit(entity.getFinance_sell_usd());
            listBinding.tvOutflow.setText(strings[0]);
        }

        // Net inflow shows "none" only when both buy and sell are zero. It is still filled in for
        // types that hide the view.
        if (entity.getFinance_sell_usd() == 0 && entity.getFinance_buy_usd() == 0)
            listBinding.tvNetInflow.setText(getStr(R.string.none));
        else {
            String[] strings = CoinPriceManager.getAmountVolAndUnit(entity.getFinance_net_inflow_usd());
            listBinding.tvNetInflow.setText(strings[0]);
        }
    }

    /**
     * v is the row's view and entity must not be null. An absent view or a zero change value
     * returns at once, and nothing is updated unless all three text views are found.
     */
    public void renderChange(View v, QuoteGlobalEntity entity) {
        if (v == null || entity.getChangeValue() == 0)
            return;
        PriceTextView tvNewPrice = (PriceTextView) v.findViewById(R.id.tv_new_price);
        TextView tv24hGains = (TextView) v.findViewById(R.id.tv_24h_gains);
        TextView tv24hVolume = (TextView) v.findViewById(R.id.tv_24h_volume);
        PriceFrameLayout fl_price = (PriceFrameLayout) v.findViewById(R.id.fl_price);
        if (tvNewPrice != null && tv24hGains != null && tv24hVolume != null) {
            if (entity.getPercent_change_24h() >= 0)
                tv24hGains.setTextColor(ConfigManager.getRiseColor(mContext));
            else
                tv24hGains.setTextColor(ConfigManager.getFallColor(mContext));
            // Here zero change counts as a rise, and the percent comes from formatThousands on the
            // value times 100.
            tv24hGains.setText(TextUtil.formatThousands(entity.getPercent_change_24h() * 100) + "%");

            // The coin whose symbol equals AppCfg.mPriceUnit always shows a fixed price of
            // 1.00000000.
            if (AppCfg.mPriceUnit.equals(entity.getSymbol()))
                tvNewPrice.setText("1.00000000");
            else {
                tvNewPrice.setText(CoinPriceManager.getAmountAndUnit(entity.getPrice_usd())[0]);
            }

            // Volume is refreshed only for the normal type, so other types keep what that column
            // holds for them. The price change is applied for every type.
            if (mType == TYPE_NORMAL) {
                tvNewPrice.setChange(entity.getChangeValue());
                tv24hVolume.setText(CoinPriceManager.getAmountVolAndUnit(entity.getVolume_usd_24h())[0]);
            } else {
                tvNewPrice.setChange(entity.getChangeValue());
            }
            // Clearing the change makes the next call for the same entity return early until a new
            // change is set.
            entity.setChangeValue(0.0);
        }
    }

    private String getStr(int id) {
        return mContext.getResources().getString(id);
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_quotes_global_list;
    }

}
