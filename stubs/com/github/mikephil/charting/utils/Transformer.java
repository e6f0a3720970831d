// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * Maps values of one y axis (and the x axis) to pixels of the chart and back: the axis ranges
 * fill the content rectangle, then the touch matrix zooms and pans.
 */
public class Transformer {
    private final CombinedChart mChart;
    private final YAxis mAxis;

    public Transformer(CombinedChart chart, YAxis axis) {
        mChart = chart;
        mAxis = axis;
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] m = touchValues();
        RectF c = mChart.getViewPortHandler().getContentRect();
        XAxis xAxis = mChart.getXAxis();
        double width = c.width() * m[Matrix.MSCALE_X];
        double height = c.height() * m[Matrix.MSCALE_Y];
        double xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        double yRange = mAxis.getAxisMaximum() - mAxis.getAxisMinimum();
        double xValue = width > 0 ? xAxis.getAxisMinimum() + (x - c.left - m[Matrix.MTRANS_X]) / width * xRange
                : xAxis.getAxisMinimum();
        double yValue = height > 0 ? mAxis.getAxisMaximum() - (y - c.top - m[Matrix.MTRANS_Y]) / height * yRange
                : mAxis.getAxisMinimum();
        return new MPPointD(xValue, yValue);
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] m = touchValues();
        RectF c = mChart.getViewPortHandler().getContentRect();
        XAxis xAxis = mChart.getXAxis();
        double xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        double yRange = mAxis.getAxisMaximum() - mAxis.getAxisMinimum();
        double u = xRange == 0 ? 0 : (x - xAxis.getAxisMinimum()) / xRange * c.width();
        double v = yRange == 0 ? 0 : (mAxis.getAxisMaximum() - y) / yRange * c.height();
        return new MPPointD(c.left + u * m[Matrix.MSCALE_X] + m[Matrix.MTRANS_X],
                c.top + v * m[Matrix.MSCALE_Y] + m[Matrix.MTRANS_Y]);
    }

    private float[] touchValues() {
        float[] m = new float[9];
        mChart.getViewPortHandler().getMatrixTouch().getValues(m);
        return m;
    }
}
