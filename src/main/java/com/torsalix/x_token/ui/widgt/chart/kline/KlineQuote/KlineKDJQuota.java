/*
 * Shows the K, D and J lines of the KDJ indicator as three line sets, labeled "kdj_k", "kdj_d" and
 * "kdj_j", on the chart's line data, together with a title and a colored detail line for each
 * index. A stored flag string under key "36", default "1,1,1", turns each line on with "1", in K,
 * D, J order, for both drawing and detail text. The parameters in the title come from key "35",
 * default "9,3,3". setQuoteData creates each enabled set once and refreshes its entries on later
 * calls; clearQuoteData removes whichever of the three sets exist.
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
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.chart.kline.BaseKlineQuota;

/**
 * KDJ指标类
 */

public class KlineKDJQuota extends BaseKlineQuota {

    /**
     * Applied only to the K set; D and J enable highlighting but keep the library's default
     * highlight styling.
     */
    private int mColorHighLight;

    private int mColorKDJK;

    private int mColorKDJD;

    private int mColorKDJJ;

    public KlineKDJQuota(Context context, CombinedChart combinedChart) {
        super(context, combinedChart);

        mColorHighLight = context.getResources().getColor(R.color.chart_high_light);
        mColorKDJK = context.getResources().getColor(R.color.chart_kdj_k);
        mColorKDJD = context.getResources().getColor(R.color.chart_kdj_d);
        mColorKDJJ = context.getResources().getColor(R.color.chart_kdj_j);
    }

    @Override
    protected void setQuoteData() {
        // All three sets live on the chart's line data, so the method returns early without it.
        LineData lineData = mCombinedChart.getLineData();
        if (lineData == null) {
            return;
        }

        LineDataSet lineDataSetKDJKData = (LineDataSet) lineData.getDataSetByLabel("kdj_k", false);
        // KDJ D
        LineDataSet lineDataSetKDJDData = (LineDataSet) lineData.getDataSetByLabel("kdj_d", false);
        // KDJ J
        LineDataSet lineDataSetKDJJData = (LineDataSet) lineData.getDataSetByLabel("kdj_j", false);

        // Split into three flags; the flag for a line must be "1" for that line to be added or
        // updated.
        String[] kdj = SPUtil.getStringPub("36", "1,1,1").split(",");

        // 3.1、KDJ K
        if (mChartData.getKData().size() > 0 && "1".equals(kdj[0])) {
            // The K set gets the full highlight styling: the vertical line only, 0.3 wide, in the
            // highlight color.
            if (lineDataSetKDJKData == null) {
                // create a dataset and give it a type
                LineDataSet dataKDJSetK = new LineDataSet(mChartData.getKData(), "kdj_k");
                dataKDJSetK.setHighlightEnabled(true);
                dataKDJSetK.setHighLightColor(mColorHighLight);
                dataKDJSetK.setHighlightLineWidth(0.3f);
                dataKDJSetK.setDrawHorizontalHighlightIndicator(false);
                dataKDJSetK.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataKDJSetK.setDrawCircles(false);
                dataKDJSetK.setLineWidth(2f);
                dataKDJSetK.setDrawValues(false);
                dataKDJSetK.setColor(mColorKDJK);
                lineData.addDataSet(dataKDJSetK);
            } else {
                // The existing set is refreshed with new entries and notified so its cached bounds
                // match them, while its styling from creation stays.
                lineDataSetKDJKData.setValues(mChartData.getKData());
                lineDataSetKDJKData.notifyDataSetChanged();
            }
        }
        // 3.2、KDJ D
        if (mChartData.getKData().size() > 0 && "1".equals(kdj[1])) {
            if (lineDataSetKDJDData == null) {
                // create a dataset and give it a type
                LineDataSet dataKDJSetD = new LineDataSet(mChartData.getDData(), "kdj_d");
                dataKDJSetD.setHighlightEnabled(true);
                dataKDJSetD.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataKDJSetD.setDrawCircles(false);
                dataKDJSetD.setLineWidth(2f);
                dataKDJSetD.setDrawValues(false);
                dataKDJSetD.setColor(mColorKDJD);
                lineData.addDataSet(dataKDJSetD);
            } else {
                lineDataSetKDJDData.setValues(mChartData.getDData());
                lineDataSetKDJDData.notifyDataSetChanged();
            }
        }
        // 3.3、KDJ J
        if (mChartData.getJData().size() > 0  && "1".equals(kdj[2])) {
            if (lineDataSetKDJJData == null) {
                // create a dataset and give it a type
                LineDataSet dataKDJSetJ = new LineDataSet(mChartData.getJData(), "kdj_j");
                dataKDJSetJ.setHighlightEnabled(true);
                dataKDJSetJ.setAxisDependency(YAxis.AxisDependency.LEFT);
                dataKDJSetJ.setDrawCircles(false);
                dataKDJSetJ.setLineWidth(2f);
                dataKDJSetJ.setDrawValues(false);
                dataKDJSetJ.setColor(mColorKDJJ);
                lineData.addDataSet(dataKDJSetJ);
            } else {
                lineDataSetKDJJData.setValues(mChartData.getJData());
                lineDataSetKDJJData.notifyDataSetChanged();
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
        LineDataSet lineDataSetKDJKData = (LineDataSet) lineData.getDataSetByLabel("kdj_k", false);
        // KDJ D
        LineDataSet lineDataSetKDJDData = (LineDataSet) lineData.getDataSetByLabel("kdj_d", false);
        // KDJ J
        LineDataSet lineDataSetKDJJData = (LineDataSet) lineData.getDataSetByLabel("kdj_j", false);

        // Each set is removed only when found, so clearing works whether zero, one, two or three
        // lines were shown.
        if (lineDataSetKDJKData != null) {
            lineData.removeDataSet(lineDataSetKDJKData);
        }
        if (lineDataSetKDJDData != null) {
            lineData.removeDataSet(lineDataSetKDJDData);
        }
        if (lineDataSetKDJJData != null) {
            lineData.removeDataSet(lineDataSetKDJJData);
        }
    }

    @Override
    public CharSequence getTitleStr() {
        // The stored parameter string is placed in parentheses after the localized indicator name,
        // so the default gives that name followed by "(9,3,3)".
        String kdjInfo = SPUtil.getStringPub("35", "9,3,3");
        return mContext.getString(R.string.chart_kdj) + "(" + kdjInfo + ")";
    }

    @Override
    public CharSequence getDetailStr(int index) {
        // An index at or past the end of the K list returns an empty string. D and J are then read
        // at the same index, so they must be at least as long as K.
        if (index >= mChartData.getKData().size()) {
            return "";
        }
        // 设置值
        String[] kdj = SPUtil.getStringPub("36", "1,1,1").split(",");
        // Numbers are formatted with thousands grouping, and then the commas are removed for
        // compact display.
        String kdjK = "K:" + TextUtil.formatThousands(mChartData.getKData().get(index).getY())
                    .replaceAll(",", "");
        String kdjD = "  D:" + TextUtil.formatThousands(mChartData.getDData().get(index).getY())
                .replaceAll(",", "");
        String kdjJ = "  J:" + TextUtil.formatThousands(mChartData.getJData().get(index).getY())
                .replaceAll(",", "");

        // A line whose flag is off becomes an empty string, so it adds no length to the span
        // offsets below.
        kdjK = "1".equals(kdj[0]) ? kdjK : "";
        kdjD = "1".equals(kdj[1]) ? kdjD : "";
        kdjJ = "1".equals(kdj[2]) ? kdjJ : "";

        String kdjInfo = kdjK + kdjD + kdjJ;
        SpannableString modelText = new SpannableString(kdjInfo);
        if ("1".equals(kdj[0])) {
            // Spans are laid end to end from offset 0. With K as "K:50.1" (6 characters) and D as
            // "  D:48.3" (8 characters), K colors 0 to 6, D colors 6 to 14, and J colors from 14
            // to the end.
            modelText.setSpan(new ForegroundColorSpan(mColorKDJK),
                    "".length(),
                    "".length() + kdjK.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(kdj[1])) {
            modelText.setSpan(new ForegroundColorSpan(mColorKDJD),
                    "".length() + kdjK.length(),
                    "".length() + kdjK.length() + kdjD.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if ("1".equals(kdj[2])) {
            // The J span ends at the end of the full string, which ends with the J part.
            modelText.setSpan(new ForegroundColorSpan(mColorKDJJ),
                    "".length() + kdjK.length() + kdjD.length(),
                    kdjInfo.length(),
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return modelText;
    }
}
