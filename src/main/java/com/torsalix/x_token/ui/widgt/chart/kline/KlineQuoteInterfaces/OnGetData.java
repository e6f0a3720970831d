/*
 * Single-method callback taking a tab string, a boolean flag, a symbol and a long timestamp.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuoteInterfaces;

public interface OnGetData {
    void onGetData(String tab, boolean isSub, String symbol, long timeStamp);
}
