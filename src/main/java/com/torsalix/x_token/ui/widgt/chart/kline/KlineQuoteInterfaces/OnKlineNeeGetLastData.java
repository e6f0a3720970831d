/*
 * Single-method callback that passes a symbol, a type string and a long end date to its
 * implementer.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuoteInterfaces;

public interface OnKlineNeeGetLastData {
    void getLastData(String symbol, String type, long endDate);
}
