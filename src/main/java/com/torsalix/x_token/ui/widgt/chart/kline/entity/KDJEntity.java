/*
 * Computes a K, D and J series from a list of bars, with one value per bar in list order. For each
 * bar it finds a high and low range, turns the close into a 0–100 position within that range, and
 * smooths that through K and then D. Both K and D start from 50 before the first bar. The
 * constructor does all the work, and the getters return the stored lists.
 */
package com.torsalix.x_token.ui.widgt.chart.kline.entity;

import java.util.ArrayList;
import java.util.List;

public class KDJEntity {
    private List<Float> Ks = new ArrayList<>();
    private List<Float> Ds = new ArrayList<>();//滑动平均线称D线
    private List<Float> Js = new ArrayList<>();//J方程式为价格动量指标

    /**
     * 计算KDJ指数
     *
     * @param N        天数
     * @param smoothK  K值
     * @param smoothD  D值
     * @param dataList 数据集
     */
    public KDJEntity(List<KLineEntity> dataList, int N, int smoothK, int smoothD) {
        // Because K and D carry over from bar to bar, each value depends on every earlier bar and
        // not only on the N-bar window.
        float K = 50.0f;
        float D = 50.0f;
        float J;
        List<Float> Ks = new ArrayList<>();
        List<Float> Ds = new ArrayList<>();
        List<Float> Js = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {

            KLineEntity entry = dataList.get(0);
            float lowestData = entry.low;//获取初次的最低价
            float highestData = entry.high;//获取初次的最高价

            //计算KDJ
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntity data = dataList.get(i);
                if (i > 0) {
                    // When N is 0 the range grows from the first bar onward; otherwise the range
                    // uses the last N bars, and bar 0 always uses its own high and low.
                    if (N == 0) {//根据填参数，计算最低最高价。为0时代表全部查找
                        if (highestData > data.high) {
                            highestData = highestData;
                        } else {
                            highestData = data.high;
                        }

                        if (lowestData < data.low) {
                            lowestData = lowestData;
                        } else {
                            lowestData = data.low;
                        }
                    } else {
                        Float[] aAndB = getHighAndLowByK(i - N + 1, i, dataList);
                        highestData = aAndB[0];
                        lowestData = aAndB[1];
                    }
                }

                // When the range is flat, RSV is 0 instead of dividing by zero.
                float RSV = highestData != lowestData ? (data.close - lowestData) / (highestData - lowestData) * 100 : 0;
                // For example, with smoothK=3, K=50 and RSV=80, K becomes 50·2/3+80/3=60; with
                // smoothD=3, D becomes 53.33, and J=180−106.67=73.33.
                K = K * (smoothK - 1) / smoothK + RSV / smoothK;
                D = D * (smoothD - 1) / smoothD + K / smoothD;

                J = K * 3 - 2 * D;
                // J is clamped to 0–100, while K and D are left unclamped.
                if (J < 0) {
                    J = 0;
                }
                if (J > 100) {
                    J = 100;
                }
                Ks.add(K);
                Ds.add(D);
                Js.add(J);

            }
            //数据组装
            for (int i = 0; i < Ks.size(); i++) {
                this.Ks.add(Ks.get(i));
                this.Ds.add(Ds.get(i));
                this.Js.add(Js.get(i));
            }
        }
    }

    /**
     * 获取足在Ｋ线上的收盘的最低和最高价
     *
     * @return
     */
    private Float[] getHighAndLowByK(int start, int end, List<KLineEntity> dataList) {
        Float[] result = new Float[2];
        float lowestData;//Ｎ内最低价
        float highestData;//Ｎ内最高价
        // For early bars the window start falls below zero, so it is pulled back to 0 and the
        // window is shorter than N.
        if (start < 0) {
            start = 0;
        }
        KLineEntity entry = dataList.get(start);
        lowestData = entry.low;//获取初次的最低价
        highestData = entry.high;//获取初次的最高价
        for (int e = start; e <= end; e++) {
            KLineEntity data = dataList.get(e);
            if (highestData > data.high) {
                highestData = highestData;
            } else {
                highestData = data.high;
            }

            if (lowestData < data.low) {
                lowestData = lowestData;
            } else {
                lowestData = data.low;
            }
        }
        result[0] = highestData;
        result[1] = lowestData;
        return result;
    }

    public List<Float> getK() {
        return Ks;
    }

    public List<Float> getD() {
        return Ds;
    }

    public List<Float> getJ() {
        return Js;
    }
}
