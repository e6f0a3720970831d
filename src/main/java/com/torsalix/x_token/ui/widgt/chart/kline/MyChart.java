/*
 * Shared base for chart views. It offers subclasses a common CombinedChart setup, empty combined
 * data for quotas to fill, removeAllDataSet to empty the charts again, and zoom factors from
 * calculateDefaultScale or calculateScale. Background work is held in mDisposable and cancelled
 * through disposable. Full screen needs addFullScreenFunction first; fullScreen then records the
 * parent, index and layout params that normalScreen uses to put the view back, and mIsFullScreen
 * stops either switch from running twice.
 */
package com.torsalix.x_token.ui.widgt.chart.kline;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

import io.reactivex.disposables.Disposable;

/**
 * 图表控件基类（K线、走势、资金趋势）：公共的图表初始化、缩放计算、数据回调，以及横屏全屏。
 * Subclasses inflate their own layout into this FrameLayout and react to full screen through
 * onFullScreen / onNormal. Full screen works like the home list's: after addFullScreenFunction
 * the view is moved out of its parent into a full-screen window of the activity, in landscape;
 * normalScreen puts it back at the same place in portrait.
 */
public abstract class MyChart extends FrameLayout {

    /**
     * 默认显示的 K 线根数
     */
    private static final float DEFAULT_VISIBLE_COUNT = 60f;

    protected Context mContext;

    // 坐标轴文字颜色
    protected int mColorLabel = 0xff5c5f70;

    // 后台计算数据的订阅
    protected Disposable mDisposable;

    /**
     * Set by the owning screen; this interface adds nothing to KlineQuoteInterfaces.OnGetData.
     */
    protected OnGetData mOnGetData;

    protected OnChartSingleTapped mOnChartSingleTapped;

    // 是否全屏
    protected boolean mIsFullScreen = false;

    /**
     * Filled by addFullScreenFunction; mWindowManager stays null when no Activity was found, which
     * makes fullScreen do nothing.
     */
    private Activity mActivity;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowParams;
    /**
     * Where the view sat before going full screen, used by normalScreen to put it back.
     */
    private ViewGroup mParent;
    private int mIndexInParent;
    private ViewGroup.LayoutParams mLayoutParamsInParent;

    public MyChart(@NonNull Context context) {
        this(context, null);
    }

    public MyChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 切换到全屏后回调
     */
    public abstract void onFullScreen();

    /**
     * 恢复竖屏后回调
     */
    public abstract void onNormal();

    /**
     * 请求数据回调：tab 为时间类型，isSub 表示加载更早的数据，symbol 为缓存 key，timeStamp 为时间。
     */
    public interface OnGetData extends com.torsalix.x_token.ui.widgt.chart.kline.KlineQuoteInterfaces.OnGetData {
    }

    /**
     * 图表单击回调，返回 true 表示已处理，图表不再切换指标
     */
    public interface OnChartSingleTapped {
        boolean onSingleTapped();
    }

    public void setOnGetDataListener(OnGetData onGetData) {
        mOnGetData = onGetData;
    }

    public void setOnChartSingleTapped(OnChartSingleTapped onChartSingleTapped) {
        mOnChartSingleTapped = onChartSingleTapped;
    }

    protected String getString(@StringRes int resId) {
        return mContext.getString(resId);
    }

    /**
     * 图表通用设置：无描述、无图例、只允许横向缩放和拖动，点击不高亮（单击用来切换指标）。
     */
    protected void setChart(CombinedChart chart) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setNoDataTextColor(mColorLabel);
        chart.setDrawGridBackground(false);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(true);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        // A tap does not highlight a value, which leaves single taps free for switching
        // indicators.
        chart.setHighlightPerTapEnabled(false);
        // A drag stops as soon as the finger lifts.
        chart.setDragDecelerationEnabled(false);
        // Bars are drawn first and lines last, so indicator lines lie over candles and bars.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
    }

    /**
     * 设置空的组合数据，指标类据此取到 LineData / CandleData / BarData 并往里添加数据集。
     */
    protected void initCombineData(CombinedChart chart) {
        // Each sub data object exists from the start, so getLineData, getCandleData and getBarData
        // return them instead of null.
        CombinedData combinedData = new CombinedData();
        combinedData.setData(new LineData());
        combinedData.setData(new CandleData());
        combinedData.setData(new BarData());
        chart.setData(combinedData);
    }

    /**
     * 清空图表中的所有数据集（保留空的 LineData / CandleData / BarData）
     */
    protected void removeAllDataSet(CombinedChart... charts) {
        for (CombinedChart chart : charts) {
            CombinedData combinedData = chart.getCombinedData();
            // A chart that has no data set yet is skipped.
            if (combinedData == null) {
                continue;
            }
            if (combinedData.getLineData() != null) {
                combinedData.getLineData().getDataSets().clear();
                // Recomputes the now empty data's minimum and maximum after the sets are cleared.
                combinedData.getLineData().notifyDataChanged();
            }
            if (combinedData.getCandleData() != null) {
                combinedData.getCandleData().getDataSets().clear();
                combinedData.getCandleData().notifyDataChanged();
            }
            if (combinedData.getBarData() != null) {
                combinedData.getBarData().getDataSets().clear();
                combinedData.getBarData().notifyDataChanged();
            }
            // Drops any current highlight along with the data.
            chart.highlightValue(null);
        }
    }

    /**
     * 默认缩放：x 轴最大值为 axisMaximum 时，按默认根数显示所需的横向缩放倍数（不小于 1）。
     * Example: 300 candles (maximum 299.5) give 300 / 60 = 5.
     */
    protected float calculateDefaultScale(float axisMaximum) {
        // Adding 0.5 turns the axis maximum back into the candle count; for example, 30 candles
        // (maximum 29.5) fit at scale 1.
        float count = axisMaximum + 0.5f;
        if (count <= DEFAULT_VISIBLE_COUNT) {
            return 1f;
        }
        return count / DEFAULT_VISIBLE_COUNT;
    }

    /**
     * 保持可见根数 visibleCount 不变时，x 轴最大值为 axisMaximum 所需的缩放倍数（不小于 1）。
     * Example: 60 visible of now 400 candles (maximum 399.5) give 400 / 60.
     */
    protected float calculateScale(float visibleCount, float axisMaximum) {
        float count = axisMaximum + 0.5f;
        // A zero or negative visible count also yields 1 instead of being divided by.
        if (visibleCount <= 0 || count <= visibleCount) {
            return 1f;
        }
        return count / visibleCount;
    }

    /**
     * 取消正在进行的后台计算
     */
    protected void disposable() {
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            // Cleared so that a second call does nothing.
            mDisposable = null;
        }
    }

    /**
     * 开启全屏功能：之后 fullScreen 才会生效。Needs the view to live in an Activity.
     */
    public void addFullScreenFunction() {
        // Walks the context wrappers up to an Activity; without one, full screen stays disabled.
        mActivity = findActivity(getContext());
        if (mActivity == null) {
            return;
        }
        mWindowManager = mActivity.getWindowManager();
        mWindowParams = new WindowManager.LayoutParams();
        mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Full-screen and drawn under the system bars, letting touches outside pass on and taking
        // no key focus, so key events such as back go to the activity window.
        mWindowParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        mWindowParams.x = 0;
        mWindowParams.y = 0;
    }

    public boolean getIsFullScreen() {
        return mIsFullScreen;
    }

    /**
     * 全屏：横屏，把控件移到铺满屏幕的窗口中
     */
    public void fullScreen() {
        // Does nothing before addFullScreenFunction, when already full screen, or when the view
        // has no ViewGroup parent.
        if (mWindowManager == null || mIsFullScreen || !(getParent() instanceof ViewGroup)) {
            return;
        }
        mParent = (ViewGroup) getParent();
        // The index and layout params are read before removeView, after which the parent no longer
        // knows the view.
        mIndexInParent = mParent.indexOfChild(this);
        mLayoutParamsInParent = getLayoutParams();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The view must leave its parent before WindowManager.addView, which rejects a view that
        // already has one.
        mParent.removeView(this);
        mWindowManager.addView(this, mWindowParams);
        mIsFullScreen = true;
        onFullScreen();
    }

    /**
     * 退出全屏：竖屏，控件回到原来的父容器和位置
     */
    public void normalScreen() {
        if (!mIsFullScreen) {
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Detaches at once so the view has no parent when it is added back on the next line.
        mWindowManager.removeViewImmediate(this);
        // Clamped in case the parent lost children meanwhile; for example, index 3 with only 2
        // children left appends at 2.
        mParent.addView(this, Math.min(mIndexInParent, mParent.getChildCount()), mLayoutParamsInParent);
        mIsFullScreen = false;
        onNormal();
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; a chain that ends in a
        // non-wrapper context gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
