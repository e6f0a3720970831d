/*
 * Base for indicator panels drawn on a CombinedChart: the public setQuoteData stores the shared
 * ChartData and then calls the subclass hook, which builds its series from mChartData. Subclasses
 * also supply title text, per-position detail text and clearing.
 */
package com.torsalix.x_token.ui.widgt.chart.kline;

import android.content.Context;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.CombinedChart;

public abstract class BaseKlineQuota {
    protected CombinedChart mCombinedChart;
    protected Context mContext;
    protected ChartData mChartData;

    protected String mPriceUnit = "USD";

    protected BaseKlineQuota(Context context, CombinedChart combinedChart) {
        mCombinedChart = combinedChart;
        mContext = context;
    }

    /**
     * Null data or a missing chart keeps the previous data and skips the subclass hook.
     */
    public void setQuoteData(ChartData chartData) {
        if (chartData == null || mCombinedChart == null) {
            return;
        }
        mChartData = chartData;
        setQuoteData();
    }

    protected abstract void setQuoteData();
    public abstract CharSequence getTitleStr();
    public abstract CharSequence getDetailStr(int pos);
    public abstract void clearQuoteData();
    /**
     * An empty or null unit is ignored, so the label stays USD or its last value.
     */
    public void changePriceUnit(String priceUnit) {
        if (!TextUtils.isEmpty(priceUnit)) {
            mPriceUnit = priceUnit;
        }
    }

}
