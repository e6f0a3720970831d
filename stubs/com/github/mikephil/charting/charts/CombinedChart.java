// Stand-in for MPAndroidChart (a chart renderer not served here), written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

import java.util.List;

/**
 * Line, bar and candle data over one x axis and two y axes. notifyDataSetChanged sets the axis
 * ranges from the data (fixed ends stay). The visible x range follows from the x axis range and
 * the view port's touch matrix. Touches pan, zoom, highlight and reach the gesture listener.
 */
public class CombinedChart extends Chart<CombinedData> implements LineDataProvider {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(new Transformer(this, mAxisLeft));
    private final Transformer mRightTransformer = new Transformer(this, mAxisRight);

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean mDragEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDragDecelerationEnabled = true;
    private boolean mAutoScaleMinMaxEnabled;
    private float[] mCustomViewPortOffsets;
    /** An x to move the view to once the chart has a size. */
    private Float mPendingMoveX;

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private MotionEvent mTouchEvent;

    public CombinedChart(Context context) {
        super(context);
        initTouch(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouch(context);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTouch(context);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    private Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightTransformer : mAxisRendererLeft.getTransformer();
    }

    public CombinedData getCombinedData() {
        return mData;
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    public CandleData getCandleData() {
        return mData == null ? null : mData.getCandleData();
    }

    @Override
    public float getYChartMin() {
        return Math.min(mAxisLeft.getAxisMinimum(), mAxisRight.getAxisMinimum());
    }

    /** Sets the axis ranges from the data (when it has entries) and keeps the view port in its limits. */
    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        if (mData.getEntryCount() > 0) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
            mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        }
        calculateOffsets();
        mViewPortHandler.refresh(mViewPortHandler.getMatrixTouch(), this, false);
    }

    @Override
    protected void calculateOffsets() {
        if (mCustomViewPortOffsets == null) {
            super.calculateOffsets();
        } else {
            mViewPortHandler.restrainViewPort(mCustomViewPortOffsets[0], mCustomViewPortOffsets[1],
                    mCustomViewPortOffsets[2], mCustomViewPortOffsets[3]);
        }
    }

    /** Fixed offsets in pixels; extra offsets no longer apply. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortOffsets = new float[]{left, top, right, bottom};
        calculateOffsets();
    }

    /** The x span shown lies between minRange (most zoomed in) and maxRange (zoomed out). */
    public void setVisibleXRange(float maxRange, float minRange) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        mViewPortHandler.setMinMaxScaleX(range / maxRange, range / minRange);
    }

    public float getLowestVisibleX() {
        RectF c = mViewPortHandler.getContentRect();
        return snap(Math.max(mXAxis.getAxisMinimum(), (float) mAxisRendererLeft.getTransformer().getValuesByTouchPoint(c.left, c.bottom).x));
    }

    public float getHighestVisibleX() {
        RectF c = mViewPortHandler.getContentRect();
        float x;
        if (c.width() > 0) {
            x = (float) mAxisRendererLeft.getTransformer().getValuesByTouchPoint(c.right, c.bottom).x;
        } else {
            // While the content rect has no width, this stub estimates the right edge from the
            // touch matrix scale alone; the library always maps the content's right edge through
            // the transformer.
            x = mXAxis.getAxisMinimum() + (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) / touchScaleX();
        }
        return snap(Math.min(mXAxis.getAxisMaximum(), x));
    }

    public float getVisibleXRange() {
        return Math.abs(getHighestVisibleX() - getLowestVisibleX());
    }

    /** Rounding of the pixel mapping must not keep a visible edge off the axis end it lies on. */
    private float snap(float x) {
        // The library only clamps the mapped value to the axis ends and does no snapping; this
        // stub moves a value within a millionth of the span onto the end, e.g. span 100 gives
        // tolerance 0.0001, so 99.99995 returns 100.
        float tolerance = Math.abs(mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * 1e-6f;
        if (Math.abs(x - mXAxis.getAxisMinimum()) <= tolerance) {
            return mXAxis.getAxisMinimum();
        }
        if (Math.abs(x - mXAxis.getAxisMaximum()) <= tolerance) {
            return mXAxis.getAxisMaximum();
        }
        return x;
    }

    private float touchScaleX() {
        float[] v = new float[9];
        mViewPortHandler.getMatrixTouch().getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /** Puts x at the left edge as far as the view port allows; before the chart has a size, once it has one. */
    public void moveViewToX(float x) {
        if (!mViewPortHandler.hasChartDimens()) {
            mPendingMoveX = x;
            return;
        }
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        float[] v = new float[9];
        m.getValues(v);
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float width = mViewPortHandler.getContentRect().width() * v[Matrix.MSCALE_X];
        v[Matrix.MTRANS_X] = range == 0 ? 0 : -(x - mXAxis.getAxisMinimum()) / range * width;
        m.setValues(v);
        mViewPortHandler.refresh(m, this, true);
    }

    /** The highlight of the entry nearest in x to the touch point (then nearest in y), or null. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        float xValue = (float) mAxisRendererLeft.getTransformer().getValuesByTouchPoint(x, y).x;
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        double bestDy = Double.MAX_VALUE;
        List<ChartData<?>> all = mData.getAllData();
        for (int dataIndex = 0; dataIndex < all.size(); dataIndex++) {
            ChartData<?> data = all.get(dataIndex);
            for (int setIndex = 0; setIndex < data.getDataSetCount(); setIndex++) {
                DataSet<? extends Entry> set = data.getDataSetByIndex(setIndex);
                Entry e = set.isHighlightEnabled() ? set.getEntryForXValue(xValue) : null;
                if (e == null) {
                    continue;
                }
                MPPointD px = getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
                float dx = Math.abs(e.getX() - xValue);
                double dy = Math.abs(px.y - y);
                // The library also rejects entries beyond the chart's maximum highlight distance;
                // this stub has no such limit, so any entry found by x can win.
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), (float) px.x, (float) px.y, setIndex);
                    best.setDataIndex(dataIndex);
                    best.setTouChX(x);
                    best.setTouchY(y);
                }
            }
        }
        return best;
    }

    public void setDrawOrder(DrawOrder[] order) {
        // Stored but never read here, since this stub draws nothing; the library renders the data
        // kinds in this order.
        mDrawOrder = order;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        // Ignored by this stub; in the library this fills the content area with the grid
        // background colour.
        mDrawGridBackground = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        // Ignored by this stub; in the library a fling keeps the chart panning and slowing after
        // the finger lifts.
        mDragDecelerationEnabled = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        // Ignored by this stub; in the library the y axes are refitted to the visible entries on
        // each draw.
        mAutoScaleMinMaxEnabled = enabled;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.refresh(mViewPortHandler.getMatrixTouch(), this, false);
        if (mPendingMoveX != null && mViewPortHandler.hasChartDimens()) {
            float x = mPendingMoveX;
            mPendingMoveX = null;
            moveViewToX(x);
        }
    }

    // ---- touch: pan, zoom, tap to highlight; each step is told to the gesture listener ----

    private void initTouch(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mLastGesture = ChartGesture.SINGLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(e);
                }
                if (mHighlightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                    if (h != null && mIndicesToHighlight != null && h.equalTo(mIndicesToHighlight[0])) {
                        h = null;
                    }
                    highlightValue(h, true);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mLastGesture = ChartGesture.DOUBLE_TAP;
                if (mGestureListener != null) {
                    mGestureListener.onChartDoubleTapped(e);
                }
                if (mDoubleTapToZoomEnabled && mData.getEntryCount() > 0) {
                    zoom(1.4f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLastGesture = ChartGesture.LONG_PRESS;
                if (mGestureListener != null) {
                    mGestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mDragEnabled || mScaleDetector.isInProgress()) {
                    return false;
                }
                mLastGesture = ChartGesture.DRAG;
                // This stub always highlights when fully zoomed out; the library does so only if
                // highlighting per drag is enabled.
                if (touchScaleX() <= 1f) {
                    // nothing to pan: the drag moves the highlight instead
                    highlightValue(getHighlightByTouchPoint(e2.getX(), e2.getY()), true);
                    return true;
                }
                Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
                m.postTranslate(-distanceX, -distanceY);
                mViewPortHandler.refresh(m, CombinedChart.this, true);
                if (mGestureListener != null) {
                    mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only the listener is told here; the library also starts drag deceleration when
                // that is enabled.
                mLastGesture = ChartGesture.FLING;
                if (mGestureListener != null) {
                    mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                // With pinch zoom off this stub always zooms x only; the library zooms x or y
                // depending on the direction of the pinch.
                mLastGesture = mPinchZoomEnabled ? ChartGesture.PINCH_ZOOM : ChartGesture.X_ZOOM;
                zoom(f, mScaleYEnabled && mPinchZoomEnabled ? f : 1f, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    private void zoom(float scaleX, float scaleY, float x, float y) {
        RectF c = mViewPortHandler.getContentRect();
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        m.postScale(scaleX, scaleY, x - c.left, y - c.top);
        mViewPortHandler.refresh(m, this, true);
        if (mGestureListener != null) {
            mGestureListener.onChartScale(mTouchEvent, scaleX, scaleY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        mTouchEvent = event;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, mLastGesture);
            }
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }
}
