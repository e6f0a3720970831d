/*
 * Creates and maintains the single candlestick data set, labeled "candle", on the chart's candle
 * data and removes it on clear. The first setQuoteData call styles the set: rise and fall colors
 * come from ConfigManager, and a stored int under key "29" chooses filled or hollow falling
 * candles. Later calls only swap in the current candle entries and refresh the set. The detail and
 * title strings are always empty.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote;

import android.content.Context;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.chart.kline.BaseKlineQuota;

/**
 * K线图中的K线数据处理
 */

public class KlineCandleQuota extends BaseKlineQuota {

    private int mColorHighLight;

    private int mColorCandleUp;

    private int mColorCandleDown;

    private int mColorMaxMinValue;

    public KlineCandleQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);

        mColorHighLight = context.getResources().getColor(R.color.chart_high_light);
        // Rise and fall colors are read once here, so an existing set keeps the colors that were
        // current when it was styled.
        mColorCandleUp = ConfigManager.getRiseColor(context);
        mColorCandleDown = ConfigManager.getFallColor(context);
        mColorMaxMinValue = context.getResources().getColor(R.color.chart_candle_max_min_value);
    }

    @Override
    protected void setQuoteData() {
        CandleData candleData = mCombinedChart.getCandleData();
        if (candleData == null) {
            return;
        }
        CandleDataSet candleDataSetKlineData = (CandleDataSet) candleData.getDataSetByLabel("candle",
                false);

        // 1.1、K线
        if (candleDataSetKlineData == null) {
            // A new set is built only when no set with this exact, case-sensitive label exists on
            // the candle data.
            candleDataSetKlineData = new CandleDataSet(mChartData.getCandleData(),
                    "candle");
            candleDataSetKlineData.setHighlightEnabled(true);
            // Highlighting shows only the vertical line, 0.3 wide, so tapping a candle marks its
            // column without a horizontal crosshair.
            candleDataSetKlineData.setDrawHorizontalHighlightIndicator(false);
            candleDataSetKlineData.setHighLightColor(mColorHighLight);
            candleDataSetKlineData.setHighlightLineWidth(0.3f);

            candleDataSetKlineData.setAxisDependency(YAxis.AxisDependency.LEFT);
            candleDataSetKlineData.setShadowWidth(0.5f);
            candleDataSetKlineData.setMaxMinColor(mColorMaxMinValue);
            // 设置为1时下跌K线空心
            if (SPUtil.getIntPub("29", 0) != 1) {
                candleDataSetKlineData.setDecreasingPaintStyle(Paint.Style.FILL);
            } else {
                candleDataSetKlineData.setDecreasingPaintStyle(Paint.Style.STROKE);
            }
            candleDataSetKlineData.setIncreasingPaintStyle(Paint.Style.FILL);
            candleDataSetKlineData.setDecreasingColor(mColorCandleDown);
            candleDataSetKlineData.setIncreasingColor(mColorCandleUp);
            // Neutral candles, where open equals close, use the rise color, and each shadow takes
            // the color of its candle body.
            candleDataSetKlineData.setNeutralColor(mColorCandleUp);
            candleDataSetKlineData.setShadowColorSameAsCandle(true);

            candleDataSetKlineData.setDrawValues(false);

            candleDataSetKlineData.setShowCandleBar(true);
            // The entry-based overload returns the raw float as text, while the float-only
            // overload formats with the inherited price unit and strips commas; value labels are
            // turned off above.
            candleDataSetKlineData.setValueFormatter(new IValueFormatter() {
                @Override
                public CharSequence getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return "" + value;
                }

                @Override
                public String getFormattedValue(float value) {
                    return CoinPriceManager.formatNumber(value, mPriceUnit).replaceAll(",", "");
                }
            });

            candleData.addDataSet(candleDataSetKlineData);
        } else {
            // An existing set receives the current entries and is notified, so the library
            // recomputes the bounds it has cached from the old entries.
            candleDataSetKlineData.setValues(mChartData.getCandleData());
            candleDataSetKlineData.notifyDataSetChanged();
        }
    }

    @Override
    public void clearQuoteData() {
        if (mCombinedChart == null) {
            return;
        }
        CandleData candleData = mCombinedChart.getCandleData();
        if (candleData == null) {
            return;
        }
        CandleDataSet candleDataSetKlineData = (CandleDataSet) candleData
                .getDataSetByLabel("candle", false);
        // The candle set is removed only if present, leaving other candle sets on the chart
        // untouched.
        if (candleDataSetKlineData != null) {
            candleData.removeDataSet(candleDataSetKlineData);
        }
    }

    @Override
    public CharSequence getDetailStr(int index) {
        return "";
    }

    @Override
    public CharSequence getTitleStr() {
        return "";
    }
}
