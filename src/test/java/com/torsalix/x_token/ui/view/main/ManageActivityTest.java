/*
 * Drives ManageActivity through real sign-in and the user API. Each test seeds favourites and
 * sections on the server, opens Manage from the Home gear, acts on one tab's RecyclerView, then
 * reads the server back. The helpers chain together: openManage returns the screen, list takes a
 * tab's list from mFragments (0 for favourites, 1 for sections), row waits until a position is
 * laid out, and followRow reads that row's name. Reordering stays on screen until tvComplete is
 * tapped, while a confirmed delete reaches the server without it.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.databinding.FragmentManageBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** ManageActivity with its Follow and Sections tabs, opened from the Home gear. */
@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {

    /**
     * Runs after every test so screens left open by one test do not carry into the next.
     */
    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    /** Signs in with these favourites and sections on the server and opens Manage from the Home gear. */
    private static ManageActivity openManage(String email, String favourites, String sections) {
        AppHost.signIn(email, "secret12");
        UserAPI.getInstance().setOption(favourites).blockingFirst();
        UserAPI.getInstance().setSection(sections).blockingFirst();
        MainActivity main = AppHost.startMain();
        // Home gets 500 ms to settle. forgetStarted is called just before the gear tap so that
        // startNext picks up the screen this tap opens.
        AppHost.run(500);
        AppHost.forgetStarted();
        AppHost.tap(HomeTab.binding(main).ivSetting);
        ManageActivity manage = (ManageActivity) AppHost.startNext();
        assertNotNull(manage);
        return manage;
    }

    private static RecyclerView list(ManageActivity manage, int tab) {
        FragmentManageBinding b = AppHost.binding(manage.mFragments.get(tab));
        return b.rvManage;
    }

    private static View row(RecyclerView list, int position) {
        // findViewByPosition gives null until the row is laid out, so the wait comes first and the
        // lookup is then repeated.
        AppHost.waitFor("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String followRow(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_self_selection_name)).getText().toString();
    }

    private static JSONArray serverFavourites() {
        // Each saved favourite comes back as an array. Coin entries start with the coin id; pair
        // entries start with the exchange id and hold five items, as the asserts in these tests
        // read them.
        return JSON.parseArray(UserAPI.getInstance().getOption().blockingFirst().getData());
    }

    @Test
    public void pinningAFavouriteToTheTopIsSavedOnComplete() {
        ManageActivity manage = openManage("manage-pin@example.com",
                "[{\"type\":\"coin\",\"coin_id\":\"bitcoin\"},{\"type\":\"coin\",\"coin_id\":\"ethereum\"},"
                        + "{\"type\":\"ticker\",\"exchange_id\":\"okex\",\"base_assets\":\"BTC\",\"quote_assets\":\"USDT\"}]",
                "coin:bitcoin");
        RecyclerView follow = list(manage, 0);
        AppHost.waitFor("three favourites", () -> follow.getAdapter().getItemCount() == 3);
        // Symbols fill in after the count, so the wait is on ETH at position 1. The pair row then
        // shows BTC/USDT, with okex in its exchange field.
        AppHost.waitFor("symbols shown", () -> "ETH".equals(followRow(follow, 1)));
        assertEquals("BTC/USDT", followRow(follow, 2));
        assertEquals("okex", ((TextView) row(follow, 2).findViewById(R.id.tv_self_selection_exchange)).getText().toString());

        AppHost.tap(row(follow, 2).findViewById(R.id.fl_move_top));
        AppHost.waitFor("pair pinned", () -> "BTC/USDT".equals(followRow(follow, 0)));
        // Pinning moves the pair on screen only: right after it, the first server entry is still
        // bitcoin.
        assertEquals("bitcoin", serverFavourites().getJSONArray(0).getString(0));

        AppHost.tap(manage.mBinding.tvComplete);
        // Index 0 holding five items means the pair entry (exchange, base, quote and two coin ids)
        // is now first on the server, so the new order was saved.
        AppHost.waitFor("order saved on the server", () -> serverFavourites().getJSONArray(0).size() == 5);
        assertEquals("okex", serverFavourites().getJSONArray(0).getString(0));
        assertEquals("bitcoin", serverFavourites().getJSONArray(1).getString(0));
        // Complete also closes the screen.
        assertTrue(manage.isFinishing());
    }

    @Test
    public void deletingNeedsACheckedRowAndAConfirmation() {
        ManageActivity manage = openManage("manage-delete@example.com",
                "[{\"type\":\"coin\",\"coin_id\":\"bitcoin\"},{\"type\":\"coin\",\"coin_id\":\"ethereum\"}]", "coin:bitcoin");
        RecyclerView follow = list(manage, 0);
        FragmentManageBinding tab = AppHost.binding(manage.mFragments.get(0));
        AppHost.waitFor("two favourites", () -> follow.getAdapter().getItemCount() == 2);
        // With no row checked, llDelete is disabled.
        assertFalse("nothing checked: delete is off", tab.llDelete.isEnabled());

        // Tapping row 1 (ethereum) checks it, which enables delete.
        AppHost.tap(row(follow, 1));
        assertTrue(tab.llDelete.isEnabled());
        AppHost.tap(tab.llDelete);
        Dialog confirm = AppHost.dialogWith(R.id.tv_confirm);
        assertNotNull(confirm);
        // Cancel closes the dialog and leaves both rows in place.
        AppHost.tap(confirm.findViewById(R.id.tv_cancel));
        assertFalse(confirm.isShowing());
        assertEquals(2, follow.getAdapter().getItemCount());

        AppHost.tap(tab.llDelete);
        // Confirm removes the row on screen at once and leaves nothing checked. The server is
        // updated later, hence the wait below.
        AppHost.tap(AppHost.dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        assertEquals(1, follow.getAdapter().getItemCount());
        assertFalse(tab.llDelete.isEnabled());
        AppHost.waitFor("ethereum removed on the server", () -> serverFavourites().size() == 1);
        assertEquals("bitcoin", serverFavourites().getJSONArray(0).getString(0));
    }

    @Test
    public void sectionsKeepWatchlistAndMarketCapFirstAndSaveTheirOrder() {
        // Sections are sent as comma-separated type:id items; no favourites are needed here.
        ManageActivity manage = openManage("manage-sections@example.com", "[]", "coin:bitcoin,exchange:okex,exchange:binance");
        manage.mBinding.tlManage.getTabAt(1).select();
        RecyclerView sections = list(manage, 1);
        // The two fixed rows (watchlist and market cap) plus the three seeded sections give 5
        // items.
        AppHost.waitFor("fixed rows and three sections", () -> sections.getAdapter().getItemCount() == 5);
        assertEquals(manage.getString(R.string.coin_option), ((TextView) row(sections, 0).findViewById(R.id.tv_section)).getText().toString());
        assertEquals(manage.getString(R.string.coin_market), ((TextView) row(sections, 1).findViewById(R.id.tv_section)).getText().toString());
        // Fixed rows hide their iv_select.
        assertEquals(View.GONE, row(sections, 0).findViewById(R.id.iv_select).getVisibility());

        // Row 4 is binance, the last section. Move-top puts it at position 2, just below the fixed
        // rows, not at 0.
        AppHost.tap(row(sections, 4).findViewById(R.id.fl_move_top));
        AppHost.waitFor("Binance pinned below the fixed rows", () ->
                "Binance".equals(((TextView) row(sections, 2).findViewById(R.id.tv_section)).getText().toString()));
        AppHost.tap(manage.mBinding.tvComplete);
        AppHost.waitFor("section order saved on the server", () -> {
            String data = UserAPI.getInstance().getSection().blockingFirst().getData();
            // The saved section string is checked by position: binance must now come before
            // bitcoin.
            return data.indexOf("binance") < data.indexOf("bitcoin");
        });
    }

    @Test
    public void draggingAFavouriteByItsHandleReordersIt() {
        ManageActivity manage = openManage("manage-drag@example.com",
                "[{\"type\":\"coin\",\"coin_id\":\"bitcoin\"},{\"type\":\"coin\",\"coin_id\":\"ethereum\"},"
                        + "{\"type\":\"coin\",\"coin_id\":\"litecoin\"}]", "coin:bitcoin");
        RecyclerView follow = list(manage, 0);
        AppHost.waitFor("three favourites", () -> follow.getAdapter().getItemCount() == 3 && "BTC".equals(followRow(follow, 0)));
        View handle = row(follow, 0).findViewById(R.id.iv_move_handler);
        // Drags by 1.5 row heights plus 4 px. For example, a 100 px row gives 154 px, which the
        // asserts expect to carry BTC past ETH but not past LTC.
        Gestures.dragByHandle(follow, handle, row(follow, 0).getHeight() * 3 / 2 + 4);
        AppHost.waitFor("BTC dragged below ETH", () -> "BTC".equals(followRow(follow, 1)));
        assertEquals("ETH", followRow(follow, 0));
        assertEquals("LTC", followRow(follow, 2));

        AppHost.tap(manage.mBinding.tvComplete);
        // Only after Complete does the server show bitcoin second, with ethereum first.
        AppHost.waitFor("order saved on the server", () -> "bitcoin".equals(serverFavourites().getJSONArray(1).getString(0)));
        assertEquals("ethereum", serverFavourites().getJSONArray(0).getString(0));
    }
}
