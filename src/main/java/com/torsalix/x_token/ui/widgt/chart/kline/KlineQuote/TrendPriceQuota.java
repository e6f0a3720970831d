/*
 * Draws the price as one filled line labelled "price" on the left Y axis of the shared chart, and
 * formats the price at a touched position. The set is created and styled only when no "price" set
 * exists. setQuoteData does not replace the entries of an existing set, so new data needs
 * clearQuoteData first. Placing it on the left axis keeps its scale apart from the "cap" line,
 * which uses the right axis.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.ui.widgt.chart.kline.BaseKlineQuota;

public class TrendPriceQuota extends BaseKlineQuota {
    private int mColorHighLight;
    private int mColorTrend;

    public TrendPriceQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);
        mColorHighLight = mContext.getResources().getColor(R.color.chart_high_light);
        mColorTrend = mContext.getResources().getColor(R.color.chart_trend);
    }

    @Override
    protected void setQuoteData() {
        if (mCombinedChart == null) {
            return;
        }
        LineData lineData = mCombinedChart.getLineData();
        if (lineData == null) {
            return;
        }
        // The lookup is case-sensitive and must match the "price" label used at creation and in
        // clearQuoteData.
        LineDataSet lineDataSetRSI6 = (LineDataSet) lineData.getDataSetByLabel("price", false);
        if (lineDataSetRSI6 == null) {
            lineDataSetRSI6 = new LineDataSet(mChartData.getPriceData(), "price");
            lineDataSetRSI6.setHighlightEnabled(true);
            lineDataSetRSI6.setHighLightColor(mColorHighLight);
            lineDataSetRSI6.setHighlightLineWidth(0.3f);
            lineDataSetRSI6.setDrawHorizontalHighlightIndicator(false);
            lineDataSetRSI6.setAxisDependency(YAxis.AxisDependency.LEFT); //显示在这个轴上
            lineDataSetRSI6.setDrawCircles(false); //点 不显示
            lineDataSetRSI6.setLineWidth(2f);
            lineDataSetRSI6.setDrawFilled(true);
            // On the 0–255 alpha scale, 5 leaves only a faint tint of the trend colour under the
            // line.
            lineDataSetRSI6.setFillAlpha(5);
            lineDataSetRSI6.setDrawValues(false); //数值
            lineDataSetRSI6.setColor(mColorTrend);
            lineDataSetRSI6.setFillColor(mColorTrend);
            lineData.addDataSet(lineDataSetRSI6);
        }
    }

    @Override
    public void clearQuoteData() {
        if (mCombinedChart == null) {
            return;
        }
        LineData lineData = mCombinedChart.getLineData();
        if (lineData == null) {
            return;
        }
        LineDataSet lineDataSetRSI6 = (LineDataSet) lineData.getDataSetByLabel("price", false);
        if (lineDataSetRSI6 != null) {
            lineData.removeDataSet(lineDataSetRSI6);
        }
    }


    @Override
    public CharSequence getDetailStr(int position) {
        if (mChartData == null) {
            return "";
        }

        // Negative positions and positions at or past the list size return empty instead of
        // reading out of range.
        if (position < 0 || position >= mChartData.getPriceData().size()) {
            return "";
        }

        // mPriceUnit is the format argument of the label resource. The value is formatted by
        // CoinPriceManager with "USD", and its commas are removed.
        String priceStr = mContext.getString(R.string.chart_high_price, mPriceUnit);
        String result = CoinPriceManager.formatNumber(((Entry) mChartData.getPriceData().get(position)).getY(), "USD");
        return priceStr + result.replaceAll(",", "");
    }

    @Override
    public CharSequence getTitleStr() {
        return "";
    }
}
