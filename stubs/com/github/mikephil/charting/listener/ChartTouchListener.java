// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    /** The last gesture a chart saw, handed to OnChartGestureListener. */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, PINCH_ZOOM, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }
}
