// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {

    /** Lowest value of the chart's y range. */
    float getYChartMin();
}
