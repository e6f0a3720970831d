package com.torsalix.x_token.ui.widgt.chart.kline;

import com.torsalix.x_token.ui.widgt.chart.kline.entity.KLineEntity;
import com.torsalix.x_token.ui.widgt.chart.kline.entity.KMAEntity;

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
}
