/*
 * Single no-argument callback method that implementers fill in to react when it is invoked.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.KlineQuoteInterfaces;

public interface OnSettingClickListener {
    void onSettingClickListener();
}
