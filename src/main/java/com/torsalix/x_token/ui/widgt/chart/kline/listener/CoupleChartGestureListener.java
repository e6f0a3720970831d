/*
 * Keeps several charts panned and zoomed in step with one source chart by copying the source's
 * touch matrix into each visible destination chart when the source reports a scale, translate or
 * double-tap. A gesture start cancels any pending timer, and a gesture end starts a 3-second timer
 * that clears the source chart's highlight on the main thread. The timer handle is the only state
 * the two callbacks share, so a new gesture within those 3 seconds keeps the highlight.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CoupleChartGestureListener implements OnChartGestureListener {

    private static final String TAG = "CoupleChartGestureListener";

    private Chart srcChart;
    private Chart[] dstCharts;

    /**
     * Pending highlight-clear timer, or null when none is scheduled.
     */
    private Disposable mDisposable;

    public CoupleChartGestureListener(Chart srcChart, Chart[] dstCharts) {
        this.srcChart = srcChart;
        this.dstCharts = dstCharts;
    }


    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Cancelling here keeps the current highlight if a new gesture starts within 3 seconds of
        // the last one ending.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Observable.timer emits a single value after 3 seconds and then completes, and observeOn
        // moves the consumer to the main thread because clearing the highlight redraws the view.
        mDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 隐藏 kLine 底边的时间
                        if (srcChart != null) {
                            // Passing a null highlight removes the current selection, and true
                            // makes the chart call its selection listener.
                            srcChart.highlightValue(null, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after the single emission, releasing the subscription and resetting
                        // the field so the next gesture start has nothing to cancel.
                        mDisposable.dispose();
                        mDisposable = null;
                    }
                });
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        syncCharts();
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        syncCharts();
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        syncCharts();
    }

    /**
     * All nine matrix values are copied, so vertical zoom is copied along with horizontal zoom.
     * For example, if the source is zoomed 2x and translated -300 px, each visible destination
     * gets scale 2 and translation -300 px and shows the same x range. Charts that are not VISIBLE
     * are skipped and keep their old matrix until the next sync. srcChart and dstCharts must be
     * non-null.
     */
    public void syncCharts() {
        float[] mMatrixValuesSrc = new float[9];// 图表1中Matrix中的数组
        float[] mMatrixValuesDst = new float[9];// 图表2中Matrix中的数组

        Matrix srcMatrix;// 图表1中Matrix
        Matrix dstMatrix;// 图表2中Matrix

        ViewPortHandler srcViewPortHandler;// 图表1中ViewPortHandler
        ViewPortHandler dstViewPortHandler;// 图表2中ViewPortHandler

        srcViewPortHandler = srcChart.getViewPortHandler();
        srcMatrix = srcViewPortHandler.getMatrixTouch();
        srcMatrix.getValues(mMatrixValuesSrc);// 获取图表1中Matrix中的数组

        for (Chart dstChart : dstCharts) {

            if (dstChart.getVisibility() == View.VISIBLE) {
                dstViewPortHandler = dstChart.getViewPortHandler();
                dstMatrix = dstViewPortHandler.getMatrixTouch();
                dstMatrix.getValues(mMatrixValuesDst);

                mMatrixValuesDst[0] = mMatrixValuesSrc[0];
                mMatrixValuesDst[1] = mMatrixValuesSrc[1];
                mMatrixValuesDst[2] = mMatrixValuesSrc[2];
                mMatrixValuesDst[3] = mMatrixValuesSrc[3];
                mMatrixValuesDst[4] = mMatrixValuesSrc[4];
                mMatrixValuesDst[5] = mMatrixValuesSrc[5];
                mMatrixValuesDst[6] = mMatrixValuesSrc[6];
                mMatrixValuesDst[7] = mMatrixValuesSrc[7];
                mMatrixValuesDst[8] = mMatrixValuesSrc[8];

                // The refresh below passes the new matrix through the destination's own
                // translation and scale limits and, because of the true flag, redraws that chart.
                dstMatrix.setValues(mMatrixValuesDst);// 赋值

                // 将新的 Matrix 应用到 dstViewPortHandler 并刷新图表2
                dstViewPortHandler.refresh(dstMatrix, dstChart, true);
            }
        }
    }

    /**
     * Lines up b's content area with a's by using the larger of the two left offsets and the
     * larger of the two right offsets, and keeps b's own bottom offset.
     */
    private void setOffset(CombinedChart a, CombinedChart b) {
        float aOffsetLeft = a.getViewPortHandler().offsetLeft();
        float bOffsetLeft = b.getViewPortHandler().offsetLeft();

        float aOffsetRight = a.getViewPortHandler().offsetRight();
        float bOffsetRight = b.getViewPortHandler().offsetRight();

        float bOffsetBottom = b.getViewPortHandler().offsetBottom();
        // The negated comparison is true when b's offset is at least a's. For example, with a at
        // 40 px and b at 60 px, a gets an extra left offset of 20 px converted to dp, and 60 is
        // passed on to b.
        if (!(bOffsetLeft < aOffsetLeft)) {
            a.setExtraLeftOffset(Utils.convertPixelsToDp(bOffsetLeft - aOffsetLeft));
            aOffsetLeft = bOffsetLeft;
        }

        if (!(bOffsetRight < aOffsetRight)) {
            a.setExtraRightOffset(Utils.convertPixelsToDp(bOffsetRight));
            aOffsetRight = bOffsetRight;
        }

        b.setViewPortOffsets(aOffsetLeft, Utils.convertPixelsToDp(1), aOffsetRight, bOffsetBottom);
    }
}
