/*
 * Binds each idea entry into a grid cell that shows the idea's localized name and its average 24h
 * change, plus its leading coin's symbol with that coin's absolute and percent 24h change. The
 * base adapter supplies mData and mContext, takes the cell layout from setLayId and calls setViews
 * for each position. Language and the rise and fall colors are read from ConfigManager at bind
 * time, so a rebind picks up changed settings.
 */
package com.torsalix.x_token.ui.view.quote.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemQuoteIdeaBinding;
import com.torsalix.x_token.databinding.ItemQuoteIdeaHeaderBinding;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QuoteIdeaAdapter extends BaseAdapter<IdeaEntity> {

    private List<IdeaEntity> mHeaderData;
    ItemQuoteIdeaHeaderBinding mHeaderBinding;

    public void setHeader(List<IdeaEntity> header) {
        mHeaderData = new ArrayList<>();
        mHeaderData.clear();
        mHeaderData.addAll(header);
    }

    public QuoteIdeaAdapter(List<IdeaEntity> data, Context context) {
        super(data, context);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setViews(ViewDataBinding viewDataBinding, int position) {
        DecimalFormat df = new DecimalFormat("###0.##########");
        ItemQuoteIdeaBinding binding = (ItemQuoteIdeaBinding) viewDataBinding;
        // every third item in a row hides its right divider
        if ((position + 1) % 3 == 0) {
            // With zero-based positions, cells 2, 5, 8 and so on are the last of a row; INVISIBLE
            // hides the divider but keeps its space in the layout.
            binding.viewRight.setVisibility(View.INVISIBLE);
        } else {
            binding.viewRight.setVisibility(View.VISIBLE);
        }
        IdeaEntity entity = mData.get(position);
        binding.tvName.setText(ConfigManager.getLanguageSetting() == 0
                ? entity.getCn_name() : entity.getEn_name());
        // The stored average is a fraction: 0.0123 times 100 is 1.23, passed through getDouble
        // with scale 2 and shown as +1.23%; zero or negative values get no plus sign and take the
        // fall color.
        double average = TextUtil.getDouble(TextUtil.getDouble(entity.getAvg_percent_change_24h() + "") * 100, 2);
        binding.tvChange.setText((average > 0 ? "+" : "") + average + "%");
        binding.tvChange.setTextColor(average > 0
                ? ConfigManager.getRiseColor(mContext)
                : ConfigManager.getFallColor(mContext));
        binding.tvCate.setText(entity.getGood().getSymbol());
        double change_24h = TextUtil.getDouble(TextUtil.getDouble(entity.getGood().getPercent_change_24h()) * 100, 2);
        TextUtil.getDouble(entity.getGood().getPrice_usd());
        // absolute price change over 24h derived from current price and percent change
        double v = TextUtil.getDouble(entity.getGood().getPrice_usd()) - (TextUtil.getDouble(entity.getGood().getPrice_usd()) / (TextUtil.getDouble((entity.getGood().getPercent_change_24h())) + 1));
        String[] s = CoinPriceManager.getAmountAndUnit(v);
        // Grouping commas are stripped so the formatted amount can be parsed back into a number.
        String s1 = s[0].replace(",", "");
        TextUtil.getDouble(s[0].replace(",", ""));
        double v2;
        // Amounts under 1 keep six decimals so small moves stay visible; the value is made
        // absolute because the sign is prepended separately below.
        if (v < 1) {
            v2 = Math.abs(TextUtil.getDouble(s1, 6));

        } else {
            v2 = Math.abs(TextUtil.getDouble(s1, 2));
        }
        binding.tvChangeCount.setTextColor(change_24h > 0
                ? ConfigManager.getRiseColor(mContext)
                : ConfigManager.getFallColor(mContext));
        // The prefix follows the sign of the coin's percent change; on a fall change_24h already
        // carries its own minus, so only the amount gets an explicit one.
        if (TextUtil.getDouble(entity.getGood().getPercent_change_24h()) > 0) {
            binding.tvChangeCount.setText("+"+df.format(v2) + " " + "+" + change_24h + "%");
        } else {
            binding.tvChangeCount.setText("-"+df.format(v2) + " " + change_24h + "%");
        }
    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_quote_idea;
    }
}
