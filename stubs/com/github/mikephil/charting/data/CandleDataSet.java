// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

/** Candles; the y bounds run from the lowest low to the highest high. */
public class CandleDataSet extends DataSet<CandleEntry> {
    private float mShadowWidth = 3f;
    private boolean mShadowColorSameAsCandle;
    private boolean mShowCandleBar = true;
    private boolean mDrawHighestAndLowestValue;
    private int mMaxMinColor;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
    private int mIncreasingColor;
    private int mDecreasingColor;
    private int mNeutralColor;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected float entryYMin(CandleEntry e) {
        return e.getLow();
    }

    @Override
    protected float entryYMax(CandleEntry e) {
        return e.getHigh();
    }

    public void setShadowWidth(float width) {
        // The library converts this width from dp to pixels; this stub keeps the number as given.
        mShadowWidth = width;
    }

    public void setShadowColorSameAsCandle(boolean same) {
        mShadowColorSameAsCandle = same;
    }

    public void setShowCandleBar(boolean show) {
        mShowCandleBar = show;
    }

    public void setDrawHighestAndLowestValue(boolean draw) {
        mDrawHighestAndLowestValue = draw;
    }

    public void setMaxMinColor(int color) {
        mMaxMinColor = color;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public void setDecreasingPaintStyle(Paint.Style style) {
        mDecreasingPaintStyle = style;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    public void setDecreasingColor(int color) {
        mDecreasingColor = color;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }
}
