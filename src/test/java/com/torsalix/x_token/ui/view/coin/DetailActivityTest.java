package com.torsalix.x_token.ui.view.coin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.entity.MarketEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The coin and pair detail page, opened the way the lists open it: DetailActivity.launch with the
 * list the caller holds and the tapped position, the replacement server answering.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            AppHost.run(50);
        }
        return condition.getAsBoolean();
    }

    /** A coin row as the market-cap list builds it. */
    static MarketEntity coin(String id, String symbol) {
        MarketEntity e = new MarketEntity();
        e.setCoin_id(id);
        e.setSymbol(symbol);
        e.setCoinType(0);
        return e;
    }

    /** A pair row as an exchange's pair list builds it. */
    static MarketEntity pair(String exchangeId, String base, String quote) {
        MarketEntity e = new MarketEntity();
        e.setExchangeId(exchangeId);
        e.setBaseAssets(base);
        e.setQuoteAssets(quote);
        e.setCoinType(1);
        return e;
    }

    static DetailActivity open(List<MarketEntity> list, int position, int type) {
        AppHost.server();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DetailActivity.launch(caller, list, position, type);
        return (DetailActivity) AppHost.startNext();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void coinPageShowsServerPriceTrendChartAndSections() {
        List<MarketEntity> list = new ArrayList<>();
        list.add(coin("bitcoin", "BTC"));
        list.add(coin("ethereum", "ETH"));
        DetailActivity detail = open(list, 1, DetailActivity.TYPE_COIN);

        assertTrue(waitFor(() -> !text(detail, R.id.tv_newest_price).isEmpty()));
        assertEquals("Ethereum", text(detail, R.id.tv_appbar_title));
        CombinedChart top = detail.findViewById(R.id.kline).findViewById(R.id.chart_top);
        assertTrue(waitFor(() -> top.getLineData().getDataSetByLabel("price", false) != null));
        assertTrue(top.getLineData().getDataSetByLabel("price", false).getEntryCount() > 1);
    }
}
