/*
 * Exercises the exchange and announcement screens reached from the Trend tab, using TrendHost to
 * open Trend pages and AppHost to wait, read rows and catch started screens. Ranking and notice
 * tests work on pages 2 and 3 of the Trend tab; exchange tests go through openExchange, which
 * clicks the named exchange in the ranking and returns the started ExchangeActivity, whose tabs
 * are read through tab. Sorting is checked on the list each fragment exposes through
 * getDataSource, using ordered, while pairs renders entries as BASE/QUOTE so the server's order
 * can be compared after a full sort cycle. Tests that change a server price put the old price back
 * in a finally block, even when the wait fails.
 */
package com.torsalix.x_token.ui.view.platform;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.entity.NoticeEntity;
import com.torsalix.x_token.ui.view.browser.BrowserActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.main.SearchActivity;
import com.torsalix.x_token.ui.view.quote.QuoteFragment;
import com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.torsalix.x_token.AppHost.nextStarted;
import static com.torsalix.x_token.AppHost.row;
import static com.torsalix.x_token.AppHost.text;
import static com.torsalix.x_token.AppHost.waitFor;
import static com.torsalix.x_token.ui.view.quote.TrendHost.column;
import static com.torsalix.x_token.ui.view.quote.TrendHost.icon;
import static com.torsalix.x_token.ui.view.quote.TrendHost.near;
import static com.torsalix.x_token.ui.view.quote.TrendHost.page;
import static com.torsalix.x_token.ui.view.quote.TrendHost.string;
import static com.torsalix.x_token.ui.view.quote.TrendHost.texts;
import static com.torsalix.x_token.ui.view.quote.TrendHost.trendTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Exchanges and announcements: the two Trend pages, an exchange's own screen (its pairs, notices
 * and introduction), a notice read in full, and the orphan container of the two pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    @After
    public void close() {
        // Runs after every test so screens started by one test are gone before the next.
        AppHost.closeAll();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void exchangeRankingListsExchangesAndOpensOneOrSearch() {
        // Page 2 of the Trend tab is the exchange ranking.
        View exchanges = page(trendTab(), 2).getView();
        RecyclerView list = exchanges.findViewById(R.id.rv);
        // More than one item is awaited because adapter position 0 is not an exchange row; names
        // are read from position 1 on.
        waitFor("exchanges", () -> list.getAdapter().getItemCount() > 1);
        // Lets the rows lay out before their views are read.
        AppHost.run(50);
        List<String> names = column(list, R.id.tv_exchange_name, 1);
        assertTrue(names.containsAll(Arrays.asList("Binance", "Bitstamp", "Huobi", "OKEx")));
        // indexOf counts from the first exchange row, so 1 is added back to get the adapter
        // position.
        View binance = row(list, 1 + names.indexOf("Binance"));
        assertEquals("Malta", text(binance, R.id.tv_location)); // the country, in English
        binance.performClick();
        // The click passes the exchange's lower-case id and its display name as extras.
        Intent opened = nextStarted();
        assertEquals(ExchangeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("binance", opened.getStringExtra("exchangeId"));
        assertEquals("Binance", opened.getStringExtra("exchangeName"));

        // The search icon on the ranking page opens the search screen.
        exchanges.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void announcementsListAndOneReadsInFullWithItsOriginalLink() {
        // Page 3 holds the notices; the cast gives access to its data source.
        NoticeFragment page = (NoticeFragment) page(trendTab(), 3);
        RecyclerView list = page.getView().findViewById(R.id.rv);
        waitFor("notices", () -> list.getAdapter().getItemCount() > 0);
        AppHost.run(50);
        // Expected values come from the fragment's own data, so the test holds for whatever the
        // server returns as the first notice.
        NoticeEntity first = page.getDataSource().get(0);
        assertEquals(first.getTitle(), text(row(list, 0), R.id.tv_title));
        assertEquals(first.getNameEn(), text(row(list, 0), R.id.tv_coin));

        row(list, 0).performClick();
        // startNext turns the started intent into a live activity whose views can be read.
        NoticeDetailActivity detail = (NoticeDetailActivity) AppHost.startNext();
        View screen = detail.getWindow().getDecorView();
        assertEquals(first.getTitle(), text(screen, R.id.tv_title));
        // The title comes from the passed notice at once, but the body arrives later from the
        // server, hence the wait.
        waitFor("body", () -> text(screen, R.id.tv_poundage).trim().length() > 0);

        TextView tip = screen.findViewById(R.id.tv_tip);
        // The tip text must carry exactly one clickable span, the link to the notice's original
        // page.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The span is clicked directly, without locating it on screen.
        links[0].onClick(tip);
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The page address is built from the notice id.
        assertEquals("https://static.example/notice/" + first.getId() + ".html", browser.getStringExtra("url"));
    }

    @Test
    public void announcementsPageTwentyAtATimeWithoutRepeats() {
        NoticeFragment page = (NoticeFragment) page(trendTab(), 3);
        RecyclerView list = page.getView().findViewById(R.id.rv);
        // Waits for exactly 20 rows, one full page; with 20 notices or fewer on the server the
        // second page below could never come.
        waitFor("a full first page (the server needs more than 20 notices)", () -> list.getAdapter().getItemCount() == 20);
        AppHost.advance(1000); // the refresh header goes back
        // A scroll far past the end reaches the last row, which asks for the next page.
        list.scrollBy(0, 100000);
        waitFor("second page", () -> list.getAdapter().getItemCount() > 20);
        int total = list.getAdapter().getItemCount();
        Set<Integer> ids = new HashSet<>();
        for (NoticeEntity notice : page.getDataSource()) ids.add(notice.getId());
        // A repeated id would make the set smaller than the row count, so equal sizes show no
        // notice appears twice.
        assertEquals("each notice once", total, ids.size());
        AppHost.run(100);
        // Scrolling again after the short last page must not add rows; the count checked below
        // stays at total.
        list.scrollBy(0, 100000); // a short page was the last one
        AppHost.run(500);
        assertEquals(total, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exchangeScreenShowsMarketsNoticesAndIntro() {
        // Runs on a fixed 360 by 640 dp screen with native graphics, which the label-fit check
        // below depends on.
        ExchangeActivity exchange = openExchange("Binance");
        XTabLayout tabs = exchange.findViewById(R.id.tl_sort);
        // Binance has notices, so three tabs appear: markets, notices and introduction.
        waitFor("tabs", () -> tabs.getTabCount() == 3);
        AppHost.run(50);
        // Checks that no tab label is cut short at this screen width.
        AppHost.assertLabelsWhole(tabs);
        assertEquals(string(R.string.all_market), tabs.getTabAt(0).getText().toString());
        assertEquals(string(R.string.platform_top_notice), tabs.getTabAt(1).getText().toString());
        assertEquals(string(R.string.exchange_introduce), tabs.getTabAt(2).getText().toString());

        RecyclerView pairs = tab(exchange, 0).getView().findViewById(R.id.rv);
        // The Binance market tab must hold 9 pairs; the OKEx test expects 7.
        waitFor("pairs", () -> pairs.getAdapter().getItemCount() == 9);

        tabs.getTabAt(1).select();
        AppHost.run(50);
        // Selecting a tab must also move the pager to that page.
        assertEquals(1, ((ViewPager) exchange.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView notices = tab(exchange, 1).getView().findViewById(R.id.rv);
        waitFor("binance notices", () -> notices.getAdapter().getItemCount() > 0);
        AppHost.run(50);
        // Every notice on this tab names Binance, so the set of coin labels collapses to that
        // single name.
        assertEquals(Collections.singleton("Binance"), new HashSet<>(texts(notices, R.id.tv_coin)));

        tabs.getTabAt(2).select();
        View intro = tab(exchange, 2).getView();
        CommonItem country = intro.findViewById(R.id.ci_country);
        // The introduction loads later; once the country shows, the other fields are read.
        waitFor("intro", () -> "Malta".equals(country.getRightTextText()));
        assertTrue(text(intro, R.id.tv_introduce).length() > 0);
        assertTrue(text(intro, R.id.tv_poundage).length() > 0);
        intro.findViewById(R.id.ci_web_site).performClick();
        Intent site = nextStarted();
        assertEquals(BrowserActivity.class.getName(), site.getComponent().getClassName());
        // Only the scheme is checked, so any https address passes.
        assertTrue(site.getStringExtra("url").startsWith("https://"));

        // The share button here opens the search screen.
        exchange.findViewById(R.id.fl_share).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void exchangePairsSortByPriceAndChangeAndOpenAPair() {
        ExchangeActivity exchange = openExchange("Binance");
        waitFor("tabs", () -> ((XTabLayout) exchange.findViewById(R.id.tl_sort)).getTabCount() == 3);
        ExchangeListFragment markets = (ExchangeListFragment) tab(exchange, 0);
        List<MarketEntity> data = markets.getDataSource();
        // The fragment sorts this same list object in place, so each waitFor below sees every
        // reorder.
        waitFor("pairs", () -> data.size() == 9);
        // The server order is kept before any click, to show the third price click brings it back.
        List<String> serverOrder = pairs(data);
        View screen = markets.getView();

        // Price clicks cycle ascending, descending, then back to server order with the default
        // icon.
        screen.findViewById(R.id.ll_price).performClick();
        waitFor("price up", () -> ordered(data, true, false));
        ImageView priceIcon = screen.findViewById(R.id.iv_sorting_price);
        assertEquals(R.drawable.ico_sorting_up, icon(priceIcon));
        screen.findViewById(R.id.ll_price).performClick();
        waitFor("price down", () -> ordered(data, true, true));
        screen.findViewById(R.id.ll_price).performClick();
        waitFor("server order", () -> serverOrder.equals(pairs(data)));
        assertEquals(R.drawable.ico_sorting_default, icon(priceIcon));
        // The first change click sorts ascending, the second descending.
        screen.findViewById(R.id.ll_percent).performClick();
        waitFor("change up", () -> ordered(data, false, false));
        screen.findViewById(R.id.ll_percent).performClick();
        waitFor("change down", () -> ordered(data, false, true));
        AppHost.run(50);
        RecyclerView rows = screen.findViewById(R.id.rv);
        // The first shown row matches the sorted data, so the rows were redrawn after sorting.
        assertEquals(data.get(0).getBaseAssets(), text(row(rows, 0), R.id.tv_base));

        row(rows, 1).performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the clicked row's position, 1 here.
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals(1, detail.getIntExtra("type", -1)); // a pair
    }

    @Test
    public void pairsThatArriveBeforeTheRateAreShownOnceTheRateComes() {
        QuoteFragment quote = trendTab();
        // the main screen fetches the rate every 5 s: right after a fetch, the pairs come first
        Object rate = AppCfg.mRateEntity;
        // Compares by identity: any new rate object means a fetch has just finished.
        waitFor("the rate fetched again", () -> AppCfg.mRateEntity != rate);
        // Marking the rate as missing makes the pair list arrive without a rate, the case under
        // test.
        AppCfg.mHasGetRate = false;
        ExchangeActivity.launch(quote.getActivity(), "binance", "Binance", "");
        ExchangeActivity exchange = (ExchangeActivity) AppHost.startNext();
        waitFor("tabs", () -> ((XTabLayout) exchange.findViewById(R.id.tl_sort)).getTabCount() == 3);
        ExchangeListFragment markets = (ExchangeListFragment) tab(exchange, 0);
        // The data holds 9 pairs while no rate is known; the shown rows are checked only after the
        // rate event.
        waitFor("pairs", () -> markets.getDataSource().size() == 9);
        // Restores the flag and posts the rate event that the list waits for before showing its
        // pairs.
        AppCfg.mHasGetRate = true;
        AppBus.post(new AppEvent(AppEventType.RATE_CHANGE));
        RecyclerView rows = markets.getView().findViewById(R.id.rv);
        waitFor("pairs shown once the rate is known", () -> rows.getAdapter().getItemCount() == 9);
    }

    @Test
    public void livePairPricesFromTheSocketUpdateTheExchangeList() {
        ExchangeActivity exchange = openExchange("OKEx");
        waitFor("tabs", () -> ((XTabLayout) exchange.findViewById(R.id.tl_sort)).getTabCount() == 3);
        ExchangeListFragment markets = (ExchangeListFragment) tab(exchange, 0);
        waitFor("pairs", () -> markets.getDataSource().size() == 7);
        AppHost.run(200);
        // Position of BTC/USDT in the current order, used to find its row.
        int btc = pairs(markets.getDataSource()).indexOf("BTC/USDT");
        RecyclerView rows = markets.getView().findViewById(R.id.rv);
        // A 25 % rise, so a price of 40000 becomes 50000, far enough from the old one for near to
        // tell them apart.
        double before = markets.getDataSource().get(btc).getPrice_usd(), price = before * 1.25;
        try {
            AppHost.server().setPrice("bitcoin", price);
            // The row text must come close to the new price without reopening the screen.
            waitFor("BTC/USDT price pushed", () -> near(price, text(row(rows, btc), R.id.tv_price)));
        } finally {
            AppHost.server().setPrice("bitcoin", before); // the pair's USD price, within a fraction of BTC's own
        }
    }

    @Test
    public void orphanPlatformContainerHoldsExchangesAndAnnouncements() {
        QuoteFragment quote = trendTab();
        // The container is added by hand to the Trend tab's activity, on top of its content.
        PlatFormFragment platform = (PlatFormFragment) PlatFormFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists on the next lines.
        quote.getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, platform).commitNow();
        AppHost.run(50);
        ViewPager pager = platform.getView().findViewById(R.id.vp);
        assertEquals(2, pager.getAdapter().getCount());
        // The right label moves the pager to page 1, the announcements; the left label later
        // returns it to page 0.
        platform.getView().findViewById(R.id.tv_right).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Child fragments are read in pager order: exchanges first, then notices.
        List<Fragment> pages = platform.getChildFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof ExchangeFragment);
        RecyclerView notices = pages.get(1).getView().findViewById(R.id.rv);
        waitFor("notices", () -> notices.getAdapter().getItemCount() > 0);
        platform.getView().findViewById(R.id.tv_left).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void anExchangeWithoutNoticesHasNoNoticeTabAndAnUnknownOneShowsTheNetworkError() {
        QuoteFragment quote = trendTab();
        // An exchange id the server does not know.
        ExchangeActivity.launch(quote.getActivity(), "nowhere", "Nowhere", "");
        ExchangeActivity exchange = (ExchangeActivity) AppHost.startNext();
        XTabLayout tabs = exchange.findViewById(R.id.tl_sort);
        // Without notices the tab bar has two tabs and the introduction moves to index 1.
        waitFor("tabs", () -> tabs.getTabCount() == 2);
        assertEquals(string(R.string.exchange_introduce), tabs.getTabAt(1).getText().toString());
        waitFor("error toast", () -> ShadowToast.showedToast(string(R.string.all_network_error)));
        // After the failure the market list stays empty.
        assertEquals(0, ((ExchangeListFragment) tab(exchange, 0)).getDataSource().size());
    }

    @Test
    public void aNoticeTheServerNoLongerHasKeepsItsListTitleAndShowsTheServerMessage() {
        QuoteFragment quote = trendTab();
        // A notice with an id the server lacks, passed as JSON the way the notice list passes one.
        NoticeEntity gone = new NoticeEntity();
        gone.setId(999);
        gone.setTitle("Gone");
        NoticeDetailActivity.launch(quote.getActivity(), JSON.toJSONString(gone));
        View screen = AppHost.startNext().getWindow().getDecorView();
        // String.valueOf turns a missing toast into the text null, so the wait goes on until a
        // message naming id 999 appears.
        waitFor("server message", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("999"));
        // The title from the passed notice stays on screen while the body stays empty.
        assertEquals("Gone", text(screen, R.id.tv_title));
        assertEquals("", text(screen, R.id.tv_poundage));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the named exchange from the Trend tab's exchange ranking, as a person would. */
    private static ExchangeActivity openExchange(String name) {
        // Same offset of 1 as in the ranking test; an unknown name gives indexOf -1 and so clicks
        // row 0.
        RecyclerView list = page(trendTab(), 2).getView().findViewById(R.id.rv);
        waitFor("exchanges", () -> list.getAdapter().getItemCount() > 1);
        AppHost.run(50);
        row(list, 1 + column(list, R.id.tv_exchange_name, 1).indexOf(name)).performClick();
        return (ExchangeActivity) AppHost.startNext();
    }

    private static Fragment tab(ExchangeActivity exchange, int i) {
        // mFragments is indexed like the tab bar, so 0 is the markets tab.
        return exchange.mFragments.get(i);
    }

    private static List<String> pairs(List<MarketEntity> data) {
        // Renders each pair as BASE/QUOTE, such as BTC/USDT, for order comparisons and lookups.
        List<String> out = new ArrayList<>();
        for (MarketEntity e : data) out.add(e.getBaseAssets() + "/" + e.getQuoteAssets());
        return out;
    }

    /**
     * Checks neighbours only; equal values pass either way, and lists of fewer than two rows
     * always pass. Price order is read from getSortUsd, not the shown price.
     */
    private static boolean ordered(List<MarketEntity> data, boolean byPrice, boolean descending) {
        for (int i = 1; i < data.size(); i++) {
            double a = byPrice ? data.get(i - 1).getSortUsd() : data.get(i - 1).getPercent_change_today();
            double b = byPrice ? data.get(i).getSortUsd() : data.get(i).getPercent_change_today();
            // Ascending, [1, 3, 2] fails at i = 2 since 3 > 2; descending, any rise between
            // neighbours fails.
            if (descending ? a < b : a > b) return false;
        }
        return true;
    }
}
