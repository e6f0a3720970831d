/*
 * Draws up to three Bollinger band lines, labeled "upper", "mid" and "lower", on the chart's line
 * data and builds colored header text for a selected index. A stored comma-separated string read
 * under key "34", default "1,1,1", turns each band on with "1", in upper, mid, lower order, for
 * both drawing and text. The period and width shown in the title come from key "33", default
 * "20,2". setQuoteData creates each enabled set once and replaces its entries later;
 * clearQuoteData removes any of the three that exist.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote;

import android.content.Context;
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

/**
 * K线指标之BOLL类
 */

public class KlineBOLLQuota extends BaseKlineQuota{

    private int mColorBOLLUpper;

    private int mColorBOLLMid;

    private int mColorBOLLLower;

    public KlineBOLLQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);

        mColorBOLLUpper = context.getResources().getColor(R.color.chart_boll_upper);
        mColorBOLLMid = context.getResources().getColor(R.color.chart_boll_mid);
        mColorBOLLLower = context.getResources().getColor(R.color.chart_boll_lower);
    }

    @Override
    protected void setQuoteData() {
        // Band sets are attached to the chart's line data, so nothing is done when it is missing.
        LineData lineData = mCombinedChart.getLineData();
        if (lineData == null) {
            return;
        }
        // BOLL
        // 上轨
        LineDataSet lineDataSetBOLLDataUP = (LineDataSet) lineData.getDataSetByLabel("upper", false);
        // 中轨
        LineDataSet lineDataSetBOLLDataMB = (LineDataSet) lineData.getDataSetByLabel("mid", false);
        // 下轨
        LineDataSet lineDataSetBOLLDataDN = (LineDataSet) lineData.getDataSetByLabel("lower", false);
        // 设置值
        String[] boll = SPUtil.getStringPub("34", "1,1,1").split(",");

        // 1.1、上轨
        if (mChartData.getBOLLDataUP().size() > 0 && "1".equals(boll[0])) {
            // A band is handled only when it has entries and its flag is "1"; a band whose flag is
            // off keeps any set it already has, since nothing here removes it.
            if (lineDataSetBOLLDataUP == null) {
                LineDataSet dataUP = new LineDataSet(mChartData.getBOLLDataUP(), "upper");
                dataUP.setLineWidth(2f);
                dataUP.setDrawCircles(false);
                dataUP.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataUP.setColor(mColorBOLLUpper);
                // Band lines are 2 wide, without circles or value labels, and have highlighting
                // turned off.
                dataUP.setHighlightEnabled(false);
                dataUP.setDrawValues(false);
                lineData.addDataSet(dataUP);
            } else {
                // An existing set gets the current entries in place, so the styling from its
                // creation is kept.
                lineDataSetBOLLDataUP.setValues(mChartData.getBOLLDataUP());
            }
        }
        // 1.2、中轨
        if (mChartData.getBOLLDataMB().size() > 0 && "1".equals(boll[1])) {
            if (lineDataSetBOLLDataMB == null) {
                LineDataSet dataMB = new LineDataSet(mChartData.getBOLLDataMB(), "mid");
                dataMB.setLineWidth(2f);
                dataMB.setDrawCircles(false);
                dataMB.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataMB.setColor(mColorBOLLMid);
                dataMB.setHighlightEnabled(false);
                dataMB.setDrawValues(false);
                lineData.addDataSet(dataMB);
            } else {
                lineDataSetBOLLDataMB.setValues(mChartData.getBOLLDataMB());
            }
        }
        // 1.3、下轨
        if (mChartData.getBOLLDataDN().size() > 0  && "1".equals(boll[2])) {
            if (lineDataSetBOLLDataDN == null) {
                LineDataSet dataDN = new LineDataSet(mChartData.getBOLLDataDN(), "lower");
                dataDN.setLineWidth(2f);
                dataDN.setDrawCircles(false);
                dataDN.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataDN.setColor(mColorBOLLLower);
                dataDN.setHighlightEnabled(false);
                dataDN.setDrawValues(false);
                lineData.addDataSet(dataDN);
            } else {
                lineDataSetBOLLDataDN.setValues(mChartData.getBOLLDataDN());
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
        LineDataSet lineDataSetBOLLDataUP = (LineDataSet) lineData.getDataSetByLabel("upper", false);
        // 中轨
        LineDataSet lineDataSetBOLLDataMB = (LineDataSet) lineData.getDataSetByLabel("mid", false);
        // 下轨
        LineDataSet lineDataSetBOLLDataDN = (LineDataSet) lineData.getDataSetByLabel("lower", false);

        // Each band is removed only if its set was found, so any subset of the three can be
        // present.
        if (lineDataSetBOLLDataUP != null) {
            lineData.removeDataSet(lineDataSetBOLLDataUP);
        }
        if (lineDataSetBOLLDataMB != null) {
            lineData.removeDataSet(lineDataSetBOLLDataMB);
        }
        if (lineDataSetBOLLDataDN != null) {
            lineData.removeDataSet(lineDataSetBOLLDataDN);
        }
    }

    @Override
    public CharSequence getDetailStr(int index) {

        // The whole stored string appears in the title, so the default gives "BOLL(20,2)  " with
        // two trailing spaces.
        String bollInfo = SPUtil.getStringPub("33", "20,2");
        String[] bollValues = bollInfo.split(",");
        String bollTitle = "BOLL(" + bollInfo + ")  ";
        // Band entries begin at the period, so with period 20 chart index 25 maps to band entry 5.
        // If the lower band has 80 entries, index 100 maps to 80, which is out of range, so only
        // the title is returned.
        if (index - Integer.valueOf(bollValues[0]) >= mChartData.getBOLLDataDN().size()) {
            return bollTitle;
        }

        Entry bollUP = null;
        Entry bollMB = null;
        Entry bollDN = null;
        // Indices before the period leave all three entries null, and those values are shown as
        // "--".
        if (index >= Integer.valueOf(bollValues[0])) {
            bollUP = mChartData.getBOLLDataUP().get(index - Integer.valueOf(bollValues[0]));
            bollMB = mChartData.getBOLLDataMB().get(index - Integer.valueOf(bollValues[0]));
            bollDN = mChartData.getBOLLDataDN().get(index - Integer.valueOf(bollValues[0]));
        }

        // 设置值
        String[] boll = SPUtil.getStringPub("34", "1,1,1").split(",");

        // Values are formatted with the inherited price unit, and their comma grouping is removed.
        String bollUPValue = (bollUP == null
                ? "--"
                : CoinPriceManager.formatNumber(bollUP.getY(), mPriceUnit))
                .replaceAll(",","");
        String bollMBValue = (bollMB == null
                ? "--"
                : CoinPriceManager.formatNumber(bollMB.getY(), mPriceUnit))
                .replaceAll(",","");
        String bollDNValue = (bollDN == null
                ? "--"
                : CoinPriceManager.formatNumber(bollDN.getY(), mPriceUnit))
                .replaceAll(",","");

        String up = "UP:" + bollUPValue + "  ";
        String mid = "MID:" + bollMBValue + "  ";
        String low = "LOW:" + bollDNValue;

        // A disabled band becomes an empty string, so the span offsets below add zero for it.
        up = "1".equals(boll[0]) ? up : "";
        mid = "1".equals(boll[1]) ? mid : "";
        low = "1".equals(boll[2]) ? low : "";
        bollInfo = bollTitle + up +  mid + low;
        SpannableString modelText = new SpannableString(bollInfo);
        // The title part is colored with the text_strong resource color.
        modelText.setSpan(new ForegroundColorSpan(
                        mContext.getResources().getColor(R.color.text_strong)),
                0, bollTitle.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        if ("1".equals(boll[0])) {
            // Spans are laid end to end after the title. With the title "BOLL(20,2)  " (12
            // characters) and up as "UP:1.5  " (8 characters), the upper color covers characters
            // 12 to 20 and the mid color starts at 20.
            modelText.setSpan(new ForegroundColorSpan(mColorBOLLUpper),
                    bollTitle.length(),
                    bollTitle.length() + ("" + up).length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(boll[1])) {
            modelText.setSpan(new ForegroundColorSpan(mColorBOLLMid),
                    bollTitle.length() + ("" + up).length(),
                    bollTitle.length() + ("" + up).length() + ("" + mid).length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(boll[2])) {
            // The lower span runs to the end of the full string, which ends with the lower part.
            modelText.setSpan(new ForegroundColorSpan(mColorBOLLLower),
                    bollTitle.length() + ("" + up).length() + ("" + mid).length(),
                    bollInfo.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return modelText;
    }

    @Override
    public CharSequence getTitleStr() {
        return "";
    }

}
