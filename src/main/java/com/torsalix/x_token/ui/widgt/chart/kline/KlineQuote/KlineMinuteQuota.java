/*
 * Shows a filled minute price line on a shared CombinedChart and formats the time and price of a
 * touched point. setQuoteData adds the line under the label "minute" only when the chart's
 * LineData has no set with that label. clearQuoteData removes the set by the same label. A missing
 * chart or missing LineData makes either method return without change.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.ui.widgt.chart.kline.BaseKlineQuota;

public class KlineMinuteQuota extends BaseKlineQuota {

    private int mColorHighLight;
    private int mColorCap;

    public KlineMinuteQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);
        mColorHighLight = context.getResources().getColor(R.color.chart_high_light);
        mColorCap = context.getResources().getColor(R.color.chart_trend);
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
        // An existing set is kept as it is; unlike the MA and MACD quotas, this method never calls
        // setValues on it.
        LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByLabel("minute", false);
        if (lineDataSet == null) {
            lineDataSet = new LineDataSet(mChartData.getMinuteTrendData(), "minute");
            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setHighLightColor(mColorHighLight);
            lineDataSet.setHighlightLineWidth(0.3f);
            lineDataSet.setDrawHorizontalHighlightIndicator(false);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setDrawFilled(true);
            // A fill alpha of 25 out of 255 draws a faint area under the line in the line's own
            // color.
            lineDataSet.setFillAlpha(25);
            lineDataSet.setDrawValues(false);
            lineDataSet.setColor(mColorCap);
            lineDataSet.setFillColor(mColorCap);
            lineData.addDataSet(lineDataSet);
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
        LineDataSet lineDataSet = (LineDataSet) lineData.getDataSetByLabel("minute", false);
        if (lineDataSet != null) {
            lineData.removeDataSet(lineDataSet);
        }
    }

    @Override
    public CharSequence getTitleStr() {
        return "";
    }

    @Override
    public CharSequence getDetailStr(int position) {
        // Null chart data or an out-of-range position returns an empty string. Otherwise the
        // result is the formatted time, two spaces, the chart_high_fenshi_new text, then the price
        // with any commas removed.
        if (mChartData != null && position >= 0 && position < mChartData.getMinuteTrendData().size()) {
            Entry entry = mChartData.getMinuteTrendData().get(position);
            // The time is taken at the same position as the price entry.
            long time = mChartData.getTime(position);
            String priceStr = mContext.getString(R.string.chart_high_fenshi_new);
            String timeStr = DateUtil.formatMdHm(time);
            return timeStr + "  " + priceStr + CoinPriceManager.formatNumber(entry.getY(), mPriceUnit).replaceAll(",", "");
        }
        return "";
    }
}
