// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    CharSequence getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);

    String getFormattedValue(float value);
}
