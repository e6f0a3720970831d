/*
 * Robolectric tests for the coin and pair detail page, checked against the same figures the tests
 * fetch themselves from CoinAPI and UserAPI with blocking calls. The static helpers build list
 * rows, open the page either in a host activity of its own or from a given caller, and return only
 * once the header price holds a digit. The other test classes in this package reuse these helpers
 * through static imports. After each test, AppHost.closeAll clears the screens. Tests that move a
 * server price put it back in a finally block so that later tests start from the old value.
 */
package com.torsalix.x_token.ui.view.coin;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.data.api.CoinAPI;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.service.socket.MySocketService;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.torsalix.x_token.AppHost.number;
import static com.torsalix.x_token.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The coin and pair detail page, opened the way the lists open it: DetailActivity.launch with the
 * list the caller holds and the tapped position, the replacement server answering.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** A coin row as the market-cap list builds it. */
    static MarketEntity coin(String id) {
        // Only the coin id and coinType 0 are set, so the name and symbol the tests later assert
        // must come from the page's own loading and not from this object.
        MarketEntity e = new MarketEntity();
        e.setCoin_id(id);
        e.setCoinType(0);
        return e;
    }

    /** A pair row as an exchange's pair list builds it. */
    static MarketEntity pair(String exchangeId, String base, String quote) {
        // A pair row carries no coin id: it has the exchange id, the base and quote assets, and
        // coinType 1.
        MarketEntity e = new MarketEntity();
        e.setExchangeId(exchangeId);
        e.setBaseAssets(base);
        e.setQuoteAssets(quote);
        e.setCoinType(1);
        return e;
    }

    /** Opens the detail page from a list screen (or a screen in front), as its row click does. */
    static DetailActivity open(Activity caller, List<MarketEntity> list, int position, int type) {
        // With no caller, AppHost.open runs launch from a host activity of its own and hands back
        // the DetailActivity. With a caller, launch runs from that activity and AppHost.startNext
        // picks up the started page. The caller form is used where the page depends on state that
        // another screen has loaded, such as exchange rates.
        if (caller == null) {
            return AppHost.open(DetailActivity.class, a -> DetailActivity.launch(a, list, position, type));
        }
        DetailActivity.launch(caller, list, position, type);
        return AppHost.startNext(DetailActivity.class);
    }

    /**
     * The short form, used by most tests, opens the page from a host activity of its own.
     */
    static DetailActivity openLoaded(List<MarketEntity> list, int position, int type) {
        return openLoaded(null, list, position, type);
    }

    /**
     * A header text with no digit in it keeps the wait going, so a caller never reads the price
     * before the server's figures are bound.
     */
    static DetailActivity openLoaded(Activity caller, List<MarketEntity> list, int position, int type) {
        DetailActivity detail = open(caller, list, position, type);
        // the header shows a placeholder until the server's figures arrive
        AppHost.waitFor("price shown", () -> text(detail, R.id.tv_newest_price).matches(".*[0-9].*"));
        return detail;
    }

    /**
     * The ids are resolved inside the kline container, so chart_top and chart_bottom are the
     * K-line widget's own charts.
     */
    static CombinedChart chart(Activity a, int id) {
        return a.findViewById(R.id.kline).findViewById(id);
    }

    /**
     * Tabs are counted from 0, and the click goes to each tab's inner fl view, not to the tab
     * container itself.
     */
    static void clickTab(Activity a, int index) {
        ViewGroup tabs = a.findViewById(R.id.tb_top);
        tabs.getChildAt(index).findViewById(R.id.fl).performClick();
    }

    /**
     * The count includes the section header items as well as the data rows, which is why the tests
     * below add 4 to the server's counts.
     */
    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rv_detail)).getAdapter().getItemCount();
    }

    /**
     * Waits 100 ms after scrolling so the row is laid out and bound before a test reads views
     * inside it.
     */
    static void scrollTo(Activity a, int position) {
        ((RecyclerView) a.findViewById(R.id.rv_detail)).scrollToPosition(position);
        AppHost.run(100);
    }

    /**
     * Parses a response body and returns the array under the given key, for counting what the
     * server holds.
     */
    static JSONArray data(String json, String key) {
        return JSON.parseObject(json).getJSONArray(key);
    }

    /**
     * Closes every screen after each test so that no activity or socket state carries into the
     * next one.
     */
    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void coinPageShowsPriceTrendChartAndFunds() {
        // Position 1 of a two-row list, so the page must show the second coin and not the first.
        DetailActivity detail = openLoaded(Arrays.asList(coin("bitcoin"), coin("ethereum")), 1, DetailActivity.TYPE_COIN);

        assertEquals("Ethereum", text(detail, R.id.tv_appbar_title));
        assertEquals("ETH", text(detail, R.id.tv_appbar_bottom));
        double price = number(text(detail, R.id.tv_newest_price));
        // A range rather than an exact value, since the price comes from the server; it only
        // checks the order of magnitude.
        assertTrue(price > 1000 && price < 10000);

        // The expected point count comes from the same chart endpoint with the 1d period; the
        // drawn price line must hold at least that many entries.
        int points = data(CoinAPI.getInstance().getChart("ethereum", "1d").blockingFirst().getData(), "data").size();
        CombinedChart top = chart(detail, R.id.chart_top);
        AppHost.waitFor("price line of the chart", () -> top.getLineData() != null && top.getLineData().getDataSetByLabel("price", false) != null);
        assertTrue(top.getLineData().getDataSetByLabel("price", false).getEntryCount() >= points);

        // The funds blocks sit in item 1, so they have views only after scrolling there.
        scrollTo(detail, 1);
        AppHost.waitFor("today's funds", () -> !text(detail, R.id.tv_inflow).isEmpty());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_today_root).getVisibility());
        AppHost.waitFor("five days' funds", () -> !text(detail, R.id.tv_inflow_5).isEmpty());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_5_root).getVisibility());
    }

    @Test
    public void coinTabsListMarketsReposAndIntroFromServer() {
        DetailActivity detail = openLoaded(Arrays.asList(coin("ethereum")), 0, DetailActivity.TYPE_COIN);
        // Both expected counts are fetched straight from the API, and each must be above zero so
        // that the row checks below actually test something.
        int markets = data(CoinAPI.getInstance().getCoinMarkets("ethereum", Integer.MAX_VALUE, 0).blockingFirst().getData(), "market").size();
        int repos = data(CoinAPI.getInstance().getCoinCodeInfo("ethereum").blockingFirst().getData(), "data").size();
        assertTrue(markets > 0 && repos > 0);

        // four section headers come before the rows
        clickTab(detail, 1);
        // Each tab's rows follow the four headers: with, for example, 12 markets, the wait ends at
        // 16 items.
        AppHost.waitFor("markets listed", () -> rows(detail) == 4 + markets);
        clickTab(detail, 2);
        AppHost.waitFor("repos listed", () -> rows(detail) == 4 + repos);
        clickTab(detail, 3);
        // The intro tab adds no rows, and its text sits in header item 3, which is why the test
        // scrolls there to read it.
        assertEquals(4, rows(detail));
        scrollTo(detail, 3);
        assertEquals("Ethereum is an open-source blockchain platform for smart contracts.", text(detail, R.id.tv_introduce));
    }

    @Test
    public void pairPageDrawsTheServersCandlesWithIndicators() {
        // For a pair, the title shows the base and the quote appears separately with a leading
        // slash.
        DetailActivity detail = openLoaded(Arrays.asList(pair("okex", "BTC", "USDT")), 0, DetailActivity.TYPE_PAIR);
        assertEquals("BTC", text(detail, R.id.tv_appbar_title));
        assertEquals("/USDT", text(detail, R.id.tv_appbar_title_quote));

        CombinedChart top = chart(detail, R.id.chart_top);
        AppHost.waitFor("candles drawn", () -> top.getCandleData() != null && top.getCandleData().getDataSetByLabel("candle", false) != null);
        CandleDataSet candles = (CandleDataSet) top.getCandleData().getDataSetByLabel("candle", false);
        // The page draws exactly 300 candles, even though the comparison below fetches 500 rows.
        assertEquals(300, candles.getEntryCount());
        assertNotNull(top.getLineData().getDataSetByLabel("ma5", false));
        assertNotNull(chart(detail, R.id.chart_bottom).getBarData().getDataSetByLabel("vol", false));

        // the oldest candles are the server's: same high/low spread, candle by candle (newest first on the wire)
        JSONArray rows = data(CoinAPI.getInstance().getKlineData("okex", "BTC", "USDT", "1m", 500,
                System.currentTimeMillis()).blockingFirst().getData(), "data");
        boolean same = false;
        // Tries offsets 0 and 1, so the check still passes if the server's list has moved on by
        // one candle between the page's fetch and this one.
        for (int offset = 0; offset <= 1 && !same; offset++) {
            same = true;
            for (int i = 0; i < 5; i++) {
                // Rows arrive newest first, so x index 0 on the chart, the oldest candle, is the
                // last row. With 500 rows, i 0 and offset 0 read index 499, and offset 1 reads
                // 498.
                JSONArray row = rows.getJSONArray(rows.size() - 1 - i - offset);
                CandleEntry e = (CandleEntry) candles.getEntryForXValue(i);
                // Columns 2 and 3 of a row are taken as high and low; each of the five candles
                // must agree within 1e-5.
                same &= Math.abs(e.getHigh() / e.getLow() - row.getDoubleValue(2) / row.getDoubleValue(3)) < 1e-5;
            }
        }
        assertTrue(same);
    }

    @Test
    public void pairHeaderShowsTheDaysLowOfAPairPricedBelowOne() {
        DetailActivity detail = openLoaded(Arrays.asList(pair("binance", "BNB", "BTC")), 0, DetailActivity.TYPE_PAIR);
        double low = number(text(detail, R.id.tv_price_low));
        // The low text is passed as the failure message, so a badly formatted small price shows up
        // in the report.
        assertTrue(text(detail, R.id.tv_price_low), low > 0 && low <= number(text(detail, R.id.tv_price_high)));
    }

    @Test
    public void klineIndicatorLabelsSwitchMainAndSubCharts() {
        DetailActivity detail = openLoaded(Arrays.asList(pair("binance", "ETH", "USDT")), 0, DetailActivity.TYPE_PAIR);
        CombinedChart top = chart(detail, R.id.chart_top);
        CombinedChart bottom = chart(detail, R.id.chart_bottom);
        AppHost.waitFor("candles drawn", () -> top.getCandleData() != null && top.getCandleData().getDataSetByLabel("candle", false) != null);
        ViewGroup mainLabels = detail.findViewById(R.id.kline).findViewById(R.id.ll_top);
        ViewGroup subLabels = detail.findViewById(R.id.kline).findViewById(R.id.ll_bottom);

        // labels MA, BOLL; the page starts on MA. Tapping BOLL shows BOLL, tapping it again shows none.
        mainLabels.getChildAt(1).performClick();
        // Main label 1 is BOLL; its upper band replaces the MA lines.
        assertNotNull(top.getLineData().getDataSetByLabel("upper", false));
        assertNull(top.getLineData().getDataSetByLabel("ma5", false));
        mainLabels.getChildAt(1).performClick();
        assertNull(top.getLineData().getDataSetByLabel("upper", false));
        // From the no-indicator state, MA (label 0) brings its lines back without BOLL.
        mainLabels.getChildAt(0).performClick();
        assertNotNull(top.getLineData().getDataSetByLabel("ma5", false));
        assertNull(top.getLineData().getDataSetByLabel("upper", false));

        // labels VOL, KDJ, MACD, RSI, WR
        subLabels.getChildAt(1).performClick();
        // Sub label 1 is KDJ; its line replaces the volume bars.
        assertNotNull(bottom.getLineData().getDataSetByLabel("kdj_k", false));
        assertNull(bottom.getBarData().getDataSetByLabel("vol", false));
        subLabels.getChildAt(2).performClick();
        // Label 2 is MACD, which replaces KDJ instead of drawing next to it.
        assertNotNull(bottom.getBarData().getDataSetByLabel("macd_bar", false));
        assertNull(bottom.getLineData().getDataSetByLabel("kdj_k", false));
    }

    @Test
    public void prevAndNextWalkTheLaunchingListAndWrapAround() {
        DetailActivity detail = openLoaded(Arrays.asList(coin("bitcoin"), coin("ethereum"), coin("tether")), 0,
                DetailActivity.TYPE_COIN);
        assertEquals("Bitcoin", text(detail, R.id.tv_appbar_title));

        // Previous from index 0 of three wraps to index 2.
        detail.findViewById(R.id.iv_pre).performClick();
        AppHost.waitFor("previous wraps to the last", () -> "Tether".equals(text(detail, R.id.tv_appbar_title)));
        // Next from the last index wraps back to index 0, and one more next goes to index 1.
        detail.findViewById(R.id.iv_next).performClick();
        AppHost.waitFor("next wraps to the first", () -> "Bitcoin".equals(text(detail, R.id.tv_appbar_title)));
        detail.findViewById(R.id.iv_next).performClick();
        AppHost.waitFor("next", () -> "Ethereum".equals(text(detail, R.id.tv_appbar_title)));
    }

    @Test
    public void aRiseOfTheCoinFlashesItsMarketRowInTheRiseColour() {
        // The socket service must run for live ticks to reach the market rows.
        AppHost.startService(MySocketService.class);
        DetailActivity detail = openLoaded(Arrays.asList(coin("bitcoin")), 0, DetailActivity.TYPE_COIN);
        clickTab(detail, 1);
        // More than 4 items means at least one market row after the headers; item 4 is the first
        // market.
        AppHost.waitFor("markets listed", () -> rows(detail) > 4);
        RecyclerView list = detail.findViewById(R.id.rv_detail);
        // right after a tick, so that the rise below is the only move the row shows
        String first = text(AppHost.row(list, 4), R.id.tv_price);
        AppHost.waitFor("a tick", () -> !text(AppHost.row(list, 4), R.id.tv_price).equals(first));
        double before = number(text(AppHost.row(list, 4), R.id.tv_price));
        // Raises the server price by half. With 40000 before, the server sends 60000 and the wait
        // needs a shown price above 52000, then checks that the row's text takes the rise colour.
        AppHost.server().setPrice("bitcoin", before * 1.5);
        try {
            AppHost.waitFor("the rise shown", () -> number(text(AppHost.row(list, 4), R.id.tv_price)) > before * 1.3);
            assertEquals(ConfigManager.getRiseColor(detail), ((TextView) AppHost.row(list, 4).findViewById(R.id.tv_price)).getCurrentTextColor());
        } finally {
            // Puts the price back even if the wait fails, so other tests see the old value.
            AppHost.server().setPrice("bitcoin", before);
        }
    }

    @Test
    public void aMarketRowAfterPagingOpensThePairOfTheShownCoin() {
        DetailActivity detail = openLoaded(Arrays.asList(coin("bitcoin"), coin("ethereum")), 0, DetailActivity.TYPE_COIN);
        // The count is for the second coin, the one the page is paged to below.
        int markets = data(CoinAPI.getInstance().getCoinMarkets("ethereum", Integer.MAX_VALUE, 0).blockingFirst().getData(), "market").size();
        clickTab(detail, 1);
        AppHost.waitFor("bitcoin's markets listed", () -> rows(detail) > 4);

        detail.findViewById(R.id.iv_next).performClick();
        AppHost.waitFor("next", () -> "Ethereum".equals(text(detail, R.id.tv_appbar_title)));
        // The tab is tapped again after paging. The wait needs exactly the second coin's count
        // plus the headers, so rows left over from the first coin's list would fail it.
        clickTab(detail, 1);
        AppHost.waitFor("ethereum's markets listed", () -> rows(detail) == 4 + markets);

        // Tapping the first market row starts a new DetailActivity for that market's pair, whose
        // base must be the shown coin's symbol.
        AppHost.tap(AppHost.row(detail.findViewById(R.id.rv_detail), 4));
        DetailActivity pair = AppHost.startNext(DetailActivity.class);
        AppHost.waitFor("pair shown", () -> !text(pair, R.id.tv_appbar_title).isEmpty());
        assertEquals("ETH", text(pair, R.id.tv_appbar_title));
    }

    @Test
    public void followAndUnfollowAreStoredOnTheServer() {
        // A signed-in user is needed so that follow is stored on the server rather than leading to
        // login.
        AppHost.signIn("detail-follow@example.com", "secret12");
        DetailActivity detail = openLoaded(Arrays.asList(pair("binance", "BNB", "USDT")), 0, DetailActivity.TYPE_PAIR);
        TextView option = detail.findViewById(R.id.tv_option);
        // Gives the page time to load the follow state before the test checks that it still offers
        // to add.
        AppHost.run(500);
        assertEquals(detail.getString(R.string.coin_detail_bottom_add_option), option.getText().toString());

        option.performClick();
        AppHost.waitFor("followed", () -> detail.getString(R.string.coin_detail_bottom_set_option).equals(option.getText().toString()));
        String favourites = UserAPI.getInstance().getOption().blockingFirst().getData();
        // The favourites body must contain the exchange, base and quote as adjacent quoted
        // strings; the data is passed as the failure message.
        assertTrue(favourites, favourites.contains("\"binance\",\"BNB\",\"USDT\""));

        option.performClick();
        AppHost.waitFor("unfollowed", () -> detail.getString(R.string.coin_detail_bottom_add_option).equals(option.getText().toString()));
        // After unfollowing, the base asset must not appear anywhere in the favourites.
        assertFalse(UserAPI.getInstance().getOption().blockingFirst().getData().contains("BNB"));
    }

    @Test
    public void aPositionOutsideTheLaunchingListClosesThePage() {
        // Position 1 in a one-row list is out of range, so the page finishes at once and shows the
        // network-error toast.
        DetailActivity detail = open(null, Arrays.asList(coin("bitcoin")), 1, DetailActivity.TYPE_COIN);
        assertTrue(detail.isFinishing());
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.all_network_error)));
    }

    @Test
    public void followAndAlertAskForLoginWhenLoggedOut() {
        // No sign-in here, so both follow and the bell must lead to the login screen.
        DetailActivity detail = openLoaded(Arrays.asList(coin("bitcoin")), 0, DetailActivity.TYPE_COIN);

        detail.findViewById(R.id.tv_option).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(), AppHost.nextScreen());
        detail.findViewById(R.id.tv_bell).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(), AppHost.nextScreen());
    }

    @Test
    public void bellOpensThePriceAlertForThisCoin() {
        // Signing in first makes the bell open the alert page instead of login.
        AppHost.signIn("detail-bell@example.com", "secret12");
        DetailActivity detail = openLoaded(Arrays.asList(coin("litecoin")), 0, DetailActivity.TYPE_COIN);

        detail.findViewById(R.id.tv_bell).performClick();
        Activity alert = AppHost.startNext();
        assertTrue(alert instanceof PriceWarningActivity);
        assertEquals("Litecoin", text(alert, R.id.tv_coin_name));
        assertEquals("LTC", text(alert, R.id.tv_coin_symbol));
    }

    @Test
    public void unitPickerSwitchesThePriceBetweenUsdCnyAndQuoteUnits() {
        // the main screen loads the exchange rates the CNY price needs
        Activity main = AppHost.startMain();
        // A CNY rate above 1 is taken as the sign that the main screen has loaded the rates.
        AppHost.waitFor("rates loaded", () -> CoinPriceManager.getRateByUnit("CNY") > 1);
        // Opened with main as the caller, so the rates it loaded are in place for the page.
        DetailActivity detail = openLoaded(main, Arrays.asList(pair("okex", "ETH", "BTC")), 0, DetailActivity.TYPE_PAIR);
        double usd = number(text(detail, R.id.tv_newest_price));

        detail.findViewById(R.id.tv_unit_change).performClick();
        AppHost.run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cny).performClick();
        assertEquals("CNY", AppCfg.mPriceUnit);
        assertEquals(detail.getString(R.string.unit_des_cny), text(detail, R.id.tv_unit_change));
        double cny = number(text(detail, R.id.tv_newest_price));
        // The CNY figure must be about 7.12 times the USD figure, give or take 0.2.
        assertEquals(7.12, cny / usd, 0.2);

        detail.findViewById(R.id.tv_unit_change).performClick();
        AppHost.run(100);
        // The original unit shows the price in the quote asset, which is below 1 for this pair,
        // while AppCfg.mPriceUnit stays on CNY: this choice changes only the page's display.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unit_original).performClick();
        assertTrue(text(detail, R.id.tv_newest_price).endsWith(" BTC"));
        assertTrue(number(text(detail, R.id.tv_newest_price)) < 1);
        assertEquals("CNY", AppCfg.mPriceUnit);
    }

    @Test
    public void liveSocketPriceUpdatesTheHeader() {
        // Started before the page opens, so header prices can arrive over the socket.
        AppHost.startService(MySocketService.class);
        DetailActivity detail = openLoaded(Arrays.asList(coin("cardano")), 0, DetailActivity.TYPE_COIN);
        assertTrue(number(text(detail, R.id.tv_newest_price)) < 100);

        double before = number(text(detail, R.id.tv_newest_price));
        try {
            // 1234 is well above the sub-100 price checked before, so passing 1000 can only come
            // from the pushed value.
            AppHost.server().setPrice("cardano", 1234);
            AppHost.waitFor("socket price shown", () -> number(text(detail, R.id.tv_newest_price)) > 1000);
        } finally {
            // Restores the old price even if the wait fails.
            AppHost.server().setPrice("cardano", before);
        }
    }
}
