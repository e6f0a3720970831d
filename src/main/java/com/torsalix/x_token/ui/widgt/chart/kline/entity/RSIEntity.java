/*
 * Builds a relative-strength style series of closing-price changes, with one value per bar. The
 * up-moves and the absolute moves are each smoothed with weight 1/n, and the output is up-moves as
 * a percentage of total movement, so it stays between 0 and 100.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.entity;

import java.util.ArrayList;
import java.util.List;

public class RSIEntity {

    private List<Float> RSIs = new ArrayList<>();

    public RSIEntity(List<KLineEntity> dataList, int n) {
        this(dataList, n, 100f);
    }

    public RSIEntity(List<KLineEntity> dataList, int n, float maxValue) {
        if (dataList != null && dataList.size() > 0) {
            float Au = 0f;
            float Ad = 0f;
            float preClosePrice = 0;
            for (int i = 0; i < dataList.size(); i++) {
                float closePrice = dataList.get(i).close;
                float num = closePrice - preClosePrice;
                float Pu = Math.max(num, 0);
                // Pd is the absolute change in either direction, so Ad tracks total movement and
                // not only down-moves.
                float Pd = Math.abs(num);

                float rsi;
                if (i == 0) {
                    // The first bar has no previous close, so its output and both averages are set
                    // to 0.
                    rsi = Au = Ad = 0;
                } else {
                    // With n=2 and closes 10, 12, 11: at bar 1, Au=1 and Ad=1, giving 100; at bar
                    // 2, Au=0.5 and Ad=1, giving 50.
                    Au = ((Au * (n - 1)) + Pu) / n;
                    Ad = ((Ad * (n - 1)) + Pd) / n;
                    // If no price movement has accumulated, the result is 0 to avoid dividing by
                    // zero.
                    rsi = Ad != 0 ? (Au / Ad) * 100 : 0;
                }
                preClosePrice = closePrice;
                RSIs.add(rsi);
            }
        }
    }

    private Float[] getAAndB(int start, int end, List<KLineEntity> dataList) {
        if (start < 0) {
            start = 0;
        }
        Float[] result = new Float[2];
        float a = 0f;
        float b = 0f;
        for (int e = start; e <= end; e++) {
            if (e > start) {
                KLineEntity previousData = dataList.get(e - 1);
                KLineEntity data = dataList.get(e);
                float value = data.close - previousData.close;
                if (value > 0) {
                    a += value;
                } else {
                    b = a + value;
                }
                b = Math.abs(b);
            }
        }
        result[0] = a;
        result[1] = b;
        return result;
    }

    public List<Float> getRSIs() {
        return RSIs;
    }
}
