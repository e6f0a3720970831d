/*
 * Puts the MACD indicator onto a CombinedChart that other quota classes also use, and builds the
 * legend text for it. setQuoteData finds its three data sets in the chart's bar and line data by
 * fixed labels. It creates and styles each set on first use and otherwise replaces its entries.
 * clearQuoteData removes the same labels, so the matching labels are what stop repeated calls from
 * stacking duplicate sets. A stored comma-separated flag string, read again on every call, decides
 * which of DIF, DEA and the bars appear. The series lists, price unit and context come from
 * inherited state.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.chart.kline.BaseKlineQuota;

import java.util.ArrayList;
import java.util.List;

public class KlineMACDQuota extends BaseKlineQuota {

    /**
     * These colors are resolved once in the constructor. The rise and fall colors come from
     * ConfigManager rather than from resources.
     */
    private int mColorHighLight;
    private int mColorCandleUp;
    private int mColorCandleDown;
    private int mColorMACDDea;
    private int mColorMACDDiff;

    public KlineMACDQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);
        mColorHighLight = context.getResources().getColor(R.color.chart_high_light);
        mColorCandleUp = ConfigManager.getRiseColor(context);
        mColorCandleDown = ConfigManager.getFallColor(context);
        mColorMACDDea = context.getResources().getColor(R.color.chart_macd_dea);
        mColorMACDDiff = context.getResources().getColor(R.color.chart_macd_diff);
    }

    @Override
    protected void setQuoteData() {
        BarData barData = mCombinedChart.getBarData();
        // visibility flags for DIF, DEA and MACD bars
        String flag = SPUtil.getStringPub("38", "1,1,1");
        // Indexes 0, 1 and 2 are read below, so the stored string must hold at least three
        // comma-separated parts. A part counts as shown only when it is exactly "1".
        String[] splitFlag = flag.split(",");
        // A missing BarData skips only the bars; the DEA and DIF lines below are still handled.
        if (barData != null) {
            BarDataSet barDataSetMACD = (BarDataSet) barData.getDataSetByLabel("macd_bar", false);
            if (mChartData.getMACDData().size() > 0 && "1".equals(splitFlag[2])) {
                // A set that already carries the label is reused, so only the first call builds
                // and styles it; later calls just swap its values.
                if (barDataSetMACD == null) {
                    barDataSetMACD = new BarDataSet(mChartData.getMACDData(), "macd_bar");
                    barDataSetMACD.setHighlightEnabled(true);
                    barDataSetMACD.setHighLightAlpha(255);
                    barDataSetMACD.setDrawValues(false);
                    barDataSetMACD.setAxisDependency(YAxis.AxisDependency.LEFT);
                    barDataSetMACD.setBarWidth(1);
                    barDataSetMACD.setBarStyle(BarDataSet.BarStyle.Determine);
                    barDataSetMACD.setHighLightStyle(BarDataSet.HighLightStyle.Line);
                    // The returned number indexes the colors list built below: 0 picks the fall
                    // color and 1 the rise color. A bar with Y of 0 or more gets 0, a negative bar
                    // gets 1, and a position past the end of the list falls back to 0.
                    barDataSetMACD.setBarColorIndexListener(new BarDataSet.BarColorListener() {
                        @Override
                        public int getColorIndex(int position) {
                            if (position >= mChartData.getMACDData().size()) {
                                return 0;
                            }
                            BarEntry entry = mChartData.getMACDData().get(position);
                            if (entry.getY() < 0) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                    List<Integer> colors = new ArrayList<>();
                    colors.add(mColorCandleDown);
                    colors.add(mColorCandleUp);
                    barDataSetMACD.setColors(colors);
                    // The set is added only when new. If the bar flag is turned off later, the set
                    // stays in the chart until clearQuoteData removes it.
                    barData.addDataSet(barDataSetMACD);
                } else {
                    barDataSetMACD.setValues(mChartData.getMACDData());
                }
            }
        }

        LineData lineData = mCombinedChart.getLineData();
        if (lineData != null) {
            // An empty DEA list or a hidden DEA flag skips the line but leaves any earlier DEA set
            // in place.
            if (mChartData.getDEAData().size() > 0 && "1".equals(splitFlag[1])) {
                LineDataSet lineDataSetDEA = (LineDataSet) lineData.getDataSetByLabel("macd_line_dea", false);
                if (lineDataSetDEA == null) {
                    lineDataSetDEA = new LineDataSet(mChartData.getDEAData(), "macd_line_dea");
                    lineDataSetDEA.setLineWidth(2f);
                    lineDataSetDEA.setDrawCircles(false);
                    lineDataSetDEA.setAxisDependency(YAxis.AxisDependency.LEFT);
                    lineDataSetDEA.setHighlightEnabled(true);
                    lineDataSetDEA.setDrawHorizontalHighlightIndicator(false);
                    lineDataSetDEA.setHighLightColor(mColorHighLight);
                    lineDataSetDEA.setHighlightLineWidth(0.3f);
                    lineDataSetDEA.setDrawValues(false);
                    lineDataSetDEA.setColor(mColorMACDDea);
                    lineData.addDataSet(lineDataSetDEA);
                } else {
                    lineDataSetDEA.setValues(mChartData.getDEAData());
                }
            }
            if (mChartData.getDIFFData().size() > 0 && "1".equals(splitFlag[0])) {
                LineDataSet lineDataSetDIFF = (LineDataSet) lineData.getDataSetByLabel("macd_line_diff", false);
                if (lineDataSetDIFF == null) {
                    lineDataSetDIFF = new LineDataSet(mChartData.getDIFFData(), "macd_line_diff");
                    lineDataSetDIFF.setLineWidth(2f);
                    lineDataSetDIFF.setDrawCircles(false);
                    lineDataSetDIFF.setAxisDependency(YAxis.AxisDependency.LEFT);
                    lineDataSetDIFF.setHighlightEnabled(true);
                    lineDataSetDIFF.setDrawValues(false);
                    lineDataSetDIFF.setColor(mColorMACDDiff);
                    lineData.addDataSet(lineDataSetDIFF);
                } else {
                    lineDataSetDIFF.setValues(mChartData.getDIFFData());
                }
            }
        }

    }

    @Override
    public void clearQuoteData() {
        // Only sets carrying this class's three labels are removed, so other quotas' data sets in
        // the shared chart data stay.
        if (mCombinedChart == null) {
            return;
        }
        BarData barData = mCombinedChart.getBarData();
        if (barData != null) {
            BarDataSet barDataSetMACD = (BarDataSet) barData.getDataSetByLabel("macd_bar", false);
            if (barDataSetMACD != null) {
                barData.removeDataSet(barDataSetMACD);
            }
        }
        LineData lineData = mCombinedChart.getLineData();
        if (lineData != null) {
            LineDataSet lineDataSetDEA = (LineDataSet) lineData.getDataSetByLabel("macd_line_dea", false);
            LineDataSet lineDataSetDIFF = (LineDataSet) lineData.getDataSetByLabel("macd_line_diff", false);
            if (lineDataSetDEA != null) {
                lineData.removeDataSet(lineDataSetDEA);
            }
            if (lineDataSetDIFF != null) {
                lineData.removeDataSet(lineDataSetDIFF);
            }
        }
    }

    @Override
    public CharSequence getTitleStr() {
        // The stored parameter string is inserted verbatim, so with the default the title reads
        // the chart_macd text followed by "(12,26,9)".
        String macdStr = SPUtil.getStringPub("37", "12,26,9");
        return mContext.getString(R.string.chart_macd) + "(" + macdStr + ")";
    }

    @Override
    public CharSequence getDetailStr(int position) {
        // Only the DIF list length is checked. The DEA and MACD lists are read at the same
        // position, so they must be at least as long.
        if (position >= mChartData.getDIFFData().size()) {
            return "";
        }
        String flag = SPUtil.getStringPub("38", "1,1,1");
        String[] splitFlag = flag.split(",");
        // Any commas in formatNumber's output are removed, so "1,234.5" would show as "1234.5".
        String diffStr = "DIF:" + CoinPriceManager.formatNumber(mChartData.getDIFFData().get(position).getY(), mPriceUnit).replaceAll(",", "");
        String deaStr = "  DEA:" + CoinPriceManager.formatNumber(mChartData.getDEAData().get(position).getY(), mPriceUnit).replaceAll(",", "");
        String macdStr = "  MACD:" + CoinPriceManager.formatNumber(mChartData.getMACDData().get(position).getY(), mPriceUnit).replaceAll(",", "");
        // Hidden parts become empty strings, so the span offsets below still line up with the
        // joined text.
        if (!"1".equals(splitFlag[0])) {
            diffStr = "";
        }
        if (!"1".equals(splitFlag[1])) {
            deaStr = "";
        }
        if (!"1".equals(splitFlag[2])) {
            macdStr = "";
        }
        String detailStr = diffStr + deaStr + macdStr;
        SpannableString spannableString = new SpannableString(detailStr);
        // temp collects the text already placed, so each span starts where the previous part
        // ended. For example, with "DIF:1.2" (7 chars) and "  DEA:0.5" (9 chars), the DEA span
        // covers 7 to 16 and the MACD span runs from 16 to the end. A hidden DIF leaves temp
        // empty, so DEA starts at 0.
        String temp = "";
        if ("1".equals(splitFlag[0])) {
            spannableString.setSpan(new ForegroundColorSpan(mColorMACDDiff), temp.length(), temp.length() + diffStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        temp += diffStr;
        if ("1".equals(splitFlag[1])) {
            spannableString.setSpan(new ForegroundColorSpan(mColorMACDDea), temp.length(), temp.length() + deaStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        temp += deaStr;
        if ("1".equals(splitFlag[2])) {
            // This matches the bar coloring: a value of 0 or more uses the fall color and a
            // negative value the rise color.
            if (mChartData.getMACDData().get(position).getY() >= 0) {
                spannableString.setSpan(new ForegroundColorSpan(mColorCandleDown), temp.length(), detailStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(mColorCandleUp), temp.length(), detailStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
