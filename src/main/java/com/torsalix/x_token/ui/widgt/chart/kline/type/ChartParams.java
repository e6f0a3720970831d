/*
 * Defines string keys for chart layers: trend variants, top k-line overlays and bottom indicator
 * panels, plus comma-separated lists that combine them in order.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.type;

public interface ChartParams {
    String TREND_TOP_PRICE = "top_price";
    String TREND_TOP_CAP = "top_cap";
    String TREND_HOME_CAP = "home_cap";

    String KLINE_TOP_CANDLE = "top_candle";
    String KLINE_TOP_MA = "top_ma";
    String KLINE_TOP_BOLL = "top_boll";
    String KLINE_TOP_NONE = "top_none";
    /**
     * The concatenation yields "top_ma,top_boll" as a compile-time constant.
     */
    String KLINE_TOP_ORDER = KLINE_TOP_MA + "," + KLINE_TOP_BOLL;

    String KLINE_MINUTE = "kline_minute";
    String KLINE_BOTTOM_KDJ = "bottom_kdj";
    String KLINE_BOTTOM_RSI = "bottom_rsi";
    String KLINE_BOTTOM_WR = "bottom_wr";
    String KLINE_BOTTOM_MACD = "bottom_macd";
    /**
     * Holds five comma-separated keys, and the first, bottom_vol, has the same value as
     * BOTTOM_VOL.
     */
    String KLINE_BOTTOM_ORDER = "bottom_vol,bottom_kdj,bottom_macd,bottom_rsi,bottom_wr";
    String BOTTOM_VOL = "bottom_vol";
}
