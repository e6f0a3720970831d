/*
 * Binds each held asset to a list row and builds the pie-chart slices that the rows draw.
 * setScaleData turns per-asset values into slices kept in mPieList. setViews reads the slice at
 * the same position as the row's entity, so setScaleData must run first, with one value per item
 * in mData's order. Each row shows amount, price, current value, today's change rate, gain or loss
 * against cost with two proportional bars, and its share of the whole. Row taps go to the base
 * item listener and delete taps go to the onDeleteListener, both with the bound position.
 */
package com.torsalix.x_token.ui.view.assets.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemPositionAssetBinding;
import com.torsalix.x_token.entity.AssetListEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.view.assets.widget.PieView;

import java.util.ArrayList;
import java.util.List;

public class AssetAdapter extends BaseAdapter<AssetListEntity> {

    /**
     * Receives delete taps from rows; when it is null, taps are ignored.
     */
    private AssetAdapter.onDeleteListener mListener;

    public AssetAdapter(List<AssetListEntity> mData, Context mContext) {
        super(mData, mContext);
    }

    /**
     * Slices indexed like mData; rebuilt by setScaleData and read by setViews.
     */
    private List<PieView.PieData> mPieList = new ArrayList<>();
    //总资产
    private float mTotal = -1;

    //根据各项数值生成扇形数据，起始角度为90度；总和为0时各项平分
    public void setScaleData(List<Float> data, Float total) {
        // Old slices are dropped so the list never mixes two data sets.
        mPieList.clear();
        mTotal = total;
        float sum = 0;
        for (Float f : data) {
            sum += f;
        }
        int count = data.size();
        float angle = 90;
        float scale;
        // Example: values 1 and 3 sum to 4, giving shares 0.25 and 0.75, sweeps of 90 and 270
        // degrees, and start angles 90 and 180. Two zero values get 0.5 each. An empty list yields
        // no slices and no division.
        for (int i = 0; i < count; i++) {
            if (sum == 0)
                scale = (1f / count);
            else scale = data.get(i) / sum;
            float scalePrent = scale * 360;
            final PieView.PieData pieData = new PieView.PieData(angle, scalePrent);
            pieData.setValue(scale);
            pieData.setPercentage(scale);
            pieData.setAngle(scalePrent);
            // Each slice starts where the previous one ended, so together the slices close the
            // full circle.
            angle += scalePrent;
            mPieList.add(pieData);
        }
    }

    public List<PieView.PieData> getPieList() {
        return mPieList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding viewBinding, int position) {
        // Nothing is bound until both the entities and the slices exist; until then the row's
        // views are left as they were.
        if (mData.size() == 0 || mPieList.size() == 0)
            return;
        ItemPositionAssetBinding binding = (ItemPositionAssetBinding) viewBinding;
        final AssetListEntity assetEntity = mData.get(position);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ico_user);
        Glide.with(mContext)
                .load(assetEntity.getIcon())
                .apply(requestOptions)
                .into(binding.ivIcon);
        binding.tvCount.setText(assetEntity.getAmount() + assetEntity.getSymbol());
        // Index 0 is used as the amount and index 1 as the unit prefix; only the amount is shown
        // for the price.
        String[] totalPrice = CoinPriceManager.getAmountAndUnit(TextUtil.getDouble(assetEntity.getPrice_usd()));
        binding.tvBuyPrice.setText("x " + totalPrice[0]);
        //持仓钱数
        double profitUsd = assetEntity.getProfit_usd();
        String[] profit1 = CoinPriceManager.getAmountAndUnit(profitUsd);
        // Commas are stripped so the amount parses. It is then reformatted by language setting,
        // with 0 using formatVol and others formatVolEn, into two parts joined after the unit.
        String[] strLongProfitUsd;
        if (ConfigManager.getLanguageSetting() == 0)
            strLongProfitUsd = TextUtil.formatVol(profit1[0].replace(",", ""));
        else
            strLongProfitUsd = TextUtil.formatVolEn(TextUtil.getDouble(profit1[0].replace(",", "")));

        binding.tvNowPrice.setText("≈" + profit1[1] + strLongProfitUsd[0] + strLongProfitUsd[1]);

        //增长率
        double todayProfit = assetEntity.getToday_profit_usd();
        String rate;
        // Ratio of today's profit to the value before today: a value of 110 with today's profit of
        // 10 gives a base of 100 and 0.1, shown as +10%. A zero base yields 0 instead of dividing,
        // and zero counts as a rise.
        double baseValue = profitUsd - todayProfit;
        double todayRatio = baseValue == 0 ? 0 : todayProfit / baseValue;
        if (todayRatio >= 0) {
            rate = "+" + TextUtil.formatNum(todayRatio * 100, 2) + "%";
            binding.tvRate.setTextColor(ConfigManager.getRiseColor(mContext));
            binding.tvToday.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            // The negative number already carries its minus sign, so no prefix is added.
            rate = "" + TextUtil.formatNum(todayRatio * 100, 2) + "%";
            binding.tvRate.setTextColor(ConfigManager.getFallColor(mContext));
            binding.tvToday.setTextColor(ConfigManager.getFallColor(mContext));
        }
        binding.tvRate.setText(rate);
        //比较变化
        String[] comparedChangeWithUnit = CoinPriceManager.getAmountAndUnit(Math.abs(assetEntity.getProfit_usd() - assetEntity.getCost_price_all_usd()));
        String comparedStr;
        if (assetEntity.getProfit_usd() - assetEntity.getCost_price_all_usd() < 0) {
            comparedStr = "-" + comparedChangeWithUnit[1] + comparedChangeWithUnit[0];
            // The stored int under key "30" picks the colors: 0 paints a loss red and a gain
            // green, and any other value swaps them.
            if (SPUtil.getIntPub("30", 0) == 0) {
                binding.viewChange.setBackgroundResource(R.drawable.bg_position_red_right);
            } else {
                binding.viewChange.setBackgroundResource(R.drawable.bg_position_green_right);
            }
        } else {
            comparedStr = "+" + comparedChangeWithUnit[1] + comparedChangeWithUnit[0];
            if (SPUtil.getIntPub("30", 0) == 0) {
                binding.viewChange.setBackgroundResource(R.drawable.bg_position_green_right);
            } else {
                binding.viewChange.setBackgroundResource(R.drawable.bg_position_red_right);
            }
        }
        binding.tvComparedChange.setText(comparedStr);
        String[] origin = CoinPriceManager.getAmountAndUnit(assetEntity.getCost_price_all_usd());
        binding.tvComparedOrigin.setText(origin[1] + origin[0]);
        // The origin and change bars share their LinearLayout by weight, so their widths follow
        // total cost and the size of the gain or loss. A cost of 100 and a value of 150 give
        // weights 100 and 50, a two-to-one split.
        LinearLayout.LayoutParams originParams = (LinearLayout.LayoutParams) binding.viewOrigin.getLayoutParams();
        LinearLayout.LayoutParams changeParams = (LinearLayout.LayoutParams) binding.viewChange.getLayoutParams();
        double originDouble = Math.abs(assetEntity.getCost_price_all_usd());
        double changeDouble = Math.abs(assetEntity.getProfit_usd() - assetEntity.getCost_price_all_usd());
        originDouble = TextUtil.getDouble(originDouble, 10);
        changeDouble = TextUtil.getDouble(changeDouble, 10);
        originParams.weight = Float.valueOf(originDouble + "");
        changeParams.weight = Float.valueOf(changeDouble + "");
        binding.viewOrigin.setLayoutParams(originParams);
        binding.viewChange.setLayoutParams(changeParams);
        // Share as a percent: a slice share of 0.25 shows 25%.
        binding.tvScale.setText(TextUtil.getDouble(Double.parseDouble(mPieList.get(position).getPercentage() + "") * 100, 2) + "%");
        // The pie widget draws only this row's slice, using its start angle and sweep.
        binding.pvPie.setData(mPieList.get(position).getStartAngle(), mPieList.get(position).getAngle(), position);

        //点击事件
        binding.flRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClickListener(binding.getRoot(), position);
            }
        });

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onDelete(position);
            }
        });

    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_position_asset;
    }

    public void setOnDeleteListener(onDeleteListener mListener) {
        this.mListener = mListener;
    }

    public interface onDeleteListener {
        void onDelete(int position);
    }

}
