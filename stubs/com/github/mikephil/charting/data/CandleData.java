// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.data;

public class CandleData extends ChartData<CandleDataSet> {
}
