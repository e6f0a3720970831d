/*
 * Exercises SearchActivity against the coin, exchange and pair lists the main screen stores
 * locally. Every test gets its search screen through startNextSearch, which waits on
 * SearchPresenter's private mHasInit flag before typing. type sets the query text, and result
 * waits for a row whose tv_name starts with a prefix. Pair rows read "BASE/QUOTE,Exchange". Launch
 * modes differ in what tapping does: plain search opens detail screens and records history, picker
 * modes return the choice as a result, and follow and section modes write to the server through
 * fl_action.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.utils.DBUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.main.presenter.SearchPresenter;
import com.torsalix.x_token.ui.view.platform.ExchangeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.torsalix.x_token.AppHost.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SearchActivity: local search, history, picker modes, follow and section toggles. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    /** Starts the app's main screen and waits until the coin, exchange and pair lists are stored. */
    private static MainActivity mainWithLocalLists() {
        MainActivity main = AppHost.startMain();
        // Waits for the keys the message names to hold data, then forgets screens started so far,
        // so startNext returns only the search screen.
        AppHost.waitFor("coins, exchanges and pairs stored", () -> db("1") != null && db("2") != null && db("16") != null);
        AppHost.forgetStarted();
        return main;
    }

    /** Opens search from the Home tab's icon once the local lists are stored. */
    private static SearchActivity searchFromHome() {
        AppHost.tap(HomeTab.binding(mainWithLocalLists()).ivSearch);
        return startNextSearch();
    }

    private static SearchActivity startNextSearch() {
        Activity next = AppHost.startNext();
        assertTrue(next instanceof SearchActivity);
        // the screen searches once its local lists are loaded on a worker thread
        AppHost.waitFor("local lists loaded", () -> listsLoaded().getBoolean(((SearchActivity) next).mPresenter));
        AppHost.run(300);
        return (SearchActivity) next;
    }

    /** SearchPresenter's flag that its local lists are loaded. */
    private static Field listsLoaded() throws NoSuchFieldException {
        // mHasInit is private; setAccessible lets the tests both read it and reset it.
        Field loaded = SearchPresenter.class.getDeclaredField("mHasInit");
        loaded.setAccessible(true);
        return loaded;
    }

    private static RecyclerView results(SearchActivity search) {
        return search.findViewById(R.id.rv_result);
    }

    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        // An empty query has no results to wait for, so the wait returns at once.
        AppHost.waitFor("results for " + text, () -> text.isEmpty() || results(search).getAdapter().getItemCount() > 0);
    }

    /** The result row starting with prefix, once it is shown (each kind of result arrives on its own). */
    private static View result(SearchActivity search, String prefix) {
        // Each kind of result is added separately, so the wait is on the specific row, not on the
        // list size.
        AppHost.waitFor("result " + prefix, () -> AppHost.rowStartingWith(results(search), R.id.tv_name, prefix) != null);
        return AppHost.rowStartingWith(results(search), R.id.tv_name, prefix);
    }

    @Test
    public void typingFindsCoinsPairsAndExchangesInTheLocalLists() {
        SearchActivity search = searchFromHome();

        // "btc" finds the Bitcoin coin and pairs that have BTC as either base or quote.
        type(search, "btc");
        result(search, "Bitcoin");
        result(search, "BTC/USDT,OKEx");
        result(search, "ETH/BTC,Binance");

        // "huo" finds the exchange itself and a pair listed on it.
        type(search, "huo");
        result(search, "Huobi");
        result(search, "EOS/ETH,Huobi");
    }

    @Test
    public void openingResultsKeepsHistoryThatCanBeDeletedAndCleared() {
        SearchActivity search = searchFromHome();

        type(search, "eth");
        AppHost.tap(result(search, "Ethereum").findViewById(R.id.fl_item));
        Intent detail = AppHost.nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // A coin opens DetailActivity with a type extra of 0.
        assertEquals(0, detail.getIntExtra("type", -1));

        type(search, "okex");
        AppHost.tap(result(search, "OKEx").findViewById(R.id.fl_item));
        Intent exchange = AppHost.nextStarted();
        assertEquals(ExchangeActivity.class.getName(), exchange.getComponent().getClassName());
        // An exchange opens ExchangeActivity, with its id in the exchangeId extra.
        assertEquals("okex", exchange.getStringExtra("exchangeId"));
        // The coin and exchange histories are kept under separate keys, "9" and "10".
        // String.valueOf keeps the check from failing while a key is still unset.
        AppHost.waitFor("history stored", () -> String.valueOf(db("9")).contains("ethereum") && String.valueOf(db("10")).contains("okex"));

        // Clearing the query shows the history list with the two opened entries.
        type(search, "");
        RecyclerView history = search.findViewById(R.id.rv_history);
        AppHost.waitFor("history shown", () -> history.getAdapter().getItemCount() == 2);
        AppHost.tap(AppHost.rowStartingWith(history, R.id.tv_name, "Ethereum").findViewById(R.id.fl_delete));
        AppHost.waitFor("one entry deleted", () -> history.getAdapter().getItemCount() == 1);
        // Deleting the Ethereum entry leaves the list under "9" as an empty JSON array.
        AppHost.waitFor("deletion stored", () -> "[]".equals(db("9")));

        // fl_clear empties "10" and "17" at once; no wait is needed.
        AppHost.tap(search.findViewById(R.id.fl_clear));
        assertEquals("[]", db("10"));
        assertEquals("[]", db("17"));
    }

    @Test
    public void pickerModesReturnTheChosenCoinOrExchange() {
        MainActivity main = mainWithLocalLists();
        SearchActivity.launch(main, SearchActivity.TYPE_POSITION_COIN);
        SearchActivity coins = startNextSearch();
        // With an empty query, coin picker mode lists every stored coin, so the row count equals
        // the size of the list under "1".
        AppHost.waitFor("every coin listed", () -> results(coins).getAdapter().getItemCount() == JSON.parseArray(db("1")).size());
        AppHost.tap(result(coins, "Ethereum").findViewById(R.id.fl_item));
        assertTrue(coins.isFinishing());
        assertEquals(SearchActivity.RESULT_CODE_COIN, shadowOf(coins).getResultCode());
        // Tapping finishes the screen with RESULT_CODE_COIN and the chosen entry as JSON in the
        // "data" extra.
        assertEquals("ethereum", JSON.parseObject(shadowOf(coins).getResultIntent().getStringExtra("data"), MarketEntity.class).getCoin_id());

        SearchActivity.launch(main, SearchActivity.TYPE_POSITION_EXCHANGE);
        SearchActivity exchanges = startNextSearch();
        AppHost.waitFor("every exchange listed", () -> results(exchanges).getAdapter().getItemCount() == JSON.parseArray(db("2")).size());
        AppHost.tap(result(exchanges, "Binance").findViewById(R.id.fl_item));
        assertEquals(SearchActivity.RESULT_CODE_EXCHANGE, shadowOf(exchanges).getResultCode());
        assertEquals("binance", JSON.parseObject(shadowOf(exchanges).getResultIntent().getStringExtra("data"), MarketEntity.class).getExchangeId());
    }

    @Test
    public void followModeAddsAndRemovesFavouritesOnTheServer() {
        AppHost.signIn("search-follow@example.com", "secret12");
        MainActivity main = mainWithLocalLists();
        // The last argument is true here. In the tests that pass false, fl_action opens
        // LoginAndRegisterActivity instead.
        SearchActivity.launch(main, SearchActivity.TYPE_OPTION, "[]", true);
        SearchActivity search = startNextSearch();
        type(search, "eth");
        AppHost.tap(result(search, "Ethereum").findViewById(R.id.fl_action));
        AppHost.waitFor("ethereum followed", () -> UserAPI.getInstance().getOption().blockingFirst().getData().contains("ethereum"));
        AppHost.tap(result(search, "ETH/USDT,OKEx").findViewById(R.id.fl_action));
        AppHost.waitFor("pair followed", () -> UserAPI.getInstance().getOption().blockingFirst().getData().contains("okex"));
        // A second tap on Ethereum unfollows it. The server then holds exactly one entry, the
        // five-item OKEx pair.
        AppHost.tap(result(search, "Ethereum").findViewById(R.id.fl_action));
        AppHost.waitFor("ethereum unfollowed, the pair kept", () ->
                "[[\"okex\",\"ETH\",\"USDT\",\"ethereum\",\"tether\"]]".equals(UserAPI.getInstance().getOption().blockingFirst().getData()));

        // Cancel returns RESULT_CODE with the launch type, so the caller knows which list to
        // refresh.
        AppHost.tap(search.findViewById(R.id.tv_cancel));
        assertEquals(SearchActivity.RESULT_CODE, shadowOf(search).getResultCode());
        assertEquals(SearchActivity.TYPE_OPTION, shadowOf(search).getResultIntent().getIntExtra("type", -1));
    }

    @Test
    public void sectionModeAddsAnExchangeSection() {
        AppHost.signIn("search-section@example.com", "secret12");
        UserAPI.getInstance().setSection("coin:bitcoin").blockingFirst();
        MainActivity main = mainWithLocalLists();
        // The passed list matches the server's "coin:bitcoin" section, so adding Huobi must keep
        // bitcoin next to it.
        SearchActivity.launch(main, SearchActivity.TYPE_SECTION, "[{\"type\":2,\"id\":\"bitcoin\"}]", true);
        SearchActivity search = startNextSearch();
        type(search, "huo");
        AppHost.tap(result(search, "Huobi").findViewById(R.id.fl_action));
        AppHost.waitFor("section added", () -> UserAPI.getInstance().getSection().blockingFirst().getData().contains("huobi"));
        assertTrue(UserAPI.getInstance().getSection().blockingFirst().getData().contains("bitcoin"));
    }

    @Test
    public void signedOutFollowAsksToSignInAndAnEmptySearchAsksForAKeyword() {
        MainActivity main = mainWithLocalLists();
        SearchActivity.launch(main, SearchActivity.TYPE_OPTION, "[]", false);
        SearchActivity search = startNextSearch();
        type(search, "eth");
        AppHost.tap(result(search, "Ethereum").findViewById(R.id.fl_action));
        // Signed out, following opens the login screen instead of calling the server.
        assertEquals(LoginAndRegisterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        type(search, "");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.search_no_keyword_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutLoadFinishingAfterLayoutStillLetsTheSearchFindResults() throws Exception {
        MainActivity main = mainWithLocalLists();
        SearchActivity.launch(main, SearchActivity.TYPE_OPTION, "[]", false);
        SearchActivity search = startNextSearch();
        Field loaded = listsLoaded();
        // Resetting mHasInit and calling getData makes the lists load again after layout. The wait
        // then makes sure typing happens only once they are back.
        loaded.setBoolean(search.mPresenter, false);
        search.getData();
        AppHost.waitFor("lists loaded again", () -> loaded.getBoolean(search.mPresenter));
        type(search, "eth");
        assertNotNull(result(search, "Ethereum"));
    }

    @Test
    public void searchStillFindsCoinsWhenNoPairListIsStored() {
        MainActivity main = mainWithLocalLists();
        // Stores an empty string under "16" in the "name_data" table before search opens; coin
        // results must still appear.
        DBUtil.getInstance(RuntimeEnvironment.getApplication(), 1).saveStringToDatabase("name_data", "16", "");
        AppHost.tap(HomeTab.binding(main).ivSearch);
        SearchActivity search = startNextSearch();
        type(search, "eth");
        assertNotNull(result(search, "Ethereum"));
    }

    @Test
    public void historyKeepsTheTenLatestPairs() {
        SearchActivity search = searchFromHome();
        type(search, "usdt");
        result(search, "Tether");
        result(search, "BTC/USDT,OKEx");
        RecyclerView list = results(search);
        String last = null;
        int opened = 0;
        // Scrolls to each position so its row exists, skips names without "/" (coins and
        // exchanges), and stops after 11 pairs have been opened.
        for (int i = 0; i < list.getAdapter().getItemCount() && opened < 11; i++) {
            list.scrollToPosition(i);
            AppHost.advance(20);
            View row = list.getLayoutManager().findViewByPosition(i);
            String name = ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString();
            if (!name.contains("/")) continue;
            AppHost.tap(row.findViewById(R.id.fl_item));
            // Takes the started detail intent off the queue so the next tap is read on its own.
            AppHost.nextStarted();
            last = name;
            opened++;
            AppHost.run(100);
        }
        assertEquals(11, opened);
        final String newest = last;
        // Eleven pairs opened but ten kept: the oldest is dropped and the newest comes first, as
        // the next assert checks.
        AppHost.waitFor("ten pairs kept", () -> JSON.parseArray(db("17")).size() == 10);
        MarketEntity first = JSON.parseArray(db("17"), MarketEntity.class).get(0);
        assertEquals(newest, first.getBaseAssets() + "/" + first.getQuoteAssets() + "," + first.getExchangeName());
    }
}
