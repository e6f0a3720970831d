/*
 * Draws one filled line labelled "cap" from the inherited chart data against the right Y axis, and
 * formats the value at a touched position with a unit suffix. setQuoteData adds the set only when
 * that label is absent and does not call setValues on an existing one. Fresh entries therefore
 * reach the chart as a new set only after clearQuoteData has removed the old one. The series has
 * no title text.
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

public class TrendCapQuota extends BaseKlineQuota {
    private int mColorHighLight;
    private int mColorCap;

    public TrendCapQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);
        mColorHighLight = mContext.getResources().getColor(R.color.chart_high_light);
        mColorCap = mContext.getResources().getColor(R.color.chart_cap);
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
        // The lookup is case-sensitive and must match the "cap" label used at creation and in
        // clearQuoteData.
        LineDataSet lineDataSetRSI6 = (LineDataSet) lineData.getDataSetByLabel("cap", false);
        if (lineDataSetRSI6 == null) {
            lineDataSetRSI6 = new LineDataSet(mChartData.getCapData(), "cap");
            lineDataSetRSI6.setHighlightEnabled(true);
            lineDataSetRSI6.setHighLightColor(mColorHighLight);
            lineDataSetRSI6.setHighlightLineWidth(0.3f);
            lineDataSetRSI6.setDrawHorizontalHighlightIndicator(false);
            // The right axis gives this line a scale independent of left-axis series, such as the
            // "price" line in TrendPriceQuota.
            lineDataSetRSI6.setAxisDependency(YAxis.AxisDependency.RIGHT); //显示在这个轴上
            lineDataSetRSI6.setDrawCircles(false); //点 不显示
            lineDataSetRSI6.setLineWidth(2f);
            lineDataSetRSI6.setDrawFilled(true);
            // Fill alpha is on a 0–255 scale, so 5 gives a barely tinted area under the line in
            // the line's own colour.
            lineDataSetRSI6.setFillAlpha(5);
            lineDataSetRSI6.setDrawValues(false); //数值
            lineDataSetRSI6.setColor(mColorCap);
            lineDataSetRSI6.setFillColor(mColorCap);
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
        LineDataSet lineDataSetRSI6 = (LineDataSet) lineData.getDataSetByLabel("cap", false);
        if (lineDataSetRSI6 != null) {
            lineData.removeDataSet(lineDataSetRSI6);
        }
    }


    @Override
    public CharSequence getDetailStr(int position) {
        if (mChartData == null) {
            return "";
        }
        // Negative positions and positions past the end of the price list return empty. The value
        // itself is read from the cap list at the same index.
        if (position < 0 || position >= mChartData.getPriceData().size()) {
            return "";
        }
        String priceStr = mContext.getString(R.string.chart_high_cap);
        // result[0] has its commas removed, and result[1] is appended after it unchanged.
        String[] result = CoinPriceManager.formatNumberWithUnit(((Entry) mChartData.getCapData().get(position)).getY());

        return priceStr + result[0].replaceAll(",", "") + result[1];
    }

    @Override
    public CharSequence getTitleStr() {
        return "";
    }
}
