/*
 * Draws trading volume as a bar series labelled "vol" in the shared chart's bar data, and formats
 * the volume at a touched position. Each bar is coloured through an index callback. When trend
 * data is present it compares consecutive trend prices; otherwise it compares close against open
 * of each K-line entry. setQuoteData creates the set once and replaces its entries on later calls.
 * With a single bar it also pins the left axis to a fixed range, which clearQuoteData releases
 * again. The title depends on the ChartType given at construction.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.chart.kline.BaseKlineQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KLineEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartType;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：成交量绘制
 */

public class VolQuota extends BaseKlineQuota {
    private int mColorHighLight;
    private int mColorCandleUp;
    private int mColorCandleDown;
    /**
     * A null type becomes ChartType.None, for which getTitleStr returns an empty title.
     */
    private ChartType mType;

    public VolQuota(Context context, CombinedChart combinedChart, ChartType mType) {
        super(context, combinedChart);
        this.mType = mType == null ? ChartType.None : mType;
        mColorHighLight = mContext.getResources().getColor(R.color.chart_high_light);
        mColorCandleUp = ConfigManager.getRiseColor(mContext);
        mColorCandleDown = ConfigManager.getFallColor(mContext);
    }

    @Override
    protected void setQuoteData() {
        // Bars live inside the combined data, so without either object there is nowhere to add the
        // series.
        CombinedData combinedData = mCombinedChart.getCombinedData();
        if (combinedData == null) {
            return;
        }
        BarData barData = combinedData.getBarData();
        if (barData == null) {
            return;
        }
        BarDataSet barDataSet = (BarDataSet) barData.getDataSetByLabel("vol", false);
        if (barDataSet == null) {
            barDataSet = new BarDataSet(mChartData.getVolData(), "vol");
            barDataSet.setHighlightEnabled(true);
            barDataSet.setHighLightAlpha(255);
            barDataSet.setHighLightWidth(0.3f);
            barDataSet.setHighLightColor(mColorHighLight);
            barDataSet.setHighLightStyle(BarDataSet.HighLightStyle.Line);
            // Preference key "29" (default 0) picks the style: the value 1 selects
            // Percentage_stoke, and any other value selects Percentage_fill.
            int type = SPUtil.getIntPub("29",0);
            if(type != 1){
                barDataSet.setBarStyle(BarDataSet.BarStyle.Percentage_fill);
            }else{
                barDataSet.setBarStyle(BarDataSet.BarStyle.Percentage_stoke);
            }

            barDataSet.setBarColorIndexListener(new BarDataSet.BarColorListener() {
                @Override
                public int getColorIndex(int position) {
                    // The returned index matches the colour list built below, where 0 is the rise
                    // colour and 1 the fall colour. Positions past getSize fall back to 0.
                    if (position >= mChartData.getSize()) {
                        return 0;
                    }

                    // Trend data takes precedence over K-line data. The first trend point has no
                    // predecessor and gets 0. A later point gets 1 only when its price fell, so 9
                    // after 10 gives 1, while an unchanged price gives 0.
                    if (mChartData.getTrendData() != null && mChartData.getTrendData().size() != 0) {
                        if (position == 0) {
                            return 0;
                        }
                        TrendEntity trendEntity = (TrendEntity) mChartData.getTrendData().get(position);
                        TrendEntity trendEntityPre = (TrendEntity) mChartData.getTrendData().get(position - 1);
                        if (trendEntity.getPriceUsd() < trendEntityPre.getPriceUsd()) {
                            return 1;
                        }
                    } else if (mChartData.getKlineData() != null && mChartData.getKlineData().size() != 0) {
                        KLineEntity entity = (KLineEntity) mChartData.getKlineData().get(position);
                        // A K-line bar gets 1 only when close is below open, so equal prices count
                        // as rising.
                        if (entity.close < entity.open) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
            barDataSet.setDrawValues(false); //数值
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT); //显示在这个轴上
            List<Integer> colors = new ArrayList<>();
            colors.add(mColorCandleUp);
            colors.add(mColorCandleDown);
            barDataSet.setColors(colors);
            barData.addDataSet(barDataSet);
        } else {
            barDataSet.setValues(mChartData.getVolData());
            barDataSet.notifyDataSetChanged();
        }
        barData.notifyDataChanged();
        // With a single bar the left axis is fixed from 0 to four thirds of its value. A volume of
        // 300 gives a maximum of 400, so the bar fills three quarters of the height. With more
        // bars the automatic range is restored.
        if (mChartData.getVolData().size() == 1) {

            mCombinedChart.getAxisLeft().setAxisMinimum(0);
            mCombinedChart.getAxisLeft().setAxisMaximum(((BarEntry) mChartData.getVolData().get(0)).getY() / 3f * 4);
        } else {
            mCombinedChart.getAxisLeft().resetAxisMinimum();
            mCombinedChart.getAxisLeft().resetAxisMaximum();
        }
        barData.notifyDataChanged();
    }

    @Override
    public void clearQuoteData() {
        if (mCombinedChart == null) {
            return;
        }
        BarData barData = mCombinedChart.getBarData();
        if (barData == null) {
            return;
        }
        BarDataSet barDataSet = (BarDataSet) mCombinedChart.getBarData().getDataSetByLabel("vol", false);
        if (barDataSet != null) {
            barData.removeDataSet(barDataSet);
        }
        // Limits are reset here too, so a range pinned for a single bar does not carry over to the
        // next data.
        mCombinedChart.getAxisLeft().resetAxisMinimum();
        mCombinedChart.getAxisLeft().resetAxisMaximum();
        barData.notifyDataChanged();
    }

    @Override
    public CharSequence getTitleStr() {
        // Kline gets the vol_quantity string, and Trend and MarketDetail share vol_24h. Any other
        // type, including None, falls through to an empty title.
        switch (mType) {
            case Kline:
                return mContext.getString(R.string.vol_quantity);
            case Trend:
            case MarketDetail:
                return mContext.getString(R.string.vol_24h);
        }
        return "";
    }

    @Override
    public CharSequence getDetailStr(int position) {
        if (mChartData == null) {
            return "";
        }

        // Bounds are checked against the volume list itself. result[0] has its commas removed, and
        // result[1] is appended unchanged.
        if (position < 0 || position >= mChartData.getVolData().size()) {
            return "";
        }
        String[] result = CoinPriceManager.formatNumberWithUnit(((BarEntry) mChartData.getVolData().get(position)).getY());
        return result[0].replaceAll(",","") + result[1];
    }
}
