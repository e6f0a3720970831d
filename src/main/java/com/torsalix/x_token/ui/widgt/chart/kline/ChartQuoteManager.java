/*
 * Keeps one quota object per indicator for each of the two charts and decides which of them are
 * active, based on the chart type, the intraday flag and the K-line settings. setType picks the
 * defaults; updateQuote, fenshiChange and the reset methods clear data sets; and updateQuoteData
 * hands new data only to the active quotas. The shown ids, price unit and mType are shared state,
 * read later by the highlight text and by the axis formatters each time a value is formatted.
 */
package com.torsalix.x_token.ui.widgt.chart.kline;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.HomeCapQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.KlineBOLLQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.KlineCandleQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.KlineKDJQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.KlineMACDQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.KlineMAQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.KlineMinuteQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.KlineRSIQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.KlineWRQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.TrendCapQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.TrendPriceQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.KlineQuote.VolQuota;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartParams;
import com.torsalix.x_token.ui.widgt.chart.kline.type.ChartType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 图表指标管理：决定上图、下图当前显示哪些指标，负责切换、清除、填充数据和高亮文字。
 * Top chart: K-line shows candles plus MA, BOLL or nothing ("top_none"); intraday shows the
 * minute line; Trend shows price or market cap; MarketDetail shows market cap; HomeMarket the home
 * cap line. Bottom chart: VOL, or for K-line one of MACD / KDJ / RSI / WR.
 * Which K-line indicators take part and in which order comes from the K-line settings page:
 * SP "19" selected top ids, "20" selected bottom ids, "21" the order of all ids, "22" saved once.
 */
public class ChartQuoteManager implements ChartParams {

    /**
     * 全屏时上图指标文字的顺序，最后一项 top_none 没有对应文字
     */
    public static final String[] mKlineTopOrderDefault = {KLINE_TOP_MA, KLINE_TOP_BOLL, KLINE_TOP_NONE};
    /**
     * 全屏时下图指标文字的顺序
     */
    public static final String[] mKlineBottomOrderDefault = KLINE_BOTTOM_ORDER.split(",");

    private Context mContext;
    /**
     * Kept so setType can build a new VolQuota for the bottom chart.
     */
    private CombinedChart mChartBottom;

    private ChartType mType = ChartType.None;
    // 是否为分时
    private boolean mFenShi = false;
    private String mTopShowType = KLINE_TOP_NONE;
    private String mBottomShowType = BOTTOM_VOL;
    /**
     * Passed to each new VolQuota and read by both value formatters.
     */
    private String mPriceUnit = "USD";

    // 参与点击轮换的 K 线指标（设置页中选中的，按设置页顺序）
    private List<String> mTopOrder = new ArrayList<>();
    private List<String> mBottomOrder = new ArrayList<>();

    // 指标 id -> 指标
    private Map<String, BaseKlineQuota> mTopQuotas = new LinkedHashMap<>();
    /**
     * LinkedHashMap, so reset and changePriceUnit visit the quotas in the order the constructor
     * added them.
     */
    private Map<String, BaseKlineQuota> mBottomQuotas = new LinkedHashMap<>();

    public ChartQuoteManager(Context context, CombinedChart chartTop, CombinedChart chartBottom) {
        mContext = context;
        mChartBottom = chartBottom;

        // Every quota is created once per manager; switching the type or the indicator only
        // changes which quotas are active.
        mTopQuotas.put(KLINE_TOP_CANDLE, new KlineCandleQuota(context, chartTop));
        mTopQuotas.put(KLINE_TOP_MA, new KlineMAQuota(context, chartTop));
        mTopQuotas.put(KLINE_TOP_BOLL, new KlineBOLLQuota(context, chartTop));
        mTopQuotas.put(KLINE_MINUTE, new KlineMinuteQuota(context, chartTop));
        mTopQuotas.put(TREND_TOP_PRICE, new TrendPriceQuota(context, chartTop));
        mTopQuotas.put(TREND_TOP_CAP, new TrendCapQuota(context, chartTop));
        mTopQuotas.put(TREND_HOME_CAP, new HomeCapQuota(context, chartTop));

        // Built with the initial None type; setType replaces it with one built for the real type.
        mBottomQuotas.put(BOTTOM_VOL, new VolQuota(context, chartBottom, mType));
        mBottomQuotas.put(KLINE_BOTTOM_MACD, new KlineMACDQuota(context, chartBottom));
        mBottomQuotas.put(KLINE_BOTTOM_KDJ, new KlineKDJQuota(context, chartBottom));
        mBottomQuotas.put(KLINE_BOTTOM_RSI, new KlineRSIQuota(context, chartBottom));
        mBottomQuotas.put(KLINE_BOTTOM_WR, new KlineWRQuota(context, chartBottom));
    }

    /**
     * 设置图表类型并选出该类型默认显示的指标
     */
    public void setType(ChartType type) {
        // A null type is treated as None, which takes the default branch below.
        mType = type == null ? ChartType.None : type;
        mFenShi = false;
        // the volume titles depend on the chart type
        mBottomQuotas.get(BOTTOM_VOL).clearQuoteData();
        // The old volume quota was cleared just above so its data sets leave the bottom chart
        // before it is replaced; the new one gets the current price unit.
        VolQuota volQuota = new VolQuota(mContext, mChartBottom, mType);
        volQuota.changePriceUnit(mPriceUnit);
        mBottomQuotas.put(BOTTOM_VOL, volQuota);
        // Every type starts with volume below; only K-line may then choose another bottom quota.
        mBottomShowType = BOTTOM_VOL;
        switch (mType) {
            case Kline:
                changeKlineShowTypeAndOrder();
                break;
            case Trend:
                mTopShowType = TREND_TOP_PRICE;
                break;
            case MarketDetail:
                mTopShowType = TREND_TOP_CAP;
                break;
            case HomeMarket:
                mTopShowType = TREND_HOME_CAP;
                break;
            default:
                mTopShowType = KLINE_TOP_NONE;
                break;
        }
    }

    /**
     * 重新读取 K 线设置：参与轮换的指标及顺序，当前指标取各组第一个。
     * Until the settings page has saved once, every indicator takes part, as that page shows.
     */
    public void changeKlineShowTypeAndOrder() {
        // Before the first save, the defaults select every id; after it, a missing key means
        // nothing is selected.
        boolean saved = SPUtil.getBooleanPub("22", false);
        String selectTop = SPUtil.getStringPub("19", saved ? "" : KLINE_TOP_ORDER);
        String selectBottom = SPUtil.getStringPub("20", saved ? "" : KLINE_BOTTOM_ORDER);
        // Without a stored order, the top ids come before the bottom ids in their default order.
        String order = SPUtil.getStringPub("21", KLINE_TOP_ORDER + "," + KLINE_BOTTOM_ORDER);

        List<String> orderList = new ArrayList<>();
        // Drops empty and repeated ids, so "a,,a,b" gives a, b; the next loop then appends any
        // default ids still missing.
        for (String id : order.split(",")) {
            if (!TextUtils.isEmpty(id) && !orderList.contains(id)) {
                orderList.add(id);
            }
        }
        // ids missing from a stored order keep their default place at the end
        for (String id : (KLINE_TOP_ORDER + "," + KLINE_BOTTOM_ORDER).split(",")) {
            if (!orderList.contains(id)) {
                orderList.add(id);
            }
        }

        mTopOrder.clear();
        mBottomOrder.clear();
        List<String> topIds = splitToList(selectTop);
        List<String> bottomIds = splitToList(selectBottom);
        // Walks the full order so each group keeps the settings order; an id selected in both
        // groups goes to the top only, and ids without a quota on that chart are skipped.
        for (String id : orderList) {
            if (topIds.contains(id) && mTopQuotas.containsKey(id)) {
                mTopOrder.add(id);
            } else if (bottomIds.contains(id) && mBottomQuotas.containsKey(id)) {
                mBottomOrder.add(id);
            }
        }

        // The first selected id becomes active; with none selected, the top falls back to top_none
        // and the bottom to volume.
        mTopShowType = mTopOrder.isEmpty() ? KLINE_TOP_NONE : mTopOrder.get(0);
        mBottomShowType = mBottomOrder.isEmpty() ? BOTTOM_VOL : mBottomOrder.get(0);
    }

    private static List<String> splitToList(String ids) {
        List<String> list = new ArrayList<>();
        // An empty string splits into a single empty id, which is skipped, so it yields an empty
        // list.
        for (String id : ids.split(",")) {
            if (!TextUtils.isEmpty(id)) {
                list.add(id);
            }
        }
        return list;
    }

    /**
     * 点击上图：K 线在选中的指标和“无”之间轮换，走势图在价格和市值之间切换
     */
    public void changeTopQuotaType() {
        if (mType == ChartType.Trend) {
            // Any value other than cap switches to cap.
            mTopShowType = TREND_TOP_CAP.equals(mTopShowType) ? TREND_TOP_PRICE : TREND_TOP_CAP;
        } else if (mType == ChartType.Kline) {
            // Example: selected MA and BOLL give the cycle MA, BOLL, top_none, so taps go from MA
            // to BOLL to top_none and back to MA.
            List<String> cycle = new ArrayList<>(mTopOrder);
            cycle.add(KLINE_TOP_NONE);
            // A current id that is not in the cycle gives -1 and so moves to the first entry.
            int index = cycle.indexOf(mTopShowType);
            mTopShowType = cycle.get((index + 1) % cycle.size());
        }
    }

    /**
     * 点击下图：K 线在选中的下图指标之间轮换
     */
    public void changeBottomQuotaType() {
        // An empty list leaves the bottom unchanged and avoids a modulo by zero.
        if (mType != ChartType.Kline || mBottomOrder.isEmpty()) {
            return;
        }
        // As on top, an id outside the list moves to the first entry.
        int index = mBottomOrder.indexOf(mBottomShowType);
        mBottomShowType = mBottomOrder.get((index + 1) % mBottomOrder.size());
    }

    public String getTopShowType() {
        return mTopShowType;
    }

    /**
     * Not validated: an unknown id on K-line leaves only the candles active.
     */
    public void setTopShowType(String topShowType) {
        mTopShowType = topShowType;
    }

    public String getBottomShowType() {
        return mBottomShowType;
    }

    public void setBottomShowType(String bottomShowType) {
        mBottomShowType = bottomShowType;
    }

    public boolean isBottomMacd() {
        // False in intraday mode even if MACD is the chosen bottom id, because volume is shown
        // there.
        return mType == ChartType.Kline && !mFenShi && KLINE_BOTTOM_MACD.equals(mBottomShowType);
    }

    /**
     * 上图当前显示的指标
     */
    private List<BaseKlineQuota> getActiveTopQuotas() {
        List<BaseKlineQuota> list = new ArrayList<>();
        // K-line always draws candles and adds the chosen top quota unless it is the candle itself
        // or has no quota; intraday draws only the minute line; other types draw the chosen quota
        // if it exists.
        if (mType == ChartType.Kline) {
            if (mFenShi) {
                list.add(mTopQuotas.get(KLINE_MINUTE));
            } else {
                list.add(mTopQuotas.get(KLINE_TOP_CANDLE));
                if (!KLINE_TOP_CANDLE.equals(mTopShowType) && mTopQuotas.containsKey(mTopShowType)) {
                    list.add(mTopQuotas.get(mTopShowType));
                }
            }
        } else if (mTopQuotas.containsKey(mTopShowType)) {
            list.add(mTopQuotas.get(mTopShowType));
        }
        return list;
    }

    /**
     * 下图当前显示的指标
     */
    private BaseKlineQuota getActiveBottomQuota() {
        // Outside K-line, in intraday mode, or for an unknown id, the bottom falls back to volume.
        if (mType == ChartType.Kline && !mFenShi && mBottomQuotas.containsKey(mBottomShowType)) {
            return mBottomQuotas.get(mBottomShowType);
        }
        return mBottomQuotas.get(BOTTOM_VOL);
    }

    /**
     * 切换到分时：上图只显示分时线，下图显示成交量。
     * Like updateQuote, every data set is removed first; updateQuoteData then adds the shown ones
     * back with the new data (several quotas only fill a data set when they create it).
     */
    public void fenshiChange() {
        // Set before reset so that the following updateQuoteData picks the minute line and volume.
        mFenShi = true;
        reset();
    }

    /**
     * 按当前配置显示指标（非分时），先移除所有数据集，由 updateQuoteData 重新添加
     */
    public void updateQuote() {
        mFenShi = false;
        reset();
    }

    /**
     * 上图指标切换后：移除上图所有数据集，由 updateQuoteData 重新添加当前指标
     */
    public void updateTopQuota() {
        // Clears every top quota, inactive ones included, before the current ones are filled
        // again.
        resetTopChart();
    }

    /**
     * 把数据交给当前显示的指标
     */
    public void updateQuoteData(ChartData chartData) {
        // Null data is ignored, and the charts keep what they already have.
        if (chartData == null) {
            return;
        }
        for (BaseKlineQuota quota : getActiveTopQuotas()) {
            quota.setQuoteData(chartData);
        }
        getActiveBottomQuota().setQuoteData(chartData);
    }

    /**
     * 清除上下图所有指标的数据
     */
    public void reset() {
        resetTopChart();
        resetBottomChart();
    }

    public void resetTopChart() {
        for (BaseKlineQuota quota : mTopQuotas.values()) {
            quota.clearQuoteData();
        }
    }

    public void resetBottomChart() {
        for (BaseKlineQuota quota : mBottomQuotas.values()) {
            quota.clearQuoteData();
        }
    }

    public void changePriceUnit(String unit) {
        // An empty unit is ignored, so the formatters keep the previous one.
        if (TextUtils.isEmpty(unit)) {
            return;
        }
        // Stored so a VolQuota rebuilt by setType gets the same unit.
        mPriceUnit = unit;
        for (BaseKlineQuota quota : mTopQuotas.values()) {
            quota.changePriceUnit(unit);
        }
        for (BaseKlineQuota quota : mBottomQuotas.values()) {
            quota.changePriceUnit(unit);
        }
    }

    /**
     * 上图高亮位置的指标文字
     */
    public CharSequence getTopHighListStr(int index) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (BaseKlineQuota quota : getActiveTopQuotas()) {
            // a quota that has not been given data yet has nothing to show
            if (quota.mChartData != null) {
                // Each active quota appends its own text, with the candles first on K-line.
                builder.append(quota.getDetailStr(index));
            }
        }
        return builder;
    }

    public CharSequence getBottomHighLightTitle() {
        return getActiveBottomQuota().getTitleStr();
    }

    public CharSequence getBottomHighLightDes(int index) {
        BaseKlineQuota quota = getActiveBottomQuota();
        // Returns empty text until the active bottom quota has been given data.
        if (quota.mChartData == null) {
            return "";
        }
        return quota.getDetailStr(index);
    }

    /**
     * 上图纵轴/高亮数值格式：市值带量级单位，价格按当前价格单位
     */
    public IAxisValueFormatter getTopValueFormatter() {
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // mTopShowType is read each time a value is formatted, so one formatter follows
                // later indicator switches.
                if (TREND_TOP_CAP.equals(mTopShowType) || TREND_HOME_CAP.equals(mTopShowType)) {
                    String[] result = CoinPriceManager.formatNumberWithUnit(value);
                    // formatNumberWithUnit returns the number and its unit separately; commas are
                    // removed from the number before the unit is appended.
                    return result[0].replaceAll(",", "") + result[1];
                }
                return CoinPriceManager.formatNumber(value, mPriceUnit).replaceAll(",", "");
            }
        };
    }

    /**
     * 下图纵轴/高亮数值格式：成交量带量级单位，MACD 按价格单位，其余指标保留两位小数
     */
    public IAxisValueFormatter getBottomValueFormatter() {
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                BaseKlineQuota quota = getActiveBottomQuota();
                // Compared by identity: setType replaces the volume entry in the map, and
                // getActiveBottomQuota also reads the map, so both sides see the same object.
                if (quota == mBottomQuotas.get(BOTTOM_VOL)) {
                    String[] result = CoinPriceManager.formatNumberWithUnit(value);
                    return result[0].replaceAll(",", "") + result[1];
                }
                if (quota == mBottomQuotas.get(KLINE_BOTTOM_MACD)) {
                    return CoinPriceManager.formatNumber(value, mPriceUnit).replaceAll(",", "");
                }
                // Locale.US keeps a dot as the decimal separator, so 45.678 gives "45.68".
                return String.format(Locale.US, "%.2f", value);
            }
        };
    }
}
