/*
 * Mutable pair of a float value and a string label, both set only through the constructor.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.entity;

public class FundChartEntry {
    public FundChartEntry(float value, String label) {
        mValue = value;
        mLabel = label;
    }

    public float mValue;
    public String mLabel;
}
