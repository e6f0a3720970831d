package com.torsalix.x_token.ui.widgt.chart.kline.entity;

import java.util.ArrayList;
import java.util.List;

public class MACDEntity {
    /**
     * Produces one DIF, DEA and MACD value per bar, in input order. Null or empty input leaves the
     * lists empty.
     */
    public MACDEntity(List<KLineEntity> dataList, int fastPeriod, int slowPeriod, int signalPeriod) {
        // macd指数
        float diff = 0;       // diff 值
        float dea = 0;        // dea 值
        float macd = 0;       // macd 值
        float fastEMA = 0;    // EMA(CLOSE,N)  = (α) X (现价) + (1-α) X 昨日的EMA(CLOSE,N) [α为平滑移动参数]
        float slowEMA = 0;    // EMA(CLOSE,M)  = (α) X (现价) + (1-α) X 昨日的EMA(CLOSE,M) [α为平滑移动参数]
        List<Float> DEAC = new ArrayList<>();
        List<Float> DIFC = new ArrayList<>();
        List<Float> MACDC = new ArrayList<>();
        // 经典的MACD指数（Moving Average Convergence and Divergence)
        // DIF:YESTERDAY CLOSE PRICES OF FASTEMA //二者之差为DIF
        // DEA:EMA of DIFFER //DIF的SIGNAL_DAYS天的平滑移动平均值
        // MACD:(DIFFER - SIGNAL) *2
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                KLineEntity entry = dataList.get(i);
                float closePrice = entry.close;
                // Both EMAs are seeded with the first close, so DIF is 0 on the first bar.
                if (i == 0) { // 第一天 初始值为 收盘价
                    fastEMA = closePrice;
                    slowEMA = closePrice;
                } else {
                    // EMA(CLOSE,N) = 2 / (N + 1) * (今日收盘价 – 昨日EMA(CLOSE,N) ) + 昨日EMA(CLOSE,N)
                    fastEMA = 2 * closePrice / (fastPeriod + 1) + (fastPeriod - 1) * fastEMA / (fastPeriod + 1);
                    // EMA(CLOSE,M) = 2/ (M + 1) * (今日收盘价 – EMA（前一日）) + EMA（前一日)
                    slowEMA = 2 * closePrice / (slowPeriod + 1) + (slowPeriod - 1) * slowEMA / (slowPeriod + 1);
                }
                diff = fastEMA - slowEMA;
                // DEA starts from 0 rather than from the first DIF, so early DEA values lag toward
                // zero.
                dea = 2 * diff / (signalPeriod + 1) + (signalPeriod - 1) * dea / (signalPeriod + 1);
                // The histogram is doubled. Example: DIF 1.5 and DEA 1.0 give MACD 1.0.
                macd = (diff - dea) * 2;
                DEAC.add(dea);
                DIFC.add(diff);
                MACDC.add(macd);
            }

            //数据组装
            for (int i = 0; i < DEAC.size(); i++) {
                DEAs.add(DEAC.get(i));
                DIFs.add(DIFC.get(i));
                MACDs.add(MACDC.get(i));
            }
        }
    }

    private List<Float> DEAs = new ArrayList<>();
    private List<Float> DIFs = new ArrayList<>();
    private List<Float> MACDs = new ArrayList<>();

    public List<Float> getDEA() {
        return DEAs;
    }

    public List<Float> getDIF() {
        return DIFs;
    }

    public List<Float> getMACD() {
        return MACDs;
    }
}
