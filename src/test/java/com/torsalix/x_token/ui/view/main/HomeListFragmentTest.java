/*
 * Drives the Home tab's list pages under Robolectric and checks what a user sees. It covers rows
 * loaded from AppHost's server, paging in blocks of 20, header sorts, pull-to-refresh, taps and
 * long presses that start other screens, following against the server, the landscape table, the
 * price unit, and recreation. Each test starts the main screen with AppHost.startMain and reaches
 * pages and their bindings through HomeTab by pager index. It polls with AppHost.waitFor because
 * rows, socket prices and server replies arrive after the call that asked for them. Prices a test
 * moves on the server are set back in a finally block, and tearDown calls AppHost.closeAll after
 * every test.
 */
package com.torsalix.x_token.ui.view.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.api.CoinAPI;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.databinding.FragmentHomeListBinding;
import com.torsalix.x_token.databinding.HeaderHomeListExchangeBinding;
import com.torsalix.x_token.databinding.HeaderHomeListMarketBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** The Home lists: Follow, market cap, coin and exchange sections. */
@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    /**
     * Pager indices used here: 0 is Follow and 1 is Market cap, with the sections after them, so
     * BTC and OKEX name the section pages at 2 and 4; index 3 is not used by these tests.
     */
    private static final int FOLLOW = 0, MARKET = 1, BTC = 2, OKEX = 4;

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        AppHost.closeAll();
    }

    /**
     * Returns a page only once its data source holds at least one row, so later asserts never read
     * an empty list that is still loading; the label names the page index being awaited.
     */
    private static HomeListFragment loaded(MainActivity main, int index) {
        HomeListFragment page = HomeTab.page(main, index);
        AppHost.waitFor("rows of page " + index, () -> page.getDataSource().size() > 0);
        return page;
    }

    /**
     * Waits until the layout manager has a view at that position, because findViewByPosition gives
     * null for rows not laid out yet, and then reads it again for the result.
     */
    private static View row(MainActivity main, int index, int position) {
        RecyclerView list = HomeTab.pageBinding(main, index).rvCoinMarket;
        AppHost.waitFor("row " + position + " laid out", () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void marketListShowsEveryCoinByCapAndLivePricesFromTheSocket() {
        MainActivity main = AppHost.startMain();
        HomeListFragment market = loaded(main, MARKET);
        List<MarketEntity> rows = market.getDataSource();
        // The count comes straight from the server's coin list, so the list length is checked
        // against the server's data rather than a fixed number.
        int coins = JSON.parseObject(CoinAPI.getInstance().getMarketCoins("in_order").blockingFirst().getData()).getIntValue("count");
        assertEquals(coins, rows.size());
        // The data source holds every coin but the adapter shows at most the first 20; with 35
        // coins the adapter reports 20, and with 12 it reports 12.
        assertEquals("the first page of 20", Math.min(coins, 20), HomeTab.pageBinding(main, MARKET).rvCoinMarket.getAdapter().getItemCount());
        assertEquals("bitcoin", rows.get(0).getCoin_id());
        // The market page keeps its coins under DB key "1" for search; the wait only checks that
        // something was stored.
        AppHost.waitFor("coins kept for search (DB 1)", () -> AppHost.db("1") != null);

        // a hidden page finishing its load afterwards leaves the page on screen its live prices
        loaded(main, BTC).handleCoinDataChange(0);
        // Gives the BTC page's data change time to reach the screen before the price is moved, so
        // the check below sees whether it disturbed the market page's live updates.
        AppHost.run(200);
        double before = rows.get(0).getPrice_usd();
        // Raises bitcoin by half on the server; from 40000 the target is 60000, and the wait
        // passes once the row shows between 58800 and 61200 (within 2%).
        AppHost.server().setPrice("bitcoin", before * 1.5);
        try {
            RecyclerView list = HomeTab.pageBinding(main, MARKET).rvCoinMarket;
            // the row's view is looked up each time: the list may bind it anew when it refreshes
            AppHost.waitFor("live price in the row", () -> Math.abs(AppHost.number(AppHost.text(
                    list.getLayoutManager().findViewByPosition(0), R.id.tv_price)) / (before * 1.5) - 1) < 0.02);
            // The entity behind the row must carry the new price as well, within 3% of the target.
            assertEquals(before * 1.5, rows.get(0).getPrice_usd(), before * 0.03);
        } finally {
            // Puts the server's price back even if the wait failed, so later tests start from the
            // original value.
            AppHost.server().setPrice("bitcoin", before);
        }
    }

    @Test
    public void marketListLoadsTwentyRowsAtATimeWithoutRepeatsAndStopsAtTheEnd() {
        MainActivity main = AppHost.startMain();
        HomeListFragment market = loaded(main, MARKET);
        int coins = market.getDataSource().size();
        // Between 21 and 40 coins means one scroll past the first page loads the rest in a single
        // step.
        assertTrue("the server has more coins than a page of 20", coins > 20 && coins <= 40);
        RecyclerView list = HomeTab.pageBinding(main, MARKET).rvCoinMarket;
        assertEquals(20, list.getAdapter().getItemCount());

        AppHost.advance(1500); // the first refresh's header retracts
        // Scrolls far past the bottom to trigger loading the next page.
        list.scrollBy(0, 100000);
        AppHost.advance(500);
        // With 32 coins the adapter goes from 20 to 32 items.
        assertEquals("the rest appended", coins, list.getAdapter().getItemCount());
        Set<String> shown = new HashSet<>();
        // HashSet.add returns false on a symbol already seen, which fails the assert for any row
        // shown twice.
        for (int i = 0; i < coins; i++) {
            String symbol = AppHost.text(AppHost.row(list, i), R.id.tv_symbol);
            assertTrue("shown once: " + symbol, shown.add(symbol));
        }
        // Every coin in the data source must also appear on screen, so no coin was skipped while
        // paging.
        for (MarketEntity coin : market.getDataSource()) assertTrue(coin.getSymbol(), shown.contains(coin.getSymbol()));

        // A second scroll at the end must not append or repeat rows.
        list.scrollBy(0, 100000);
        AppHost.advance(500);
        assertEquals("nothing more at the end", coins, list.getAdapter().getItemCount());
    }

    @Test
    public void marketHeaderSortsByPriceAndFlipsOnTheSecondTap() {
        MainActivity main = AppHost.startMain();
        HomeListFragment market = loaded(main, MARKET);
        FragmentHomeListBinding page = HomeTab.pageBinding(main, MARKET);
        // The header is the first child of flHeaderContainer; getBinding returns the data binding
        // inflated for it.
        HeaderHomeListMarketBinding header = DataBindingUtil.getBinding(page.flHeaderContainer.getChildAt(0));

        // In the market header the first tap puts the highest price first (-1) and the second
        // flips to lowest first (1).
        AppHost.tap(header.llPrice);
        AppHost.waitFor("sorted by price, highest first", () -> sorted(market.getDataSource(), -1));
        AppHost.tap(header.llPrice);
        AppHost.waitFor("sorted by price, lowest first", () -> sorted(market.getDataSource(), 1));
    }

    /** Sorted by price in the direction (1 up, -1 down); live prices may have moved a little since. */
    private static boolean sorted(List<MarketEntity> rows, int direction) {
        // Walks neighbouring pairs and compares each row's sort price with the one before it.
        for (int i = 1; i < rows.size(); i++) {
            // The step is positive when the pair runs in the wanted direction and negative when it
            // runs against it.
            double step = (rows.get(i).getSortUsd() - rows.get(i - 1).getSortUsd()) * direction;
            // Allows a backward step of up to 0.5% of the row's price for live moves. Going up,
            // 100 then 99.6 gives -0.4, which is within -0.498 and accepted; 100 then 99 gives -1,
            // below -0.495, and fails.
            if (step < -0.005 * rows.get(i).getSortUsd()) return false;
        }
        // Fewer than two rows counts as unsorted, so a wait cannot pass on an empty or one-row
        // list.
        return rows.size() > 1;
    }

    @Test
    public void pullingDownReloadsTheList() {
        MainActivity main = AppHost.startMain();
        HomeListFragment market = loaded(main, MARKET);
        // Holds the first entity so the reload can be detected by identity.
        MarketEntity first = market.getDataSource().get(0);
        AppHost.advance(1500); // the first refresh's header retracts
        View refresh = HomeTab.pageBinding(main, MARKET).srlMarket;
        // Drags the refresh layout 1200 pixels down to start a pull-to-refresh.
        Gestures.drag(refresh, 0, 1200);
        // Uses != on references, so the wait passes only when the list holds new entity objects,
        // even if their values match the old ones.
        AppHost.waitFor("new rows from the server", () -> market.getDataSource().get(0) != first);
        // After the reload, bitcoin still leads the market cap order.
        assertEquals("bitcoin", market.getDataSource().get(0).getCoin_id());
    }

    @Test
    public void tappingRowsOpensCoinAndPairDetail() {
        MainActivity main = AppHost.startMain();
        loaded(main, MARKET);
        // A market row opens the detail screen with type 0, for a coin.
        AppHost.tap(row(main, MARKET, 0));
        Intent coin = AppHost.nextStarted();
        assertEquals(DetailActivity.class.getName(), coin.getComponent().getClassName());
        assertEquals(0, coin.getIntExtra("type", -1));

        // Selecting the tab brings the BTC section page up before its rows are awaited.
        HomeTab.binding(main).tlMarket.getTabAt(BTC).select();
        HomeListFragment btc = loaded(main, BTC);
        // A section row opens the same detail screen with type 1 and the tapped position; the row
        // at position 1 must be a pair, so it has an exchange id.
        AppHost.tap(row(main, BTC, 1));
        Intent pair = AppHost.nextStarted();
        assertEquals(DetailActivity.class.getName(), pair.getComponent().getClassName());
        assertEquals(1, pair.getIntExtra("type", -1));
        assertEquals(1, pair.getIntExtra("position", -1));
        assertTrue(btc.getDataSource().get(1).getExchangeId() != null);
    }

    @Test
    public void coinSectionRowsTakeLivePairPrices() {
        MainActivity main = AppHost.startMain();
        HomeTab.binding(main).tlMarket.getTabAt(BTC).select();
        HomeListFragment btc = loaded(main, BTC);
        MarketEntity okexBtcUsdt = null;
        // Scans every row and keeps the last one matching okex BTC/USDT.
        for (MarketEntity e : btc.getDataSource()) {
            if ("okex".equals(e.getExchangeId()) && "BTC".equals(e.getBaseAssets()) && "USDT".equals(e.getQuoteAssets())) okexBtcUsdt = e;
        }
        assertNotNull(okexBtcUsdt);
        // Copied into a final local so the lambda below can read it.
        final MarketEntity row = okexBtcUsdt;
        double before = row.getPrice();
        // Moving the bitcoin coin price by 20% must move this pair's price too, within 3% of the
        // new value.
        AppHost.server().setPrice("bitcoin", before * 1.2);
        try {
            AppHost.waitFor("live pair price", () -> Math.abs(row.getPrice() / (before * 1.2) - 1) < 0.03);
        } finally {
            AppHost.server().setPrice("bitcoin", before);
        }
    }

    @Test
    public void longPressSharesAndAsksASignedOutUserToSignIn() {
        MainActivity main = AppHost.startMain();
        loaded(main, MARKET);
        // A long press opens the row's action dialog; advancing 50 ms lets it show before it is
        // searched for.
        row(main, MARKET, 0).performLongClick();
        AppHost.advance(50);
        android.app.Dialog dialog = AppHost.dialogWith(R.id.tv_follow);
        assertNotNull(dialog);
        // A signed-out user is offered follow, not unfollow.
        assertEquals(main.getString(R.string.follow), ((TextView) dialog.findViewById(R.id.tv_follow)).getText().toString());
        AppHost.tap(dialog.findViewById(R.id.tv_share));
        Intent share = AppHost.nextStarted();
        // Sharing goes through a chooser whose EXTRA_INTENT holds the text intent, and that text
        // starts with the coin's symbol.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).startsWith("BTC"));

        row(main, MARKET, 0).performLongClick();
        // Follow tapped while signed out opens the sign-in screen instead of calling the server.
        AppHost.tap(AppHost.dialogWith(R.id.tv_follow).findViewById(R.id.tv_follow));
        assertEquals(LoginAndRegisterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void longPressFollowsAndUnfollowsOnTheServer() {
        // Signing in before the main screen starts means the follow goes to the server.
        AppHost.signIn("list-follow@example.com", "secret12");
        MainActivity main = AppHost.startMain();
        loaded(main, MARKET);
        row(main, MARKET, 0).performLongClick();
        AppHost.tap(AppHost.dialogWith(R.id.tv_follow).findViewById(R.id.tv_follow));
        // getOption returns the followed entries as JSON text, so contains checks for the coin id
        // in it.
        AppHost.waitFor("bitcoin followed on the server", () -> UserAPI.getInstance().getOption().blockingFirst().getData().contains("bitcoin"));
        HomeListFragment follow = HomeTab.page(main, FOLLOW);
        // The Follow page picks up the new favourite and shows exactly one row.
        AppHost.waitFor("bitcoin in the Follow list", () -> follow.getDataSource().size() == 1);

        // String.valueOf turns a missing DB "8" entry into "null", so the wait keeps polling
        // instead of throwing.
        AppHost.waitFor("favourites stored", () -> String.valueOf(AppHost.db("8")).contains("bitcoin"));
        row(main, MARKET, 0).performLongClick();
        android.app.Dialog dialog = AppHost.dialogWith(R.id.tv_follow);
        // Once followed, the same dialog offers un_follow, and tapping it empties the server's
        // list to "[]".
        assertEquals(main.getString(R.string.un_follow), ((TextView) dialog.findViewById(R.id.tv_follow)).getText().toString());
        AppHost.tap(dialog.findViewById(R.id.tv_follow));
        AppHost.waitFor("bitcoin unfollowed on the server", () -> "[]".equals(UserAPI.getInstance().getOption().blockingFirst().getData()));
    }

    @Test
    public void followListShowsCoinsAndPairsAndItsFooterAddsThroughSearch() {
        AppHost.signIn("list-option@example.com", "secret12");
        // Sets one coin and one ticker as followed on the server before the main screen starts.
        UserAPI.getInstance().setOption("[{\"type\":\"coin\",\"coin_id\":\"ethereum\"},"
                + "{\"type\":\"ticker\",\"exchange_id\":\"okex\",\"base_assets\":\"BTC\",\"quote_assets\":\"USDT\"}]").blockingFirst();
        MainActivity main = AppHost.startMain();
        // followed coins are shown from the coin list the market page keeps (DB 1): on a first
        // start it may come after the Follow list loaded, and pulling the list down shows them
        AppHost.waitFor("coins kept (DB 1)", () -> AppHost.db("1") != null);
        HomeTab.binding(main).tlMarket.getTabAt(FOLLOW).select();
        HomeListFragment follow = HomeTab.page(main, FOLLOW);
        AppHost.advance(1500); // the first refresh's header retracts
        // Pulls the Follow page down so it reloads after DB 1 exists.
        Gestures.drag(HomeTab.pageBinding(main, FOLLOW).srlMarket, 0, 1200);
        AppHost.waitFor("coin and pair followed", () -> follow.getDataSource().size() == 2);
        // Rows keep the server's order: the coin entry first, then the pair.
        assertEquals("ethereum", follow.getDataSource().get(0).getCoin_id());
        assertEquals("okex", follow.getDataSource().get(1).getExchangeId());

        RecyclerView list = HomeTab.pageBinding(main, FOLLOW).rvCoinMarket;
        // With two followed rows, position 2 is the footer that holds the add button.
        View footer = row(main, FOLLOW, 2);
        AppHost.tap(footer.findViewById(R.id.tv_add_option));
        Intent search = AppHost.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Search is opened in option mode, and its data extra is the followed rows as a JSON
        // array.
        assertEquals(SearchActivity.TYPE_OPTION, search.getIntExtra("from", -1));
        assertTrue(JSON.parseArray(search.getStringExtra("data")).toJSONString().contains("ethereum"));

        // following one more coin there shows it in the list
        SearchActivity picker = AppHost.start(search, SearchActivity.class);
        AppHost.advance(20);
        ((android.widget.EditText) picker.findViewById(R.id.et_search)).setText("ltc");
        RecyclerView results = picker.findViewById(R.id.rv_result);
        // Typing "ltc" searches; the wait looks for a result row whose name starts with Litecoin.
        AppHost.waitFor("Litecoin found", () -> AppHost.rowStartingWith(results, R.id.tv_name, "Litecoin") != null);
        // The row's action area follows the coin, and the Follow page grows to three rows while
        // search is still open.
        AppHost.tap(AppHost.rowStartingWith(results, R.id.tv_name, "Litecoin").findViewById(R.id.fl_action));
        AppHost.waitFor("litecoin in the Follow list", () -> follow.getDataSource().size() == 3);
        AppHost.tap(picker.findViewById(R.id.tv_cancel));
        assertTrue(picker.isFinishing());
        assertEquals("litecoin", follow.getDataSource().get(2).getCoin_id());
        assertNotNull(list);

        // the session ends on the server: the failed reload reaches the list on the main thread and says so
        AppHost.server().expireToken(SampleApp.getInstance().getToken());
        Gestures.drag(HomeTab.pageBinding(main, FOLLOW).srlMarket, 0, 1200);
        AppHost.waitFor("session expiry shown", () -> AppHost.dialogWith(R.id.tv_commit) != null);
    }

    @Test
    public void followFooterHandsSearchEveryFollowedRowNotOnlyTheFirstPage() {
        AppHost.signIn("list-option-all@example.com", "secret12");
        MainActivity main = AppHost.startMain();
        HomeListFragment market = loaded(main, MARKET);
        AppHost.waitFor("coins kept (DB 1)", () -> AppHost.db("1") != null);
        // every coin and a pair: more than the first page of 20
        StringBuilder option = new StringBuilder("[{\"type\":\"ticker\",\"exchange_id\":\"okex\",\"base_assets\":\"BTC\",\"quote_assets\":\"USDT\"}");
        for (MarketEntity coin : market.getDataSource()) option.append(",{\"type\":\"coin\",\"coin_id\":\"").append(coin.getCoin_id()).append("\"}");
        UserAPI.getInstance().setOption(option.append("]").toString()).blockingFirst();
        // One pair plus every coin; with 32 coins this is 33 rows.
        int followed = market.getDataSource().size() + 1;
        HomeTab.binding(main).tlMarket.getTabAt(FOLLOW).select();
        HomeListFragment follow = HomeTab.page(main, FOLLOW);
        AppHost.advance(1500); // the first refresh's header retracts
        Gestures.drag(HomeTab.pageBinding(main, FOLLOW).srlMarket, 0, 1200);
        AppHost.waitFor("every followed row", () -> follow.getDataSource().size() == followed);

        RecyclerView list = HomeTab.pageBinding(main, FOLLOW).rvCoinMarket;
        // Only the first 20 rows are shown, plus the footer, so the footer sits at position 20.
        assertEquals("the first page of 20 and the footer", 21, list.getAdapter().getItemCount());
        AppHost.tap(AppHost.row(list, 20).findViewById(R.id.tv_add_option));
        Intent search = AppHost.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The data extra must hold every followed row, 33 in the example, not only the 20 on
        // screen.
        assertEquals("every followed row handed to search", followed, JSON.parseArray(search.getStringExtra("data")).size());
    }

    @Test
    public void followFooterAsksASignedOutUserToSignIn() {
        MainActivity main = AppHost.startMain();
        HomeTab.binding(main).tlMarket.getTabAt(FOLLOW).select();
        AppHost.run(500);
        // Signed out with nothing followed, position 0 is the footer itself.
        View footer = row(main, FOLLOW, 0);
        AppHost.tap(footer.findViewById(R.id.tv_add_option));
        assertEquals(LoginAndRegisterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void marketListTurnsIntoALandscapeTableAndBack() {
        MainActivity main = AppHost.startMain();
        HomeListFragment market = loaded(main, MARKET);
        FragmentHomeListBinding page = HomeTab.pageBinding(main, MARKET);
        HeaderHomeListMarketBinding header = DataBindingUtil.getBinding(page.flHeaderContainer.getChildAt(0));
        // The flip icon switches the page into the full-screen table and requests landscape.
        AppHost.tap(header.ivFlip);
        assertTrue(market.isFull());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertEquals(View.VISIBLE, page.llFullScreen.getVisibility());
        // The right-hand table gets every row in the data source, not only the first page of 20.
        assertEquals(market.getDataSource().size(), page.rvRight.getAdapter().getItemCount());

        // Tapping the 24h volume column sorts the full table lowest first; this check has no
        // tolerance for price moves.
        AppHost.tap(page.llVol24);
        AppHost.waitFor("table sorted by 24h volume, lowest first", () -> {
            List<MarketEntity> rows = market.getFullDataSource();
            for (int i = 1; i < rows.size(); i++) if (rows.get(i).getVolume_usd_24h() < rows.get(i - 1).getVolume_usd_24h()) return false;
            return true;
        });

        // Back while the table is shown leaves the table and returns to portrait without finishing
        // the activity.
        main.onBackPressed();
        assertFalse(market.isFull());
        assertFalse(main.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(View.VISIBLE, page.rvCoinMarket.getVisibility());
        assertNotSame(View.VISIBLE, page.llFullScreen.getVisibility());
    }

    @Test
    public void exchangeSectionListsItsPairsAndItsPriceSortGoesUpDownThenBackToTheServersOrder() {
        MainActivity main = AppHost.startMain();
        HomeTab.binding(main).tlMarket.getTabAt(OKEX).select();
        HomeListFragment okex = loaded(main, OKEX);
        // Every row on the exchange page belongs to that exchange.
        for (MarketEntity pair : okex.getDataSource()) assertEquals("okex", pair.getExchangeId());
        // A copy keeps the server's order, because the data source list is compared again after
        // the sorts.
        List<MarketEntity> serverOrder = new java.util.ArrayList<>(okex.getDataSource());
        HeaderHomeListExchangeBinding header = DataBindingUtil.getBinding(HomeTab.pageBinding(main, OKEX).flHeaderContainer.getChildAt(0));

        // Unlike the market header, the first tap here puts the lowest price first, the second the
        // highest, and the third restores the server's order.
        AppHost.tap(header.llPrice);
        AppHost.waitFor("lowest price first", () -> sorted(okex.getDataSource(), 1));
        AppHost.tap(header.llPrice);
        AppHost.waitFor("highest price first", () -> sorted(okex.getDataSource(), -1));
        AppHost.tap(header.llPrice);
        // List.equals compares element by element, so the original entity order must come back.
        AppHost.waitFor("the server's order again", () -> okex.getDataSource().equals(serverOrder));
    }

    @Test
    public void pricesFollowTheUnitPickedOnHome() {
        MainActivity main = AppHost.startMain();
        HomeListFragment market = loaded(main, MARKET);
        // Waits for the rate record under SP "15" so there is a CNY rate to convert with.
        AppHost.waitFor("rate known", () -> com.torsalix.framework.utils.SPUtil.getStringPub("15", "").contains("CNY"));
        HeaderHomeListMarketBinding header = DataBindingUtil.getBinding(HomeTab.pageBinding(main, MARKET).flHeaderContainer.getChildAt(0));
        assertTrue(header.tvPrice.getText().toString().contains("$"));

        // The unit button opens a dialog; choosing CNY turns the header's $ into a yen sign.
        AppHost.tap(HomeTab.binding(main).tvUnitChange);
        AppHost.tap(AppHost.dialogWith(R.id.tv_cny).findViewById(R.id.tv_cny));
        assertTrue(header.tvPrice.getText().toString().contains("\u00a5"));
        AppHost.advance(50);
        TextView price = row(main, MARKET, 1).findViewById(R.id.tv_price);
        double usd = market.getDataSource().get(1).getPrice_usd();
        // Expected value: the row's USD price times the stored CNY rate, e.g. 100 USD at a rate of
        // 7 gives 700, accepted within 5% (35).
        double cny = usd * com.torsalix.x_token.config.AppCfg.mRateEntity.getLegal_rate().getCNY();
        assertEquals(cny, AppHost.number(price.getText()), cny * 0.05);
    }

    @Test
    public void aListRestoredWithoutItsSectionStartsTheMainScreenAgain() {
        MainActivity main = AppHost.startMain();
        loaded(main, MARKET);
        // Clears the started intents so nextStarted below only sees what the recreation started.
        AppHost.forgetStarted();
        org.robolectric.android.controller.ActivityController<MainActivity> controller = AppHost.controller(main);
        // Recreating the activity restores the list fragment; the restored list starts
        // MainActivity again and the recreated instance finishes.
        controller.recreate();
        AppHost.advance(20);
        Intent again = AppHost.nextStarted();
        assertNotNull("the restored list asks for the main screen", again);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
