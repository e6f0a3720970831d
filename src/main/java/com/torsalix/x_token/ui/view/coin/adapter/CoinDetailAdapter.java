/*
 * Binds the lower section of a coin detail screen, where each row is either a market listing (a
 * trading pair on an exchange) or a block of source repository statistics, chosen by the item's
 * data type. setPriceUnit must first be given the display unit, the original unit, the base coin
 * id and a selection index, because every market row's price and volume text depends on them.
 * setViews draws rows when they are bound. renderMarketChange later rewrites an already drawn
 * market row in place from a new MarketEntity, using the same unit rules.
 */
package com.torsalix.x_token.ui.view.coin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemTwoLevelDetailMarketBinding;
import com.torsalix.x_token.databinding.ItemTwoLevelDevelopCodeBinding;
import com.torsalix.x_token.entity.CodeEntity;
import com.torsalix.x_token.entity.CoinDetailBottomEntity;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;
import com.torsalix.x_token.util.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CoinDetailAdapter extends BaseAdapter<CoinDetailBottomEntity> {
    /**
     * Values returned by each item's getDataType; they pick both the row layout and the binding
     * branch.
     */
    public static final int TYPE_MARKET = 0;
    public static final int TYPE_DEVELOP = 1;

    /**
     * Market list handed to DetailActivity on a row tap; it is set only through setmarketList and
     * is separate from mData.
     */
    List<MarketEntity> mList = new ArrayList<>();

    private String mPriceUnit;
    private String mPriceUnitOriginal;
    private String mBaseCoinId;
    private int mSelectIndex;

    public CoinDetailAdapter(List<CoinDetailBottomEntity> list, Context context) {
        super(list, context);
    }

    public void setmarketList(List<MarketEntity> list) {
        mList = list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding viewDataBinding, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_MARKET:
                final MarketEntity entity = (MarketEntity) mData.get(position);
                ItemTwoLevelDetailMarketBinding binding = (ItemTwoLevelDetailMarketBinding) viewDataBinding;
                // Row 0 is flagged highest in the rise color and row 1 lowest in the fall color.
                // Other rows hide the flag, so a recycled view does not keep it.
                if (position == 1) {
                    binding.tvFlag.setVisibility(View.VISIBLE);
                    // 做跌涨颜色判断
                    binding.tvFlag.setTextColor(ConfigManager.getFallColor(mContext));
                    binding.tvFlag.setText(mContext.getString(R.string.coin_detail_market_lowest));
                } else if (position == 0) {
                    binding.tvFlag.setVisibility(View.VISIBLE);
                    // 做跌涨颜色判断
                    binding.tvFlag.setTextColor(ConfigManager.getRiseColor(mContext));
                    binding.tvFlag.setText(mContext.getString(R.string.coin_detail_market_highest));
                } else {
                    binding.tvFlag.setVisibility(View.GONE);
                }
                // The pair text is built as two colored spans: the base asset in the strong color
                // and "/quote" in the weak color.
                binding.tvPair.setText(SpannableStringUtils.getDifferentColorStr(new String[]{entity.getBaseAssets(),
                        "/" + entity.getQuoteAssets()}, new int[]{mContext.getResources().getColor(R.color.text_strong), mContext.getResources().getColor(R.color.text_weak)}));
                binding.tvExchangeName.setText(entity.getExchangeName());
                // A zero change counts as a rise.
                if (entity.getPercent_change_24h() >= 0) {
                    // 做跌涨颜色判断
                    binding.tvChange.setTextColor(ConfigManager.getRiseColor(mContext));
                } else {
                    // 做跌涨颜色判断
                    binding.tvChange.setTextColor(ConfigManager.getFallColor(mContext));
                }
                // The change is a fraction, so 0.0123 is scaled to 1.23 before thousands
                // formatting and a % sign are applied.
                binding.tvChange.setText(TextUtil.formatThousands(entity.getPercent_change_24h() * 100) + "%");
                // Quote-currency mode applies only when the original unit is non-empty, equals the
                // current unit and the selection index is 2. The price is then shown in the pair's
                // quote asset. The USD volume is turned into quote units by dividing by the USD
                // price and multiplying by the quote price: 1,000,000 USD at 2 USD and 0.5 quote
                // gives 250,000.
                if (!TextUtils.isEmpty(mPriceUnitOriginal) && mPriceUnitOriginal.equals(mPriceUnit) && mSelectIndex == 2) {
                    binding.tvPrice.setText(CoinPriceManager.formatNumber(entity.getPrice(), entity.getQuoteAssets()));
                    String[] arr = CoinPriceManager.formatNumberWithUnit(entity.getVolume_usd_24h() / entity.getPrice_usd() * entity.getPrice());
                    binding.tvVol.setText(arr[0] + arr[1]);
                } else {
                    // 设置不同的单位价格
                    if (entity.getBaseCoinId().equals(mBaseCoinId)) {
                        binding.tvPrice.setText(CoinPriceManager.getAmountAndUnit(entity.getPrice_usd(), mPriceUnit)[0]);
                    } else {
                        binding.tvPrice.setText(CoinPriceManager.getAmountAndUnit(entity.getQuotePriceUsd(), mPriceUnit)[0]);
                    }
                    String[] arr = CoinPriceManager.getAmountVolAndUnit(entity.getVolume_usd_24h(), mPriceUnit);
                    binding.tvVol.setText(arr[0]);
                }

                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Passes mList and the bound row position rather than the entity, so the
                        // index has to address that listing in mList.
                        DetailActivity.launch(((Activity) mContext), mList, position, 1);

                    }
                });
                break;
            case TYPE_DEVELOP:
                // A repository row shows language, creation date, forks and stars, update and push
                // times, and open and closed issue counts.
                final CodeEntity codeEntity = (CodeEntity) mData.get(position);
                ItemTwoLevelDevelopCodeBinding binding2 = (ItemTwoLevelDevelopCodeBinding) viewDataBinding;
                binding2.tvLanguage.setText(mContext.getString(R.string.coin_detail_develop_language, codeEntity.getLanguage()));
                String timeCreate = DateUtil.formatyMd(codeEntity.getCreateTime());
                binding2.tvDes.setText(mContext.getString(R.string.coin_detail_develop_des, timeCreate, codeEntity.getForksCount(), codeEntity.getStarCount()));
                binding2.ciCodeUpdate.setRightText(DateUtil.formatyMdHm(codeEntity.getUpdateTime()));
                binding2.ciCodeCommit.setRightText(DateUtil.formatyMdHm(codeEntity.getPushTime()));
                binding2.ciProblemNeed.setRightText(codeEntity.getOpenIssuesCount() + "");
                binding2.ciProblemSolve.setRightText(codeEntity.getClosedIssuesCount() + "");
                // Tapping the language area opens the repository home URL in the in-app browser;
                // mContext has to be an Activity for this cast.
                binding2.flLanguage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BrowserActivity.launch((Activity) mContext, codeEntity.getHomeUrl());
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item supplies its own type, so one list can mix market and repository rows.
        return mData.get(position).getDataType();
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MARKET:
                return R.layout.item_two_level_detail_market;
            case TYPE_DEVELOP:
                return R.layout.item_two_level_develop_code;
        }
        // An unknown type falls back to the market layout.
        return R.layout.item_two_level_detail_market;
    }

    /**
     * Rows that are already bound keep their old text until they are rebound or passed to
     * renderMarketChange.
     */
    public void setPriceUnit(String priceUnit, String priceUnitOriginal, String baseCoinId, int selectIndex) {
        mPriceUnit = priceUnit;
        mPriceUnitOriginal = priceUnitOriginal;
        mBaseCoinId = baseCoinId;
        mSelectIndex = selectIndex;
    }

    @SuppressLint("SetTextI18n")
    public void renderMarketChange(View view, MarketEntity newData) {
        // A missing view or entity, or a change value of 0, leaves the row untouched.
        if (view == null || newData == null || newData.getChangeValue() == 0)
            return;
        // The view must be a market row layout, since these ids are looked up and cast without
        // checks.
        PriceTextView tvPrice = (PriceTextView) view.findViewById(R.id.tv_price);
        PriceFrameLayout flBgChange = (PriceFrameLayout) view.findViewById(R.id.fl_bg_change);
        TextView tvChange = (TextView) view.findViewById(R.id.tv_change);
        TextView tvVol = (TextView) view.findViewById(R.id.tv_vol);
        // The change value goes to both the price text and its background frame before the texts
        // are rewritten.
        tvPrice.setChange(newData.getChangeValue());
        flBgChange.setChange(newData.getChangeValue());
        if (newData.getPercent_change_24h() >= 0) {
            // 做跌涨颜色判断
            tvChange.setTextColor(ConfigManager.getRiseColor(mContext));
        } else {
            // 做跌涨颜色判断
            tvChange.setTextColor(ConfigManager.getFallColor(mContext));
        }
        tvChange.setText(TextUtil.formatThousands(newData.getPercent_change_24h() * 100) + "%");

        if (!TextUtils.isEmpty(mPriceUnitOriginal) && mPriceUnitOriginal.equals(mPriceUnit) && mSelectIndex == 2) {
            tvPrice.setText(CoinPriceManager.formatNumber(newData.getPrice(), newData.getQuoteAssets()));
            // Same quote volume as in setViews, written as vol * (price / price_usd). Both elements
            // of the formatted result are shown, as in setViews.
            String[] arr = CoinPriceManager.formatNumberWithUnit(newData.getVolume_usd_24h() * (newData.getPrice() / newData.getPrice_usd()));
            tvVol.setText(arr[0] + arr[1]);
        } else {
            // 设置不同的单位价格
            if (newData.getBaseCoinId().equals(mBaseCoinId)) {
                tvPrice.setText(CoinPriceManager.getAmountAndUnit(newData.getPrice_usd(), mPriceUnit)[0]);
            } else {
                tvPrice.setText(CoinPriceManager.getAmountAndUnit(newData.getQuotePriceUsd(), mPriceUnit)[0]);
            }
            tvVol.setText(CoinPriceManager.getAmountVolAndUnit(newData.getVolume_usd_24h(), mPriceUnit)[0]);
        }
    }

}
