/*
 * Binds one category row per IdeaEntity: net inflow, 24h volume, average 24h percent change, the
 * leading symbol and a coloured up/flat/down count. Each amount first goes through
 * CoinPriceManager.getAmountAndUnit, and then through one of two TextUtil formatters chosen by the
 * language setting. Inflow and percent colours come from ConfigManager, while the count line takes
 * its colours from a stored int preference.
 */
package com.torsalix.x_token.ui.view.quote.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.framework.ui.widget.pullpush.adapter.BaseAdapter;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemQuoteCateBinding;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;

import java.util.List;

public class QuoteCateAdapter extends BaseAdapter<IdeaEntity> {
    public QuoteCateAdapter(List<IdeaEntity> data, Context context) {
        super(data, context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setViews(ViewDataBinding binding, int position) {
        IdeaEntity entity = mData.get(position);
        ItemQuoteCateBinding cateBinding = (ItemQuoteCateBinding) binding;
        int languageSetting = ConfigManager.getLanguageSetting();
        String[] finance_in = CoinPriceManager.getAmountAndUnit(entity.getFinance_in());
        String[] volume_usd_24h = CoinPriceManager.getAmountAndUnit(entity.getVolume_usd_24h());
        String[] finance;
        String[] volume;
        // Language setting 0 reformats the amount string with formatVol. Any other setting parses
        // it to a double and uses formatVolEn. Commas are removed first in both branches, so
        // "1,234.5" reaches the formatter as "1234.5".
        if (languageSetting == 0) {
            finance = TextUtil.formatVol(finance_in[0].replace(",", ""));
            volume = TextUtil.formatVol(volume_usd_24h[0].replace(",", ""));
        } else {
            finance = TextUtil.formatVolEn(TextUtil.getDouble(finance_in[0].replace(",", "")));
            volume = TextUtil.formatVolEn(TextUtil.getDouble(volume_usd_24h[0].replace(",", "")));
        }
        cateBinding.tvTodayInflow.setText(finance[0] + finance[1]);
        // Only a strictly positive inflow gets the rise colour; zero and negative inflow both use
        // the fall colour.
        cateBinding.tvTodayInflow.setTextColor(entity.getFinance_in() > 0 ? ConfigManager.getRiseColor(mContext) :
                ConfigManager.getFallColor(mContext));
        cateBinding.tv24hVolume.setText(volume[0] + volume[1]);

        //涨跌点格式化到两位小数
        double percentRise = TextUtil.getDouble(TextUtil.getDouble(String.valueOf(entity.getAvg_percent_change_24h())) * 100, 2);
        // The average change is a fraction, scaled by 100 and rounded to two decimals, so 0.01234
        // shows as "1.23%"; a negative value keeps its own minus sign.
        cateBinding.tvPercentRise.setText((percentRise > 0 ? "" : "") + percentRise + "%");
        cateBinding.tvPercentRise.setTextColor(percentRise > 0 ? ConfigManager.getRiseColor(mContext) : ConfigManager.getFallColor
                (mContext));
        //top
        cateBinding.tvRiseLeader.setText(entity.getGood().getSymbol());
        //涨跌排行
        int up_count = entity.getUp_count();
        int down_count = entity.getDown_count();
        // Flat members are whatever is neither up nor down, e.g. count 10, up 6, down 3 gives 1.
        int everage_count = entity.getCount() - entity.getUp_count() - entity.getDown_count();

        String up;
        String down;
        // Preference "30" defaults to 0 when unset. Value 0 draws up counts in #24B34A and down
        // counts in #E63939; any other value swaps the two.
        if (SPUtil.getIntPub("30", 0) == 0) {
            up = "#24B34A";
            down = "#E63939";
        } else {
            up = "#E63939";
            down = "#24B34A";
        }
        // Builds "up/flat/down" as font-tagged HTML, e.g. 6/1/3, and renders it with
        // Html.fromHtml. The second slash sits inside the grey tag, so it takes the flat colour.
        String result = "<font color=\"" + up + "\">" + up_count + "</font>/" +
                "<font color=\"" + "#363647" + "\">" + everage_count + "/</font>" + "<font color=\"" + down + "\">" + down_count
                + "</font>";
        cateBinding.tvRiseFallCount.setText(Html.fromHtml(result));
    }

    public void setHeader(View headerView) {

    }

    @Override
    public int setLayId(ViewGroup parent, int viewType) {
        return R.layout.item_quote_cate;
    }
}
