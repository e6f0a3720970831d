/*
 * Binds each purchase record of one asset to a detail row showing held amount, current value,
 * current and buy price, profit, buy date and where the asset is kept. Values come from the
 * entity's string fields, parsed with TextUtil and formatted through CoinPriceManager, with index
 * 0 of the result used as the amount and index 1 as the unit. Delete taps and row taps are
 * forwarded with the bound position.
 */
package com.torsalix.x_token.ui.view.assets.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemPositionDetailBinding;
import com.torsalix.x_token.entity.AssetEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.List;

public class AssetListAdapter extends BaseAdapter<AssetEntity> {

    private onDeleteListener mListener;

    public AssetListAdapter(List<AssetEntity> mData, Context mContext) {
        super(mData, mContext);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding viewBinding, final int position) {
        final AssetEntity assetEntity = mData.get(position);
        final ItemPositionDetailBinding binding = (ItemPositionDetailBinding) viewBinding;
        binding.tvAmount.setText(assetEntity.getAmount() + assetEntity.getSymbol());
        //持仓钱数
        double asset = TextUtil.getDouble(assetEntity.getAmount()) * TextUtil.getDouble(assetEntity.getPrice_usd());
        String[] profit1 = CoinPriceManager.getAmountAndUnit(asset);
        String[] strLongProfitUsd;
        // Commas are removed before the amount is reformatted by language, as in the position
        // list.
        if (ConfigManager.getLanguageSetting() == 0)
            strLongProfitUsd = TextUtil.formatVol(profit1[0].replace(",", ""));
        else
            strLongProfitUsd = TextUtil.formatVolEn(TextUtil.getDouble(profit1[0].replace(",", "")));
        binding.tvAsset.setText("≈" + profit1[1] + strLongProfitUsd[0] + strLongProfitUsd[1]);
        String[] priceProfit = CoinPriceManager.getAmountAndUnit(TextUtil.getDouble(assetEntity.getPrice_usd()));
        binding.ciCurrentPrice.setRightText(priceProfit[1] + priceProfit[0]);
        String[] costPriceProfit = CoinPriceManager.getAmountAndUnit(TextUtil.getDouble(assetEntity.getCost_price_usd()));
        binding.ciBuyPrice.setRightText(costPriceProfit[1] + costPriceProfit[0]);
        // Profit is amount times the price difference: 2 units bought at 170 and now at 150 give
        // -40.
        double profit = TextUtil.getDouble(assetEntity.getAmount()) * (TextUtil.getDouble(assetEntity.getPrice_usd()) - TextUtil.getDouble(assetEntity.getCost_price_usd()));
        String profitStr;
        String[] profitProfit = CoinPriceManager.getAmountAndUnit(profit);
        // For a loss, the formatted amount is parsed back, made absolute and regrouped with
        // thousands separators, so the only sign shown is the explicit minus. Zero counts as a
        // gain.
        if (profit < 0) {
            //此时是正数
            double absProfit = Math.abs(TextUtil.getDouble(profitProfit[0].replace(",", "")));
            profitStr = "-" + profitProfit[1] + TextUtil.formatThousands(absProfit);
        } else {
            profitStr = "+" + profitProfit[1] + profitProfit[0];
        }
        binding.ciProfit.setRightText(profitStr);
        // The buy timestamp string is parsed as a long and shown as a date.
        String buyDate = DateUtil.formatyMd(TextUtil.getLong(assetEntity.getBuy_timestamp()));
        binding.ciBuyTime.setRightText(buyDate);
        // A missing Chinese exchange name is filled from the English one on the entity itself, so
        // the change stays in mData.
        if (TextUtils.isEmpty(assetEntity.getExchange_cn_name()))
            assetEntity.setExchange_cn_name(assetEntity.getExchange_en_name());
        binding.ciStore.setRightText(ConfigManager.getLanguageSetting() == 0 ? assetEntity.getExchange_cn_name() : assetEntity.getExchange_en_name());
        // Listeners use the position captured at bind time and do nothing when unset.
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onDelete(position);
            }
        });
        binding.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClickListener(binding.getRoot(), position);
            }
        });
        // The store text is settled here: the exchange name by language when an exchange id
        // exists, otherwise the address, otherwise empty.
        if (TextUtils.isEmpty(assetEntity.getExchange_id())) {
            if (TextUtils.isEmpty(assetEntity.getAddress())) {
                binding.ciStore.setRightText("");
            } else {
                binding.ciStore.setRightText(assetEntity.getAddress());
            }
        } else {
            binding.ciStore.setRightText(ConfigManager.getLanguageSetting() == 0 ? assetEntity.getExchange_cn_name() : assetEntity.getExchange_en_name());
        }

    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_position_detail;
    }

    public void setOnDeleteListener(AssetListAdapter.onDeleteListener mListener) {
        this.mListener = mListener;
    }

    public interface onDeleteListener {
        void onDelete(int position);
    }

}
