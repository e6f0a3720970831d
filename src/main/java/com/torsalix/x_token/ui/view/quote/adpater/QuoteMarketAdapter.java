/*
 * Renders collapsible market groups, where each entry pairs a GroupItem header with a list of
 * coins, and setViews rebuilds the group's child rows on every bind. The group's specialName
 * decides what the three numeric columns mean, replacing the default price, 24h change and 24h
 * volume. Clicks on the header, the more icon and each child row are only reported through
 * onMultiListener, and this adapter never changes isExpand itself. renderChange later patches one
 * child row in place for a live price change and finds that row by its index in the row container.
 */
package com.torsalix.x_token.ui.view.quote.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ItemQuoteGlobalBinding;
import com.torsalix.x_token.databinding.ItemQuotesSubBinding;
import com.torsalix.x_token.entity.QuoteGlobalEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.view.quote.item.ExpandGroupItemEntity;
import com.torsalix.x_token.ui.view.quote.item.GroupItem;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

import java.util.List;

public class QuoteMarketAdapter extends BaseAdapter<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> {

    /**
     * One listener receives all three callbacks; while it is null, clicks do nothing.
     */
    private onMultiListener mListener;

    /**
     * Group positions are adapter positions; childPosition indexes both the group's child list and
     * the matching row in ll_item_container.
     */
    public interface onMultiListener {

        void onItemClick(int parentPosition, int childPosition);

        void onMoreClick(int position);

        void onExpandChange(int position);
    }

    public QuoteMarketAdapter(List<ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity>> data, Context context) {
        super(data, context);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setViews(final ViewDataBinding binding, final int position) {
        // Null or empty data binds nothing, and the recycled view keeps whatever it showed before.
        if (mData == null) {
            return;
        }
        if (mData.size() == 0) {
            return;
        }
        ItemQuoteGlobalBinding dBinding = (ItemQuoteGlobalBinding) binding;
        ExpandGroupItemEntity<GroupItem, QuoteGlobalEntity> entity = mData.get(position);
        if (entity == null) {
            return;
        }
        // The arrow points down when the group is expanded and right when it is collapsed.
        dBinding.ivArrow.setImageResource(entity.isExpand() ? R.drawable.ico_chevron_down_blue_market : R.drawable.ico_chevron_right_blue_market);
        dBinding.tvGroup.setText(entity.getParent().getGroupName());
        List<QuoteGlobalEntity> item = entity.getChildList();
        // Rows are inflated fresh on every bind, so the old ones are removed first; otherwise a
        // recycled group view would collect duplicate rows.
        dBinding.llItemContainer.removeAllViews();
        //Column headers
        dBinding.tvName.setText(getResStr(R.string.name));
        // The price header embeds the symbol of the current pricing unit through the label_price
        // format string.
        dBinding.tvNewPrice.setText(mContext.getString(R.string.label_price, CoinPriceManager.getUnitSymbol(AppCfg.mPriceUnit)));
        dBinding.tv24hGains.setText(getResStr(R.string.market_coin_percent_24));
        dBinding.tv24hVolume.setText(getResStr(R.string.market_volume_24));
        // specialName 1 relabels all three columns (volume, share, inflow), 2 and 3 relabel only
        // the last column, and any other value keeps the default headers.
        if (entity.getParent().getSpecialName() == 1) {
            dBinding.tvNewPrice.setText(getResStr(R.string.market_volume_24));
            dBinding.tv24hGains.setText(getResStr(R.string.accounting));
            dBinding.tv24hVolume.setText(R.string.quote_special_finance_in);
        } else if (entity.getParent().getSpecialName() == 2) {
            dBinding.tv24hVolume.setText(getResStr(R.string.quote_special_turnover));
        } else if (entity.getParent().getSpecialName() == 3) {
            dBinding.tv24hVolume.setText(getResStr(R.string.quote_special_finance_in));
        }

        // position is the bound parameter, declared final so the anonymous listener can capture
        // it.
        dBinding.ivExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMoreClick(position);
                }
            }
        });
        int size = item.size();
        for (int i = 0; i < size; i++) {
            QuoteGlobalEntity child = item.get(i);
            ItemQuotesSubBinding bind = DataBindingUtil.inflate(LayoutInflater.from(mContext)
                    , R.layout.item_quotes_sub, null, false);
            //Set name
            if (TextUtils.isEmpty(child.getCn_name())) {
                child.setCn_name(child.getEn_name());
            }
            // Default rows show the symbol; only specialName 1 replaces it with a localized name
            // further down.
            bind.tvName.setText(child.getSymbol());
            //Set price
            String[] amountAndUnit = CoinPriceManager.getAmountAndUnit(child.getPrice_usd());
            bind.tvNewPrice.setText(amountAndUnit[0]);
            //Set 24h change
            double changePercent = TextUtil.getDouble(TextUtil.getDouble(""+child.getPercent_change_24h()) * 100, 2);
            bind.tv24hGains.setText(changePercent + "%");
            bind.tv24hGains.setTextColor(child.getPercent_change_24h() > 0
                    ? ConfigManager.getRiseColor(mContext)
                    : ConfigManager.getFallColor(mContext));
            //Set 24h volume
            String[] volume24_ss = CoinPriceManager.getAmountVolAndUnit(child.getVolume_usd_24h());
            bind.tv24hVolume.setText(volume24_ss[0]);

            // Copies the loop index so the click listener can capture a value that is effectively
            // final.
            final int finalI = i;
            bind.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(position, finalI);
                    }
                }
            });
            // The row is attached before the special columns are filled; later setText calls still
            // show because the binding holds the same view objects.
            dBinding.llItemContainer.addView(bind.getRoot());

            // For specialName 3 the volume column is replaced with the finance inflow, formatted
            // with the same language split used for volumes elsewhere.
            if (entity.getParent().getSpecialName() == 3) {
                amountAndUnit = CoinPriceManager.getAmountAndUnit(child.getFinance_in_usd());
                String[] ssArr;
                if (ConfigManager.getLanguageSetting() == 0) {
                    ssArr = TextUtil.formatVol(amountAndUnit[0].replace(",", ""));
                } else {
                    ssArr = TextUtil.formatVolEn(TextUtil.getDouble(amountAndUnit[0].replace(",", "")));
                }
                bind.tv24hVolume.setText(ssArr[0] + ssArr[1]);
            } else if (entity.getParent().getSpecialName() == 2) {
                // Turnover is a fraction, so 0.0345 shows as 3.45%.
                double turnover = TextUtil.getDouble(TextUtil.getDouble(child.getTurnover_rate() + "") * 100, 2);
                bind.tv24hVolume.setText(turnover + "%");
            } else if (entity.getParent().getSpecialName() == 1) {
                // getAccounting is a fraction: 0.00003 becomes 0.003, which is under the
                // threshold, so it keeps four decimals and shows as 0.003%.
                double accounting = TextUtil.getDouble(child.getAccounting() + "") * 100;
                // Shares below 0.005 percent keep four decimals, so tiny values do not round to
                // 0. Larger shares keep two.
                accounting = (accounting < 0.005) ? TextUtil.getDouble(accounting, 4) : TextUtil.getDouble(accounting, 2);
                bind.tv24hGains.setText(accounting + "%");
                // Share has no direction, so it uses a fixed text color instead of the rise or
                // fall color.
                bind.tv24hGains.setTextColor(mContext.getResources().getColor(R.color.text_strong));
                // In this mode the price column shows 24h volume and the volume column shows
                // finance inflow, matching the relabelled headers.
                String[] v = CoinPriceManager.getAmountVolAndUnit(child.getVolume_24h_usd());
                bind.tvNewPrice.setText(v[0]);
                String[] v1 = CoinPriceManager.getAmountVolAndUnit(child.getFinance_in());
                bind.tv24hVolume.setText(v1[0]);
                if(TextUtils.isEmpty(child.getCn_name())){
                    child.setCn_name(child.getEn_name());
                }
                bind.tvName.setText((ConfigManager.getLanguageSetting() == 0 && !TextUtils.isEmpty(child.getCn_name()))
                        ? child.getCn_name() : child.getEn_name());
            }

        }
        // Rows are built even for a collapsed group; collapsing only hides llContent, so the rows
        // stay in place for renderChange to index.
        if (!entity.isExpand()) {
            dBinding.llContent.setVisibility(View.GONE);
        } else {
            dBinding.llContent.setVisibility(View.VISIBLE);
        }
        dBinding.flHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onExpandChange(position);
                }
            }
        });
    }

    /**
     * Registering a listener replaces any earlier one.
     */
    public void setOnExpandChangeListener(onMultiListener listener) {
        this.mListener = listener;
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_quote_global;
    }

    private String getResStr(int res) {
        return mContext.getResources().getString(res);
    }

    @SuppressLint("SetTextI18n")
    public void renderChange(View items, QuoteGlobalEntity item, int parentPosition, int childPosition) {
        if (items == null)
            return;
        // With no pending change there is nothing to redraw.
        if (item.getChangeValue() == 0)
            return;
        // A ViewGroup with no children is skipped because it has no rows to look up.
        if (!(items instanceof ViewGroup) || ((ViewGroup) items).getChildCount() != 0) {
            LinearLayout llItems = items.findViewById(R.id.ll_item_container);
            // The row is found by its index in the container, which matches the child list because
            // setViews adds exactly one row per child, in list order.
            PriceTextView tvPrice = llItems.getChildAt(childPosition).findViewById(R.id.tv_new_price);
            TextView tvRise = llItems.getChildAt(childPosition).findViewById(R.id.tv_24h_gains);
            TextView tvVolume = llItems.getChildAt(childPosition).findViewById(R.id.tv_24h_volume);
            PriceFrameLayout mPFL = llItems.getChildAt(childPosition).findViewById(R.id.fl_price);
            if (tvPrice == null || tvRise == null || tvVolume == null || mPFL == null)
                return;
            if (item.getPercent_change_24h() >= 0) {
                tvRise.setTextColor(ConfigManager.getRiseColor(mContext));
            } else {
                tvRise.setTextColor(ConfigManager.getFallColor(mContext));
            }
            tvRise.setText(TextUtil.formatThousands(item.getPercent_change_24h() * 100) + "%");
            if (AppCfg.mPriceUnit.equals(item.getSymbol())) {
                tvPrice.setText("1.00000000");
            } else {
                tvPrice.setText(CoinPriceManager.getAmountAndUnit(item.getPrice_usd())[0]);
            }
            tvPrice.setChange(item.getChangeValue());
            // The frame flash is applied only when mNightMode is 0; the price text gets the change
            // in every mode.
            if (AppCfg.mNightMode == 0) {
                mPFL.setChange(item.getChangeValue());
            }
            // For parent types 4, 5 and 6 the volume column is left as it is and the change value
            // is not reset here, so it stays nonzero after this call.
            if (mData.get(parentPosition).getParent().getType() != 4
                    && mData.get(parentPosition).getParent().getType() != 5
                    && mData.get(parentPosition).getParent().getType() != 6) {
                tvVolume.setText(CoinPriceManager.getAmountVolAndUnit(item.getVolume_usd_24h())[0]);
                item.setChangeValue(0);
            }
        }
    }
}
