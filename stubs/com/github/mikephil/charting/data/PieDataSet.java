// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float mSliceSpace;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private List<Integer> mValueLineColors;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLine2XOffset;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /**
     * The space is kept as given, while the library clamps it to 0 to 20 and converts it from dp
     * to pixels.
     */
    public void setSliceSpace(float space) {
        mSliceSpace = space;
    }

    public void setXValuePosition(ValuePosition position) {
        mXValuePosition = position;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }

    public void setValueLineColors(List<Integer> colors) {
        mValueLineColors = colors;
    }

    public void setValueLinePart1Length(float length) {
        mValueLinePart1Length = length;
    }

    public void setValueLine2XOffset(float offset) {
        mValueLine2XOffset = offset;
    }
}
