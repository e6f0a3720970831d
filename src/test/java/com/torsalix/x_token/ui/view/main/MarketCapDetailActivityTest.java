/*
 * Opens MarketCapDetailActivity the way a user does, by tapping the Home tab's mini chart once it
 * holds entries. It then checks the screen against the coin API's own detail data and against the
 * unit picker. openFromHomeChart is the shared entry path. lowest reads the minimum y value of the
 * chart's combined data and is used to tell one period's chart from another.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.CombinedChart;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.data.api.CoinAPI;
import com.torsalix.x_token.databinding.FragmentHomeBinding;
import com.torsalix.x_token.entity.MarketCapEntity;
import com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** MarketCapDetailActivity, opened by tapping the Home tab's mini chart. */
@RunWith(RobolectricTestRunner.class)
public class MarketCapDetailActivityTest {

    @After
    public void tearDown() {
        AppHost.closeAll();
    }

    private static MarketCapDetailActivity openFromHomeChart() {
        MainActivity main = AppHost.startMain();
        FragmentHomeBinding home = HomeTab.binding(main);
        // llMarketBottom is tapped before waiting for chart_top to hold entries. Gestures.tap on
        // the drawn chart is what starts the next activity.
        AppHost.tap(home.llMarketBottom);
        CombinedChart chart = home.kv.findViewById(R.id.chart_top);
        AppHost.waitFor("mini chart drawn", () -> chart.getCombinedData().getEntryCount() > 0);
        Gestures.tap(chart);
        Activity next = AppHost.startNext();
        assertTrue(next instanceof MarketCapDetailActivity);
        return (MarketCapDetailActivity) next;
    }

    private static float lowest(CombinedChart chart) {
        return chart.getCombinedData().getYMin();
    }

    @Test
    public void showsTheCapDetailAndItsChartByPeriod() {
        MarketCapDetailActivity detail = openFromHomeChart();
        AppHost.waitFor("detail shown", () -> detail.mBinding.tvCoinCount.getText().length() > 0);
        // Fetches the same detail straight from the API so the shown figures can be compared with
        // it.
        MarketCapEntity server = JSON.parseObject(CoinAPI.getInstance().getMarketDetailData().blockingFirst().getData(), MarketCapEntity.class);
        assertEquals(String.valueOf(server.getCoinCount()), detail.mBinding.tvCoinCount.getText().toString());
        assertEquals(String.valueOf(server.getMarketCount()), detail.mBinding.tvMarketCount.getText().toString());
        // BTC share is BTC cap over total cap times 100. For example, 600 of 1000 gives 60, and
        // any shown number from 59.5 to 60.5 passes.
        assertEquals(server.getBtcMarketCapUsd() / server.getMarketCapUsd() * 100, AppHost.number(detail.mBinding.tvPercentBtc.getText()), 0.5);

        CombinedChart chart = detail.mBinding.kv.findViewById(R.id.chart_top);
        AppHost.waitFor("1 day chart", () -> chart.getCombinedData().getEntryCount() > 0);
        float oneDay = lowest(chart);
        XTabLayout periods = detail.mBinding.kv.findViewById(R.id.tab);
        // Tab 5 is the whole-history period. The wait needs both entries and a minimum that
        // differs from the one-day chart's, because the previous data may still be drawn right
        // after the tab is selected.
        periods.getTabAt(5).select();
        AppHost.waitFor("whole-history chart", () -> chart.getCombinedData().getEntryCount() > 0 && lowest(chart) != oneDay);
        assertNotEquals(oneDay, lowest(chart));
    }

    @Test
    public void unitPickerShowsTheFiguresInCny() {
        MarketCapDetailActivity detail = openFromHomeChart();
        AppHost.waitFor("detail shown", () -> detail.mBinding.tvCap.getText().length() > 0);
        // The CNY conversion below depends on the rate stored under "15" containing CNY, so the
        // test waits for it before switching units.
        AppHost.waitFor("rate known", () -> SPUtil.getStringPub("15", "").contains("CNY"));
        assertEquals(detail.getString(R.string.unit_des_usd), detail.mBinding.tvUnitChange.getText().toString());
        double usdHigh = AppHost.number(detail.mBinding.tvHighestCap.getText());

        // USD is shown first; the picker is opened from tvUnitChange and CNY is chosen.
        AppHost.tap(detail.mBinding.tvUnitChange);
        Dialog picker = AppHost.dialogWith(R.id.tv_cny);
        AppHost.tap(picker.findViewById(R.id.tv_cny));
        assertEquals("CNY", SPUtil.getStringPub("13", ""));
        assertTrue(detail.mBinding.tvUnit.getText().toString().contains(detail.getString(R.string.unit_des_cny)));
        assertEquals(detail.getString(R.string.unit_des_cny), detail.mBinding.tvUnitChange.getText().toString());
        // the all-time high in CNY, shown to three significant digits
        double cnyHigh = usdHigh * AppCfg.mRateEntity.getLegal_rate().getCNY();
        // The 2% tolerance covers the three-digit rounding. For example, a high of 800 at a rate
        // of 7 gives 5600, and any shown value from 5488 to 5712 passes.
        assertEquals(cnyHigh, AppHost.number(detail.mBinding.tvHighestCap.getText()), cnyHigh * 0.02);
    }
}
