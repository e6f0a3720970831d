/*
 * Drives two linked MPAndroidChart combined charts, one on top and one below, that act as a
 * candlestick chart, a trend chart, a home-market chart or a market-detail chart depending on the
 * ChartType given to setChartType. Tab and label clicks choose an interval. The view then either
 * reuses a ChartData cached in mData under the type's string followed by the interval, or asks the
 * host for data through mOnGetData. The host answers through setKlineData, setTrendData,
 * setHomeData or setMarketData, and initData builds a fresh ChartData from copies on a computation
 * thread before updateViewWithData hands it to ChartQuoteManager and rescales both charts on the
 * main thread. Gestures are mirrored between the charts, drags at either end ask for older or
 * newer candles, and socket ticks through updateDateWithSocket patch the newest point.
 */
package com.torsalix.x_token.ui.widgt.chart.kline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.tendcloud.tenddata.TCAgent;
import com.torsalix.framework.utils.DateUtil;
import com.torsalix.framework.utils.TextUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemKlineKlineTextBinding;
import com.torsalix.x_token.databinding.ItemTextviewBinding;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.widgt.GradientView;
import com.torsalix.x_token.ui.widgt.PriceLinearLayout;
import com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuoteInterfaces.OnKlineNeeGetLastData;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuoteInterfaces.OnSettingClickListener;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KLineEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.TrendEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.listener.CoupleChartGestureListener;
import com.torsalix.x_token.ui.widgt.chart.kline.maker.HighLightBottomMarker;
import com.torsalix.x_token.ui.widgt.chart.kline.maker.HighLightTopMarker;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartParams;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

/***
 * K线控件，同时用于走势图、行情图表
 */
public class KLineView extends MyChart implements ChartParams {

    /**
     * Fallback colour values; initColors overwrites every one of them from resources and
     * ConfigManager during construction, so they only matter before that call.
     */
    private int mColorLabel = -10723472;
    private int mColorGridLine = -986635;
    private int mColorCandleUp = -14372022;
    private int mColorCandleDown = -1689287;
    private int mColorLimit = -13928468;
    private TextView mTvTime;

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and wiring happen
     * exactly once whichever one the platform calls.
     */
    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view before initView, because every findViewById below
        // reads the views it inflates.
        LayoutInflater.from(context).inflate(R.layout.widget_kline, this, true);
        initColors();
        initView();
    }

    /**
     * Runs before initView, so the axis setup and the highlight text colours in getTextColor
     * already see the resource and rise/fall colours.
     */
    private void initColors() {
        //设置图表控件颜色，从资源文件加载
        mColorLabel = mContext.getResources().getColor(R.color.chart_label);
        mColorGridLine = mContext.getResources().getColor(R.color.chart_grid_line);
        //设置红绿
        mColorCandleUp = ConfigManager.getRiseColor(mContext);//涨
        mColorCandleDown = ConfigManager.getFallColor(mContext);//跌
        mColorLimit = mContext.getResources().getColor(R.color.chart_limit);
    }

    private XTabLayout mTab;
    private CombinedChart mChartTop;//上图
    private CombinedChart mChartBottom;//下图

    private LinearLayout mLlKlineTop;//K线顶部栏
    private TextView mTvKlineValue;
    private TextView mTvKlineSetting;

    private LinearLayout mLlTrendTop;//走势图顶部栏
    private TextView mTvTrendHighLight;
    private TextView mTvBottomChartTitle;
    private TextView mTvBottomValue;//成交量等，具体由配置而定
    private ImageView mIvFullScreen;

    /**
     * Panel with open, close, high, low, change, volume, time and range for a highlighted candle;
     * onHighLight fills and shows it, and onHighLightDismiss hides it.
     */
    private LinearLayout mLlKlineHighLight;//K线高亮时的详情
    private TextView mTvOpen;
    private TextView mTvClose;
    private TextView mTvHigh;
    private TextView mTvLow;
    private TextView mTvChange;
    private TextView mTvVol;
    private TextView mTvExchange;

    private FrameLayout mFlTab;
    private LinearLayout mLlChartCenter;

    //全屏  数据和右上角关闭按钮
    private LinearLayout mLlFullScreenHeader;//包裹着单位数据等，到关闭按钮
    private TextView mTvPriceUnitPro;
    private PriceLinearLayout mLlPriceBg;
    private AutofitTextView mTvPriceNewst;
    private AutofitTextView mTvPriceChange;
    private AutofitTextView mTvPriceChangeVol;
    private ImageView mIvClose;

    //右侧交易对
    private LinearLayout mLlPairRight;

    private LinearLayout mLlTopContainer;

    private LinearLayout mLlBottomContainer;

    private View mDividerFullScreen;

    private TextView mTvMore;

    /**
     * Tapping this frame expands or collapses mFlKlineTimes, which holds one label for each
     * interval that did not fit on the tab strip.
     */
    private FrameLayout mFlMore;
    private FlexboxLayout mFlKlineTimes;//更多K线时间的容器
    private View mShowdow;
    private LinearLayout mLlKlineOtherTime;

    //loading
    private ImageView mProgressView;
    /**
     * Loading overlay toggled by startLoading and finishLoading around every data request.
     */
    private FrameLayout mFlLoading;
    protected ProgressDrawable mProgressDrawable;

    //图表指标显示配置
    private ChartQuoteManager mChartQuoteManager;

    //图表数据
    private ChartData mChartData;

    //图表需要显示的数据类型
    private ChartType mType = ChartType.None;
    /**
     * Cache of parsed data sets; the Kline and Trend paths key it by the type's string followed by
     * the interval, intraday by "fenshi", and the home chart by "homeMarket", matching the key
     * passed to onGetData.
     */
    private Map<String, ChartData> mData = new HashMap<>();

    //图表需要显示的时间间隔
    private String mTime;
    //图表显示时间集合
    private String[] mTimes;

    //上图指标文字，点击切换
    private List<AutofitTextView> mTopViews = new ArrayList<>();
    //下图指标文字，点击切换
    private List<AutofitTextView> mBottomViews = new ArrayList<>();

    //kline Item View
    private List<TextView> mKlineTextViews = new ArrayList<>();

    //走势图的时间类型和中英文描述
    String[] TREND_TIME_TYPE = {"1d", "1w", "1m", "3m", "1y", "all"};
    /**
     * Label arrays parallel to TREND_TIME_TYPE: position i of the tab strip shows entry i here and
     * requests TREND_TIME_TYPE[i] in the tab listener.
     */
    String[] TREND_TIME_TYPE_DES_CN = {"1天", "1周", "1月", "3月", "1年", "所有"};
    String[] TREND_TIME_TYPE_DES_EN = {"1D", "1W", "1M", "3M", "1Y", "ALL"};
    /**
     * Unit passed to CoinPriceManager when formatting highlight prices; only updatePriceUnit
     * changes it.
     */
    private String mPriceUnit = "USD";
    //边界值
    private float mLimitValue;

    //是否在加载
    private boolean mLoading = false;
    //是否能加载更多
    private boolean mCanLoadMore = true;
    /**
     * Set false when a gesture starts by clearing a highlight, so the single tap that ends that
     * gesture does not also switch indicators; the tap handler then sets it back to true.
     */
    private boolean canSingleTap = true;

    //当前是否为分时图
    private boolean mIsFenShi = false;

    /**
     * Conversion factor applied to every ChartData through setRate and to the limit line in
     * addLimitLine; updatePriceUnit sets it.
     */
    private float mRate = 1f;

    //默认显示在tab上的K线时间
    String[] mKlineDefault = new String[]{"1m", "15m", "30m", "1h", "1d", "1w"};
    /**
     * Tab labels in display order; for more than seven intervals entry 0 is the intraday label,
     * and a blank entry is appended last whenever mKlineOtherTimes is non-empty.
     */
    private List<String> mKlineTabShowTimes = new ArrayList<>();
    private List<String> mKlineOtherTimes = new ArrayList<>();

    /**
     * The first Kline tab selection that reaches the tab listener only sets this flag and returns,
     * so that selection does not start a fetch.
     */
    private boolean mKlineHasGetData = false;

    /**
     * Subscription of the live-tab blinking animation; onDetachedFromWindow disposes it and
     * onAttachedToWindow restarts it.
     */
    private Disposable mLiveDisposable;

    /**
     * Custom view of the first Trend tab, kept so startRealTimeAnimation can find its gradient
     * view; it stays null for the other chart types.
     */
    private View mLiveView;

    /**
     * The ProgressDrawable created here is what startLoading and finishLoading start and stop;
     * their Animatable fallbacks run only if mProgressDrawable is null.
     */
    private void initLoading() {
        mProgressView = (ImageView) findViewById(R.id.iv);
        mFlLoading = (FrameLayout) findViewById(R.id.fl_loading);

        mProgressView.animate().setInterpolator(new LinearInterpolator());
        //设置默认的loading样式
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
    }

    /**
     * Order matters: the quote manager needs both charts, setChart and initCombineData prepare the
     * charts before setMarker and the listeners use them, and the axis setup comes last so it
     * reads the colours from initColors.
     */
    private void initView() {
        mTab = (XTabLayout) findViewById(R.id.tab);
        //绑定top和bottom图标控件
        mChartTop = (CombinedChart) findViewById(R.id.chart_top);
        mChartBottom = (CombinedChart) findViewById(R.id.chart_bottom);
        mLlKlineTop = (LinearLayout) findViewById(R.id.ll_kline_top);
        mTvKlineValue = (TextView) findViewById(R.id.tv_kline_value);
        mTvKlineSetting = (TextView) findViewById(R.id.tv_kline_setting);
        mTvTrendHighLight = (TextView) findViewById(R.id.tv_trend_high_light);
        mLlTrendTop = (LinearLayout) findViewById(R.id.ll_trend_top);
        mTvBottomChartTitle = (TextView) findViewById(R.id.tv_bottom_chart_title);
        mTvBottomValue = (TextView) findViewById(R.id.tv_value);
        mIvFullScreen = (ImageView) findViewById(R.id.iv_full_screen);

        mLlKlineHighLight = (LinearLayout) findViewById(R.id.ll_kline_high);
        mTvOpen = (TextView) findViewById(R.id.tv_open);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvHigh = (TextView) findViewById(R.id.tv_high);
        mTvLow = (TextView) findViewById(R.id.tv_low);
        mTvChange = (TextView) findViewById(R.id.tv_change);
        mTvVol = (TextView) findViewById(R.id.tv_vol);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvExchange = (TextView) findViewById(R.id.tv_exchange);

        mFlTab = (FrameLayout) findViewById(R.id.fl_tab);
        mLlChartCenter = (LinearLayout) findViewById(R.id.ll_chart_center);

        //全屏专用，normal屏时不显示
        mLlFullScreenHeader = (LinearLayout) findViewById(R.id.ll_header);
        mTvPriceUnitPro = (TextView) findViewById(R.id.tv_price_unit);

        mLlPriceBg = (PriceLinearLayout) findViewById(R.id.ll_new_price_root);
        mTvPriceNewst = (AutofitTextView) findViewById(R.id.tv_newest_price);
        mTvPriceChange = (AutofitTextView) findViewById(R.id.tv_price_change);
        mTvPriceChangeVol = (AutofitTextView) findViewById(R.id.tv_price_change_vol);

        mIvClose = (ImageView) findViewById(R.id.iv_close);

        mLlPairRight = (LinearLayout) findViewById(R.id.ll_pair_right);
        mLlTopContainer = (LinearLayout) findViewById(R.id.ll_top);
        mLlBottomContainer = (LinearLayout) findViewById(R.id.ll_bottom);

        mDividerFullScreen = findViewById(R.id.divider_kline_fulls_screen);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mFlMore = (FrameLayout) findViewById(R.id.fl_more);
        mFlKlineTimes = (FlexboxLayout) findViewById(R.id.fl_kline);
        mShowdow = (View) findViewById(R.id.fl_kline_shodow);
        mLlKlineOtherTime = (LinearLayout) findViewById(R.id.ll_kline_other_time);
        //Quote
        mChartQuoteManager = new ChartQuoteManager(mContext, mChartTop, mChartBottom);
        // Loading views are bound before any listener can call startLoading.
        initLoading();

        setChart(mChartTop);
        setChart(mChartBottom);
        //chart top
        initCombineData(mChartTop);
        //chart bottom
        initCombineData(mChartBottom);
        // setMarker also installs the axis value formatters, which come from mChartQuoteManager
        // and so need it built first.
        setMarker();
        initChartListener();
        initViewListener();
        initTopChartXYAxis(mChartTop);
        initBottomChartXYAxis(mChartBottom);
    }

    /**
     * Configures headers and tabs for the chosen type and then tells the quote manager. Kline
     * rebuilds the indicator labels and re-reads the indicator settings without redrawing; its
     * tabs come later from setKlineTimes. Trend and MarketDetail build their tabs here. HomeMarket
     * hides the tab strip and requests data at once under the key "homeMarket".
     */
    public void setChartType(ChartType type) {
        this.mType = type;
        switch (type) {
            case Kline:
                mLlKlineTop.setVisibility(VISIBLE);
                mLlTrendTop.setVisibility(GONE);
                // changeKlineOrder needs mType already set to Kline, because updateKlineFullView,
                // which it calls, returns early for any other type.
                changeKlineOrder();
                updateKlineFullView();
                //refresh chart
                changeKlineSetting(false);
                break;
            case Trend:
                mLlTrendTop.setVisibility(VISIBLE);
                mLlKlineTop.setVisibility(GONE);

                // Tab mode 1 is passed straight to XTabLayout for the fixed set of trend
                // intervals.
                mTab.setTabMode(1);

                //设置语言
                if (ConfigManager.getLanguageSetting() != 0) {
                    // A language setting of 0 shows the _CN labels; any other value shows the _EN
                    // labels.
                    mTimes = TREND_TIME_TYPE_DES_EN;
                } else {
                    mTimes = TREND_TIME_TYPE_DES_CN;
                }
                initTrendTab();
                break;
            case HomeMarket:
                // The home chart has no tabs, so the data request is sent here rather than from a
                // tab selection.
                initVolTrend();
                if (mOnGetData != null) {
                    startLoading();
                    mOnGetData.onGetData("", false, "homeMarket", System.currentTimeMillis());
                }
                break;
            case MarketDetail:
                mLlTrendTop.setVisibility(VISIBLE);
                mLlKlineTop.setVisibility(GONE);
                mTab.setTabMode(1);

                //设置语言
                if (ConfigManager.getLanguageSetting() != 0) {
                    mTimes = TREND_TIME_TYPE_DES_EN;
                } else {
                    mTimes = TREND_TIME_TYPE_DES_CN;
                }
                initTrendTab();
                break;
        }
        // The quote manager receives the type last, after the tab and header views for that type
        // are in place.
        mChartQuoteManager.setType(type);
    }

    //设置kline相关显示text时间
    public void setKlineTimes(String[] times) {
        // Splits the intervals into tabs and an overflow list, only for Kline. With ten intervals
        // 1m,3m,5m,15m,30m,1h,2h,4h,1d,1w the tabs become intraday,1m,15m,30m,1h,1d,1w and the
        // overflow 3m,5m,2h,4h. With seven or fewer intervals every interval is a tab and there is
        // no intraday tab. The two lists are appended to, not cleared.
        if (mType == ChartType.Kline && times != null && times.length != 0) {
            // For more than seven intervals the intraday label takes tab 0, and each interval
            // found in mKlineDefault becomes a tab in input order.
            if (times.length > 7) {
                mKlineTabShowTimes.add(mContext.getResources().getString(R.string.coin_detail_chart_fenshi));
                for (int i = 0; i < times.length; i++) {
                    boolean result = false;
                    for (String string : mKlineDefault) {
                        if (string.equals(times[i])) {
                            result = true;
                            break;
                        }
                    }
                    //分开
                    if (result) {
                        mKlineTabShowTimes.add(times[i]);
                    } else {
                        mKlineOtherTimes.add(times[i]);
                    }
                }
                //补足
                if (mKlineTabShowTimes.size() < 7) {
                    // Fill up to seven tabs from the front of the overflow. For example,
                    // 1m,3m,5m,15m,2h,4h,6h,12h gives intraday,1m,15m (three), so four more are
                    // moved: 3m,5m,2h,4h, leaving 6h,12h in the overflow.
                    int needs = 7 - mKlineTabShowTimes.size();
                    for (int i = 0; i < needs; i++) {
                        mKlineTabShowTimes.add(mKlineOtherTimes.get(0));
                        mKlineOtherTimes.remove(0);
                    }
                }
            } else {
                for (int i = 0; i < times.length; i++) {
                    mKlineTabShowTimes.add(times[i]);
                }
            }
            // The blank entry becomes the tab after the shown ones (position 7 when seven are
            // shown); selecting an overflow interval selects it so the strip shows no other tab as
            // active.
            if (mKlineOtherTimes.size() > 0) {
                mKlineTabShowTimes.add("");
            }
            // initKlineTab rebuilds the strip from the two lists just filled.
            initKlineTab();
        }
    }

    /**
     * Rebuilds the trend tabs from mTimes. Only a Trend chart gets the custom "live" view on tab
     * 0, whose blinking startRealTimeAnimation drives; MarketDetail keeps plain text labels.
     */
    @SuppressLint("SetTextI18n")
    private void initTrendTab() {
        mTab.removeAllTabs();
        int pos = 0;
        for (String time : mTimes) {
            XTabLayout.Tab tab = mTab.newTab();
            // The live label follows the same language rule as mTimes: setting 0 shows the Chinese
            // word, any other value "LIVE".
            if (mType == ChartType.Trend && pos == 0) {
                mLiveView = LayoutInflater.from(mContext)
                        .inflate(R.layout.tab_trend, null);
                TextView tv = (TextView) mLiveView.findViewById(R.id.tv);
                tab.setCustomView(mLiveView);
                if (ConfigManager.getLanguageSetting() != 0) {
                    tv.setText("LIVE");
                } else {
                    tv.setText("实时");
                }
            } else {
                tab.setText(time);
            }
            mTab.addTab(tab);
            pos++;
        }
    }

    /**
     * Builds the Kline tabs from mKlineTabShowTimes and one clickable label per overflow interval
     * inside mFlKlineTimes, then selects tab 1. getKlineLadle returns unknown strings unchanged,
     * so the intraday label and the blank entry keep their own text.
     */
    private void initKlineTab() {
        mTab.removeAllTabs();
        for (String time : mKlineTabShowTimes) {
            XTabLayout.Tab tab = mTab.newTab();
            tab.setText(getKlineLadle(time));
            mTab.addTab(tab);
        }
        // Tab 1 is the first real interval when tab 0 is the intraday tab; it is looked up now and
        // selected after the overflow labels exist.
        XTabLayout.Tab tab = mTab.getTabAt(1);
        final List<TextView> mTvs = new ArrayList<>();
        // The "more" frame is shown only when there are overflow intervals; otherwise mTvs stays
        // empty and no labels are built.
        if (mKlineOtherTimes.size() != 0) {
            mFlMore.setVisibility(View.VISIBLE);
            for (int i = 0; i < mKlineOtherTimes.size(); i++) {
                ItemTextviewBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                        R.layout.item_textview, mFlKlineTimes, true);
                String time = mKlineOtherTimes.get(i);
                itemBinding.tv.setText(getKlineLadle(time));
                mTvs.add(itemBinding.tv);
            }
        }
        // Collected so the tab listener can reset these labels to the normal colour when a regular
        // tab is picked.
        mKlineTextViews.addAll(mTvs);
        for (int i = 0; i < mTvs.size(); i++) {
            final TextView tv = mTvs.get(i);
            final int finalPos = i;
            // Each overflow label captures its own index, so mKlineOtherTimes.get(finalPos) is the
            // interval that label shows.
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Loading older candles is re-enabled for the new interval, and the indicator
                    // text is cleared with -11 before the new data arrives.
                    mCanLoadMore = true;
                    mChartQuoteManager.reset();
                    showChartValue(-11);
                    //设置每个位置颜色
                    for (TextView view1 : mTvs) {
                        view1.setTextColor(getResources().getColor(R.color.text_strong));
                    }
                    tv.setTextColor(getResources().getColor(R.color.theme_color));
                    String string = mKlineOtherTimes.get(finalPos);
                    mTvMore.setText(getKlineLadle(string));
                    mTvMore.setTextColor(getResources().getColor(R.color.theme_color));
                    // Collapses the overflow panel by setting its height to 0, hides the shadow
                    // and makes the dismiss area unclickable, as the outside-tap handler in
                    // initViewListener also does.
                    LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) mFlKlineTimes.getLayoutParams();
                    flParams.height = 0;
                    mShowdow.setVisibility(View.GONE);
                    mLlKlineOtherTime.setClickable(false);
                    mFlKlineTimes.setLayoutParams(flParams);
                    // Position 7 is the blank tab after the seven shown ones. If the tab listener
                    // runs for it, the blank interval makes it return before any fetch, so the
                    // request below is the only one for this click.
                    XTabLayout.Tab tab = mTab.getTabAt(7);
                    if (tab != null) {
                        tab.select();
                    }
                    mTime = string;
                    // Cached data for this type and interval is rebuilt and drawn at once;
                    // intraday is never read from the cache.
                    if (mData.containsKey(mType + mTime) && !mIsFenShi) {
                        mChartData = mData.get(mType + mTime);
                        mChartData.setRate(mRate);
                        //初始化数据
                        mChartData.init(mTime);
                        //更新图表
                        updateViewWithData(false, 0);
                    } else {
                        if (mOnGetData != null) {
                            // The key sent to the host is the one the reply is later stored under
                            // in mData through setKlineData.
                            String key = mIsFenShi ? "fenshi" : mType + mTime;
                            startLoading();
                            mOnGetData.onGetData(string, false, key, System.currentTimeMillis());
                        }
                    }
                }


            });
        }
        // Selecting tab 1 runs the tab listener; a first Kline selection is absorbed by
        // mKlineHasGetData, so the host is expected to request the first data itself.
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Blinks the live tab every 50 ms on the main thread. Alpha is computed before the counter
     * moves: 1.0, 0.9 … 0.4 on the way up to 7, then 0.3, 0.4 … 0.9 back down to 0, so alpha
     * swings between 1.0 and 0.3 with a full cycle of 14 ticks (700 ms).
     */
    public void startRealTimeAnimation() {
        if (mLiveView != null) {
            final GradientView gradientView = (GradientView) mLiveView.findViewById(R.id.v);
            final int[] count = {0};
            final boolean[] lostSign = {false};
            if (mLiveDisposable != null) {
                mLiveDisposable.dispose();
            }
            // Any earlier subscription is disposed first, so repeated calls never run two
            // animations on the same view.
            mLiveDisposable = Observable.interval(50, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Each tick reads gradientView, which findViewById returned once,
                            // before the subscription started.
                            if (gradientView == null) {
                                mLiveDisposable.dispose();
                                return;
                            }
                            float f = 1f - count[0] * 0.1f;
                            if (lostSign[0]) {
                                count[0]--;
                            } else {
                                count[0]++;
                            }
                            gradientView.setAlpha(f);
                            // The counter reverses at 7 and at 0, and these two values bound the
                            // alpha range traced above.
                            if (count[0] == 7) {
                                lostSign[0] = true;
                            } else if (count[0] == 0) {
                                lostSign[0] = false;
                            }

                        }
                    });
        }
    }

    /**
     * Restarts the blink only if a subscription existed and was disposed, as onDetachedFromWindow
     * does; a view that never animated stays still.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLiveDisposable != null && mLiveDisposable.isDisposed()) {
            startRealTimeAnimation();
        }
    }

    /**
     * Disposing here stops the interval from touching the view after it leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mLiveDisposable != null) {
            mLiveDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Requests the home-market data again under the same key that setChartType(HomeMarket) uses.
     */
    public void getData() {
        if (mOnGetData != null) {
            startLoading();
            mOnGetData.onGetData("", false, "homeMarket", System.currentTimeMillis());
        }
    }

    //设置k线数据
    public void setKlineData(List<KLineEntity> data, boolean isLoadMore, String time) {
        // The loading state is cleared before anything else, so an empty or failed reply still
        // hides the spinner and unblocks loadMore and refresh.
        finishLoading();
        mLoading = false;
        // An empty reply means no more history: mCanLoadMore stops further loadMore requests, and
        // only a fresh (non-load-more) reply clears the charts.
        if (data == null || data.size() == 0) {
            mCanLoadMore = false;
            //不是加载更多时清空图表
            if (!isLoadMore) {
                noDataView();
            }
            return;
        }

        // The time argument is the full cache key sent with the request, not the bare interval.
        ChartData chartData = mData.get(time);
        if (chartData == null) {
            chartData = new ChartData();
            mData.put(time, chartData);
        }
        // Load-more replies hold older candles, so they are put in front of the cached list; a
        // fresh reply replaces it.
        if (!mIsFenShi) {
            if (isLoadMore) {
                if (chartData.getKlineData() == null) {
                    chartData.setKlineData(data);
                } else {
                    chartData.getKlineData().addAll(0, data);
                }
            } else {
                chartData.setKlineData(data);
            }
        } else {
            // Intraday data is always replaced, never prepended.
            chartData.setKlineData(data);
        }

        // The reply size is passed on as the scroll target. After n older candles are put in
        // front, the previously first candle sits at index n, and updateViewWithData moves to n -
        // 0.5 so the view stays where it was; for example, 200 new candles give 199.5.
        initData(isLoadMore, time, data.size());

    }

    /**
     * Merges newer candles into the cached list for the key time, which must already be in mData.
     * Each entry newer than the last candle is appended, one with an equal timestamp replaces the
     * last, and older ones are skipped. For example, with last timestamp 1000, entries 940, 1000
     * and 1060 give one skip, one replace and one append.
     */
    public void setLastKlineData(List<KLineEntity> data, String time) {
        finishLoading();
        mLoading = false;
        // Replies of zero or one entry are ignored, and so is a null reply.
        if (data == null || data.size() <= 1) {
            return;
        }
        ChartData chartData = mData.get(time);
        //追加新的K线，或替换最后一根
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).timestamp > chartData.getKlineData().get(chartData.getKlineData().size() - 1).timestamp) {
                chartData.getKlineData().add(data.get(i));
            } else if (data.get(i).timestamp == chartData.getKlineData().get(chartData.getKlineData().size() - 1).timestamp) {
                //更新最后一个值
                chartData.getKlineData().set(chartData.getKlineData().size() - 1, data.get(i));
            }
        }
        // The scroll target is the current left edge shifted by the reply size. With a left edge
        // of 100 and three entries the target is 102.5, and updateViewWithData then moves to 102.
        initData(true, time, mChartTop.getLowestVisibleX() - 0.5f + data.size());
    }

    //设置走势数据
    public void setTrendData(List<TrendEntity> data, boolean isLoadMore, String time) {
        // Same flow as setKlineData for trend points, except that load-more always prepends and
        // the scroll target is 0, because trend charts are shown whole.
        finishLoading();
        mLoading = false;
        if (data == null || data.size() == 0) {

            mCanLoadMore = false;
            //不是加载更多时清空图表
            if (!isLoadMore) {
                noDataView();
            }
            return;
        }

        ChartData chartData = mData.get(time);
        if (chartData == null) {
            chartData = new ChartData();
            mData.put(time, chartData);
        }
        if (isLoadMore) {
            if (chartData.getTrendData() == null) {
                chartData.setTrendData(data);
            } else {
                chartData.getTrendData().addAll(0, data);
            }
        } else {
            chartData.setTrendData(data);
        }
        initData(isLoadMore, time, 0);

    }

    /**
     * Clears both charts and drops mChartData, so later gesture and tap handlers return early on
     * their null checks.
     */
    private void noDataView() {
        mChartData = null;
        removeAllDataSet(mChartBottom, mChartTop);//清除数据
        mChartTop.getCombinedData().notifyDataChanged();
        mChartBottom.getCombinedData().notifyDataChanged();
        mChartTop.notifyDataSetChanged();
        mChartBottom.notifyDataSetChanged();

        mChartBottom.invalidate();
        mChartTop.invalidate();
    }

    /**
     * Home and market data are fresh trend replies; they never prepend.
     */
    public void setHomeData(List<TrendEntity> data, String time) {
        setTrendData(data, false, time);
    }

    public void setMarketData(List<TrendEntity> data, String time) {
        setTrendData(data, false, time);

    }

    /**
     * Rebuilds the chart data for key off the main thread and swaps it in. The cached lists are
     * copied here, ChartData.init(mTime) runs on a computation thread, and the result replaces
     * mChartData only on the main thread. On error the charts are cleared unless the call came
     * from a load-more.
     */
    private void initData(final boolean isLoadMore, final String key, final float size) {
        // disposable() runs before a new build starts, and again when a build errors or completes.
        disposable();
        // The cached lists are copied on the main thread, so the build reads its own lists.
        ChartData currentData = mData.get(key);
        final List<KLineEntity> klineCopy = currentData != null && currentData.getKlineData() != null
                ? new ArrayList<KLineEntity>(currentData.getKlineData()) : null;
        final List<TrendEntity> trendCopy = currentData != null && currentData.getTrendData() != null
                ? new ArrayList<TrendEntity>(currentData.getTrendData()) : null;
        // The build always starts from a new ChartData, so a failed build leaves mChartData as it
        // was.
        mDisposable = Observable.create(new ObservableOnSubscribe<ChartData>() {
            @Override
            public void subscribe(ObservableEmitter<ChartData> e) throws Exception {
                ChartData updateData = new ChartData();
                if (klineCopy != null) {
                    updateData.setKlineData(klineCopy);
                }
                if (trendCopy != null) {
                    updateData.setTrendData(trendCopy);
                }
                // mRate and mTime are read when the build runs on the worker thread, not when
                // initData was called.
                updateData.setRate(mRate);
                updateData.init(mTime);
                e.onNext(updateData);
            }
        }).subscribeOn(Schedulers.computation()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ChartData>() {
                    @Override
                    public void accept(ChartData data) throws Exception {
                        // The new data is assigned before updateViewWithData, which reads
                        // mChartData throughout.
                        mChartData = data;
                        updateViewWithData(isLoadMore, size);
                        mLoading = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure a fresh load clears the charts, while a failed load-more
                        // keeps the candles already shown.
                        mLoading = false;
                        if (!isLoadMore) {
                            noDataView();
                        }
                        KLineView.this.disposable();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // The completion handler calls disposable() once the single emission has
                        // been delivered.
                        KLineView.this.disposable();
                        mLoading = false;
                    }
                });
    }

    /**
     * Re-runs init on the current data without any copy and redraws it; it needs mChartData set,
     * because it calls init on it directly.
     */
    public void refreshWithDataNoChange() {
        //初始化数据
        mChartData.init(mTime);
        //更新图表
        updateViewWithData(false, mChartData.getSize());
    }

    /**
     * Applies mChartData to both charts. It refreshes the indicator setup, recomputes the axes,
     * sets zoom and scroll for the type, redraws, and shows the newest value. size is used only
     * for load-more, as the position to scroll to.
     */
    private void updateViewWithData(boolean isLoadMore, float size) {

        // Nothing is drawn until setChartType has chosen a type.
        if (mType == ChartType.None) {
            return;
        }
        //记录当前数量
        float current = mChartTop.getVisibleXRange();
        // Indicator label colours and visibility are updated before the quote manager reads the
        // settings.
        if (mType == ChartType.Kline) {
            //top
            updateKlineFullView();
        }
        // Intraday and normal candles use different indicator setups in the quote manager; both
        // then receive the same data.
        if (mIsFenShi) {
            mChartQuoteManager.fenshiChange();
        } else {
            mChartQuoteManager.updateQuote();
        }

        // The quote manager fills the chart data sets from the new ChartData before the axis
        // bounds are recomputed from its size.
        mChartQuoteManager.updateQuoteData(mChartData);

        // refreshXYParams needs the data sets to be filled, since it sets the axis maximum from
        // getSize and recomputes the Y minimum from them.
        refreshXYParams();
        //主图重置缩放
        if (mType == ChartType.Kline && !mIsFenShi && !isLoadMore) {//k线
            // A fresh candle load resets to the default zoom and moves to the last candle at size
            // - 0.5, which scrolls as far right as the axis allows.
            setVisibleChart();
            // Intraday and every non-Kline type are zoomed out to show all points.
            moveToPosition(mChartData.getSize() - 0.5f);
        } else if (mIsFenShi || mType == ChartType.Trend) {
            setVisibleAllChart();
        } else if (mType == ChartType.HomeMarket) {//homeMarket  行情页面图表
            setVisibleAllChart();
        } else if (mType == ChartType.MarketDetail) {
            setVisibleAllChart();
        }

        // For load-more, the visible range recorded at the start is passed with the new axis
        // maximum to calculateScale, that zoom is applied, and the view moves to size - 0.5 as
        // traced in setKlineData.
        if (isLoadMore) {
            current = calculateScale(current, mChartTop.getXAxis().getAxisMaximum());
            setVisibleCount(current);
            moveToPosition(size - 0.5f);
        }

        // The text shows the last point's values; showChartValue clamps the index.
        invalidateChart();
        //重置选择
        showChartValue(mChartData.getSize() - 1);
    }

    /**
     * Redraws after the top indicator changes on a Trend chart while keeping the current left
     * edge. The top_cap indicator gets no limit line; any other one gets the stored mLimitValue
     * back.
     */
    private void updateTrendChartView() {
        // The left edge is read before notifyDataSetChanged can reset the viewport, and moved back
        // to afterwards.
        float left = mChartTop.getLowestVisibleX();
        mChartQuoteManager.updateTopQuota();
        mChartQuoteManager.updateQuoteData(mChartData);

        // 如果是总市值图表，不显示limitLine
        if (mChartQuoteManager.getTopShowType().equals("top_cap")) {
            mChartTop.getAxisLeft().removeAllLimitLines();
        } else {
            addLimitLine(mLimitValue);
        }

        mChartTop.getCombinedData().notifyDataChanged();
        mChartBottom.getCombinedData().notifyDataChanged();
        mChartTop.notifyDataSetChanged();
        mChartBottom.notifyDataSetChanged();

        mChartBottom.invalidate();
        mChartTop.invalidate();
        moveToPosition(left);
        showChartValue(-1);
    }

    /**
     * Kline version of the redraw after an indicator change: label colours first, then quote data,
     * then the saved left edge is restored and the newest value shown.
     */
    private void updateKlineChartViews() {
        updateKlineFullView();

        // Intraday keeps its fixed indicator setup, so only normal candles re-read the quote
        // settings.
        float left = mChartTop.getLowestVisibleX();
        if (!mIsFenShi) {
            mChartQuoteManager.updateQuote();
        }
        mChartQuoteManager.updateQuoteData(mChartData);

        mChartTop.getCombinedData().notifyDataChanged();
        mChartBottom.getCombinedData().notifyDataChanged();
        mChartTop.notifyDataSetChanged();
        mChartBottom.notifyDataSetChanged();

        mChartBottom.invalidate();
        mChartTop.invalidate();
        moveToPosition(left);
        showChartValue(mChartData.getSize() - 1);
    }

    /**
     * When attached, getHandler is non-null and the change is posted to the view's handler; before
     * attachment it is applied directly.
     */
    public void startLoading() {
        if (getHandler() != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mFlLoading.setVisibility(View.VISIBLE);
                    if (mProgressDrawable != null) {
                        mProgressDrawable.start();
                    } else {
                        Drawable drawable = mProgressView.getDrawable();
                        if (drawable instanceof Animatable) {
                            ((Animatable) drawable).start();
                        }
                    }
                }
            });
        } else {
            // Same steps as the posted branch, applied directly while no handler is available.
            mFlLoading.setVisibility(View.VISIBLE);
            if (mProgressDrawable != null) {
                mProgressDrawable.start();
            } else {
                Drawable drawable = mProgressView.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                }
            }
        }

    }

    /**
     * Mirrors startLoading. When the drawable is not Animatable, the image is rotated back to 0
     * over 300 ms instead.
     */
    public void finishLoading() {
        if (getHandler() != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mFlLoading.setVisibility(View.GONE);
                    if (mProgressDrawable != null) {
                        mProgressDrawable.stop();
                    } else {
                        Drawable drawable = mProgressView.getDrawable();
                        if (drawable instanceof Animatable) {
                            ((Animatable) drawable).stop();
                        } else {
                            // Fallback for a plain drawable: rotate the image back to its resting
                            // angle.
                            mProgressView.animate().rotation(0).setDuration(300);
                        }
                    }
                }
            });
        } else {
            mFlLoading.setVisibility(View.GONE);

            if (mProgressDrawable != null) {
                mProgressDrawable.stop();
            } else {
                Drawable drawable = mProgressView.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                } else {
                    mProgressView.animate().rotation(0).setDuration(300);
                }
            }
        }
    }

    /**
     * Wires the clicks for the overflow panel, full screen, tab changes, settings and the close
     * button.
     */
    private void initViewListener() {

        // The area around the open overflow panel collapses it when tapped; it is clickable only
        // while the panel is open.
        mLlKlineOtherTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) mFlKlineTimes.getLayoutParams();
                if (flParams.height != 0) {
                    flParams.height = 0;
                    mFlKlineTimes.setLayoutParams(flParams);
                }
                mShowdow.setVisibility(View.GONE);
                mLlKlineOtherTime.setClickable(false);
            }
        });
        // Starts unclickable, because the overflow panel starts collapsed.
        mLlKlineOtherTime.setClickable(false);

        //全屏
        mIvFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // mIsFullScreen decides the direction; normalScreen and fullScreen then call back
                // onNormal and onFullScreen.
                if (mIsFullScreen) {
                    normalScreen();
                } else {
                    fullScreen();
                }
            }
        });

        // Every tab change resets the quote manager and clears the indicator text with -11, then
        // maps the tab position to an interval. A non-empty interval is then taken from the cache
        // or requested.
        mTab.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // pos indexes mKlineTabShowTimes for Kline and TREND_TIME_TYPE for Trend and
                // MarketDetail.
                int pos = tab.getPosition();
                mChartQuoteManager.reset();
                showChartValue(-11);

                String time = "";
                switch (mType) {
                    case Kline:
                        mLlKlineOtherTime.setClickable(false);
                        // Swallows the first Kline selection, which initKlineTab triggers, so that
                        // selection makes no request.
                        if (!mKlineHasGetData) {
                            mKlineHasGetData = true;
                            return;
                        }
                        //设置每个位置颜色
                        for (TextView tv : mKlineTextViews) {
                            tv.setTextColor(getResources().getColor(R.color.text_strong));
                        }
                        // Picking a regular tab also collapses the overflow panel and resets the
                        // overflow labels' colours.
                        LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) mFlKlineTimes.getLayoutParams();
                        if (flParams.height != 0) {
                            flParams.height = 0;
                            mFlKlineTimes.setLayoutParams(flParams);
                        }
                        // Position 7 is the blank tab an overflow click selects, so in that case
                        // "more" keeps the chosen interval's label and colour.
                        if (tab.getPosition() != 7) {
                            mTvMore.setText(getString(R.string.more));
                            mTvMore.setTextColor(getResources().getColor(R.color.text_strong));
                        }
                        mShowdow.setVisibility(View.GONE);
                        // A new interval may have older candles again, so loadMore is re-enabled.
                        mCanLoadMore = true;
                        // Tab 0, when it is the intraday tab, requests the interval of tab 1, and it
                        // is always fetched fresh under the key "fenshi", never read from the cache.
                        if (pos == 0 && mContext.getResources().getString(R.string.coin_detail_chart_fenshi)
                                .equals(mKlineTabShowTimes.get(0))) {
                            // Tab 0 has no interval of its own and borrows tab 1's; mIsFenShi then
                            // switches the charts to intraday mode.
                            time = mKlineTabShowTimes.get(1);
                            mIsFenShi = true;
                        } else {
                            // Any other position clears intraday mode. The blank tab at position 7
                            // yields "" here and returns below.
                            mIsFenShi = false;
                            time = mKlineTabShowTimes.get(pos);
                        }
                        break;
                    case Trend:
                        // Trend tab 1 requests "7d" rather than TREND_TIME_TYPE's "1w"; the marker
                        // and axis formatters have cases for "7d".
                        time = TREND_TIME_TYPE[pos];
                        if (pos == 1) {
                            time = "7d";
                        }
                        break;
                    case MarketDetail:
                        // MarketDetail requests TREND_TIME_TYPE entries unchanged, including "1w".
                        time = TREND_TIME_TYPE[pos];
                        break;
                    case HomeMarket:

                        break;
                }

                // HomeMarket and the blank overflow tab both end here, with no interval to load.
                if (TextUtils.isEmpty(time)) {
                    return;
                }

                mTime = time;

                // The interval is cached as mTime first, because formatters and ChartData.init
                // read it.
                if (mData.containsKey(mType + mTime) && !mIsFenShi) {
                    mChartData = mData.get(mType + mTime);
                    mChartData.setRate(mRate);
                    //初始化数据
                    mChartData.init(mTime);
                    //更新图表
                    updateViewWithData(false, 0);
                } else {
                    if (mOnGetData != null) {
                        // Intraday uses its own cache key, so its reply never overwrites the
                        // cached candles for the same interval.
                        String key = mIsFenShi ? "fenshi" : mType + mTime;
                        startLoading();
                        mOnGetData.onGetData(time, false, key, System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });

        // An empty click listener makes the highlight panel clickable, so taps on it are consumed
        // there instead of passing through.
        mLlKlineHighLight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Settings are handled by the host; after changing them, it is expected to call
        // changeKlineSetting.
        mTvKlineSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnsettingClickListener != null) {
                    mOnsettingClickListener.onSettingClickListener();
                }
            }
        });

        // The close button in the full-screen header only leaves full screen.
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                normalScreen();
            }
        });

        //展开或收起更多K线时间
        mFlMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A height of 0 means collapsed, and WRAP_CONTENT means expanded with the shadow
                // shown.
                LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) mFlKlineTimes.getLayoutParams();
                if (flParams.height == 0) {
                    flParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    mShowdow.setVisibility(View.VISIBLE);
                } else {
                    flParams.height = 0;
                    mShowdow.setVisibility(View.GONE);
                }
                mFlKlineTimes.setLayoutParams(flParams);
                // Enables the outside-tap dismiss area each time; its own handler disables it
                // again.
                mLlKlineOtherTime.setClickable(true);
            }
        });

    }

    //设置上下图的手势监听：上下图联动、加载更多、点击切换指标
    private void initChartListener() {

        // Gestures on the top chart are passed by CoupleChartGestureListener to the bottom chart.
        // The overrides add highlight clearing, drag locking, edge loading and indicator switching
        // by tap.
        mChartTop.setOnChartGestureListener(new CoupleChartGestureListener(mChartTop,
                new Chart[]{mChartBottom}) {

            // Touch x at gesture start, compared with x at the end to tell the drag direction.
            private float x;

            @Override
            public void onChartGestureStart(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) {
                super.onChartGestureStart(me, lastPerformedGesture);
                x = me.getX();

                // A gesture that starts with a highlight shown only clears it and blocks the tap
                // that may follow, so a tap after a highlight does not also switch the indicator.
                if (mChartTop.getHighlighted() != null && mChartTop.getHighlighted().length != 0) {
                    mChartTop.highlightValue(null, true);
                    canSingleTap = false;
                } else {
                    // The bottom chart's own dragging is disabled while the top one drives the
                    // gesture, and enabled again in onChartGestureEnd.
                    mChartBottom.setDragEnabled(false);
                    //禁用父容器的事件拦截
                    if (mType == ChartType.HomeMarket) {
                        // On the home chart a parent would otherwise take over the horizontal
                        // drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                super.onChartGestureEnd(me, lastPerformedGesture);
                // The bottom chart can be dragged again once this gesture ends.
                mChartBottom.setDragEnabled(true);
                if (!mLoading) {
                    if (mChartData == null) {
                        return;
                    }
                    showChartValue(-1);
                }
                // Positive diff means the finger moved right, pulling older data into view;
                // negative means it moved left, toward newer data.
                float diff = me.getX() - x;
                // Only drags and flings load; loadMore and refresh also check that the viewport
                // sits at the matching edge.
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.FLING ||
                        lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    if (diff > 0) {
                        // A rightward drag asks for older candles, but only when the left edge is
                        // at -0.5, the axis minimum.
                        loadMore(mChartTop);
                    } else if (diff < 0) {
                        refresh(mChartTop);
                    }
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                super.onChartSingleTapped(me);
                //外界传回监听
                if (mOnChartSingleTapped != null && mOnChartSingleTapped.onSingleTapped()) {
                    // The host's single-tap callback runs first, and returning true stops the
                    // indicator switching below.
                    return;
                }

                // Without data there is nothing to redraw, and canSingleTap stays as it is.
                if (mChartData == null) {
                    return;
                }

                // Uses up the block set when this gesture cleared a highlight.
                if (!canSingleTap) {
                    canSingleTap = true;
                    return;
                }

                if (mType == null) {
                    return;
                }

                // Tapping the top chart cycles the top indicator; intraday charts have none to
                // cycle.
                if (mType == ChartType.Kline) {
                    if (mIsFenShi) {
                        return;
                    }
                    //点击上图切换指标
                    mChartQuoteManager.resetTopChart();
                    // changeTopQuotaType runs after resetTopChart; the labels and charts are then
                    // redrawn, and refreshXYParams recomputes the axis bounds for the new
                    // indicator.
                    mChartQuoteManager.changeTopQuotaType();
                    //更新配置后重新绘制所有图
                    updateKlineFullView();
                    //刷新数据
                    updateKlineChartViews();
                    //设置矫正Y轴
                    refreshXYParams();
                } else if (mType == ChartType.Trend) {
                    //点击上图切换指标
                    mChartQuoteManager.resetTopChart();
                    mChartQuoteManager.changeTopQuotaType();
                    //刷新数据
                    updateTrendChartView();
                    //设置矫正Y轴
                    refreshXYParams();
                }
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                super.onChartScale(me, scaleX, scaleY);
                // After a pinch the text follows the newest visible point.
                showChartValue(-1);
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                super.onChartTranslate(me, dX, dY);
                if (!mLoading) {
                    if (mChartData == null) {
                        return;
                    }
                    showChartValue(-1);
                }
            }

        });


        // Mirror of the top chart's listener. A tap here cycles the bottom indicator, and only for
        // non-intraday Kline charts.
        mChartBottom.setOnChartGestureListener(new CoupleChartGestureListener(mChartBottom,
                new Chart[]{mChartTop}) {
            private float x;

            @Override
            public void onChartGestureStart(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) {
                super.onChartGestureStart(me, lastPerformedGesture);
                x = me.getX();
                if (mChartBottom.getHighlighted() != null && mChartBottom.getHighlighted().length != 0) {
                    mChartBottom.highlightValue(null, true);
                    canSingleTap = false;
                } else {
                    mChartTop.setDragEnabled(false);
                    if (mType == ChartType.HomeMarket) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

            }

            @Override
            public void onChartGestureEnd(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) {
                super.onChartGestureEnd(me, lastPerformedGesture);
                mChartTop.setDragEnabled(true);
                if (!mLoading) {
                    if (mChartData == null) {
                        return;
                    }
                    showChartValue(-1);
                }
                float diff = me.getX() - x;

                if (lastPerformedGesture == ChartTouchListener.ChartGesture.FLING ||
                        lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    if (diff > 0) {
                        loadMore(mChartBottom);
                    } else if (diff < 0) {
                        // refresh is given the top chart here; both charts are moved together, so
                        // either gives the same highest visible x.
                        refresh(mChartTop);
                    }
                }
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                super.onChartScale(me, scaleX, scaleY);
                showChartValue(-1);
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                super.onChartSingleTapped(me);
                //外界传回监听
                if (mOnChartSingleTapped != null && mOnChartSingleTapped.onSingleTapped()) {
                    return;
                }

                if (mChartData == null) {
                    return;
                }

                if (!canSingleTap) {
                    canSingleTap = true;
                    return;
                }

                if (mType == null) {
                    return;
                }

                if (mType == ChartType.Kline) {
                    if (mIsFenShi) {
                        return;
                    }
                    //点击下图切换指标
                    mChartQuoteManager.resetBottomChart();
                    mChartQuoteManager.changeBottomQuotaType();
                    //更新配置后重新绘制所有图
                    updateKlineFullView();
                    //刷新数据
                    updateKlineChartViews();
                    //设置矫正Y轴
                    refreshXYParams();
                }
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                super.onChartTranslate(me, dX, dY);
                if (!mLoading) {
                    if (mChartData == null) {
                        return;
                    }
                    showChartValue(-1);
                }
            }
        });

        // A highlight on either chart is copied to the other at the same screen x, so both markers
        // and the detail panel show the same point.
        mChartTop.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {


                // Keeps a scrolling parent from taking the touch while a point is highlighted.
                getParent().requestDisallowInterceptTouchEvent(true);

                // Finds the entry in the bottom chart under the same pixel position.
                Highlight mHighlight = mChartBottom.getHighlightByTouchPoint(h.getXPx(), h.getYPx());

                if (mHighlight == null) {
                    return;
                }

                mHighlight.setTouChX(h.getTouChX());
                // The touch y is moved into the bottom chart's coordinates by subtracting the top
                // chart's height and a fixed 22 dp; the bottom-to-top listener adds the same
                // amounts.
                mHighlight.setTouchY(h.getTouchY() - mChartTop.getHeight() - Utils.convertDpToPixel(22));

                mChartBottom.highlightValue(mHighlight);
                // The detail panel and text use the entry from the chart that was touched.
                onHighLight(e, h);

            }

            @Override
            public void onNothingSelected() {
                // Clearing one chart's highlight clears the other and hides the detail panel.
                mChartBottom.highlightValue(null);
                onHighLightDismiss();
            }
        });

        mChartBottom.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                getParent().requestDisallowInterceptTouchEvent(true);
                Highlight mHighlight = mChartTop.getHighlightByTouchPoint(h.getXPx(), h.getYPx());

                if (mHighlight == null) {
                    return;
                }

                mHighlight.setTouChX(h.getTouChX());
                // Reverse of the top-to-bottom translation: the top chart's height and 22 dp are
                // added.
                mHighlight.setTouchY(mChartTop.getHeight() + (h.getTouchY() + Utils.convertDpToPixel(22)));

                mChartTop.highlightValue(mHighlight);
                onHighLight(e, h);

            }

            @Override
            public void onNothingSelected() {
                mChartTop.highlightValue(null);
                onHighLightDismiss();
            }
        });
    }

    /**
     * Asks the host for candles older than the first one loaded. It runs only for non-intraday
     * Kline data, only when the left edge sits at -0.5, and only when no request is running and
     * older data may still exist.
     */
    private void loadMore(CombinedChart chartWrapper) {

        // Trend, home and market charts show their whole range, and intraday data is replaced
        // rather than extended.
        if (mType == ChartType.Trend || mIsFenShi || mType == ChartType.HomeMarket || mType == ChartType.MarketDetail) {
            return;
        }

        // -0.5 is the axis minimum set in refreshXYParams, so this equality holds only when
        // scrolled fully left.
        if (chartWrapper.getLowestVisibleX() == -0.5 && !mLoading && mCanLoadMore) {
            mLoading = true;

            if (mOnGetData != null) {
                startLoading();
                long maxTime = System.currentTimeMillis();
                if (mChartData != null
                        && mChartData.getKlineData() != null
                        && mChartData.getKlineData().size() != 0) {
                    // The oldest loaded candle's timestamp is the bound for older data; without
                    // candles the current time is used.
                    maxTime = mChartData.getKlineData().get(0).timestamp;
                }
                mOnGetData.onGetData(mTime, true, mType + mTime, maxTime);
            }
        }
    }

    /**
     * Asks the host for candles from the newest loaded one on, when the right edge is at size -
     * 0.5, the axis maximum. Replies arrive through setLastKlineData.
     */
    private void refresh(CombinedChart chartWrapper) {

        if (mType == ChartType.Trend || mIsFenShi || mType == ChartType.HomeMarket || mType == ChartType.MarketDetail) {
            return;
        }

        // Equality with the axis maximum means the view is scrolled fully right.
        if (chartWrapper.getHighestVisibleX() == mChartData.getSize() - 0.5 && !mLoading && mCanLoadMore) {
            mLoading = true;
            if (mOnKlineNeeGetLastData != null) {
                startLoading();
                long maxTime = System.currentTimeMillis();
                if (mChartData != null
                        && mChartData.getKlineData() != null
                        && mChartData.getKlineData().size() != 0) {
                    // The newest loaded timestamp is sent, so the reply can replace the still-open
                    // last candle and append newer ones.
                    maxTime = mChartData.getKlineData().get(mChartData.getKlineData().size() - 1).timestamp;
                }
                mOnKlineNeeGetLastData.getLastData(mTime, mType + mTime, maxTime);
            }
        }
    }

    /**
     * Installs the highlight markers. The bottom marker also shows the highlighted point's time,
     * formatted for the chart type and interval.
     */
    private void setMarker() {
        HighLightTopMarker topMarker = new HighLightTopMarker(mContext, R.layout.component_chart_high_light);
        topMarker.setChartView(mChartTop);
        mChartTop.setMarker(topMarker);

        // Both markers use the same layout and differ only in class and in the chart they are
        // bound to.
        HighLightBottomMarker bottomMarker = new HighLightBottomMarker(mContext, R.layout.component_chart_high_light);
        bottomMarker.setChartView(mChartBottom);
        mChartBottom.setMarker(bottomMarker);
        bottomMarker.setonTimeChange(new HighLightBottomMarker.OnTimeChange() {
            @Override
            public String onTimeChange(Entry e) {
                // This default is returned unchanged only when the type is none of Kline, Trend,
                // MarketDetail and HomeMarket.
                String time = "需要处理哟";
                int value = (int) e.getX();
                // An x past the last loaded point gives an empty label.
                if (value >= mChartData.getSize()) {
                    return "";
                }
                long timestamp = mChartData.getTime(value);
                // Short candle intervals show month, day and time; "1w", "2w", "1M" and "1y" show
                // the date with year; unknown intervals show both date with year and time.
                if (mType == ChartType.Kline) {
                    switch (mTime) {
                        case "1m":
                        case "3m":
                        case "5m":
                            time = DateUtil.formatMdHm(timestamp);
                            break;
                        case "15m":
                        case "30m":
                        case "1h":
                        case "2h":
                        case "3h":
                        case "4h":
                        case "6h":
                        case "8h":
                        case "12h":
                        case "1d":
                        case "3d":
                            time = DateUtil.formatMdHm(timestamp);
                            break;
                        case "1w":
                        case "2w":
                        case "1M":
                        case "1y":
                            time = DateUtil.formatyMd(timestamp);
                            break;
                        default:
                            time = DateUtil.formatyMdHm(timestamp);
                            break;
                    }
                } else if (mType == ChartType.Trend || mType == ChartType.MarketDetail) {
                    // Trend intervals: "1y" and "all" show year and month, everything else month,
                    // day and time.
                    switch (mTime) {
                        case "1d":
                            time = DateUtil.formatMdHm(timestamp);
                            break;
                        case "7d":
                        case "1m":
                        case "3m":
                        case "ytd":
                            time = DateUtil.formatMdHm(timestamp);
                            break;
                        case "1y":
                        case "all":
                            time = DateUtil.formatyM(timestamp);
                            break;
                        default:
                            time = DateUtil.formatMdHm(timestamp);
                            break;
                    }
                } else if (mType == ChartType.HomeMarket) {
                    time = DateUtil.formatMdHm(timestamp);
                }
                return time;
            }
        });

        // Axis labels and marker values share one formatter per chart, so both show the same
        // precision.
        setChartValueFormatter(topMarker, bottomMarker);
    }

    /**
     * Each chart's left-axis labels and its marker use the same formatter from the quote manager.
     */
    private void setChartValueFormatter(HighLightTopMarker topMarker, HighLightBottomMarker bottomMarker) {
        IAxisValueFormatter top = mChartQuoteManager.getTopValueFormatter();
        IAxisValueFormatter bottom = mChartQuoteManager.getBottomValueFormatter();
        mChartTop.getAxisLeft().setValueFormatter(top);
        topMarker.setValueFormatter(top);
        mChartBottom.getAxisLeft().setValueFormatter(bottom);
        bottomMarker.setValueFormatter(bottom);
    }

    /**
     * Top chart: five X labels, a hidden right axis, left-axis labels drawn inside the chart, and
     * a 1 dp viewport inset on every side.
     */
    private void initTopChartXYAxis(CombinedChart chart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(5);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGridColor(mColorGridLine);
        xAxis.setDrawAxisLine(false);
        // The grid line width passes 1 through convertPixelsToDp as the line width.
        xAxis.setGridLineWidth(Utils.convertPixelsToDp(1));
        xAxis.setDrawAxisLine(false);

        //右侧
        YAxis rightAxis = chart.getAxisRight();
        // The right axis is styled but stays hidden, with no labels, grid or line.
        rightAxis.setTextColor(mColorLabel);
        rightAxis.setLabelCount(5, true);
        rightAxis.setDrawLabels(false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        //左侧
        YAxis leftAxis = chart.getAxisLeft();
        // Exactly five left labels are forced (setLabelCount with force true), evenly spaced from
        // minimum to maximum.
        leftAxis.setDrawLabels(true);
        leftAxis.setTextColor(mColorLabel);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setLabelCount(5, true);
        leftAxis.setGridColor(mColorGridLine);
        leftAxis.setLabelColors(mColorLabel, mColorLabel, mColorLabel);
        leftAxis.setGridLineWidth(Utils.convertPixelsToDp(1));
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);

        //设置边距
        float f = Utils.convertDpToPixel(1);
        // Labels are inside the chart, so a 1 dp inset is enough.
        chart.setViewPortOffsets(f, f, f, f);
    }

    /**
     * Bottom chart: it carries the time labels for both charts, so its X labels are drawn and the
     * viewport leaves 20 dp below for them.
     */
    private void initBottomChartXYAxis(CombinedChart chart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(5);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGridColor(mColorGridLine);
        xAxis.setGridLineWidth(Utils.convertPixelsToDp(1));
        xAxis.setTextColor(mColorLabel);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(false);
        // Maps an x index to a time label. Indexes outside 0 to size - 1, or no data yet, give "".
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;

                // (int) truncates, so x = 12.7 reads point 12 and -0.3 becomes 0.
                if (mChartData == null || index >= mChartData.getSize() || index < 0) {
                    return "";
                }

                long timestamp = mChartData.getTime(index);
                String time = "--";
                // A null mTime would throw in the string switch below; "none" falls through to the
                // default format.
                if (TextUtils.isEmpty(mTime)) { // 设置一个默认值
                    mTime = "none";
                }
                // Kline: up to 1h shows hour and minute, 2h to 3d month and day, "1w", "1M" and
                // "1y" year and month, anything else the full date and time.
                if (mType == ChartType.Kline) {
                    switch (mTime) {
                        case "1m":
                        case "3m":
                        case "5m":
                        case "15m":
                        case "30m":
                        case "1h":
                            time = DateUtil.formatHm(timestamp);
                            break;
                        case "2h":
                        case "3h":
                        case "4h":
                        case "6h":
                        case "8h":
                        case "12h":
                        case "1d":
                        case "3d":
                            time = DateUtil.formatMd(timestamp);
                            break;
                        case "1w":
                        case "1M":
                        case "1y":
                            time = DateUtil.formatyM(timestamp);
                            break;
                        default:
                            time = DateUtil.formatyMdHm(timestamp);
                            break;
                    }
                    return time;
                } else if (mType == ChartType.Trend || mType == ChartType.MarketDetail) {
                    switch (mTime) {
                        case "1d":
                            time = DateUtil.formatHm(timestamp);
                            break;
                        case "7d":
                        case "1w":
                        case "1m":
                        case "3m":
                        case "ytd":
                            time = DateUtil.formatMd(timestamp);
                            break;
                        case "1y":
                        case "all":
                            time = DateUtil.formatyM(timestamp);
                            break;
                        default:
                            time = DateUtil.formatHm(timestamp);
                            break;
                    }
                    return time;
                } else if (mType == ChartType.HomeMarket) {
                    time = DateUtil.formatHm(timestamp);
                }
                return time;
            }
        });
        // The bottom chart's right axis is fully hidden.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(mColorLabel);
        // Exactly three left-axis labels are forced on the shorter bottom chart.
        leftAxis.setLabelCount(3, true);
        leftAxis.setDrawLabels(true);
        leftAxis.setGridColor(mColorGridLine);
        leftAxis.setGridLineWidth(Utils.convertPixelsToDp(1));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);

        //底部空出 xAxis 的位置
        float f = Utils.convertDpToPixel(1);
        // The extra 20 dp at the bottom leaves room for the X labels drawn there.
        chart.setViewPortOffsets(f, f, f, f + Utils.convertDpToPixel(20));

    }

    //显示指定位置的数据，-1 显示可见区域最新数据，-11 清空显示
    private void showChartValue(int value) {
        showChartValue(value, false);
    }

    /**
     * Fills the indicator text for one point. value -1 means the newest visible point, -11 clears
     * the text, and any other value is a data index, clamped to 0 to size - 1. While a highlight
     * is shown, calls without ignore leave the text alone, so scrolling does not overwrite the
     * highlighted values.
     */
    private void showChartValue(int value, boolean ignore) {

        // onHighLight passes ignore = true, because the highlight being shown is its own.
        if (((mChartBottom.getHighlighted() != null && mChartBottom.getHighlighted().length != 0)
                || (mChartTop.getHighlighted() != null && mChartTop.getHighlighted().length != 0)) && !ignore
                ) {
            return;
        }

        // Clearing: for Kline only the top text is emptied, plus the bottom title and value in
        // intraday mode; Trend and MarketDetail reset the bottom title to the 24 h volume label;
        // HomeMarket keeps its text.
        if (value == -11) {
            switch (mType) {
                case Kline:
                    mTvKlineValue.setText("");
                    if (mIsFenShi) {
                        mTvBottomChartTitle.setText(getString(R.string.vol_quantity));
                        mTvBottomValue.setText("");
                    }
                    return;
                case Trend:
                case MarketDetail:
                    mTvTrendHighLight.setText("");
                    mTvBottomChartTitle.setText(getString(R.string.vol_24h));
                    mTvBottomValue.setText("");
                    break;
                case HomeMarket:
                    break;
            }
            return;
        }
        int index;
        // The right edge's x truncated gives the newest visible point; for example, a right edge
        // at 130.7 reads point 130, or 119 when there are only 120 points.
        if (value == -1) {
            if (mChartData == null) {
                return;
            }
            index = (int) mChartTop.getHighestVisibleX();
            if (index >= mChartData.getSize()) {
                index = mChartData.getSize() - 1;
            }
        } else {
            index = value;
        }

        // Explicit indexes past either end are pulled in, so showChartValue(size - 1) on a shrunk
        // data set still reads a valid point.
        if (index >= mChartData.getSize()) {
            index = mChartData.getSize() - 1;
        } else if (index < 0) {
            index = 0;
        }

        // The Kline text and the trend text are separate views, and only one of them is visible
        // for a given type.
        if (mType == ChartType.Kline) {
            mTvKlineValue.setText(mChartQuoteManager.getTopHighListStr(index));
        } else {
            mTvTrendHighLight.setText(mChartQuoteManager.getTopHighListStr(index));
        }
        // The bottom title and value come from the quote manager for the bottom indicator in use.
        mTvBottomChartTitle.setText(mChartQuoteManager.getBottomHighLightTitle());
        mTvBottomValue.setText(mChartQuoteManager.getBottomHighLightDes(index));
    }

    /**
     * Fills the text and, for non-intraday candles, the detail panel for the highlighted point;
     * other types only update the text.
     */
    @SuppressLint("SetTextI18n")
    private void onHighLight(Entry e, Highlight h) {

        // The x of the entry is its index in the data lists.
        int index = (int) e.getX();

        showChartValue(index, true);

        switch (mType) {
            case Kline:
                if (!mIsFenShi) {
                    // Guards against a highlight whose index is past the candle list.
                    if (mChartData.getKlineData().size() <= index) {
                        return;
                    }
                    mLlKlineHighLight.setVisibility(View.VISIBLE);
                    // The candle entry supplies the prices shown, while the KLineEntity at the
                    // same index supplies volume, time and range.
                    CandleEntry candleEntry = (CandleEntry) mChartData.getCandleData().get(index);

                    // Thousands separators are removed from the formatted prices.
                    mTvOpen.setText(CoinPriceManager.formatNumber(candleEntry.getOpen(), mPriceUnit).replaceAll(",", ""));
                    mTvClose.setText(CoinPriceManager.formatNumber(candleEntry.getClose(), mPriceUnit).replaceAll(",", ""));
                    mTvHigh.setText(CoinPriceManager.formatNumber(candleEntry.getHigh(), mPriceUnit).replaceAll(",", ""));
                    mTvLow.setText(CoinPriceManager.formatNumber(candleEntry.getLow(), mPriceUnit).replaceAll(",", ""));
                    // Change is relative to the open; for example, open 100 and close 105 give +5,
                    // shown with a leading plus sign.
                    float change = (candleEntry.getClose() - candleEntry.getOpen()) / candleEntry.getOpen() * 100f;
                    mTvChange.setText((change > 0F ? "+" : "") + TextUtil.formatThousands(change) + "%");

                    KLineEntity kLineEntity = mChartData.getKlineData().get(index);

                    mTvVol.setText(CoinPriceManager.formatNumberWithUnit(kLineEntity.vol)[0] + CoinPriceManager.formatNumberWithUnit(kLineEntity.vol)[1]);
                    mTvTime.setText(DateUtil.formatMdHm(kLineEntity.timestamp));

                    // Range is high over low minus one; for example, high 110 and low 100 give
                    // 10%.
                    double ex = (kLineEntity.high - kLineEntity.low) / kLineEntity.low;
                    mTvExchange.setText(TextUtil.formatThousands(ex * 100) + "%");

                    // Close is coloured against its own open, and open, high and low against the
                    // previous candle's close.
                    mTvClose.setTextColor(getTextColor(kLineEntity.close, kLineEntity.open));

                    // The first candle has no previous close, so 0 is used and any positive price
                    // gets the rise colour.
                    float lastClose = index != 0 ? mChartData.getKlineData().get(index - 1).close : 0;
                    mTvOpen.setTextColor(getTextColor(kLineEntity.open, lastClose));
                    mTvHigh.setTextColor(getTextColor(kLineEntity.high, lastClose));
                    mTvLow.setTextColor(getTextColor(kLineEntity.low, lastClose));
                    mTvChange.setTextColor(getTextColor(change, 0));
                }

                break;
            case Trend:

                break;
        }
    }

    /**
     * Hides the detail panel, then redraws the text for the newest visible point; showChartValue
     * runs after the highlights are cleared, so its guard does not block it.
     */
    private void onHighLightDismiss() {
        mLlKlineHighLight.setVisibility(View.GONE);
        showChartValue(-1);
    }

    /**
     * Rise colour when current is above last, fall colour when below, and the label colour when
     * they are equal.
     */
    private int getTextColor(float current, float last) {
        if (current > last) {
            return mColorCandleUp;
        } else if (current < last) {
            return mColorCandleDown;
        }
        return mColorLabel;
    }

    /**
     * The home chart shows only the two charts: headers, tabs, full-screen button and centre strip
     * are hidden.
     */
    private void initVolTrend() {
        mLlKlineTop.setVisibility(GONE);
        mLlTrendTop.setVisibility(GONE);
        mFlTab.setVisibility(GONE);
        mIvFullScreen.setVisibility(GONE);
        mLlChartCenter.setVisibility(GONE);
    }

    //设置全屏头部的价格、涨幅等
    public void setHeader(String mPriceUnit, String priceNewest, String priceChange, String priceChangeValue, double increase, int color) {

        //设置显示文字
        mTvPriceNewst.setText(priceNewest);
        // The mPriceUnit parameter shadows the field, so only the header label changes; the unit
        // used to format highlight prices is set by updatePriceUnit.
        mTvPriceUnitPro.setText(mPriceUnit);
        mTvPriceChange.setText(priceChange);
        mTvPriceChangeVol.setText(priceChangeValue);

        //change color
        mTvPriceNewst.setTextColor(color);
        mTvPriceChange.setTextColor(color);
        mTvPriceChangeVol.setTextColor(color);


    }

    //更改设置后重新读取配置，需要时重绘图表
    public void changeKlineSetting(boolean showChart) {
        // Settings are re-read after a reset. Charts are redrawn only when asked and when data
        // exists, so setChartType can call this before any data arrives.
        mChartQuoteManager.reset();
        mChartQuoteManager.changeKlineShowTypeAndOrder();
        //更新配置后重新绘制所有图
        updateKlineFullView();
        //刷新数据
        if (showChart && mChartData != null) {
            updateKlineChartViews();
        }
    }

    //按指标顺序重建上下图的指标文字
    private void changeKlineOrder() {
        // Rebuilds the indicator labels. Each known entry of the default orders adds a label, and
        // each label's click passes its list index to onChangeKlineView.
        mLlTopContainer.removeAllViews();
        mLlBottomContainer.removeAllViews();

        mTopViews.clear();
        mBottomViews.clear();

        // Only top_ma and top_boll produce a top label, so mTopViews[i] matches
        // mKlineTopOrderDefault[i] only while the entries before i are of those two kinds.
        for (String type : ChartQuoteManager.mKlineTopOrderDefault) {
            switch (type) {
                case "top_ma"://均线
                    ItemKlineKlineTextBinding mA = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                            R.layout.item_kline_kline_text, mLlTopContainer, true);
                    mA.tv.setText(getString(R.string.chart_full_ma));
                    mTopViews.add(mA.tv);
                    break;
                case "top_boll":
                    ItemKlineKlineTextBinding boll = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                            R.layout.item_kline_kline_text, mLlTopContainer, true);
                    boll.tv.setText(getString(R.string.chart_full_boll));
                    mTopViews.add(boll.tv);
                    break;
            }
        }

        // Bottom labels are built for vol, macd, kdj, wr and rsi in the configured order; other
        // entries get no label.
        for (String type : ChartQuoteManager.mKlineBottomOrderDefault) {
            switch (type) {//下图指标
                case "bottom_vol":
                    ItemKlineKlineTextBinding vol = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                            R.layout.item_kline_kline_text, mLlBottomContainer, true);
                    vol.tv.setText(getString(R.string.chart_full_vol));
                    mBottomViews.add(vol.tv);
                    break;
                case "bottom_macd":
                    ItemKlineKlineTextBinding macD = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                            R.layout.item_kline_kline_text, mLlBottomContainer, true);
                    macD.tv.setText(getString(R.string.chart_full_macd));
                    mBottomViews.add(macD.tv);
                    break;
                case "bottom_kdj":
                    ItemKlineKlineTextBinding kdj = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                            R.layout.item_kline_kline_text, mLlBottomContainer, true);
                    kdj.tv.setText(getString(R.string.chart_full_kdj));
                    mBottomViews.add(kdj.tv);
                    break;
                case "bottom_wr":
                    ItemKlineKlineTextBinding wr = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                            R.layout.item_kline_kline_text, mLlBottomContainer, true);
                    wr.tv.setText(getString(R.string.chart_full_wr));
                    mBottomViews.add(wr.tv);
                    break;
                case "bottom_rsi":
                    ItemKlineKlineTextBinding rsi = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                            R.layout.item_kline_kline_text, mLlBottomContainer, true);
                    rsi.tv.setText(getString(R.string.chart_full_rsi));
                    mBottomViews.add(rsi.tv);
                    break;

            }
        }

        // Colours the new labels for the current settings before their click listeners are
        // attached.
        updateKlineFullView();

        // finalI is copied per iteration, so each click sees its own index.
        for (int i = 0; i < mTopViews.size(); i++) {
            final int finalI = i;
            mTopViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangeKlineView(0, finalI);
                }
            });
        }

        for (int i = 0; i < mBottomViews.size(); i++) {
            final int finalI = i;
            mBottomViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangeKlineView(1, finalI);
                }
            });
        }
    }

    /**
     * Applies a label click: index 0 is the top chart, 1 the bottom, and pos indexes the matching
     * default order. It needs data, because the redraw at the end reads mChartData.
     */
    private void onChangeKlineView(int index, int pos) {
        if (mChartData == null) {
            return;
        }

        // Intraday shows no indicators, so only the label state is refreshed.
        if (mIsFenShi) {//分时只更新指标文字
            updateKlineFullView();
            return;
        }

        // A top click toggles: picking the indicator already shown sets top_none, and any other
        // one replaces it. A bottom click always replaces.
        switch (index) {
            case 0://上图，再次点击已选中的指标则取消
                mChartQuoteManager.resetTopChart();
                // Top views map to mKlineTopOrderDefault at the same position.
                // Tapping the indicator already shown turns it off with top_none.
                if (mChartQuoteManager.getTopShowType().equals(ChartQuoteManager.mKlineTopOrderDefault[pos])) {
                    mChartQuoteManager.setTopShowType("top_none");
                } else {
                    mChartQuoteManager.setTopShowType(ChartQuoteManager.mKlineTopOrderDefault[pos]);
                }

                break;
            case 1:
                // The bottom chart is reset before its new indicator is set.
                mChartQuoteManager.resetBottomChart();
                mChartQuoteManager.setBottomShowType(ChartQuoteManager.mKlineBottomOrderDefault[pos]);
                break;
        }
        //更新配置后重新绘制所有图
        updateKlineFullView();
        //刷新数据
        updateKlineChartViews();
    }

    /**
     * Greys every indicator label, then colours the top and bottom indicators in use. Label rows
     * are hidden in intraday mode.
     */
    private void updateKlineFullView() {

        // Only Kline has indicator labels.
        if (mType != ChartType.Kline) {
            return;
        }

        for (AutofitTextView tv : mTopViews) {//没有被选中
            tv.setTextColor(mContext.getResources().getColor(R.color.text_strong));
        }

        for (AutofitTextView tv : mBottomViews) {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_strong));
        }

        // The rows are hidden, not cleared, so the labels are there again when intraday mode ends.
        if (mIsFenShi) {//分时不显示指标
            mLlTopContainer.setVisibility(View.GONE);
            mLlBottomContainer.setVisibility(GONE);
        } else {
            mLlTopContainer.setVisibility(View.VISIBLE);
            mLlBottomContainer.setVisibility(VISIBLE);
        }

        // Finds the position of the top type in the default order; -1 means no match.
        int currentIndexTop = -1;
        for (int i = 0; i < ChartQuoteManager.mKlineTopOrderDefault.length; i++) {
            if (mChartQuoteManager.getTopShowType().equals(ChartQuoteManager.mKlineTopOrderDefault[i])) {
                currentIndexTop = i;
                break;
            }
        }


        //设置当前图选项颜色设置
        if (currentIndexTop != -1 && currentIndexTop != 2) {
            // A match at index 2 gets no highlight; otherwise the label at the same position is
            // coloured.
            mTopViews.get(currentIndexTop).setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }
        //设置当前图选项颜色设置
        int currentIndexBottom = -1;
        for (int i = 0; i < ChartQuoteManager.mKlineBottomOrderDefault.length; i++) {
            if (mChartQuoteManager.getBottomShowType().equals(ChartQuoteManager.mKlineBottomOrderDefault[i])) {
                currentIndexBottom = i;
                break;
            }
        }

        // Bottom labels are coloured by the same position match, without the index-2 exclusion.
        if (currentIndexBottom != -1) {
            mBottomViews.get(currentIndexBottom).setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }
    }

    //切换到全屏时回调
    @Override
    public void onFullScreen() {

        // Eight X labels in full screen instead of five; for Kline, refreshXYParams later sets the
        // count again (5, or size / 5).
        mChartTop.getXAxis().setLabelCount(8);
        mChartBottom.getXAxis().setLabelCount(8);

        // An analytics event named after the chart kind is sent each time full screen opens; the
        // pair strip and divider show only for Kline.
        if (mType == ChartType.Trend || mType == ChartType.MarketDetail) {
            if (mType == ChartType.Trend) {
                TCAgent.onEvent(mContext, "EnterLandscape", "Trend Chart");
            } else {
                TCAgent.onEvent(mContext, "EnterLandscape", "Total Market Cap Chart");
            }
            mLlFullScreenHeader.setVisibility(View.VISIBLE);
        } else if (mType == ChartType.Kline) {
            TCAgent.onEvent(mContext, "EnterLandscape", "Kline Chart");
            mLlFullScreenHeader.setVisibility(View.VISIBLE);
            mLlPairRight.setVisibility(View.VISIBLE);
            mDividerFullScreen.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores five X labels, hides the full-screen parts and redraws through
     * changeKlineSetting(true).
     */
    @Override
    public void onNormal() {

        mChartTop.getXAxis().setLabelCount(5);
        mChartBottom.getXAxis().setLabelCount(5);

        mLlFullScreenHeader.setVisibility(View.GONE);
        mLlPairRight.setVisibility(View.GONE);
        mDividerFullScreen.setVisibility(GONE);

        //重新布局
        changeKlineSetting(true);
    }

    //矫正XY轴的参数，更新数据后调用
    public void refreshXYParams() {
        // A minimum of -0.5 centres point 0 on x = 0 with half a slot of margin, and the maximum
        // of size - 0.5 does the same for the last point.
        mChartTop.getXAxis().setAxisMinimum(-0.5f);
        mChartBottom.getXAxis().setAxisMinimum(-0.5f);
        YAxis rightTop = mChartTop.getAxisLeft();
        YAxis rightBottom = mChartBottom.getAxisLeft();
        // Axis minimums go back to automatic before the data is notified, so the clamps below see
        // the minimum computed from the new data.
        rightTop.resetAxisMinimum();
        rightBottom.resetAxisMinimum();

        // Trend and intraday allow up to size points on screen, so everything fits at zoom 1, with
        // at least 25 always shown.
        if (mType == ChartType.Trend || mIsFenShi) {
            mChartTop.getXAxis().setAxisMaximum(mChartData.getSize() - 0.5f);
            // With fewer than 25 points the lower bound is still 25 slots, wider than the data.
            mChartTop.setVisibleXRange(mChartData.getSize(), 25);
            mChartBottom.getXAxis().setAxisMaximum(mChartData.getSize() - 0.5f);
            mChartBottom.setVisibleXRange(mChartData.getSize(), 25);
        } else if (mType == ChartType.Kline) {
            // Kline allows 25 to 300 candles on screen, whatever the data size.
            mChartTop.getXAxis().setAxisMaximum(mChartData.getSize() - 0.5f);
            mChartBottom.getXAxis().setAxisMaximum(mChartData.getSize() - 0.5f);
            // 设置X轴标签的数量
            if (mChartData.getSize() < 25) {
                // Short series get size / 5 labels; for example, 12 candles give 2 labels and
                // fewer than 5 give 0.
                mChartTop.getXAxis().setLabelCount(mChartData.getSize() / 5);
                mChartBottom.getXAxis().setLabelCount(mChartData.getSize() / 5);
            } else {
                mChartTop.getXAxis().setLabelCount(5);
                mChartBottom.getXAxis().setLabelCount(5);
            }
            mChartTop.setVisibleXRange(300, 25);
            mChartBottom.setVisibleXRange(300, 25);
        } else if (mType == ChartType.HomeMarket) {
            mChartTop.getXAxis().setAxisMaximum(mChartData.getSize() - 0.5f);
            mChartTop.setVisibleXRange(mChartData.getSize(), 25);
            mChartBottom.getXAxis().setAxisMaximum(mChartData.getSize() - 0.5f);
            mChartBottom.setVisibleXRange(mChartData.getSize(), 25);
        } else if (mType == ChartType.MarketDetail) {
            mChartTop.getXAxis().setAxisMaximum(mChartData.getSize() - 0.5f);
            mChartTop.setVisibleXRange(mChartData.getSize(), 25);
            mChartBottom.getXAxis().setAxisMaximum(mChartData.getSize() - 0.5f);
            mChartBottom.setVisibleXRange(mChartData.getSize(), 25);
        }

        // Notifying both charts recomputes the axis ranges, so the minimums read below are fresh.
        mChartTop.getCombinedData().notifyDataChanged();
        mChartBottom.getCombinedData().notifyDataChanged();
        mChartTop.notifyDataSetChanged();
        mChartBottom.notifyDataSetChanged();

        // Prices never go below 0 on the top axis, even when padding would put the minimum there.
        if (rightTop.getAxisMinimum() < 0) {
            rightTop.setAxisMinimum(0);
        }

        // MACD swings below zero, so only the other bottom indicators are clamped at 0.
        if (!mChartQuoteManager.isBottomMacd() && rightBottom.getAxisMinimum() < 0) {
            //不是 macd 时下图最小值为 0
            rightBottom.setAxisMinimum(0);
        }
    }

    /**
     * The default zoom comes from calculateDefaultScale on the X axis maximum; the variable named
     * yLength holds that X value.
     */
    public void setVisibleChart() {
        float yLength = mChartTop.getXAxis().getAxisMaximum();
        float scale = calculateDefaultScale(yLength);
        setVisibleCount(scale);
    }

    //数据更新后刷新显示数据
    private void invalidateChart() {
        // Both levels are notified, the combined data and then the charts, before redraw;
        // chart-level bounds depend on the data-level ones.
        mChartTop.getCombinedData().notifyDataChanged();
        mChartBottom.getCombinedData().notifyDataChanged();
        mChartTop.notifyDataSetChanged();
        mChartBottom.notifyDataSetChanged();
        mChartBottom.invalidate();
        mChartTop.invalidate();
    }

    /**
     * Sets the same X zoom on both charts' touch matrices, with Y unscaled, so the panels stay
     * aligned.
     */
    private void setVisibleCount(float scale) {
        mChartTop.getViewPortHandler().setZoom(scale, 1, mChartTop.getViewPortHandler().getMatrixTouch());
        mChartBottom.getViewPortHandler().setZoom(scale, 1, mChartBottom.getViewPortHandler().getMatrixTouch());
    }

    /**
     * Zoom 1 shows the whole axis range.
     */
    public void setVisibleAllChart() {
        setVisibleCount(1);
    }

    /**
     * Moves both charts so their left edge sits at f. Positions past the last candle's right edge
     * (candle count - 0.5) are ignored. The check counts candle data, so it needs mChartData set.
     */
    public void moveToPosition(float f) {
        //如果大于最大位置则返回
        if (f > mChartData.getCandleData().size() - 0.5f) {
            return;
        }
        mChartTop.moveViewToX(f);
        mChartBottom.moveViewToX(f);
    }

    /**
     * Style 1 draws falling candles and volume bars hollow; any other value draws them filled.
     * Nothing happens if the "candle" or "vol" data set is absent.
     */
    public void setKlineStyle(int style) {

        // The data sets are found by label, so this works only after the quote manager has added
        // them.
        CandleDataSet candleDataSet = (CandleDataSet) mChartTop.getCandleData().getDataSetByLabel("candle", true);
        BarDataSet barDataSet = (BarDataSet) mChartBottom.getBarData().getDataSetByLabel("vol", false);
        if (candleDataSet == null || barDataSet == null) {
            return;
        }
        switch (style) {
            case 1://空心
                candleDataSet.setDecreasingPaintStyle(Paint.Style.STROKE);
                barDataSet.setBarStyle(BarDataSet.BarStyle.Percentage_stoke);
                break;
            default://实心
                candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
                barDataSet.setBarStyle(BarDataSet.BarStyle.Percentage_fill);
                break;
        }
        ((CombinedData) mChartTop.getData()).notifyDataChanged();
        ((CombinedData) mChartBottom.getData()).notifyDataChanged();
        mChartTop.notifyDataSetChanged();
        mChartBottom.notifyDataSetChanged();

        mChartTop.invalidate();
        mChartBottom.invalidate();
    }

    /**
     * Draws the dashed reference line at f times mRate and keeps the unconverted f, so
     * updateChartOnPriceUnitChange can redraw it at a new rate. For example, f 2.5 at rate 7 gives
     * a line at 17.5 labelled "17.5".
     */
    public void addLimitLine(float f) {
        mLimitValue = f;

        YAxis leftAxis = mChartTop.getAxisLeft();
        // Earlier lines are always removed, so there is at most one line even when the method
        // returns early.
        leftAxis.removeAllLimitLines();
        // A Trend chart showing top_cap gets no line.
        if (mType == ChartType.Trend && mChartQuoteManager.getTopShowType().equals("top_cap")) {
            return;
        }

        //创建一个 LimitLine（f, text）
        LimitLine ll = new LimitLine(f * mRate, f * mRate + "");
        // A dash of 10 with a 5 gap, and the label at the centre left.
        ll.setLineColor(mColorLimit);
        //虚线（线段长度、间距、相位）
        ll.enableDashedLine(10f, 5f, 0f);
        //设置 label 的位置
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_CENTER);
        //添加限制线到 yaxis
        leftAxis.addLimitLine(ll);
    }

    //更新数据
    public void updateDateWithSocket(float f, float cs, float vf) {
        // Applies a live tick: f is the price, cs multiplies it into market cap and vf is the
        // volume. The limit line moves even before any data is loaded.
        addLimitLine(f);
        if (mChartData == null) {
            return;
        }
        // Trend replaces the last point, Kline updates the last candle, and intraday and the other
        // types only get the limit line and a redraw.
        if (mType == ChartType.Trend) {
            updateTrendDataWithSocket(f, cs, vf);
        } else if (mType == ChartType.Kline) {
            if (!mIsFenShi) {
                addLastData(f);
            }
        }
        //设置显示
        refreshXYParams();
        mChartTop.getCombinedData().notifyDataChanged();
        mChartBottom.getCombinedData().notifyDataChanged();
        mChartTop.notifyDataSetChanged();
        mChartBottom.notifyDataSetChanged();

        mChartBottom.invalidate();
        mChartTop.invalidate();
        //TOP 设置数据
        showChartValue(-1);
    }

    /**
     * The newest trend point is replaced with the tick's price, market cap f × cs and volume.
     */
    private void updateTrendDataWithSocket(float f, float cs, float vf) {
        TrendEntity trendEntity = new TrendEntity();
        trendEntity.setPriceUsd(f);
        trendEntity.setMarketCapUsd(f * cs);
        trendEntity.setVolumeUsd(vf);

        mChartData.changeLastTrendData(trendEntity);
    }

    /**
     * Folds a tick price into the newest candle. It needs loaded candles and an interval that
     * ChartData knows; -1 marks an unknown interval.
     */
    private void addLastData(float f) {

        if (mChartData == null || mChartData.getKlineData() == null || mChartData.getKlineData().size() == 0) {
            return;
        }

        long interval = ChartData.getKlineTimeInterval(mTime);

        if (interval == -1) {
            return;
        }

        long realTime = System.currentTimeMillis() / 1000;
        long lastTime = mChartData.getKlineData().get(mChartData.getKlineData().size() - 1).timestamp;

        // Timestamps are compared in seconds. If the newest candle is older than one interval
        // (e.g. last 1000, now 1070, interval 60), the tick belongs to a candle not yet loaded.
        // Newer candles are then requested from the second-to-last timestamp (the last one when only
        // one is loaded), and the tick is not applied.
        if (realTime - lastTime > interval) { // 本地数据不是最新，需要重新请求
            if (mOnKlineNeeGetLastData != null) {
                mOnKlineNeeGetLastData
                        .getLastData(mTime, mType + mTime
                                , mChartData.getKlineData().get(Math.max(mChartData.getKlineData().size() - 2, 0)).timestamp);
            }
            return;
        }

        // The tick falls within the newest candle's interval, so that candle is changed in place.
        KLineEntity kLineEntity = mChartData.getKlineData().get(mChartData.getKlineData().size() - 1);

        // Raises the high or lowers the low when the tick leaves the range; close always becomes
        // the tick.
        if (f > kLineEntity.high) {
            kLineEntity.high = f;
        } else if (f < kLineEntity.low) {
            kLineEntity.low = f;
        }

        kLineEntity.close = f;

        // init rebuilds the derived chart values from the changed candle; the caller then
        // refreshes the axes and redraws.
        mChartData.init(mTime);
    }

    /**
     * Stores the unit and rate without redrawing.
     */
    public void updatePriceUnit(String unit, float rate) {
        updatePriceUnit(unit, rate, false);
    }

    //更新价格单位和汇率，需要时刷新图表
    public void updatePriceUnit(String unit, float rate, boolean isChange) {
        // Unit and rate are stored even without data, so the next initData build uses them.
        mPriceUnit = unit;
        mChartQuoteManager.changePriceUnit(unit);
        mRate = rate;

        if (mChartData == null) {
            return;
        }

        // Only an explicit change redraws, followed by the newest value in the new unit.
        if (isChange) {
            updateChartOnPriceUnitChange();
            showChartValue(-1);
        }
    }

    /**
     * Re-applies mRate to the current data and redraws the limit line from the stored unconverted
     * value.
     */
    private void updateChartOnPriceUnitChange() {
        if (mChartData == null) {
            return;
        }
        //刷新一下
        mChartData.setRate(mRate);
        // init runs after setRate, so the rebuilt values use the new rate.
        mChartData.init(mTime);
        //绘制 limitValue
        addLimitLine(mLimitValue);
        //数据更新
        mChartTop.getCombinedData().notifyDataChanged();
        mChartBottom.getCombinedData().notifyDataChanged();
        //更新视图
        mChartTop.notifyDataSetChanged();
        mChartBottom.notifyDataSetChanged();

        mChartTop.invalidate();
        mChartBottom.invalidate();
    }


    /**
     * Called when the Kline settings label is tapped.
     */
    private OnSettingClickListener mOnsettingClickListener;

    public void setOnSettingClickListener(OnSettingClickListener listener) {
        this.mOnsettingClickListener = listener;
    }


    /**
     * Receives requests for candles newer than a timestamp, from refresh and from addLastData;
     * replies go through setLastKlineData.
     */
    private OnKlineNeeGetLastData mOnKlineNeeGetLastData;

    public void setOnKlineNeeGetLastData(OnKlineNeeGetLastData onKlineNeeGetLastData) {
        this.mOnKlineNeeGetLastData = onKlineNeeGetLastData;
    }

    /**
     * Returns the tab label for an interval code: language setting 0 gives Chinese labels, and any
     * other value English ones such as "1H" or "1D". Codes not listed come back unchanged, which
     * keeps the intraday label and the blank tab as they are.
     */
    private String getKlineLadle(String text) {
        String title = text;
        switch (ConfigManager.getLanguageSetting()) {
            case 0:
                switch (text) {
                    case "1m":
                        title = "1分";
                        break;
                    case "3m":
                        title = "3分";
                        break;
                    case "5m":
                        title = "5分";
                        break;
                    case "15m":
                        title = "15分";
                        break;

                    case "30m":
                        title = "30分";
                        break;

                    case "1h":
                        title = "1小时";
                        break;

                    case "2h":
                        title = "2小时";
                        break;

                    case "3h":
                        title = "3小时";
                        break;

                    case "4h":
                        title = "4小时";
                        break;

                    case "6h":
                        title = "6小时";
                        break;

                    case "8h":
                        title = "8小时";
                        break;
                    case "12h":
                        title = "12小时";
                        break;

                    case "1d":
                        title = "日K";
                        break;

                    case "3d":
                        title = "3日";
                        break;

                    case "1w":
                        title = "周K";
                        break;

                    case "2w":
                        title = "2周";
                        break;

                    case "1M":
                        title = "月K";
                        break;

                    case "1y":
                        title = "1年";
                        break;
                }
                break;
            case 1:
            // Setting 1 and any other value not handled above share the English labels.
            default:
                switch (text) {
                    case "1m":
                        title = "1m";
                        break;
                    case "3m":
                        title = "3m";
                        break;
                    case "5m":
                        title = "5m";
                        break;
                    case "15m":
                        title = "15m";
                        break;

                    case "30m":
                        title = "30m";
                        break;

                    case "1h":
                        title = "1H";
                        break;

                    case "2h":
                        title = "2H";
                        break;

                    case "3h":
                        title = "3H";
                        break;

                    case "4h":
                        title = "4H";
                        break;

                    case "6h":
                        title = "6H";
                        break;

                    case "8h":
                        title = "8H";
                        break;
                    case "12h":
                        title = "12H";
                        break;

                    case "1d":
                        title = "1D";
                        break;

                    case "3d":
                        title = "3D";
                        break;

                    case "1w":
                        title = "1W";
                        break;

                    case "2w":
                        title = "2W";
                        break;

                    case "1M":
                        title = "1M";
                        break;

                    case "1y":
                        title = "1Y";
                        break;
                }
                break;
        }
        return title;
    }

}
