/*
 * Draws up to three moving-average lines on a shared CombinedChart and builds their legend line.
 * setQuoteData looks up each line in the chart's LineData by a fixed label, creating it on first
 * use and otherwise replacing its entries. clearQuoteData removes the same three labels. A stored
 * flag string sets which lines show, and a second stored string sets the periods used for labels
 * and index offsets; both are read on every call. The title is always empty, so the detail text
 * carries the whole legend.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.ui.widgt.chart.kline.BaseKlineQuota;

public class KlineMAQuota extends BaseKlineQuota {

    private int mColorMA5;
    private int mColorMA10;
    private int mColorMA20;

    public KlineMAQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);
        mColorMA5 = context.getResources().getColor(R.color.chart_ma_1);
        mColorMA10 = context.getResources().getColor(R.color.chart_ma_2);
        mColorMA20 = context.getResources().getColor(R.color.chart_ma_3);

    }

    @Override
    protected void setQuoteData() {
        // Without LineData nothing is added, so the chart must already hold LineData for any line
        // to appear.
        LineData lineData = mCombinedChart.getLineData();
        if (lineData == null) {
            return;
        }
        LineDataSet lineDataSetMA5 = (LineDataSet) lineData.getDataSetByLabel("ma5", false);
        LineDataSet lineDataSetMA10 = (LineDataSet) lineData.getDataSetByLabel("ma10", false);
        LineDataSet lineDataSetMA20 = (LineDataSet) lineData.getDataSetByLabel("ma20", false);
        // visibility flags for the three MA lines
        String flag = SPUtil.getStringPub("32", "1,1,1");
        // Indexes 0 to 2 are read, so the stored flag string needs at least three comma-separated
        // parts. Only an exact "1" shows a line.
        String[] splitFlag = flag.split(",");
        // An empty list or a hidden flag skips the line but leaves any set added earlier in place;
        // only clearQuoteData takes it out.
        if (mChartData.getKMAData5().size() > 0 && "1".equals(splitFlag[0])) {
            // The label lookup above makes repeated calls reuse one set instead of adding
            // duplicates.
            if (lineDataSetMA5 == null) {
                lineDataSetMA5 = new LineDataSet(mChartData.getKMAData5(), "ma5");
                lineDataSetMA5.setLineWidth(2f);
                lineDataSetMA5.setDrawCircles(false);
                lineDataSetMA5.setHighlightEnabled(false);
                lineDataSetMA5.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSetMA5.setColor(mColorMA5);
                lineDataSetMA5.setDrawValues(false);
                lineData.addDataSet(lineDataSetMA5);
            } else {
                lineDataSetMA5.setValues(mChartData.getKMAData5());
            }
        }
        if (mChartData.getKMAData10().size() > 0 && "1".equals(splitFlag[1])) {
            if (lineDataSetMA10 == null) {
                lineDataSetMA10 = new LineDataSet(mChartData.getKMAData10(), "ma10");
                lineDataSetMA10.setLineWidth(2f);
                lineDataSetMA10.setDrawCircles(false);
                lineDataSetMA10.setHighlightEnabled(false);
                lineDataSetMA10.setDrawValues(false);
                lineDataSetMA10.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSetMA10.setColor(mColorMA10);
                lineData.addDataSet(lineDataSetMA10);
            } else {
                lineDataSetMA10.setValues(mChartData.getKMAData10());
            }
        }
        if (mChartData.getKMAData20().size() > 0 && "1".equals(splitFlag[2])) {
            if (lineDataSetMA20 == null) {
                lineDataSetMA20 = new LineDataSet(mChartData.getKMAData20(), "ma20");
                lineDataSetMA20.setLineWidth(2f);
                lineDataSetMA20.setDrawCircles(false);
                lineDataSetMA20.setHighlightEnabled(false);
                lineDataSetMA20.setDrawValues(false);
                lineDataSetMA20.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineDataSetMA20.setColor(mColorMA20);
                lineData.addDataSet(lineDataSetMA20);
            } else {
                lineDataSetMA20.setValues(mChartData.getKMAData20());
            }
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
        LineDataSet lineDataSetMA5 = (LineDataSet) lineData.getDataSetByLabel("ma5", false);
        LineDataSet lineDataSetMA10 = (LineDataSet) lineData.getDataSetByLabel("ma10", false);
        LineDataSet lineDataSetMA20 = (LineDataSet) lineData.getDataSetByLabel("ma20", false);
        if (lineDataSetMA5 != null) {
            lineData.removeDataSet(lineDataSetMA5);
        }
        if (lineDataSetMA10 != null) {
            lineData.removeDataSet(lineDataSetMA10);
        }
        if (lineDataSetMA20 != null) {
            lineData.removeDataSet(lineDataSetMA20);
        }
    }

    @Override
    public CharSequence getTitleStr() {
        return "";
    }

    @Override
    public CharSequence getDetailStr(int position) {
        // beginStr is always the prefix, even when every line is hidden or the position is out of
        // range.
        String beginStr = mContext.getString(R.string.chart_macd_begin) + "  ";
        // periods of the three MA lines
        String maStr = SPUtil.getStringPub("31", "10,30,60");
        String[] splitMA = maStr.split(",");
        // Each list is read at position minus its period, so element 0 of a list belongs to the
        // candle whose index equals the period. If that offset for the first period is past the
        // end of the first list, only the prefix is returned.
        if (position - Integer.valueOf(splitMA[0]) >= mChartData.getKMAData5().size()) {
            return beginStr;
        }
        Entry entry5 = null;
        // Example with the default "10,30,60" at position 35: the first line reads element 25 of
        // getKMAData5 and the second reads element 5 of getKMAData10. The third has no value yet
        // because 35 < 60, so it shows "--". A non-numeric part makes Integer.valueOf throw
        // NumberFormatException.
        if (position >= Integer.valueOf(splitMA[0])) {
            entry5 = mChartData.getKMAData5().get(position - Integer.valueOf(splitMA[0]));
        }
        Entry entry10 = null;
        if (position >= Integer.valueOf(splitMA[1])) {
            entry10 = mChartData.getKMAData10().get(position - Integer.valueOf(splitMA[1]));
        }
        Entry entry20 = null;
        if (position >= Integer.valueOf(splitMA[2])) {
            entry20 = mChartData.getKMAData20().get(position - Integer.valueOf(splitMA[2]));
        }

        String flag = SPUtil.getStringPub("32", "1,1,1");
        String[] splitFlag = flag.split(",");
        // The label uses the stored period, not the field name, so with the default the first part
        // reads "MA10:". The first two parts end in two spaces as separators; the last has none.
        String ma5 = "MA" + Integer.valueOf(splitMA[0]) + ":" + (entry5 == null ? "--" : CoinPriceManager.formatNumber(entry5.getY(), mPriceUnit)).replaceAll(",", "") + "  ";
        String ma10 = "MA" + Integer.valueOf(splitMA[1]) + ":" + (entry10 == null ? "--" : CoinPriceManager.formatNumber(entry10.getY(), mPriceUnit)).replaceAll(",", "") + "  ";
        String ma20 = "MA" + Integer.valueOf(splitMA[2]) + ":" + (entry20 == null ? "--" : CoinPriceManager.formatNumber(entry20.getY(), mPriceUnit)).replaceAll(",", "");
        // Hidden lines become empty strings, so the span offsets below, built from the lengths of
        // the parts, stay correct.
        if (!"1".equals(splitFlag[0])) {
            ma5 = "";
        }
        if (!"1".equals(splitFlag[1])) {
            ma10 = "";
        }
        if (!"1".equals(splitFlag[2])) {
            ma20 = "";
        }
        String maDetail = beginStr + ma5 + ma10 + ma20;
        SpannableString spannableString = new SpannableString(maDetail);
        // The prefix gets the text_strong color. Each visible part is then colored from where the
        // earlier parts end; for example, a 6-char prefix followed by "MA10:1.5  " (10 chars)
        // gives the first span 6 to 16.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_strong)), 0, beginStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if ("1".equals(splitFlag[0])) {
            spannableString.setSpan(new ForegroundColorSpan(mColorMA5), beginStr.length(), beginStr.length() + ("" + ma5).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(splitFlag[1])) {
            spannableString.setSpan(new ForegroundColorSpan(mColorMA10), beginStr.length() + ("" + ma5).length(), beginStr.length() + ("" + ma5).length() + ("" + ma10).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(splitFlag[2])) {
            // The third span runs to the end of the whole text.
            spannableString.setSpan(new ForegroundColorSpan(mColorMA20), beginStr.length() + ("" + ma5).length() + ("" + ma10).length(), maDetail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
