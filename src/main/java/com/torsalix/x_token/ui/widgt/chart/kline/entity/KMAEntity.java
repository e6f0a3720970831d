/*
 * Builds a simple moving average of closing prices, giving one entry for each input bar. It also
 * offers a static helper that returns only the latest average.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.entity;

import java.util.ArrayList;
import java.util.List;

public class KMAEntity {
    public KMAEntity(List<KLineEntity> dataList, int day) {
        this(dataList, day, Float.NaN);
    }

    public KMAEntity(List<KLineEntity> dataList, int day, float initValue) {
        List<Float> MAs = new ArrayList<>();
        // i is the offset back to the start of the window, so each average covers bars index−i
        // through index, which is `day` bars in total.
        int i = day - 1;
        if (dataList != null && dataList.size() > 0) {
            for (int index = 0; index < dataList.size(); index++) {
                // With day=3, bars 0 and 1 get initValue (NaN by default), and bar 2 gets the mean
                // of closes 0–2.
                MAs.add(index >= i ? getSum(index - i, index, dataList) / day : initValue);
            }
        }
        for (int index = 0; index < MAs.size(); index++) {
            this.MAs.add(MAs.get(index));
        }
    }

    private List<Float> MAs = new ArrayList<>();

    private static float getSum(int start, int end, List<KLineEntity> mDataList) {
        float sum = 0f;
        for (int i = start; i <= end; i++) {
            KLineEntity entity = mDataList.get(i);
            sum += entity.close;
        }
        return sum;
    }

    public static float getLastMA(List<KLineEntity> mDataList, int day) {
        if (mDataList != null && mDataList.size() > 0) {
            int end = mDataList.size() - 1;
            // If there are fewer than `day` bars, the method returns NaN and does not average a
            // short window.
            int start = end - (day - 1);
            if (mDataList.size() >= day) {
                return getSum(start, end, mDataList) / day;
            } else {
                return Float.NaN;
            }
        } else {
            return Float.NaN;
        }
    }

    public List<Float> getMAs() {
        return MAs;
    }
}
