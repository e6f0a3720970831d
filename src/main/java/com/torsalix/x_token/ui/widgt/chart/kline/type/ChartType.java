package com.torsalix.x_token.ui.widgt.chart.kline.type;

/**
 * Ordinals follow declaration order, so inserting or moving a constant changes them.
 */
public enum ChartType {
    None,
    //k线
    Kline,
    //折线图
    Trend,
    //行情首页图表
    HomeMarket,
    //行情详情顶部图表
    MarketDetail
}
