// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    /** How a bar is filled. */
    public enum BarStyle {
        Percentage_fill, Percentage_stoke, Determine
    }

    /** How a highlighted bar is marked. */
    public enum HighLightStyle {
        Line
    }

    /** Picks, per bar position, an index into the set's colour list. */
    public interface BarColorListener {
        int getColorIndex(int position);
    }

    private int mHighLightAlpha = 120;
    private float mHighLightWidth;
    private HighLightStyle mHighLightStyle;
    private BarStyle mBarStyle = BarStyle.Percentage_fill;
    private BarColorListener mBarColorListener;
    private float mBarWidth = 0.85f;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public void setHighLightWidth(float width) {
        mHighLightWidth = width;
    }

    public void setHighLightStyle(HighLightStyle style) {
        mHighLightStyle = style;
    }

    public void setBarStyle(BarStyle style) {
        mBarStyle = style;
    }

    public void setBarColorIndexListener(BarColorListener listener) {
        mBarColorListener = listener;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
