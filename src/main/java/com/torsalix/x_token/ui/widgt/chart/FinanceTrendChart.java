/*
 * A chart view that shows a list of K-line entities on a CombinedChart, either as candlesticks or
 * as a filled line of close prices, and a single tap switches between the two. setData builds a
 * ChartData and a list of close-price entries. setCandleData or setTrendData then gives the chart
 * a new CombinedData, and notifyChart resets the x range, the zoom and the scroll position to the
 * newest entry. A header TextView shows the open-to-close change of one entry. showChartValue
 * picks that entry from the highlighted x, the last visible x or the last index. updateData reuses
 * data stored in mBackData under the current period's key, or else asks the inherited mOnGetData
 * callback to fetch it. Gestures clear the highlight when they start and again three seconds after
 * they end.
 */
package com.torsalix.x_token.ui.widgt.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.chart.kline.ChartData;
import com.torsalix.x_token.ui.widgt.chart.kline.MyChart;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KLineEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.maker.HighLightBottomMarker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FinanceTrendChart extends MyChart {

    /**
     * The periods the view can show. updateData maps each one to the period string "1m", "15m" or
     * "1h". Its enum name, joined to an empty string, is the key into mBackData.
     */
    public enum FinanceType {
        Finance_1m, Finance_15m, Finance_1h
    }

    /**
     * The chart from the inflated layout; every data, axis and listener call goes through it.
     */
    private CombinedChart mChart;

    //绘画颜色
    private int mColorGridLine = 0xfff0f1f5;
    /**
     * Colour of the highlight line for both the candle set and the line set.
     */
    private int mColorHighLight = 0xff8f90a6;
    /**
     * These defaults are replaced in the constructor by ConfigManager's rise and fall colours.
     */
    private int mColorCandleUp = 0xff24b34a;
    private int mColorCandleDown = 0xffe63939;
    /**
     * Colour of the trend line and of its fill.
     */
    private int mColorCap = 0xff2b77ec;

    /**
     * Unit passed to CoinPriceManager for axis labels, marker values and the header text;
     * setPriceUnitAndRate replaces it.
     */
    private String mPriceUnit = "USD";

    /**
     * Built by setData. The x-axis formatter, the marker time callback, notifyChart and
     * moveToPosition all read its size or times, so they assume setData has already run with data.
     */
    private ChartData mChartData;

    private TextView mTvValue;
    private TextView mTvNetInflow;

    /**
     * Cache of chart data, keyed by "" + FinanceType, e.g. "Finance_15m"; updateData reads it
     * before asking for new data.
     */
    Map<String, ChartData> mBackData = new HashMap<>();

    private FinanceType mFinanceType = FinanceType.Finance_1m;

    //分时
    List<Entry> mTrendData = new ArrayList<>();

    /**
     * Either "kline" or "trend": which data set is on the chart now. A single tap flips it and
     * setData resets it to "kline".
     */
    private String mType = "kline";

    public FinanceTrendChart(@NonNull Context context) {
        this(context, null);
    }

    public FinanceTrendChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The night-mode colours and the user's rise and fall colours must be set before initView,
     * because initChart and initChartXYAxis read the colour fields once. mColorLabel comes from
     * the parent class.
     */
    public FinanceTrendChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (AppCfg.mNightMode == 1) {
            mColorGridLine = 0xff1b1b1b;
            mColorLabel = 0xff999999;
        }
        mColorCandleUp = ConfigManager.getRiseColor(context);
        mColorCandleDown = ConfigManager.getFallColor(context);
        initView(context);
    }

    /**
     * The layout is inflated with attachToRoot true, so findViewById finds its views inside this
     * view. The inflow label starts with the "1m" text whatever period is set.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widgt_finance_trend, this, true);
        mTvValue = (TextView) findViewById(R.id.tv_value);
        mChart = (CombinedChart) findViewById(R.id.chart);
        mTvNetInflow = (TextView) findViewById(R.id.tv_net_inflow);
        mTvNetInflow.setText(getContext().getString(R.string.coin_detail_trend_inflow, "1m"));
        initChart(mChart);
    }

    private void initChart(CombinedChart chart) {
        // no description text
        chart.getDescription().setEnabled(false);
        // If no data is set on the chart, set a color and message that is to be displayed instead
        chart.setNoDataTextColor(mColorLabel);
        // With Y scaling off and auto min/max on, the y range follows the visible entries while
        // only the x axis zooms.
        chart.setScaleYEnabled(false);
        // no legend
        chart.getLegend().setEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        // enable pinch zoom to avoid scaling x and y axis separately
        chart.setPinchZoom(true);
        //取消双击事件
        chart.setDoubleTapToZoomEnabled(false);
        // Taps don't highlight entries, because onChartSingleTapped uses a tap to switch the chart
        // type.
        chart.setHighlightPerTapEnabled(false);
        // no background color
        chart.setDrawGridBackground(false);
        //多个数据集一起显示时，是以bar在最上面还是cabdle在最上面
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.SCATTER
        });
        //关闭拖拽后的惯性减速
        chart.setDragDecelerationEnabled(false);
        //初始化图表的坐标轴
        initChartXYAxis(chart);
        //初始化监听
        initListener();
        //设置mark
        setMarker();
    }

    /**
     * Sets up axes and offsets: a bottom x axis with time labels, a hidden right axis, and a left
     * axis whose labels sit inside the chart.
     */
    private void initChartXYAxis(CombinedChart chart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(5);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGridColor(mColorGridLine);
        xAxis.setTextColor(mColorLabel);
        xAxis.setDrawAxisLine(false);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // An x value is an entry index. Values outside 0 to getSize() - 1 get an empty
                // label, so the padding at the axis ends shows no time.
                int index = (int) value;
                if (index >= mChartData.getSize() || index < 0) {
                    return "";
                } else {
                    return DateUtil.formatHm(mChartData.getTime(index));
                }
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(mColorLabel);
        // The right axis draws no labels, grid or line; the left axis carries the visible scale.
        rightAxis.setLabelCount(5, true);
        rightAxis.setDrawLabels(false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(mColorLabel);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setLabelCount(5, true);
        leftAxis.setGridColor(mColorGridLine);
        // Labels of zero or above use text_green and negative labels use text_red.
        leftAxis.setLabelColor(new YAxis.LabelsColor() {
            @Override
            public int getLabelColor(float value) {
                if (value >= 0) {
                    return getResources().getColor(R.color.text_green);
                } else{
                    return getResources().getColor(R.color.text_red);
                }
            }
        });
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);

        // Offsets are 1dp on three sides. The 20dp at the bottom leaves room for the x labels,
        // which sit below the plot.
        float left = Utils.convertDpToPixel(1f);
        float right = Utils.convertDpToPixel(1f);
        float top = Utils.convertDpToPixel(1f);
        float bottom = Utils.convertDpToPixel(20f);
        chart.setViewPortOffsets(left, top, right, bottom);
    }

    private void initListener() {
        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // A new gesture cancels any pending auto-clear timer and removes the current
                // highlight.
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                if (mChart.getHighlighted() != null && mChart.getHighlighted().length != 0) {
                    mChart.highlightValue(null, true);
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Three seconds after a gesture ends, the highlight is cleared on the main thread.
                // The Disposable is kept in the inherited mDisposable so the next gesture start
                // can cancel it. timer emits once and then completes, so the completion action
                // runs after accept and drops the reference.
                mDisposable = Observable.timer(3, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (mChart != null) {
                                    mChart.highlightValue(null, true);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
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

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // Switches between candle view and line view; each setter replaces the chart's
                // whole CombinedData.
                if (mType.equals("kline")) {
                    setTrendData();
                    mType = "trend";
                } else {
                    setCandleData();
                    mType = "kline";
                }
                // After a switch the header shows the last entry.
                showChartValue(-2);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                // Fling, scale and translate all refresh the header from the highest visible x.
                showChartValue(-1);
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                showChartValue(-1);
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                showChartValue(-1);
            }
        });
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Stops the parent from taking the touch stream while the user moves a highlight.
                // The entry's x is its index in the kline list.
                getParent().requestDisallowInterceptTouchEvent(true);
                showChartValue((int) e.getX());
            }

            @Override
            public void onNothingSelected() {
                showChartValue(-1);
            }
        });
    }

    private void setMarker() {
        // The marker shows a time label and a value for the highlighted entry; mContext comes from
        // the parent class.
        HighLightBottomMarker markerView = new HighLightBottomMarker(mContext, R.layout.component_chart_high_light);
        markerView.setChartView(mChart);
        mChart.setMarker(markerView);
        markerView.setonTimeChange(new HighLightBottomMarker.OnTimeChange() {
            @Override
            public String onTimeChange(Entry e) {
                // The marker time uses month-day hour:minute. An index at or past the data size
                // gives an empty string.
                int index = (int) e.getX();
                if (index >= mChartData.getSize()) {
                    return "";
                } else {
                    return DateUtil.formatMdHm(mChartData.getTime(index));
                }
            }
        });
        // One formatter, using the first element of getAmountVolAndUnit, is shared by the
        // left-axis labels and the marker value so that both format amounts the same way.
        IAxisValueFormatter iAxisValueFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return CoinPriceManager.getAmountVolAndUnit(value, mPriceUnit)[0];
            }
        };
        mChart.getAxisLeft().setValueFormatter(iAxisValueFormatter);
        markerView.setValueFormatter(iAxisValueFormatter);
    }

    /**
     * A null or empty list is ignored and the chart keeps its previous data. initFinanceData fills
     * the candle entries. Each trend entry copies a candle's close at the same x index, so both
     * views line up. The chart always returns to candle view.
     */
    public void setData(List<KLineEntity> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        mChartData = new ChartData();
        mChartData.setKlineData(data);
        mChartData.initFinanceData();

        mTrendData.clear();
        for (int i = 0; i < mChartData.getCandleData().size(); i++) {
            Entry entry = new Entry(i, ((CandleEntry) mChartData.getCandleData().get(i)).getClose());
            mTrendData.add(entry);
        }

        // The header is set from the last entry before the chart data is replaced.
        showChartValue(-2);

        setCandleData();
        mType = "kline";
    }

    /**
     * Changing the period loads its data, then sets the header from the last entry of whatever
     * data is currently held.
     */
    public void updateData(FinanceType financeType) {
        mFinanceType = financeType;
        updateData();
        showChartValue(-2);
    }

    /**
     * If no data is stored for the period and mOnGetData is null, nothing happens. Otherwise the
     * label is set according to the language setting: setting 0 uses the Chinese unit suffixes and
     * any other value uses "1m", "15m" or "1h". The callback then gets the period string, false,
     * the cache key and the current time.
     */
    public void updateData() {
        if (mBackData.containsKey("" + mFinanceType)) {
            setData(mBackData.get("" + mFinanceType).getKlineData());
        } else {
            String period = "1m";
            if (mOnGetData != null) {
                switch (mFinanceType) {
                    case Finance_1m:
                        period = "1m";
                        if (ConfigManager.getLanguageSetting() == 0) {
                            mTvNetInflow.setText(getContext().getString(R.string.coin_detail_trend_inflow, "1分"));
                        } else {
                            mTvNetInflow.setText(getContext().getString(R.string.coin_detail_trend_inflow, "1m"));
                        }
                        break;
                    case Finance_15m:
                        period = "15m";
                        if (ConfigManager.getLanguageSetting() == 0) {
                            mTvNetInflow.setText(getContext().getString(R.string.coin_detail_trend_inflow, "15分"));
                        } else {
                            mTvNetInflow.setText(getContext().getString(R.string.coin_detail_trend_inflow, "15m"));
                        }
                        break;
                    case Finance_1h:
                        period = "1h";
                        if (ConfigManager.getLanguageSetting() == 0) {
                            mTvNetInflow.setText(getContext().getString(R.string.coin_detail_trend_inflow, "1小时"));
                        } else {
                            mTvNetInflow.setText(getContext().getString(R.string.coin_detail_trend_inflow, "1h"));
                        }
                        break;
                    default:
                        break;
                }
                // The key passed here matches the mBackData key checked above, e.g. "Finance_1h".
                mOnGetData.onGetData(period, false, "" + mFinanceType, System.currentTimeMillis());
            }
        }
    }

    /**
     * Builds a cubic line over mTrendData. The fill formatter returns the chart's y minimum, so
     * the area fills down to the bottom of the visible range. A fill alpha of 8 out of 255 keeps
     * that fill faint.
     */
    private void setTrendData() {
        CombinedData combinedData = new CombinedData();
        LineData lineData = new LineData();
        LineDataSet lineDataSet = new LineDataSet(mTrendData, "cap");
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setHighLightColor(mColorHighLight);
        lineDataSet.setHighlightLineWidth(0.3f);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillAlpha(8);
        lineDataSet.setDrawValues(false);
        lineDataSet.setColor(mColorCap);
        lineDataSet.setFillColor(mColorCap);
        lineDataSet.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return dataProvider.getYChartMin();
            }
        });
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineData.addDataSet(lineDataSet);
        combinedData.setData(lineData);
        mChart.setData(combinedData);
        notifyChart();
        showChartValue(-2);
    }

    /**
     * Builds the candle set from ChartData's candle entries. Rising and falling candles are filled
     * with the user's colours, neutral candles (open equals close) use the rise colour, and the
     * shadow lines take the candle colour.
     */
    private void setCandleData() {
        CombinedData combinedData = new CombinedData();
        CandleData candleData = new CandleData();
        CandleDataSet candleDataSet = new CandleDataSet(mChartData.getCandleData(), "candle");
        candleDataSet.setHighlightEnabled(true);
        candleDataSet.setDrawHorizontalHighlightIndicator(false);
        candleDataSet.setHighLightColor(mColorHighLight);
        candleDataSet.setHighlightLineWidth(0.3f);
        candleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        candleDataSet.setShadowWidth(0.5f);
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setDecreasingColor(mColorCandleDown);
        candleDataSet.setDrawHighestAndLowestValue(false);
        candleDataSet.setIncreasingColor(mColorCandleUp);
        candleDataSet.setNeutralColor(mColorCandleUp);
        candleDataSet.setShadowColorSameAsCandle(true);
        candleDataSet.setDrawValues(false);
        candleDataSet.setShowCandleBar(true);
        // Values are not drawn (setDrawValues is false), so this formatter only matters where the
        // library asks for a value string.
        candleDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "";
            }

            @Override
            public String getFormattedValue(float value) {
                return CoinPriceManager.getAmountVolAndUnit(value, mPriceUnit)[0];
            }
        });
        candleData.addDataSet(candleDataSet);
        combinedData.setData(candleData);
        mChart.setData(combinedData);
        notifyChart();
        showChartValue(-2);
    }

    /**
     * Padding the x axis from -0.5 to size - 0.5 keeps the first and last candles whole. With
     * fewer than 25 entries the label count is size / 5 in integer division, e.g. 12 entries give
     * 2 labels and 4 entries give 0. Then zoom and scroll are reset so the newest entry is in
     * view.
     */
    private void notifyChart() {
        mChart.getXAxis().setAxisMinimum(-0.5f);
        mChart.getXAxis().setAxisMaximum(mChartData.getSize() - 0.5f);
        mChart.getXAxis().setAxisMaximum(mChartData.getSize() - (0.5f));
        if (mChartData.getSize() < 25) {
            mChart.getXAxis().setLabelCount(mChartData.getSize() / 5);
        } else {
            mChart.getXAxis().setLabelCount(5);
        }
        // setVisibleXRange(max, min): the user can zoom out to show all entries, but not zoom in
        // past 25 entries across the width.
        mChart.setVisibleXRange(mChartData.getSize(), 25f);
        setVisibleChart();
        mChart.notifyDataSetChanged();
        moveToPosition(mChartData.getSize() - (0.5f));
    }

    /**
     * The default zoom comes from calculateDefaultScale in the parent class, given the x-axis
     * maximum set in notifyChart.
     */
    public void setVisibleChart() {
        setVisibleCount(calculateDefaultScale(mChart.getXAxis().getAxisMaximum()));
    }

    /**
     * Writes the x scale straight into the touch matrix and leaves the y scale at 1, so this sets
     * the zoom instead of adding to it.
     */
    private void setVisibleCount(float scale) {
        mChart.getViewPortHandler().setZoom(scale, 1, mChart.getViewPortHandler().getMatrixTouch());
    }

    /**
     * Positions past the last candle's right edge are ignored. notifyChart passes exactly size -
     * 0.5, which passes this check when getSize matches the candle count.
     */
    public void moveToPosition(float endItem) {
        if (endItem > mChartData.getCandleData().size() - (0.5f)) {
            return;
        }
        mChart.moveViewToX(endItem);
    }

    /**
     * The header value comes from the kline entity at the chosen index. -1 means the highest
     * visible x, clamped to the last index, and -2 means the last index.
     */
    private void showChartValue(int index) {
        if (mChartData == null || mChartData.getKlineData().size() == 0) {
            return;
        }

        // -1: last visible entry, -2: last entry
        if (index == -1) {
            index = (int) mChart.getHighestVisibleX();
            if (index >= mChartData.getSize()) {
                index = mChartData.getSize() - 1;
            }
        } else if (index == -2) {
            index = mChartData.getSize() - 1;
        }
        // The mapped index can still be -1 when getSize() is 0, and then nothing is shown.
        if (index == -1) {
            return;
        }

        final KLineEntity entity = mChartData.getKlineData().get(index);

        // The text is set in a posted Runnable, so it runs on the UI thread after the current
        // message. It joins a sign, the unit symbol and the absolute change: open 10 and close 8
        // give "-", the symbol, then the formatted 2. The colour is the rise colour when close >=
        // open and the fall colour otherwise.
        post(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                mTvValue.setText((entity.close - entity.open >= 0? "" : "-")
                        + CoinPriceManager.getUnitSymbol(mPriceUnit)
                        + CoinPriceManager.getAmountVolAndUnit(Math.abs(entity.close - entity.open), mPriceUnit)[0]);

                if (entity.close >= entity.open) {
                    mTvValue.setTextColor(ConfigManager.getRiseColor(mContext));
                } else {
                    mTvValue.setTextColor(ConfigManager.getFallColor(mContext));
                }
            }
        });
    }


    /**
     * No layout change is made for full-screen or normal mode.
     */
    @Override
    public void onFullScreen() {
    }

    @Override
    public void onNormal() {
    }

    /**
     * Sets the unit without rebuilding; the new unit appears the next time labels or the header
     * are formatted.
     */
    public void setPriceUnitAndRate(String priceUnit, float rate) {
        setPriceUnitAndRate(priceUnit, rate, false);
    }

    /**
     * With needChange, the finance data is rebuilt and the close-price entries are refilled in the
     * same list object. The chart is then refreshed and re-zoomed, and the header is set from the
     * last visible entry. Without data, only the unit changes.
     */
    public void setPriceUnitAndRate(String priceUnit, float rate, boolean needChange) {
        mPriceUnit = priceUnit;
        if (needChange) {
            if (mChartData == null) {
                return;
            }
            mChartData.initFinanceData();
            mTrendData.clear();
            for (int i = 0; i < mChartData.getCandleData().size(); i++) {
                Entry entry = new Entry(i, ((CandleEntry) mChartData.getCandleData().get(i)).getClose());
                mTrendData.add(entry);
            }

            mChart.getCombinedData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            notifyChart();
            mChart.invalidate();
            showChartValue(-1);
        }
    }
}
