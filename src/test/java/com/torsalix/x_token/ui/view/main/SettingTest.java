/*
 * Checks SettingActivity's rows end to end. open starts the screen and binds mRows; pick taps a
 * row, then a choice in the bottom sheet it opened. Each test then reads the stored preference,
 * the row's right-hand text and the app-wide effect, such as colours, the currency symbol or a
 * restart. The last test shows that choosing the value already set leaves the preference alone and
 * keeps the sheet open.
 */
package com.torsalix.x_token.ui.view.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.databinding.ActivitySettingBinding;
import com.torsalix.x_token.manager.CoinPriceManager;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.view.account.VersionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SettingActivity opened from the Me tab: each row's bottom sheet stores its choice, shows it on
 * the row and tells the rest of the app; picking the value already set changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Bound by open each time, so after a second open it refers to the new screen's rows.
     */
    private ActivitySettingBinding mRows;

    @After
    public void close() {
        AppHost.closeAll();
    }

    private SettingActivity open() {
        SettingActivity screen = AppHost.open(SettingActivity.class, SettingActivity::launch);
        mRows = AppHost.binding(screen);
        return screen;
    }

    /** Taps a row, then the choice in the bottom sheet it opened; returns the sheet. */
    private static Dialog pick(View row, int choice) {
        // performClick runs the row's listener directly. The 100 ms advance lets the sheet show
        // before ShadowDialog reads the latest dialog. The sheet is returned so callers can check
        // whether it closed.
        row.performClick();
        AppHost.advance(100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(choice).performClick();
        return sheet;
    }

    @Test
    public void refreshRateIsStoredShownAndTickedNextTime() {
        SettingActivity first = open();
        Dialog sheet = pick(mRows.ciFrequency, R.id.fl_frequency_30);

        // The rate is stored as the int 30, and the row shows it as "30s".
        assertEquals(30, SPUtil.getIntPub("16", 1));
        assertEquals("30s", mRows.ciFrequency.getRightTextText());
        assertFalse(sheet.isShowing());
        first.finish();

        // opened again, the screen shows and ticks the saved rate
        open();
        // The saved rate is read back on opening: the row text matches, and only the 30s choice is
        // ticked.
        assertEquals("30s", mRows.ciFrequency.getRightTextText());
        mRows.ciFrequency.performClick();
        AppHost.advance(100);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_frequency_30).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_frequency_1).getVisibility());
    }

    @Test
    public void percentBasisSwitchesToToday() {
        SettingActivity screen = open();
        pick(mRows.ciCapPercentDefault, R.id.tv_today);

        // Unset, the basis defaults to "24h"; after the pick it reads "today".
        assertEquals("today", SPUtil.getStringPub("18", "24h"));
        assertEquals(screen.getString(R.string.coin_percent_today), mRows.ciCapPercentDefault.getRightTextText());
    }

    @Test
    public void languageSwitchRestartsMainInChinese() {
        open();
        // Language setting 1 is the starting value; picking Chinese stores 0.
        assertEquals(1, ConfigManager.getLanguageSetting());
        pick(mRows.ciMultiLanguage, R.id.tv_language_ch);

        assertEquals(0, ConfigManager.getLanguageSetting());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The restart clears the task, so the new MainActivity resolves its strings in the new
        // language.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity main = AppHost.startNext(MainActivity.class);
        assertEquals("首页", main.getString(R.string.tab_home));
    }

    @Test
    public void currencySwitchesToYuan() {
        SettingActivity screen = open();
        pick(mRows.ciMoneyUnit, R.id.tv_cny);

        assertEquals("CNY", SPUtil.getStringPub("13", ""));
        assertEquals(screen.getString(R.string.unit_des_cny), mRows.ciMoneyUnit.getRightTextText());
        // getAmountAndUnit returns the unit symbol as its second element.
        assertEquals("¥", CoinPriceManager.getAmountAndUnit(1.0)[1]);
    }

    @Test
    public void redUpSwapsRiseAndFallColours() {
        SettingActivity screen = open();
        pick(mRows.ciRenBlue, R.id.tv_red_up);

        assertEquals(1, SPUtil.getIntPub("30", 0));
        assertEquals(screen.getString(R.string.user_setting_red_up), mRows.ciRenBlue.getRightTextText());
        // With red-up chosen ("30" set to 1), rises use text_red and falls use text_green.
        assertEquals(screen.getResources().getColor(R.color.text_red), ConfigManager.getRiseColor(screen));
        assertEquals(screen.getResources().getColor(R.color.text_green), ConfigManager.getFallColor(screen));
    }

    @Test
    public void homeDefaultSwitchesToFollow() {
        SettingActivity screen = open();
        pick(mRows.ciHomeDefault, R.id.tv_option);

        assertEquals("option", SPUtil.getStringPub("17", "market"));
        // The choice is also written to AppCfg.mHomeDefault, so it takes effect without reading
        // the preference again.
        assertEquals("option", AppCfg.mHomeDefault);
        assertEquals(screen.getString(R.string.market_optional), mRows.ciHomeDefault.getRightTextText());
    }

    @Test
    public void pairOriginalUnitSwitchIsStored() {
        SettingActivity screen = open();
        mRows.switchNight.performClick();

        // switchNight stores true under "43", and the toast names the original-unit mode.
        assertTrue(SPUtil.getBooleanPub("43", false));
        assertEquals(screen.getString(R.string.pair_unit_setting_original), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsItsSize() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes in the cache directory, shown as 2048 / 1024 = "2.00KB".
            out.write(new byte[2048]);
        }
        open();
        // The size is worked out after the screen opens, so the test waits for it to appear.
        AppHost.waitFor("cache size shown", () -> "2.00KB".equals(mRows.ciClear.getRightTextText()));

        mRows.ciClear.performClick();
        // Clearing deletes the file and the row drops to "0B".
        AppHost.waitFor("cache cleared", () -> "0B".equals(mRows.ciClear.getRightTextText()));
        assertFalse(cached.exists());
    }

    @Test
    public void versionRowOpensVersionPage() {
        open();
        mRows.ciCurrentVersion.performClick();
        assertEquals(VersionActivity.class.getName(), AppHost.nextScreen());
    }

    @Test
    public void pickingTheCurrentValueChangesNothing() {
        open();
        // USD is already set, so the stored value stays and the sheet stays open.
        Dialog units = pick(mRows.ciMoneyUnit, R.id.tv_usd);
        assertEquals("USD", SPUtil.getStringPub("13", ""));
        assertTrue(units.isShowing());

        Dialog basis = pick(mRows.ciCapPercentDefault, R.id.tv_24h);
        assertEquals("24h", SPUtil.getStringPub("18", "24h"));
        assertTrue(basis.isShowing());

        // English is the current language (1), so nothing is stored and no screen restarts.
        pick(mRows.ciMultiLanguage, R.id.tv_language_en);
        assertEquals(1, ConfigManager.getLanguageSetting());
        assertNull(AppHost.nextScreen());
    }
}
