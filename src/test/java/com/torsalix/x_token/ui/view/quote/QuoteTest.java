/*
 * Exercises the Trend tab's four pages under Robolectric: sector blocks and the screens they open,
 * the global ranking groups and their full lists, and prices pushed through the socket. Pages come
 * from TrendHost.page over TrendHost.trendTab, screens started by clicks are caught with
 * AppHost.startNext or nextStarted, and sorted data is read from each screen's getDataSource.
 * Column sorts are checked with assertOrdered on that data, while the ranking groups use
 * assertRanked, which allows a small slack for prices moving under a fixed order. Price tests
 * change one coin's server price and put the old one back in a finally block.
 */
package com.torsalix.x_token.ui.view.quote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.entity.IdeaEntity;
import com.torsalix.x_token.entity.QuoteGlobalEntity;
import com.torsalix.x_token.entity.QuoteListEntity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.platform.ExchangeActivity;
import com.torsalix.x_token.ui.view.platform.NoticeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.ToDoubleFunction;

import static com.torsalix.x_token.AppHost.nextStarted;
import static com.torsalix.x_token.AppHost.row;
import static com.torsalix.x_token.AppHost.text;
import static com.torsalix.x_token.AppHost.waitFor;
import static com.torsalix.x_token.ui.view.quote.TrendHost.column;
import static com.torsalix.x_token.ui.view.quote.TrendHost.icon;
import static com.torsalix.x_token.ui.view.quote.TrendHost.near;
import static com.torsalix.x_token.ui.view.quote.TrendHost.page;
import static com.torsalix.x_token.ui.view.quote.TrendHost.sorted;
import static com.torsalix.x_token.ui.view.quote.TrendHost.string;
import static com.torsalix.x_token.ui.view.quote.TrendHost.texts;
import static com.torsalix.x_token.ui.view.quote.TrendHost.trendTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Trend tab: its four market tabs, the sector blocks and what they open (full block list,
 * coins of one block), the global rankings and their full lists, and live prices in these lists,
 * against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    @After
    public void close() {
        // Runs after every test so screens started by one test are gone before the next.
        AppHost.closeAll();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void trendTabHoldsFourMarketTabs() {
        QuoteFragment quote = trendTab();
        TabLayout tabs = quote.getView().findViewById(R.id.tl_quote);
        // Expected titles in tab order: sectors, global, exchanges, notices.
        int[] titles = {R.string.quote_idea_block, R.string.quote_global, R.string.platform_top_platform, R.string.platform_top_notice};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(string(titles[i]), tabs.getTabAt(i).getText().toString());
        }
        // Selecting the last tab must move the pager and show the notice page.
        tabs.getTabAt(3).select();
        AppHost.run(50);
        assertEquals(3, ((ViewPager) quote.getView().findViewById(R.id.vp_quote)).getCurrentItem());
        assertTrue(page(quote, 3) instanceof NoticeFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sectorTabShowsBlocksAndOpensThem() {
        View sectors = page(trendTab(), 0).getView();
        RecyclerView grid = sectors.findViewById(R.id.rv_quote);
        // More than 4 items because the chart header takes row 0 ahead of the four blocks checked
        // below.
        waitFor("blocks", () -> grid.getAdapter().getItemCount() > 4);
        AppHost.run(50);
        assertEquals(grid.getWidth(), row(grid, 0).getWidth()); // the inflow chart header spans the grid
        View screen = sectors.getRootView();
        // Draws the whole window into an off-screen bitmap so every view renders once; a drawing
        // failure throws here.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // Block names in list order, read after the header.
        assertEquals(Arrays.asList("Public chains", "Payments", "Exchange tokens", "Stablecoins"), texts(grid, R.id.tv_name).subList(0, 4));
        assertEquals(Arrays.asList("BNB", "USDT"), texts(grid, R.id.tv_cate).subList(2, 4)); // the one coin of each block leads it

        row(grid, 2).performClick(); // the header is row 0
        QuoteListActivity list = (QuoteListActivity) AppHost.startNext();
        // The coin list screen is titled with the block's name.
        assertEquals("Payments", text(list.getWindow().getDecorView(), R.id.tv_title));
        waitFor("coins", () -> list.getDataSource().size() == 4);
        AppHost.run(50);
        // The symbols are sorted before comparing, so the check ignores the list's own order.
        assertEquals(Arrays.asList("BCH", "BTC", "LTC", "XRP"), sorted(texts(list.findViewById(R.id.rv_left), R.id.tv_symbol)));

        // The block more button opens the full list sorted by average change, descending, with the
        // down icon on that column.
        sectors.findViewById(R.id.fl_idea_block_more).performClick();
        QuoteCateActivity blocks = (QuoteCateActivity) AppHost.startNext();
        waitFor("all blocks", () -> blocks.getDataSource().size() > 1);
        assertOrdered(blocks.getDataSource(), IdeaEntity::getAvg_percent_change_24h, true);
        assertEquals(R.drawable.ico_sorting_down, icon(blocks.findViewById(R.id.iv_avg)));
        sectors.findViewById(R.id.fl_idea_main_inflow_more).performClick();
        // The inflow more button passes TYPE_INFLOW as the type extra.
        assertEquals(QuoteCateActivity.TYPE_INFLOW, nextStarted().getIntExtra("type", -1));
    }

    @Test
    public void blockListSortsByInflowVolumeAndAverageAndOpensABlock() {
        page(trendTab(), 0).getView().findViewById(R.id.fl_idea_main_inflow_more).performClick();
        QuoteCateActivity cate = (QuoteCateActivity) AppHost.startNext();
        List<IdeaEntity> data = cate.getDataSource();
        waitFor("blocks", () -> data.size() > 1);
        // Opened from the inflow button, the list starts sorted by inflow, descending.
        assertOrdered(data, IdeaEntity::getFinance_in, true);

        // A first click on a new column sorts it descending, the second click ascending.
        cate.findViewById(R.id.ll_24h).performClick();
        assertOrdered(data, IdeaEntity::getVolume_usd_24h, true);
        cate.findViewById(R.id.ll_24h).performClick();
        assertOrdered(data, IdeaEntity::getVolume_usd_24h, false);
        cate.findViewById(R.id.ll_avg).performClick();
        // Switching to the average column starts descending again.
        assertOrdered(data, IdeaEntity::getAvg_percent_change_24h, true);
        AppHost.run(50);
        RecyclerView names = cate.findViewById(R.id.rv_left);
        List<String> shown = new ArrayList<>();
        for (IdeaEntity e : data) shown.add(e.getEn_name());
        // The left name column must follow the sorted data.
        assertEquals(shown, texts(names, R.id.tv_name));

        row(names, 0).performClick();
        QuoteListActivity list = (QuoteListActivity) AppHost.startNext();
        // Clicking the top block opens its coins with the block name as title.
        assertEquals(shown.get(0), text(list.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    @Config(qualifiers = "w360dp-h200dp")
    public void blockCoinsSortByEightColumnsAndBothHalvesScrollTogether() {
        QuoteListActivity list = blockList(trendTab(), "Payments", 4);
        List<QuoteListEntity> data = list.getDataSource();
        // The coins start ordered by price, descending.
        assertOrdered(data, QuoteListEntity::getPrice_usd, true);
        // Columns and keys pair up by index: columns[i] sorts by keys.get(i).
        int[] columns = {R.id.ll_price, R.id.ll_today_rise, R.id.ll_24h_volume, R.id.ll_highest, R.id.ll_lowest,
                R.id.ll_net_inflow, R.id.ll_inflow, R.id.ll_outflow};
        List<ToDoubleFunction<QuoteListEntity>> keys = Arrays.asList(QuoteListEntity::getPrice_usd,
                QuoteListEntity::getPercent_change_24h, QuoteListEntity::getVolume_usd_24h, QuoteListEntity::getMax_price_24h,
                QuoteListEntity::getMin_price_24h, QuoteListEntity::getFinance_net_inflow_usd,
                QuoteListEntity::getFinance_buy_usd, QuoteListEntity::getFinance_sell_usd);
        // Price is already the sorted column, so one click flips it to ascending.
        list.findViewById(columns[0]).performClick();
        assertOrdered(data, keys.get(0), false);
        // Each other column sorts descending on its first click and ascending on its second.
        for (int i = 1; i < columns.length; i++) {
            list.findViewById(columns[i]).performClick();
            assertOrdered(data, keys.get(i), true);
            list.findViewById(columns[i]).performClick();
            assertOrdered(data, keys.get(i), false);
        }
        // After the loop the last column shows the up icon and price is back to the default icon.
        assertEquals(R.drawable.ico_sorting_up, icon(list.findViewById(R.id.iv_outflow)));
        assertEquals(R.drawable.ico_sorting_default, icon(list.findViewById(R.id.iv_price)));
        AppHost.run(50);
        RecyclerView names = list.findViewById(R.id.rv_left);
        List<String> symbols = new ArrayList<>();
        for (QuoteListEntity e : data) symbols.add(e.getSymbol());
        // Only the left rows laid out are compared, against the same number of leading symbols.
        assertEquals(symbols.subList(0, names.getChildCount()), texts(names, R.id.tv_symbol));

        RecyclerView values = list.findViewById(R.id.rv_right);
        // Scrolling the right values by 60 px must move the left names by the same offset.
        values.scrollBy(0, 60);
        AppHost.run(50);
        assertTrue(values.computeVerticalScrollOffset() > 0);
        assertEquals(values.computeVerticalScrollOffset(), names.computeVerticalScrollOffset());

        // Clicks the last visible value row; the detail screen must get that row's position.
        int pos = ((LinearLayoutManager) values.getLayoutManager()).findLastVisibleItemPosition();
        values.getLayoutManager().findViewByPosition(pos).performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(pos, detail.getIntExtra("position", -1));
    }

    @Test
    public void globalTabShowsRankingGroupsThatExpandAndOpen() {
        QuoteFragment quote = trendTab();
        View global = page(quote, 1).getView();
        RecyclerView groups = global.findViewById(R.id.recycler);
        // Eight rows: a header row with the rise and fall counts, then seven ranking groups.
        waitFor("groups", () -> groups.getAdapter().getItemCount() == 8);
        int[] names = {R.string.quote_coin_raise, R.string.quote_coin_fall, R.string.quote_24h_vloume_coin,
                R.string.quote_24h_volume_exhcange, R.string.quote_turnover, R.string.quote_finance_in, R.string.quote_new_exchange};
        for (int i = 0; i < names.length; i++) {
            View group = row(groups, i + 1);
            assertEquals(string(names[i]), text(group, R.id.tv_group));
            // Only the first group, the gainers, starts expanded.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, group.findViewById(R.id.ll_content).getVisibility());
        }
        // Keeps only the digits of each count label, so a label reading 120 up gives 120.
        int up = Integer.parseInt(text(row(groups, 0), R.id.tv_rise).replaceAll("\\D", ""));
        int down = Integer.parseInt(text(row(groups, 0), R.id.tv_fall).replaceAll("\\D", ""));
        assertTrue(up + down > 0);

        // The gainers group shows five rows, ranked from the largest change.
        List<Double> gains = percents(row(groups, 1));
        assertEquals(5, gains.size());
        assertRanked(gains, true);
        row(groups, 2).findViewById(R.id.fl_header).performClick();
        AppHost.run(50);
        assertEquals(View.VISIBLE, row(groups, 2).findViewById(R.id.ll_content).getVisibility());
        List<Double> losses = percents(row(groups, 2));
        assertRanked(losses, false);
        // The best loser is no higher than the weakest gainer.
        assertTrue(losses.get(0) <= gains.get(4));

        // scrolled past the gainers, the bar pinned on top names the group under it
        int top = row(groups, 0).getHeight() + row(groups, 1).getHeight() + 5;
        // From the top, scrolling by the header and gainer heights plus 5 px lands 5 px inside the
        // losers group.
        groups.scrollToPosition(0);
        AppHost.run(50);
        groups.scrollBy(0, top);
        AppHost.run(50);
        assertEquals(View.VISIBLE, global.findViewById(R.id.fl_pinned).getVisibility());
        assertEquals(string(R.string.quote_coin_fall), text(global.findViewById(R.id.fl_pinned), R.id.tv_group));

        // Row 2 of the gainers opens the detail screen at position 2.
        child(row(groups, 1), 2).performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("position", -1));

        // Group 4 lists exchanges; its first row opens that exchange by name.
        row(groups, 4).findViewById(R.id.fl_header).performClick();
        AppHost.run(50);
        View exchange = child(row(groups, 4), 0);
        String name = text(exchange, R.id.tv_name);
        exchange.performClick();
        Intent opened = nextStarted();
        assertEquals(ExchangeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(name, opened.getStringExtra("exchangeName"));

        // The extra button of the seventh group opens its full list, with type 7 and the group's
        // title.
        row(groups, 7).findViewById(R.id.iv_extra).performClick();
        Intent more = nextStarted();
        assertEquals(QuoteGlobalListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(7, more.getIntExtra("type", -1));
        assertEquals("New listings", more.getStringExtra("title"));
    }

    @Test
    public void fullRankingListsShowEachOfTheSevenCategories() {
        RecyclerView groups = page(trendTab(), 1).getView().findViewById(R.id.recycler);
        waitFor("groups", () -> groups.getAdapter().getItemCount() == 8);
        // Types 1 to 7 match the group rows, since row 0 is the header.
        for (int type = 1; type <= 7; type++) {
            int shown = ((ViewGroup) row(groups, type).findViewById(R.id.ll_item_container)).getChildCount();
            row(groups, type).findViewById(R.id.iv_extra).performClick();
            QuoteGlobalListActivity list = (QuoteGlobalListActivity) AppHost.startNext();
            String title = text(row(groups, type), R.id.tv_group);
            assertEquals(title, text(list.getWindow().getDecorView(), R.id.tv_title));
            // the full list: more than the group's first five where the ranking has more
            int full = type == 4 || type == 7 ? shown : shown + 1;
            waitFor(title, () -> list.getDataSource().size() >= full);
            AppHost.run(50);
            RecyclerView right = list.findViewById(R.id.rv_right);
            // The highest-price column is hidden for exchanges, type 4.
            assertEquals(type == 4 ? View.GONE : View.VISIBLE, list.findViewById(R.id.tv_highest).getVisibility());
            // Turnover, type 5, relabels the volume column.
            if (type == 5) {
                assertEquals(string(R.string.quote_special_turnover), text(list.getWindow().getDecorView(), R.id.tv_24h_volume));
            }
            // Row 1 opens an exchange for type 4 and a coin detail for the other types.
            row(right, 1).performClick();
            Intent opened = nextStarted();
            assertEquals((type == 4 ? ExchangeActivity.class : DetailActivity.class).getName(), opened.getComponent().getClassName());
            // Finishes the list so the next pass starts from the groups again.
            list.finish();
        }
    }

    @Test
    public void livePricesFromTheSocketUpdateTheBlockCoins() {
        QuoteListActivity list = blockList(trendTab(), "Payments", 4);
        RecyclerView values = list.findViewById(R.id.rv_right);
        // BTC's row index in the list, matched by symbol.
        int btc = indexOf(list.getDataSource(), "BTC");
        // A 25 % rise, far enough from the old price for near to tell them apart.
        double before = list.getDataSource().get(btc).getPrice_usd(), price = before * 1.25;
        try {
            AppHost.server().setPrice("bitcoin", price);
            waitFor("BTC price pushed", () -> near(price, text(row(values, btc), R.id.tv_latest_price)));
        } finally {
            AppHost.server().setPrice("bitcoin", before);
        }
    }

    @Test
    public void livePricesFromTheSocketUpdateTheRankingGroups() {
        QuoteFragment quote = trendTab();
        QuoteGlobalFragment global = (QuoteGlobalFragment) page(quote, 1);
        RecyclerView groups = global.getView().findViewById(R.id.recycler);
        waitFor("groups", () -> groups.getAdapter().getItemCount() == 8);
        ((TabLayout) quote.getView().findViewById(R.id.tl_quote)).getTabAt(1).select();
        TabLayout main = quote.getActivity().findViewById(R.id.tl_main);
        main.getTabAt(0).select();
        main.getTabAt(1).select(); // the Trend tab shows its Global page again: it subscribes its rows
        AppHost.run(200);
        // The first gainer, shown as the first row of group 1.
        QuoteGlobalEntity first = global.getDataSource().get(0).getChildList().get(0);
        double before = first.getPrice_usd(), price = before * 1.25;
        try {
            // Server prices are keyed by coin id, so the gainer's own id is used.
            AppHost.server().setPrice(first.getCoin_id(), price);
            waitFor("gainer price pushed", () -> near(price, text(child(row(groups, 1), 0), R.id.tv_new_price)));
        } finally {
            AppHost.server().setPrice(first.getCoin_id(), before);
        }
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void closingTheAppBeforeTheRiseAndFallCountsArriveIsQuiet() throws Exception {
        QuoteGlobalFragment global = (QuoteGlobalFragment) page(trendTab(), 1);
        global.mPresenter.getCoinInfo(); // as a pull-to-refresh does
        Thread.sleep(1000); // the answer waits on the main thread
        // Closing while the answer is still pending must not throw; the test has no assertions
        // beyond that.
        AppHost.closeAll();
    }

    @Test
    public void aBlockTheServerDoesNotKnowShowsTheNetworkError() {
        QuoteFragment quote = trendTab();
        IdeaEntity gone = new IdeaEntity();
        // A block id the server does not know, passed as JSON the way the block list passes one.
        gone.setCategory_id(999);
        gone.setEn_name("Gone");
        QuoteListActivity.launch(quote.getActivity(), JSON.toJSONString(gone));
        QuoteListActivity list = (QuoteListActivity) AppHost.startNext();
        waitFor("error toast", () -> ShadowToast.showedToast(string(R.string.all_network_error)));
        // The coin list stays empty after the error.
        assertEquals(0, list.getDataSource().size());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the coins of the named block from the Sectors tab. */
    private static QuoteListActivity blockList(QuoteFragment quote, String name, int coins) {
        // Waits for more than one item since the header takes row 0; names are read from row 1 and
        // 1 is added back.
        RecyclerView grid = page(quote, 0).getView().findViewById(R.id.rv_quote);
        waitFor("blocks", () -> grid.getAdapter().getItemCount() > 1);
        row(grid, 1 + column(grid, R.id.tv_name, 1).indexOf(name)).performClick();
        QuoteListActivity list = (QuoteListActivity) AppHost.startNext();
        // Waits for exactly the expected coin count, so a wrong count times out here.
        waitFor("coins of " + name, () -> list.getDataSource().size() == coins);
        AppHost.run(50);
        return list;
    }

    private static View child(View group, int i) {
        // The i-th row inside a group's item container.
        return ((ViewGroup) group.findViewById(R.id.ll_item_container)).getChildAt(i);
    }

    /** The 24h changes shown in the rows of a ranking group, as numbers. */
    private static List<Double> percents(View group) {
        List<Double> out = new ArrayList<>();
        ViewGroup rows = group.findViewById(R.id.ll_item_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Strips the percent sign, so 12.5% becomes 12.5; a minus sign stays and parses.
            out.add(Double.parseDouble(text(rows.getChildAt(i), R.id.tv_24h_gains).replace("%", "")));
        }
        return out;
    }

    private static int indexOf(List<QuoteListEntity> data, String symbol) {
        for (int i = 0; i < data.size(); i++) {
            if (symbol.equals(data.get(i).getSymbol())) return i;
        }
        // A missing symbol fails the test with that symbol as the message.
        throw new AssertionError(symbol);
    }

    /**
     * The groups keep the server's ranking while live prices go on moving each row's change a
     * little (the app does not re-rank them): neighbours may differ from the order by that much.
     */
    private static void assertRanked(List<Double> shown, boolean descending) {
        // Allows 0.5 of slack: descending, [3.0, 3.4] passes since 3.0 >= 3.4 - 0.5, while [3.0,
        // 3.6] fails.
        for (int i = 1; i < shown.size(); i++) {
            double a = shown.get(i - 1), b = shown.get(i);
            assertTrue("row " + i + " out of order: " + a + ", " + b, descending ? a >= b - 0.5 : a <= b + 0.5);
        }
    }

    private static <T> void assertOrdered(List<T> data, ToDoubleFunction<T> key, boolean descending) {
        // Strict neighbour check with no slack; equal neighbours pass in both directions, and
        // lists of fewer than two rows always pass.
        for (int i = 1; i < data.size(); i++) {
            double a = key.applyAsDouble(data.get(i - 1)), b = key.applyAsDouble(data.get(i));
            assertTrue("row " + i + " out of order: " + a + ", " + b, descending ? a >= b : a <= b);
        }
    }
}
