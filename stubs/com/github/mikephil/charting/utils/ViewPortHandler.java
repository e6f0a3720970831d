// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * The chart's size, its content rectangle (the chart less its offsets) and the touch matrix that
 * zooms and pans the content: a content point u is shown at u * scale + translation. refresh
 * keeps the matrix within the scale limits and the content within the rectangle.
 */
public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        float left = offsetLeft();
        float top = offsetTop();
        float right = offsetRight();
        float bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public boolean hasChartDimens() {
        return mChartWidth > 0 && mChartHeight > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Sets outputMatrix to a plain zoom, without translation. */
    public void setZoom(float scaleX, float scaleY, Matrix outputMatrix) {
        outputMatrix.reset();
        outputMatrix.setScale(scaleX, scaleY);
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        mMinScaleX = Math.max(1f, minScaleX);
        mMaxScaleX = maxScaleX <= 0f ? Float.MAX_VALUE : maxScaleX;
    }

    /** Takes newMatrix as the touch matrix, keeps it within the limits and redraws the chart if asked. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        if (newMatrix != mMatrixTouch) {
            mMatrixTouch.set(newMatrix);
        }
        float[] v = new float[9];
        mMatrixTouch.getValues(v);
        v[Matrix.MSCALE_X] = Math.min(Math.max(v[Matrix.MSCALE_X], mMinScaleX), Math.max(mMinScaleX, mMaxScaleX));
        v[Matrix.MSCALE_Y] = Math.max(v[Matrix.MSCALE_Y], 1f);
        v[Matrix.MTRANS_X] = limitTrans(v[Matrix.MTRANS_X], mContentRect.width(), v[Matrix.MSCALE_X]);
        v[Matrix.MTRANS_Y] = limitTrans(v[Matrix.MTRANS_Y], mContentRect.height(), v[Matrix.MSCALE_Y]);
        mMatrixTouch.setValues(v);
        if (invalidate) {
            chart.invalidate();
        }
        return mMatrixTouch;
    }

    private static float limitTrans(float trans, float size, float scale) {
        float maxTrans = size > 0 ? -size * (scale - 1f) : 0f;
        return Math.min(Math.max(trans, maxTrans), 0f);
    }
}
