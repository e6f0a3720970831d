/*
 * Maintains two WR line series, labelled "wr_6" and "wr_10", in the shared chart's line data, and
 * builds the readout for a touched position. setQuoteData creates each set on its first call.
 * After that it replaces the set's entries and notifies the set. clearQuoteData removes both sets
 * by label. Preference key "42" (default "1,1") switches each series on with a "1". Key "41"
 * (default "6,10") supplies two numbers n that getDetailStr uses both in the labels and as
 * offsets, mapping chart position p to list index p − n + 1.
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
 * 描述：w&r
 */

public class KlineWRQuota extends BaseKlineQuota {
    /**
     * Colour ints are read once at construction. mColorWR6 and mColorWR10 also colour the matching
     * readout spans.
     */
    private int mColorHighLight;
    private int mColorWR6;
    private int mColorWR10;

    public KlineWRQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);
        mColorHighLight = mContext.getResources().getColor(R.color.chart_high_light);
        mColorWR6 = context.getResources().getColor(R.color.chart_kdj_k);
        mColorWR10 = context.getResources().getColor(R.color.chart_kdj_d);
    }

    @Override
    protected void setQuoteData() {
        // Without line data there is nothing to add the series to, so the method returns early.
        LineData lineData = mCombinedChart.getLineData();
        if (lineData == null) {
            return;
        }
        LineDataSet lineDataSetWR6 = (LineDataSet) lineData.getDataSetByLabel("wr_6", false);
        LineDataSet lineDataSetWR10 = (LineDataSet) lineData.getDataSetByLabel("wr_10", false);
        // Index 0 governs wr_6 and index 1 governs wr_10. A series is created or refreshed only
        // when its list is non-empty and its flag is exactly "1".
        String[] defaults = SPUtil.getStringPub("42", "1,1").split(",");
        if (mChartData.getWR6().size() > 0 && "1".equals(defaults[0])) {
            if (lineDataSetWR6 == null) {
                lineDataSetWR6 = new LineDataSet(mChartData.getWR6(), "wr_6");
                lineDataSetWR6.setHighlightEnabled(true);
                lineDataSetWR6.setHighLightColor(mColorHighLight);
                lineDataSetWR6.setHighlightLineWidth(0.3f);
                lineDataSetWR6.setDrawHorizontalHighlightIndicator(false);
                lineDataSetWR6.setAxisDependency(YAxis.AxisDependency.LEFT); //显示在这个轴上
                lineDataSetWR6.setDrawCircles(false); //点 不显示
                lineDataSetWR6.setLineWidth(2f);
                lineDataSetWR6.setDrawValues(false); //数值
                lineDataSetWR6.setColor(mColorWR6);
                lineData.addDataSet(lineDataSetWR6);
            } else {
                // Notifying after setValues makes the set recalculate its value range for the new
                // entries.
                lineDataSetWR6.setValues(mChartData.getWR6());
                lineDataSetWR6.notifyDataSetChanged();
            }
        }
        if (mChartData.getWR10().size() > 0 && "1".equals(defaults[1])) {
            if (lineDataSetWR10 == null) {
                lineDataSetWR10 = new LineDataSet(mChartData.getWR10(), "wr_10");
                lineDataSetWR10.setHighlightEnabled(true);
                lineDataSetWR10.setAxisDependency(YAxis.AxisDependency.LEFT); //显示在这个轴上
                lineDataSetWR10.setDrawCircles(false); //点 不显示
                lineDataSetWR10.setLineWidth(2f);
                lineDataSetWR10.setDrawValues(false); //数值
                lineDataSetWR10.setColor(mColorWR10);
                lineData.addDataSet(lineDataSetWR10);
            } else {
                lineDataSetWR10.setValues(mChartData.getWR10());
                lineDataSetWR10.notifyDataSetChanged();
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
        // Whichever of the two labelled sets exist are removed. Nothing happens when neither is
        // present.
        LineDataSet lineDataSetKDJK = (LineDataSet) lineData.getDataSetByLabel("wr_6", false);
        LineDataSet lineDataSetKDJD = (LineDataSet) lineData.getDataSetByLabel("wr_10", false);
        if (lineDataSetKDJK != null) {
            lineData.removeDataSet(lineDataSetKDJK);
        }
        if (lineDataSetKDJD != null) {
            lineData.removeDataSet(lineDataSetKDJD);
        }
    }

    @Override
    public CharSequence getTitleStr() {
        return mContext.getString(R.string.chart_wr);
    }

    @Override
    public CharSequence getDetailStr(int position) {
        // With the default 6, position p reads wr_6 index p − 5. The check rejects positions past
        // the last wr_6 entry, so with 50 entries p must be below 55, which reads index 49.
        String[] defaultNum = SPUtil.getStringPub("41", "6,10").split(",");
        if (position >= mChartData.getWR6().size() + Integer.valueOf(defaultNum[0]) - 1) {
            return "";
        }
        Entry wr6Entry = null;
        Entry wr10Entry = null;
        // Before a series' first mapped position its entry stays null and the readout shows "--".
        // At p = 7, wr_6 reads index 2, while wr_10 needs p ≥ 9 and shows "--".
        if (position >= Integer.valueOf(defaultNum[0]) - 1) {
            wr6Entry = (Entry) mChartData.getWR6().get(position - Integer.valueOf(defaultNum[0]) + 1);
        }
        if (position >= Integer.valueOf(defaultNum[1]) - 1) {
            wr10Entry = (Entry) mChartData.getWR10().get(position - Integer.valueOf(defaultNum[1]) + 1);
        }

        String[] bools = SPUtil.getStringPub("42", "1,1").split(",");
        // Commas from the formatter are removed. A disabled series is blanked below, which also
        // drops its label and leading spaces.
        String wr6Str = "WR" + defaultNum[0] + ":" + (wr6Entry == null ? "--" : TextUtil.formatThousands(wr6Entry.getY()).replaceAll(",", ""));
        String wr10Str = "  WR" + defaultNum[1] + ":" + (wr10Entry == null ? "--" : TextUtil.formatThousands(wr10Entry.getY()).replaceAll(",", ""));
        if (!"1".equals(bools[0])) {
            wr6Str = "";
        }
        if (!"1".equals(bools[1])) {
            wr10Str = "";
        }
        String rsiStr = wr6Str + wr10Str;
        // Span ranges come from the piece lengths. When wr_6 is disabled, wr6Str is empty and the
        // wr_10 colour starts at 0.
        SpannableString spannableString = new SpannableString(rsiStr);
        if ("1".equals(bools[0])) {
            spannableString.setSpan(new ForegroundColorSpan(mColorWR6), "".length(), "".length() + wr6Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(bools[1])) {
            spannableString.setSpan(new ForegroundColorSpan(mColorWR10), "".length() + wr6Str.length(), "".length() + wr6Str.length() + wr10Str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
