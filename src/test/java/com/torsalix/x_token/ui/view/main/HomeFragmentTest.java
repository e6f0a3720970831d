/*
 * Robolectric tests for the Home tab of MainActivity, which start the main screen against the test
 * server and act on the views of its binding. They check the market figures against the server's
 * own data and cover the unit picker (stored under key 13), the search and gear icons and the
 * section tabs. The section tests show defaults when signed out, the server's list when signed in,
 * and, for a user with none, the defaults written back to the server.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.data.api.CoinAPI;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.databinding.FragmentHomeBinding;
import com.torsalix.x_token.entity.MarketCapEntity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The Home tab: market figures and mini chart, unit picker, search, gear and section tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void tearDown() {
        // Closing every screen after each test keeps dialogs and the signed-in state of one test
        // from reaching the next.
        AppHost.closeAll();
    }

    /**
     * Collects the section tab labels in order, so the tests can compare the whole tab bar with
     * one list.
     */
    private static List<String> tabs(FragmentHomeBinding home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.tlMarket.getTabCount(); i++) names.add(String.valueOf(home.tlMarket.getTabAt(i).getText()));
        return names;
    }

    @Test
    public void showsMarketCapVolumeBtcDominanceAndTheMiniChart() {
        MainActivity main = AppHost.startMain();
        FragmentHomeBinding home = HomeTab.binding(main);
        // The figures load asynchronously, so the test waits until both text views are filled.
        AppHost.waitFor("market cap shown", () -> home.tvVol.getText().length() > 0 && home.tvBtcPercent.getText().length() > 0);
        // The same market data is fetched directly so the shown percentage can be checked against
        // the server's numbers.
        MarketCapEntity server = JSON.parseObject(CoinAPI.getInstance().getHomeMarketData().blockingFirst().getData(), MarketCapEntity.class);
        assertEquals("USD", AppCfg.mPriceUnit);
        // The BTC share is BTC market cap divided by total market cap times 100; with 600 over
        // 1200 that is 50, and 0.5 of tolerance allows for rounding in the shown text.
        assertEquals(server.getBtcMarketCapUsd() / server.getMarketCapUsd() * 100, AppHost.number(home.tvBtcPercent.getText()), 0.5);
        // The volume is digits and separators with an optional capital unit letter, such as
        // "1.2B".
        assertTrue(home.tvVol.getText().toString().matches("[0-9.,]+[A-Z]?"));
        assertTrue(home.tvMarketVol24.getText().length() > 0);

        home.llMarketBottom.performClick();
        assertEquals(View.VISIBLE, home.llMarketKvRoot.getVisibility());
        CombinedChart chart = home.kv.findViewById(R.id.chart_top);
        // The mini chart fills only once the 1d trend has loaded, so the test polls the entry
        // count instead of reading it at once.
        AppHost.waitFor("mini chart drawn from the server's 1d trend", () -> chart.getCombinedData().getEntryCount() > 0);
        home.llMarketKvRoot.performClick();
        assertEquals(View.GONE, home.llMarketKvRoot.getVisibility());
    }

    @Test
    public void unitPickerSwitchesBetweenUsdAndCny() {
        MainActivity main = AppHost.startMain();
        FragmentHomeBinding home = HomeTab.binding(main);
        assertEquals(main.getString(R.string.unit_des_usd), home.tvUnitChange.getText().toString());

        AppHost.tap(home.tvUnitChange);
        Dialog picker = AppHost.dialogWith(R.id.tv_cny);
        assertNotNull(picker);
        AppHost.tap(picker.findViewById(R.id.tv_usd));
        // Picking the unit already in use leaves the dialog open and the stored unit unchanged.
        assertTrue("picking the current unit changes nothing", picker.isShowing());
        assertEquals("USD", SPUtil.getStringPub("13", ""));
        AppHost.tap(picker.findViewById(R.id.tv_cny));
        assertEquals("CNY", SPUtil.getStringPub("13", ""));
        assertEquals(main.getString(R.string.unit_des_cny), home.tvUnitChange.getText().toString());
        // Picking a different unit stores it, relabels the tab and closes the picker.
        assertNull(AppHost.dialogWith(R.id.tv_cny));

        AppHost.tap(home.tvUnitChange);
        AppHost.tap(AppHost.dialogWith(R.id.tv_usd).findViewById(R.id.tv_usd));
        assertEquals("USD", SPUtil.getStringPub("13", ""));
        assertEquals(main.getString(R.string.unit_des_usd), home.tvUnitChange.getText().toString());
    }

    @Test
    public void searchIconOpensSearch() {
        MainActivity main = AppHost.startMain();
        HomeTab.binding(main).ivSearch.performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void gearOpensLoginWhenSignedOutAndManageWhenSignedIn() {
        MainActivity main = AppHost.startMain();
        HomeTab.binding(main).ivSetting.performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        AppHost.signIn("home-gear@example.com", "secret12");
        // Forgetting the intent from the signed-out tap ensures the next check sees only the one
        // from the signed-in tap.
        AppHost.forgetStarted();
        HomeTab.binding(main).ivSetting.performClick();
        assertEquals(ManageActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signedOutSectionsAreTheDefaultsAndTheMarketTabIsSelected() {
        MainActivity main = AppHost.startMain();
        FragmentHomeBinding home = HomeTab.binding(main);
        AppHost.waitFor("default sections", () -> home.tlMarket.getTabCount() == 6);
        assertEquals(java.util.Arrays.asList(main.getString(R.string.coin_option), main.getString(R.string.coin_market),
                "BTC", "ETH", "OKEx", "Binance"), tabs(home));
        // Index 1 is the market tab, the second of the defaults, which is selected on start.
        assertEquals(1, home.vpMarket.getCurrentItem());
        AppHost.run(50);
        AppHost.assertLabelsWhole(home.tlMarket);

        // tapping a section tab shows its page
        ((XTabLayout.Tab) home.tlMarket.getTabAt(4)).select();
        // Selecting a tab in the tab layout moves the view pager to the same index.
        assertEquals(4, home.vpMarket.getCurrentItem());
    }

    @Test
    public void signedInSectionsComeFromTheServerAndFollowTabCanBeTheDefault() {
        AppHost.signIn("home-sections@example.com", "secret12");
        UserAPI.getInstance().setSection("coin:litecoin,exchange:huobi").blockingFirst();
        // Key 17 set to "option" makes the follow tab, index 0, the page selected on start.
        SPUtil.putPub("17", "option");
        MainActivity main = AppHost.startMain();
        FragmentHomeBinding home = HomeTab.binding(main);
        AppHost.waitFor("server sections", () -> tabs(home).contains("Huobi"));
        assertEquals(java.util.Arrays.asList(main.getString(R.string.coin_option), main.getString(R.string.coin_market),
                "LTC", "Huobi"), tabs(home));
        assertEquals(0, home.vpMarket.getCurrentItem());
    }

    @Test
    public void signedInUserWithoutSectionsGetsTheDefaultsSavedOnTheServer() {
        AppHost.signIn("home-nosections@example.com", "secret12");
        MainActivity main = AppHost.startMain();
        FragmentHomeBinding home = HomeTab.binding(main);
        AppHost.waitFor("default sections", () -> tabs(home).contains("Binance"));
        // The saved sections are checked through a fresh server request, which shows the defaults
        // were written back to the server and not only shown locally.
        AppHost.waitFor("defaults saved on the server", () ->
                UserAPI.getInstance().getSection().blockingFirst().getData().contains("binance"));
    }
}
