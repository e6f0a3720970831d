// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.interfaces.datasets;

/** Type of a line data set as handed to a fill formatter. */
public interface ILineDataSet {
}
