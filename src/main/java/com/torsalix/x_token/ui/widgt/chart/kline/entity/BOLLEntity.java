/*
 * Computes the three Bollinger lines for a list of K-line bars once, in the constructor, as three
 * lists aligned index by index with the input bars.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 布林线：MB 为最近 n 根收盘价的简单平均，UP/DN = MB ± k × 这 n 根收盘价的标准差。
 * 每根 K 线一个值，前 n-1 个（不足一个窗口）为 NaN。例：n 3、k 2，收盘 1, 2, 3 时第 3 根 MB 2，
 * 标准差 sqrt(2/3)，UP 约 3.633，DN 约 0.367。
 */
public class BOLLEntity {

    private List<Float> UPs = new ArrayList<>();
    private List<Float> MBs = new ArrayList<>();
    private List<Float> DNs = new ArrayList<>();

    public BOLLEntity(List<KLineEntity> dataList, int n, int k) {
        // A null list leaves all three lists empty instead of padded with NaN.
        if (dataList == null) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (i < n - 1) {
                UPs.add(Float.NaN);
                MBs.add(Float.NaN);
                DNs.add(Float.NaN);
                continue;
            }
            float sum = 0f;
            for (int j = i - n + 1; j <= i; j++) {
                sum += dataList.get(j).close;
            }
            float mb = sum / n;
            float variance = 0f;
            for (int j = i - n + 1; j <= i; j++) {
                float diff = dataList.get(j).close - mb;
                variance += diff * diff;
            }
            // Dividing by n rather than n - 1 makes this the population deviation of the window;
            // equal closes give md 0, so all three lines meet.
            float md = (float) Math.sqrt(variance / n);
            MBs.add(mb);
            UPs.add(mb + k * md);
            DNs.add(mb - k * md);
        }
    }

    public List<Float> getUPs() {
        return UPs;
    }

    public List<Float> getMBs() {
        return MBs;
    }

    public List<Float> getDNs() {
        return DNs;
    }
}
