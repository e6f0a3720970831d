package com.torsalix.x_token.ui.view.coin;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.chart.kline.klineparams.KlineParamsSetting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

import static com.torsalix.x_token.ui.view.coin.DetailActivityTest.chart;
import static com.torsalix.x_token.ui.view.coin.DetailActivityTest.openLoaded;
import static com.torsalix.x_token.ui.view.coin.DetailActivityTest.pair;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The K-line settings reached from a pair's chart gear: indicator choice and order, candle style,
 * and the indicator periods (KlineParamsSetting), all kept in the shared preferences the chart reads.
 */
@RunWith(RobolectricTestRunner.class)
public class KlineSettingTest {

    private DetailActivity mDetail;

    /** Opens a pair page, waits for its candles and taps the chart's settings gear. */
    private KlineSettingActivity openSettings() {
        mDetail = openLoaded(Arrays.asList(pair("okex", "ETH", "USDT")), 0, DetailActivity.TYPE_PAIR);
        CombinedChart top = chart(mDetail, R.id.chart_top);
        AppHost.waitFor("candles drawn", () -> top.getCandleData().getDataSetByLabel("candle", false) != null);
        mDetail.findViewById(R.id.kline).findViewById(R.id.tv_kline_setting).performClick();
        Activity next = AppHost.startNext();
        assertTrue(next instanceof KlineSettingActivity);
        AppHost.run(100);
        return (KlineSettingActivity) next;
    }

    /** The row at adapter position pos (0 is the style header, 1 the main-chart title, 4 the sub-chart title). */
    private static RecyclerView.ViewHolder row(KlineSettingActivity s, int pos) {
        RecyclerView rv = s.findViewById(R.id.rv);
        rv.scrollToPosition(pos);
        AppHost.run(50);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** Drags a row one step onto its neighbour, as the drag handle does. */
    private static void dragOnto(KlineSettingActivity s, int from, int to) throws Exception {
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        RecyclerView rv = s.findViewById(R.id.rv);
        ((ItemTouchHelper.Callback) callback.get(s.mHelper)).onMove(rv, row(s, from), row(s, to));
        AppHost.run(50);
    }

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void choiceOrderAndStyleAreSavedOnBackAndRedrawTheChart() throws Exception {
        KlineSettingActivity settings = openSettings();
        assertEquals("MA(10,30,60)", ((TextView) row(settings, 2).itemView.findViewById(R.id.tv_name)).getText().toString());

        // MA off; MACD dragged above KDJ and VOL
        ((CompoundButton) row(settings, 2).itemView.findViewById(R.id.sw)).setChecked(false);
        dragOnto(settings, 7, 6);
        dragOnto(settings, 6, 5);
        // a row never leaves its group
        dragOnto(settings, 5, 3);

        // hollow falling candles
        settings.findViewById(R.id.ci).performClick();
        AppHost.run(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_stoke).performClick();
        assertEquals(1, SPUtil.getIntPub("29", 0));
        assertEquals(settings.getString(R.string.kline_style_stoke), ((CommonItem) settings.findViewById(R.id.ci)).getRightTextText());

        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("top_boll", SPUtil.getStringPub("19", null));
        assertEquals("bottom_macd,bottom_vol,bottom_kdj,bottom_rsi,bottom_wr", SPUtil.getStringPub("20", null));
        assertEquals("top_ma,top_boll,bottom_macd,bottom_vol,bottom_kdj,bottom_rsi,bottom_wr", SPUtil.getStringPub("21", null));
        assertTrue(SPUtil.getBooleanPub("22", false));
        assertEquals(18, shadowOf(settings).getResultCode());

        // the detail page gets the result and redraws with the first chosen indicators
        shadowOf(mDetail).receiveResult(new Intent(mDetail, KlineSettingActivity.class), 18, null);
        CombinedChart top = chart(mDetail, R.id.chart_top);
        assertNotNull(top.getLineData().getDataSetByLabel("upper", false));
        assertNull(top.getLineData().getDataSetByLabel("ma5", false));
        assertNotNull(chart(mDetail, R.id.chart_bottom).getBarData().getDataSetByLabel("macd_bar", false));

        // opening the settings again shows what was saved
        KlineSettingActivity again = openSettingsFrom(mDetail);
        assertTrue(!((CompoundButton) row(again, 2).itemView.findViewById(R.id.sw)).isChecked());
        assertEquals("MACD(12,26,9)", ((TextView) row(again, 5).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    private static KlineSettingActivity openSettingsFrom(DetailActivity detail) {
        detail.findViewById(R.id.kline).findViewById(R.id.tv_kline_setting).performClick();
        KlineSettingActivity next = (KlineSettingActivity) AppHost.startNext();
        AppHost.run(100);
        return next;
    }

    @Test
    public void indicatorPeriodsAreEditedStoredAndResetToDefault() {
        KlineSettingActivity settings = openSettings();

        // the MA row opens its editor
        row(settings, 2).itemView.performClick();
        KlineParamsSetting ma = (KlineParamsSetting) AppHost.startNext();
        assertEquals("MA", ((TextView) ma.findViewById(R.id.tv_appbar)).getText().toString());
        assertEquals("10", ((EditText) ma.findViewById(R.id.et_value)).getText().toString());
        ((EditText) ma.findViewById(R.id.et_value)).setText(" 7 ");
        ((EditText) ma.findViewById(R.id.et_value_2)).setText("");
        ma.findViewById(R.id.iv_select).performClick();
        ma.findViewById(R.id.btn_save).performClick();
        assertTrue(ma.isFinishing());
        assertEquals("7,0,60", SPUtil.getStringPub("31", null));
        assertEquals("0,1,1", SPUtil.getStringPub("32", null));
        AppHost.run(100);
        assertEquals("MA(7,0,60)", ((TextView) row(settings, 2).itemView.findViewById(R.id.tv_name)).getText().toString());
        // the chart follows: its first MA line is switched off
        assertNull(chart(mDetail, R.id.chart_top).getLineData().getDataSetByLabel("ma5", false));

        // reset to default stores the defaults at once and keeps the editor open
        row(settings, 2).itemView.performClick();
        KlineParamsSetting again = (KlineParamsSetting) AppHost.startNext();
        again.findViewById(R.id.tv_default).performClick();
        assertEquals("10,30,60", SPUtil.getStringPub("31", null));
        assertEquals("1,1,1", SPUtil.getStringPub("32", null));
        assertEquals("30", ((EditText) again.findViewById(R.id.et_value_2)).getText().toString());

        // every other editor keeps its periods under its own key, a blank field as "0"
        String[][] editors = {{"top_boll", "33", "0,2"}, {"bottom_kdj", "35", "0,3,3"}, {"bottom_macd", "37", "0,26,9"},
                {"bottom_rsi", "39", "0,12,24"}, {"bottom_wr", "41", "0,10"}};
        for (String[] e : editors) {
            KlineParamsSetting.launch(settings, e[0]);
            KlineParamsSetting editor = (KlineParamsSetting) AppHost.startNext();
            ((EditText) editor.findViewById(R.id.et_value)).setText("");
            editor.findViewById(R.id.btn_save).performClick();
            assertEquals(e[0], e[2], SPUtil.getStringPub(e[1], null));
        }
    }
}
