package com.torsalix.x_token.ui.view.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.api.CoinAPI;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.databinding.FragmentHomeListBinding;
import com.torsalix.x_token.databinding.HeaderHomeListExchangeBinding;
import com.torsalix.x_token.databinding.HeaderHomeListMarketBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The Home lists: Follow, market cap, coin and exchange sections. */
@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    private static final int FOLLOW = 0, MARKET = 1, BTC = 2, OKEX = 4;

    @Before
    public void setUp() throws Exception {
        Screens.newProcess();
    }

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    private static HomeListFragment loaded(MainActivity main, int index) {
        HomeListFragment page = Screens.page(main, index);
        Screens.waitFor("rows of page " + index, () -> page.getDataSource().size() > 0);
        return page;
    }

    private static View row(MainActivity main, int index, int position) {
        RecyclerView list = Screens.pageBinding(main, index).rvCoinMarket;
        Screens.waitFor("row " + position + " laid out", () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static double number(CharSequence text) {
        return Double.parseDouble(text.toString().replaceAll("[^0-9.\\-]", ""));
    }

    @Test
    public void marketListShowsEveryCoinByCapAndLivePricesFromTheSocket() {
        MainActivity main = Screens.startMain();
        HomeListFragment market = loaded(main, MARKET);
        List<MarketEntity> rows = market.getDataSource();
        int coins = JSON.parseObject(CoinAPI.getInstance().getMarketCoins("in_order").blockingFirst().getData()).getIntValue("count");
        assertTrue("fewer than a page of 20: all shown", coins < 20);
        assertEquals(coins, rows.size());
        assertEquals(coins, Screens.pageBinding(main, MARKET).rvCoinMarket.getAdapter().getItemCount());
        assertEquals("bitcoin", rows.get(0).getCoin_id());
        Screens.waitFor("coins kept for search (DB 1)", () ->
                DBUtil.getInstance(RuntimeEnvironment.getApplication(), 1).getStringFromDatabase("name_data", "1") != null);

        double before = rows.get(0).getPrice_usd();
        AppHost.server().setPrice("bitcoin", before * 1.5);
        try {
            TextView price = row(main, MARKET, 0).findViewById(R.id.tv_price);
            Screens.waitFor("live price in the row", () -> Math.abs(number(price.getText()) / (before * 1.5) - 1) < 0.02);
            assertEquals(before * 1.5, rows.get(0).getPrice_usd(), before * 0.03);
        } finally {
            AppHost.server().setPrice("bitcoin", before);
        }
    }

    @Test
    public void marketHeaderSortsByPriceAndFlipsOnTheSecondTap() {
        MainActivity main = Screens.startMain();
        HomeListFragment market = loaded(main, MARKET);
        FragmentHomeListBinding page = Screens.pageBinding(main, MARKET);
        HeaderHomeListMarketBinding header = DataBindingUtil.getBinding(page.flHeaderContainer.getChildAt(0));

        Screens.tap(header.llPrice);
        Screens.waitFor("sorted by price, highest first", () -> sorted(market.getDataSource(), -1));
        Screens.tap(header.llPrice);
        Screens.waitFor("sorted by price, lowest first", () -> sorted(market.getDataSource(), 1));
    }

    /** Sorted by price in the direction (1 up, -1 down); live prices may have moved a little since. */
    private static boolean sorted(List<MarketEntity> rows, int direction) {
        for (int i = 1; i < rows.size(); i++) {
            double step = (rows.get(i).getSortUsd() - rows.get(i - 1).getSortUsd()) * direction;
            if (step < -0.005 * rows.get(i).getSortUsd()) return false;
        }
        return rows.size() > 1;
    }

    @Test
    public void pullingDownReloadsTheList() {
        MainActivity main = Screens.startMain();
        HomeListFragment market = loaded(main, MARKET);
        MarketEntity first = market.getDataSource().get(0);
        AppHost.advance(1500); // the first refresh's header retracts
        View refresh = Screens.pageBinding(main, MARKET).srlMarket;
        Gestures.drag(refresh, 0, 1200);
        Screens.waitFor("new rows from the server", () -> market.getDataSource().get(0) != first);
        assertEquals("bitcoin", market.getDataSource().get(0).getCoin_id());
    }

    @Test
    public void tappingRowsOpensCoinAndPairDetail() {
        MainActivity main = Screens.startMain();
        loaded(main, MARKET);
        Screens.tap(row(main, MARKET, 0));
        Intent coin = Screens.nextStarted();
        assertEquals(DetailActivity.class.getName(), coin.getComponent().getClassName());
        assertEquals(0, coin.getIntExtra("type", -1));

        Screens.homeBinding(main).tlMarket.getTabAt(BTC).select();
        HomeListFragment btc = loaded(main, BTC);
        Screens.tap(row(main, BTC, 1));
        Intent pair = Screens.nextStarted();
        assertEquals(DetailActivity.class.getName(), pair.getComponent().getClassName());
        assertEquals(1, pair.getIntExtra("type", -1));
        assertEquals(1, pair.getIntExtra("position", -1));
        assertTrue(btc.getDataSource().get(1).getExchangeId() != null);
    }

    @Test
    public void coinSectionRowsTakeLivePairPrices() {
        MainActivity main = Screens.startMain();
        Screens.homeBinding(main).tlMarket.getTabAt(BTC).select();
        HomeListFragment btc = loaded(main, BTC);
        MarketEntity okexBtcUsdt = null;
        for (MarketEntity e : btc.getDataSource()) {
            if ("okex".equals(e.getExchangeId()) && "BTC".equals(e.getBaseAssets()) && "USDT".equals(e.getQuoteAssets())) okexBtcUsdt = e;
        }
        assertNotNull(okexBtcUsdt);
        final MarketEntity row = okexBtcUsdt;
        double before = row.getPrice();
        AppHost.server().setPrice("bitcoin", before * 1.2);
        try {
            Screens.waitFor("live pair price", () -> Math.abs(row.getPrice() / (before * 1.2) - 1) < 0.03);
        } finally {
            AppHost.server().setPrice("bitcoin", before);
        }
    }

    @Test
    public void longPressSharesAndAsksASignedOutUserToSignIn() {
        MainActivity main = Screens.startMain();
        loaded(main, MARKET);
        row(main, MARKET, 0).performLongClick();
        AppHost.advance(50);
        android.app.Dialog dialog = Screens.dialogWith(R.id.tv_follow);
        assertNotNull(dialog);
        assertEquals(main.getString(R.string.follow), ((TextView) dialog.findViewById(R.id.tv_follow)).getText().toString());
        Screens.tap(dialog.findViewById(R.id.tv_share));
        Intent share = Screens.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("BTC"));

        row(main, MARKET, 0).performLongClick();
        Screens.tap(Screens.dialogWith(R.id.tv_follow).findViewById(R.id.tv_follow));
        assertEquals(LoginAndRegisterActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void longPressFollowsAndUnfollowsOnTheServer() {
        AppHost.signIn("list-follow@example.com", "secret12");
        MainActivity main = Screens.startMain();
        loaded(main, MARKET);
        row(main, MARKET, 0).performLongClick();
        Screens.tap(Screens.dialogWith(R.id.tv_follow).findViewById(R.id.tv_follow));
        Screens.waitFor("bitcoin followed on the server", () -> UserAPI.getInstance().getOption().blockingFirst().getData().contains("bitcoin"));
        HomeListFragment follow = Screens.page(main, FOLLOW);
        Screens.waitFor("bitcoin in the Follow list", () -> follow.getDataSource().size() == 1);

        Screens.waitFor("favourites stored", () -> String.valueOf(DBUtil.getInstance(main, 1).getStringFromDatabase("name_data", "8")).contains("bitcoin"));
        row(main, MARKET, 0).performLongClick();
        android.app.Dialog dialog = Screens.dialogWith(R.id.tv_follow);
        assertEquals(main.getString(R.string.un_follow), ((TextView) dialog.findViewById(R.id.tv_follow)).getText().toString());
        Screens.tap(dialog.findViewById(R.id.tv_follow));
        Screens.waitFor("bitcoin unfollowed on the server", () -> "[]".equals(UserAPI.getInstance().getOption().blockingFirst().getData()));
    }

    @Test
    public void followListShowsCoinsAndPairsAndItsFooterAddsThroughSearch() {
        AppHost.signIn("list-option@example.com", "secret12");
        UserAPI.getInstance().setOption("[{\"type\":\"coin\",\"coin_id\":\"ethereum\"},"
                + "{\"type\":\"ticker\",\"exchange_id\":\"okex\",\"base_assets\":\"BTC\",\"quote_assets\":\"USDT\"}]").blockingFirst();
        MainActivity main = Screens.startMain();
        Screens.homeBinding(main).tlMarket.getTabAt(FOLLOW).select();
        HomeListFragment follow = Screens.page(main, FOLLOW);
        Screens.waitFor("coin and pair followed", () -> follow.getDataSource().size() == 2);
        assertEquals("ethereum", follow.getDataSource().get(0).getCoin_id());
        assertEquals("okex", follow.getDataSource().get(1).getExchangeId());

        RecyclerView list = Screens.pageBinding(main, FOLLOW).rvCoinMarket;
        View footer = row(main, FOLLOW, 2);
        Screens.tap(footer.findViewById(R.id.tv_add_option));
        Intent search = Screens.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchActivity.TYPE_OPTION, search.getIntExtra("from", -1));
        assertTrue(JSON.parseArray(search.getStringExtra("data")).toJSONString().contains("ethereum"));

        // following one more coin there shows it in the list
        SearchActivity picker = AppHost.start(search, SearchActivity.class);
        AppHost.advance(20);
        ((android.widget.EditText) picker.findViewById(R.id.et_search)).setText("ltc");
        RecyclerView results = picker.findViewById(R.id.rv_result);
        Screens.waitFor("Litecoin found", () -> Screens.rowStartingWith(results, R.id.tv_name, "Litecoin") != null);
        Screens.tap(Screens.rowStartingWith(results, R.id.tv_name, "Litecoin").findViewById(R.id.fl_action));
        Screens.waitFor("litecoin in the Follow list", () -> follow.getDataSource().size() == 3);
        Screens.tap(picker.findViewById(R.id.tv_cancel));
        assertTrue(picker.isFinishing());
        assertEquals("litecoin", follow.getDataSource().get(2).getCoin_id());
        assertNotNull(list);
    }

    @Test
    public void followFooterAsksASignedOutUserToSignIn() {
        MainActivity main = Screens.startMain();
        Screens.homeBinding(main).tlMarket.getTabAt(FOLLOW).select();
        AppHost.run(500);
        View footer = row(main, FOLLOW, 0);
        Screens.tap(footer.findViewById(R.id.tv_add_option));
        assertEquals(LoginAndRegisterActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void marketListTurnsIntoALandscapeTableAndBack() {
        MainActivity main = Screens.startMain();
        HomeListFragment market = loaded(main, MARKET);
        FragmentHomeListBinding page = Screens.pageBinding(main, MARKET);
        HeaderHomeListMarketBinding header = DataBindingUtil.getBinding(page.flHeaderContainer.getChildAt(0));
        Screens.tap(header.ivFlip);
        assertTrue(market.isFull());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(View.VISIBLE, page.llFullScreen.getVisibility());
        assertEquals(market.getDataSource().size(), page.rvRight.getAdapter().getItemCount());

        Screens.tap(page.llVol24);
        Screens.waitFor("table sorted by 24h volume, lowest first", () -> {
            List<MarketEntity> rows = market.getFullDataSource();
            for (int i = 1; i < rows.size(); i++) if (rows.get(i).getVolume_usd_24h() < rows.get(i - 1).getVolume_usd_24h()) return false;
            return true;
        });

        main.onBackPressed();
        assertFalse(market.isFull());
        assertFalse(main.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(View.VISIBLE, page.rvCoinMarket.getVisibility());
        assertNotSame(View.VISIBLE, page.llFullScreen.getVisibility());
    }

    @Test
    public void exchangeSectionListsItsPairsAndItsPriceSortGoesUpDownThenBackToTheServersOrder() {
        MainActivity main = Screens.startMain();
        Screens.homeBinding(main).tlMarket.getTabAt(OKEX).select();
        HomeListFragment okex = loaded(main, OKEX);
        for (MarketEntity pair : okex.getDataSource()) assertEquals("okex", pair.getExchangeId());
        List<MarketEntity> serverOrder = new java.util.ArrayList<>(okex.getDataSource());
        HeaderHomeListExchangeBinding header = DataBindingUtil.getBinding(Screens.pageBinding(main, OKEX).flHeaderContainer.getChildAt(0));

        Screens.tap(header.llPrice);
        Screens.waitFor("lowest price first", () -> sorted(okex.getDataSource(), 1));
        Screens.tap(header.llPrice);
        Screens.waitFor("highest price first", () -> sorted(okex.getDataSource(), -1));
        Screens.tap(header.llPrice);
        Screens.waitFor("the server's order again", () -> okex.getDataSource().equals(serverOrder));
    }

    @Test
    public void pricesFollowTheUnitPickedOnHome() {
        MainActivity main = Screens.startMain();
        HomeListFragment market = loaded(main, MARKET);
        Screens.waitFor("rate known", () -> com.torsalix.framework.utils.SPUtil.getStringPub("15", "").contains("CNY"));
        HeaderHomeListMarketBinding header = DataBindingUtil.getBinding(Screens.pageBinding(main, MARKET).flHeaderContainer.getChildAt(0));
        assertTrue(header.tvPrice.getText().toString().contains("$"));

        Screens.tap(Screens.homeBinding(main).tvUnitChange);
        Screens.tap(Screens.dialogWith(R.id.tv_cny).findViewById(R.id.tv_cny));
        assertTrue(header.tvPrice.getText().toString().contains("\u00a5"));
        AppHost.advance(50);
        TextView price = row(main, MARKET, 1).findViewById(R.id.tv_price);
        double usd = market.getDataSource().get(1).getPrice_usd();
        double cny = usd * com.torsalix.x_token.config.AppCfg.mRateEntity.getLegal_rate().getCNY();
        assertEquals(cny, number(price.getText()), cny * 0.05);
    }

    @Test
    public void aListRestoredWithoutItsSectionStartsTheMainScreenAgain() {
        AppHost.server();
        AppHost.hostFloatService();
        org.robolectric.android.controller.ActivityController<MainActivity> controller = org.robolectric.Robolectric.buildActivity(
                MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        Screens.startServices();
        loaded(controller.get(), MARKET);
        while (Screens.nextStarted() != null) {
            // drained
        }
        controller.recreate();
        AppHost.advance(20);
        Intent again = Screens.nextStarted();
        assertNotNull("the restored list asks for the main screen", again);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
