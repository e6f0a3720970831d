/*
 * Computes a Williams %R-style series over a rolling window of mParams bars. The list is filled
 * once, by the constructor through initData.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.entity;

import java.util.ArrayList;
import java.util.List;

public class WREntity {
    public WREntity(List<KLineEntity> mOriginalData, int mParams) {
        this.mOriginalData = mOriginalData;
        this.mParams = mParams;
        initData();
    }


    private List<KLineEntity> mOriginalData = new ArrayList<>();
    private List<Float> mData = new ArrayList<>();
    private int mParams;

    private void initData() {
        for (int i = 0; i < mOriginalData.size(); i++) {
            // Bars before a full window is available are padded with 0 so the list indices match
            // the input bars.
            if (i < mParams - 1) {
                mData.add(0f);
            } else {
                float max = 0;
                float min = Float.MAX_VALUE;
                for (int j = i - mParams + 1; j <= i; j++) {
                    max = Math.max(max, mOriginalData.get(j).high);
                    min = Math.min(min, mOriginalData.get(j).low);
                }
                // For a window with high 12, low 8 and close 9, the result is (12−9)·100/4=75; a
                // flat window gives 100.
                float wr = max - min == 0 ? 100 : (max - mOriginalData.get(i).close) * 100 / (max - min);
                mData.add(wr);
            }
        }
    }

    public List<Float> getData() {
        return mData;
    }
}
