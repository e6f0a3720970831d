/*
 * Adds and removes one filled line data set, labeled "homeCap", on the chart's line data, built
 * from the chart data's cap entries. It also formats the cap value at a chart index as a detail
 * string. setQuoteData creates the set only when no set with that label exists, and clearQuoteData
 * finds it again by the same label and removes it. The title is always empty.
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

/**
 * 首页用的市值的类
 */

public class HomeCapQuota extends BaseKlineQuota {

    private int mColorHighLight;

    private int mColorTrend;

    public HomeCapQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);

        mColorHighLight = mContext.getResources().getColor(R.color.chart_high_light);
        mColorTrend = mContext.getResources().getColor(R.color.chart_trend);
    }

    @Override
    protected void setQuoteData() {
        // The set is attached to the chart's existing line data, so without line data the method
        // returns and creates nothing.
        LineData lineData = mCombinedChart.getLineData();
        if (lineData == null) {
            return;
        }

        // Lookup uses the exact label with case-sensitive matching; when a set is found, this
        // method leaves it and its entries as they are.
        LineDataSet lineDataSetCapData = (LineDataSet) lineData.getDataSetByLabel("homeCap", false);

        // 市值线
        if (lineDataSetCapData == null) {
            // create a dataset and give it a type
            LineDataSet dataPriceSet = new LineDataSet(mChartData.getCapData(), "homeCap");
            dataPriceSet.setHighlightEnabled(true);
            dataPriceSet.setHighLightColor(mColorHighLight);
            dataPriceSet.setHighlightLineWidth(0.3f);
            // Highlighting draws only the vertical indicator line, 0.3 wide, in the highlight
            // color read at construction.
            dataPriceSet.setDrawHorizontalHighlightIndicator(false);
            dataPriceSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataPriceSet.setDrawCircles(false);
            dataPriceSet.setLineWidth(2f);
            dataPriceSet.setDrawFilled(true);
            // A fill alpha of 5 out of 255 leaves only a faint tint of the trend color under the
            // 2-wide line.
            dataPriceSet.setFillAlpha(5);
            dataPriceSet.setDrawValues(false);
            dataPriceSet.setColor(mColorTrend);
            dataPriceSet.setFillColor(mColorTrend);
            lineData.addDataSet(dataPriceSet);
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
        LineDataSet lineDataSetCapData = (LineDataSet) lineData.getDataSetByLabel("homeCap", false);

        // Removal happens only when a set with the label is present, so calling clear twice is
        // harmless.
        if (lineDataSetCapData != null) {
            lineData.removeDataSet(lineDataSetCapData);
        }
    }

    @Override
    public CharSequence getDetailStr(int index) {
        // The bounds check uses the size of the price list, but the value is read from the cap
        // list at the same index, so both lists must share indexing.
        if (mChartData == null
                || index < 0 || index >= mChartData.getPriceData().size()) {
            return "";
        }

        String prefix = mContext.getString(R.string.chart_high_cap);
        String[] numberInfo = CoinPriceManager.formatNumberWithUnit(mChartData.getCapData().get(index).getY());
        // The comma grouping is stripped from the number part before the unit part is appended; a
        // number part "1,234.5" becomes "1234.5".
        return prefix + numberInfo[0].replaceAll(",", "") + numberInfo[1];
    }

    @Override
    public CharSequence getTitleStr() {
        return "";
    }
}
