// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.components;

/** A y axis; a range taken from the data gets 10% of its span added below and above. */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    /** Gives the colour of the label for a value. */
    public interface LabelsColor {
        int getLabelColor(float value);
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private LabelsColor mLabelsColor;
    private int[] mLabelColors;

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        float space = Math.abs(mAxisMaximum - mAxisMinimum) / 10f;
        if (!mCustomAxisMin) {
            mAxisMinimum -= space;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum += space;
        }
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public void setLabelColor(LabelsColor labelsColor) {
        mLabelsColor = labelsColor;
    }

    public void setLabelColors(int... colors) {
        mLabelColors = colors;
    }
}
