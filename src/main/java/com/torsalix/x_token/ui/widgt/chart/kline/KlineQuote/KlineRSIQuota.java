/*
 * Maintains up to three RSI line series, labelled "rsi6", "rsi12" and "rsi24", in the line data of
 * a shared CombinedChart, and builds the coloured readout for a touched position. setQuoteData
 * finds each series by label and either creates and styles it or swaps in fresh entries from the
 * inherited chart data, so repeated calls update lines rather than duplicate them. clearQuoteData
 * removes the same three labels. setQuoteData and getDetailStr both read the comma-separated flags
 * under preference key "40" (default "1,1,1"), where a "1" at index 0, 1 or 2 turns the matching
 * series on, so the chart and the readout agree on which lines show.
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
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.chart.kline.BaseKlineQuota;

/**
 * 描述：RSI
 */

public class KlineRSIQuota extends BaseKlineQuota {
    /**
     * Colour ints are resolved once at construction. The three RSI colours serve both the plotted
     * lines and the matching readout spans, so each label has the colour of its curve.
     */
    private int mColorHighLight;
    private int mColorRSI6;
    private int mColorRSI12;
    private int mColorRSI24;

    public KlineRSIQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);
        mColorHighLight = mContext.getResources().getColor(R.color.chart_high_light);
        mColorRSI6 = mContext.getResources().getColor(R.color.chart_rsi_6);
        mColorRSI12 = context.getResources().getColor(R.color.chart_rsi_12);
        mColorRSI24 = context.getResources().getColor(R.color.chart_rsi_24);
    }

    @Override
    protected void setQuoteData() {
        // Nothing is created until the caller has given the chart line data.
        LineData lineData = mCombinedChart.getLineData();
        if (lineData == null) {
            return;
        }
        // The lookup is case-sensitive (false). The label is the only handle to a series, so these
        // strings must match the ones used at creation and in clearQuoteData.
        LineDataSet lineDataSetRSI6 = (LineDataSet) lineData.getDataSetByLabel("rsi6", false);
        LineDataSet lineDataSetRSI12 = (LineDataSet) lineData.getDataSetByLabel("rsi12", false);
        LineDataSet lineDataSetRSI24 = (LineDataSet) lineData.getDataSetByLabel("rsi24", false);

        // A series is only touched when its entry list is non-empty and its flag is exactly "1".
        // Otherwise any existing set is left as it stands.
        String[] defaults = SPUtil.getStringPub("40", "1,1,1").split(",");
        if (mChartData.getRSIData6().size() > 0 && "1".equals(defaults[0])) {
            // The first call creates, styles and adds the set. Later calls take the else branch
            // and only replace its entries, which keeps the styling.
            if (lineDataSetRSI6 == null) {
                lineDataSetRSI6 = new LineDataSet(mChartData.getRSIData6(), "rsi6");
                // Highlight colour, width and the disabled horizontal indicator are set on this
                // series only. The rsi12 and rsi24 sets keep the library defaults for these.
                lineDataSetRSI6.setHighlightEnabled(true);
                lineDataSetRSI6.setHighLightColor(mColorHighLight);
                lineDataSetRSI6.setHighlightLineWidth(0.3f);
                lineDataSetRSI6.setDrawHorizontalHighlightIndicator(false);
                lineDataSetRSI6.setAxisDependency(YAxis.AxisDependency.LEFT); //显示在这个轴上
                lineDataSetRSI6.setDrawCircles(false); //点 不显示
                lineDataSetRSI6.setLineWidth(2f);
                lineDataSetRSI6.setDrawValues(false); //数值
                lineDataSetRSI6.setColor(mColorRSI6);
                lineData.addDataSet(lineDataSetRSI6);
            } else {
                lineDataSetRSI6.setValues(mChartData.getRSIData6());
            }

        }
        if (mChartData.getRSIData12().size() > 0 && "1".equals(defaults[1])) {
            if (lineDataSetRSI12 == null) {
                lineDataSetRSI12 = new LineDataSet(mChartData.getRSIData12(), "rsi12");
                lineDataSetRSI12.setHighlightEnabled(true);
                lineDataSetRSI12.setAxisDependency(YAxis.AxisDependency.LEFT); //显示在这个轴上
                lineDataSetRSI12.setDrawCircles(false); //点 不显示
                lineDataSetRSI12.setLineWidth(2f);
                lineDataSetRSI12.setDrawValues(false); //数值
                lineDataSetRSI12.setColor(mColorRSI12);
                lineData.addDataSet(lineDataSetRSI12);
            } else {
                lineDataSetRSI12.setValues(mChartData.getRSIData12());
            }
        }

        if (mChartData.getRSIData24().size() > 0 && "1".equals(defaults[2])) {
            if (lineDataSetRSI24 == null) {
                lineDataSetRSI24 = new LineDataSet(mChartData.getRSIData24(), "rsi24");
                lineDataSetRSI24.setHighlightEnabled(true);
                lineDataSetRSI24.setAxisDependency(YAxis.AxisDependency.LEFT); //显示在这个轴上
                lineDataSetRSI24.setDrawCircles(false); //点 不显示
                lineDataSetRSI24.setLineWidth(2f);
                lineDataSetRSI24.setDrawValues(false); //数值
                lineDataSetRSI24.setColor(mColorRSI24);
                lineData.addDataSet(lineDataSetRSI24);
            } else {
                lineDataSetRSI24.setValues(mChartData.getRSIData24());
            }
        }
    }

    @Override
    public void clearQuoteData() {
        // Only sets whose labels are found are removed, so a call before setQuoteData or a
        // repeated call changes nothing.
        if (mCombinedChart == null) {
            return;
        }
        LineData lineData = mCombinedChart.getLineData();
        if (lineData == null) {
            return;
        }
        LineDataSet lineDataSetRSI6 = (LineDataSet) lineData.getDataSetByLabel("rsi6", false);
        LineDataSet lineDataSetRSI12 = (LineDataSet) lineData.getDataSetByLabel("rsi12", false);
        LineDataSet lineDataSetRSI24 = (LineDataSet) lineData.getDataSetByLabel("rsi24", false);
        if (lineDataSetRSI6 != null) {
            lineData.removeDataSet(lineDataSetRSI6);
        }
        if (lineDataSetRSI12 != null) {
            lineData.removeDataSet(lineDataSetRSI12);
        }
        if (lineDataSetRSI24 != null) {
            lineData.removeDataSet(lineDataSetRSI24);
        }
    }

    @Override
    public CharSequence getTitleStr() {
        return mContext.getString(R.string.chart_rsi);
    }

    @Override
    public CharSequence getDetailStr(int position) {
        // Bounds are checked against the rsi6 list only, and the rsi12 and rsi24 lists are read at
        // the same index. All three lists are therefore expected to be the same length.
        if (position >= mChartData.getRSIData6().size()) {
            return "";
        }
        String[] bools = SPUtil.getStringPub("40", "1,1,1").split(",");
        // Key "39" (default "6,12,24") supplies only the numbers in the labels, e.g. "RSI6:". Any
        // commas the formatter inserts are stripped, so "1,234.5" shows as "1234.5".
        String[] defaults = SPUtil.getStringPub("39", "6,12,24").split(",");
        String rsi6Str = "RSI" + defaults[0] + ":" + TextUtil.formatThousands(((Entry) mChartData.getRSIData6().get(position)).getY()).replaceAll(",", "");
        String rsi12Str = "  RSI" + defaults[1] + ":" + TextUtil.formatThousands(((Entry) mChartData.getRSIData12().get(position)).getY()).replaceAll(",", "");
        String rsi24Str = "  RSI" + defaults[2] + ":" + TextUtil.formatThousands(((Entry) mChartData.getRSIData24().get(position)).getY()).replaceAll(",", "");

        // A disabled series becomes an empty string, which drops its text and the two-space
        // separator before it.
        if (!"1".equals(bools[0])) {
            rsi6Str = "";
        }
        if (!"1".equals(bools[1])) {
            rsi12Str = "";
        }
        if (!"1".equals(bools[2])) {
            rsi24Str = "";
        }
        String rsiStr = rsi6Str + rsi12Str + rsi24Str;

        // Span offsets are running sums of the piece lengths, so they stay correct when a piece is
        // empty. With flags "1,0,1" and a 9-character rsi6Str, rsi12Str is empty and the rsi24
        // colour runs from 9 to the end.
        SpannableString spannableString = new SpannableString(rsiStr);
        if ("1".equals(bools[0])) {
            spannableString.setSpan(new ForegroundColorSpan(mColorRSI6), "".length(), "".length() + rsi6Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(bools[1])) {
            spannableString.setSpan(new ForegroundColorSpan(mColorRSI12), "".length() + rsi6Str.length(), "".length() + rsi6Str.length() + rsi12Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(bools[2])) {
            spannableString.setSpan(new ForegroundColorSpan(mColorRSI24), "".length() + rsi6Str.length() + rsi12Str.length(), rsiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
