package com.torsalix.x_token.ui.widgt.chart.kline;

import com.torsalix.x_token.ui.widgt.chart.kline.entity.BOLLEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KDJEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KLineEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KMAEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.MACDEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.RSIEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.WREntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The K-line indicators that the coin and pair detail screens draw.
 */
@RunWith(RobolectricTestRunner.class)
public class KlineIndicatorTest {

    /** Bars given as high, low, close triples. */
    private static List<KLineEntity> bars(float... hlc) {
        List<KLineEntity> list = new ArrayList<>();
        for (int i = 0; i < hlc.length; i += 3) {
            KLineEntity e = new KLineEntity();
            e.high = hlc[i];
            e.low = hlc[i + 1];
            e.open = e.close = hlc[i + 2];
            list.add(e);
        }
        return list;
    }

    private static List<KLineEntity> closes(float... values) {
        List<KLineEntity> list = new ArrayList<>();
        for (float v : values) {
            KLineEntity e = new KLineEntity();
            e.open = e.high = e.low = e.close = v;
            list.add(e);
        }
        return list;
    }

    @Test
    public void movingAverageStartsAfterItsWindow() {
        List<Float> ma = new KMAEntity(closes(1, 2, 3, 7), 3).getMAs();
        assertEquals(4, ma.size());
        assertTrue(Float.isNaN(ma.get(0)) && Float.isNaN(ma.get(1)));
        assertEquals(2f, ma.get(2), 1e-6);
        assertEquals(4f, ma.get(3), 1e-6);
        assertEquals(4f, KMAEntity.getLastMA(closes(1, 2, 3, 7), 3), 1e-6);
        assertTrue(Float.isNaN(KMAEntity.getLastMA(closes(1, 2), 3)));
    }

    @Test
    public void oscillatorsAndBandsFollowTheirRules() {
        // KDJ 9,3,3: K and D start at 50; RSV = (close - low) / (high - low) over the window; J clamped to 0..100
        KDJEntity kdj = new KDJEntity(bars(20, 10, 15, 20, 10, 20, 20, 10, 20), 9, 3, 3);
        assertEquals(50f, kdj.getK().get(0), 1e-4);
        assertEquals(66.6667f, kdj.getK().get(1), 1e-3);
        assertEquals(55.5556f, kdj.getD().get(1), 1e-3);
        assertEquals(88.8889f, kdj.getJ().get(1), 1e-3);
        assertEquals(100f, kdj.getJ().get(2), 1e-4);

        // RSI n 2: smoothed rises over smoothed absolute changes; the first bar is 0
        List<Float> rsi = new RSIEntity(closes(10, 11, 10, 12), 2).getRSIs();
        assertEquals(0f, rsi.get(0), 1e-4);
        assertEquals(100f, rsi.get(1), 1e-4);
        assertEquals(33.3333f, rsi.get(2), 1e-3);
        assertEquals(81.8182f, rsi.get(3), 1e-3);

        // WR n 2: (highest high - close) / (highest - lowest) * 100, 0 before a full window, 100 when flat
        List<Float> wr = new WREntity(bars(12, 8, 10, 14, 10, 11, 11, 11, 11, 11, 11, 11), 2).getData();
        assertEquals(0f, wr.get(0), 1e-4);
        assertEquals(50f, wr.get(1), 1e-4);
        assertEquals(100f, wr.get(3), 1e-4);

        // MACD 12,26,9: EMAs seeded with the first close, DEA from 0, histogram doubled
        MACDEntity macd = new MACDEntity(closes(10, 13), 12, 26, 9);
        assertEquals(0f, macd.getDIF().get(0), 1e-6);
        assertEquals(0.239316f, macd.getDIF().get(1), 1e-5);
        assertEquals(0.047863f, macd.getDEA().get(1), 1e-5);
        assertEquals(0.382906f, macd.getMACD().get(1), 1e-5);

        // BOLL 3,2: mean of the last 3 closes +/- 2 population standard deviations
        BOLLEntity boll = new BOLLEntity(closes(1, 2, 3), 3, 2);
        assertTrue(Float.isNaN(boll.getMBs().get(1)));
        assertEquals(2f, boll.getMBs().get(2), 1e-5);
        assertEquals(3.63299f, boll.getUPs().get(2), 1e-4);
        assertEquals(0.36701f, boll.getDNs().get(2), 1e-4);
    }

    @Test
    public void chartDataFillsGapsAndScalesPricesByTheRate() {
        List<KLineEntity> klines = closes(5, 6);
        klines.get(0).timestamp = 1000;
        klines.get(1).timestamp = 1180;
        klines.get(1).vol = 7;
        ChartData data = new ChartData();
        data.setKlineData(klines);
        data.setRate(2);
        data.init("1m");

        // two one-minute holes are filled with flat candles at the next close, without volume
        assertEquals(4, data.getSize());
        assertEquals(4, data.getCandleData().size());
        assertEquals(1120, data.getTime(2));
        assertEquals(12f, data.getCandleData().get(1).getHigh(), 1e-6);
        assertEquals(12f, data.getCandleData().get(2).getLow(), 1e-6);
        assertEquals(0f, data.getVolData().get(1).getY(), 1e-6);
        assertEquals(7f, data.getVolData().get(3).getY(), 1e-6);
        // the kept candles stay unscaled; the drawn ones are scaled
        assertEquals(6f, data.getKlineData().get(2).close, 1e-6);
        assertEquals(10f, data.getCandleData().get(0).getClose(), 1e-6);
        // every oscillator has one value per candle; MA 10 starts only after ten candles
        assertEquals(4, data.getKData().size());
        assertEquals(4, data.getMACDData().size());
        assertEquals(0, data.getKMAData5().size());
    }
}
