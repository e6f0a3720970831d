/*
 * Drives the Me page of the main screen under Robolectric, signed in and signed out, against the
 * server reached through AppHost. Each test opens the page with openMeTab, which starts
 * MainActivity, selects its third tab and returns the data binding of the third fragment's view,
 * so assertions read the binding's fields directly. Positions are created on the server before the
 * page is opened, so the page's portfolio figures include them. Navigation checks go through
 * click, which clicks a view and returns the next screen AppHost reports as started.
 */
package com.torsalix.x_token.ui.view.main;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatDelegate;
import android.widget.TextView;

import com.torsalix.framework.ui.widget.CommonItem;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.databinding.ActivityMainBinding;
import com.torsalix.x_token.databinding.FragmentUserBinding;
import com.torsalix.x_token.manager.ConfigManager;
import com.torsalix.x_token.ui.view.account.UserInfoActivity;
import com.torsalix.x_token.ui.view.assets.AssetActivity;
import com.torsalix.x_token.ui.view.basis.BindPhoneActivity;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.coin.PriceWarningListActivity;
import com.torsalix.x_token.ui.view.floats.FloatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Me tab (UserFragment) inside the main screen: account line, portfolio profit from the
 * server, the night switch and the entries it opens, signed in and signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    /**
     * The main screen from the latest openMeTab call; tests read its colours and strings from it
     * and check whether it is finishing.
     */
    private MainActivity mMain;

    @After
    public void close() {
        // Runs after every test, passing or failing, so no screen from one test is still open in
        // the next.
        AppHost.closeAll();
    }

    /**
     * Each call starts a fresh MainActivity and overwrites mMain, so a test that calls it twice
     * reads the second screen afterwards.
     */
    private FragmentUserBinding openMeTab() {
        mMain = AppHost.startMain();
        ActivityMainBinding main = AppHost.binding(mMain);
        // Tab index 2 must match index 2 of mFragments below; both change together if the tabs are
        // reordered.
        main.tlMain.getTabAt(2).select();
        AppHost.run(100);
        // Drops screens recorded while opening, so the first nextScreen answer after a click comes
        // from that click.
        AppHost.forgetStarted();
        return DataBindingUtil.getBinding(mMain.mFragments.get(2).getView());
    }

    private static String click(android.view.View v) {
        v.performClick();
        return AppHost.nextScreen();
    }

    @Test
    public void showsAccountAndPortfolioProfitFromServer() {
        String email = "me-tab-profit@example.com";
        AppHost.signIn(email, "secret123");
        // The price is set before the position is made, so the coins are worth 1.0 USD each when
        // the page computes the gain.
        AppHost.server().setPrice("tether", 1.0);
        // 100 USDT bought for 50 USD in all: worth about 100 USD now, +100 %
        UserAPI.getInstance().createPosition("tether", "100", "0.5", "", "1700000000", "USD", "", "50", "").blockingFirst();

        // Opened only after the position exists, so the figures read below include it.
        FragmentUserBinding me = openMeTab();
        // The rate label fills in after a server answer; reading it before this wait could see
        // empty text.
        AppHost.waitFor("portfolio shown", () -> me.tvAssetRateChange.getText().length() > 0);

        assertEquals(email, me.tvUser.getText().toString());
        String rate = me.tvAssetRateChange.getText().toString();
        assertTrue(rate, rate.startsWith("+") && rate.endsWith("%"));
        // Cuts the leading sign and the trailing percent sign; a label such as +99.8% leaves 99.8,
        // which passes because it is within 0.5 of 100.
        assertEquals(100.0, Double.parseDouble(rate.substring(1, rate.length() - 1)), 0.5);
        assertTrue(me.tvAssetChangeCount.getText().toString(), me.tvAssetChangeCount.getText().toString().startsWith("+"));
        assertTrue(me.tvTotalAssets.getText().toString(), me.tvTotalAssets.getText().toString().startsWith("$"));
        assertEquals(ConfigManager.getRiseColor(mMain), me.tvAssetRateChange.getCurrentTextColor());
    }

    @Test
    public void lossShowsInFallColourAndEmptyPortfolioShowsZero() {
        AppHost.signIn("me-tab-loss@example.com", "secret123");
        FragmentUserBinding empty = openMeTab();
        AppHost.waitFor("empty portfolio shown", () -> empty.tvTotalAssets.getText().length() > 0);
        // With no positions the total reads $0.0 and the rate label stays empty rather than
        // showing a zero percentage.
        assertEquals("$0.0", empty.tvTotalAssets.getText().toString());
        assertEquals("", empty.tvAssetRateChange.getText().toString());

        AppHost.server().setPrice("tether", 1.0);
        // 10 USDT bought for 20 USD in all: about -50 %
        UserAPI.getInstance().createPosition("tether", "10", "2", "", "1700000000", "USD", "", "20", "").blockingFirst();
        // A second openMeTab starts another main screen, so the new position is read afresh.
        FragmentUserBinding me = openMeTab();
        AppHost.waitFor("loss shown", () -> me.tvAssetRateChange.getText().toString().startsWith("-"));
        String rate = me.tvAssetRateChange.getText().toString();
        // Only the percent sign is cut here, so the minus sign parses with the number: 10 coins at
        // 1.0 are worth 10 against a cost of 20, and (10 - 20) / 20 gives -50.
        assertEquals(-50.0, Double.parseDouble(rate.substring(0, rate.length() - 1)), 0.5);
        assertEquals(ConfigManager.getFallColor(mMain), me.tvAssetRateChange.getCurrentTextColor());
        assertEquals(ConfigManager.getFallColor(mMain), me.tvTotalAssets.getCurrentTextColor());
    }

    @Test
    public void nightSwitchStoresModeAndRestartsMain() {
        FragmentUserBinding me = openMeTab();
        // No sign-in: the night switch is used signed out.
        me.switchNight.performClick();

        // Read back with default 0, so the value 1 shows the switch wrote its choice to the public
        // preferences.
        assertEquals(1, SPUtil.getIntPub("6", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The switch restarts the main screen: a new MainActivity is the next screen and the old
        // one is finishing.
        assertEquals(MainActivity.class.getName(), AppHost.nextScreen());
        assertTrue(mMain.isFinishing());
        // Reopening gives a main screen created under night mode, whose menu labels are checked
        // below.
        FragmentUserBinding night = openMeTab();
        // the menu labels take the night text colour, readable on the night background
        for (CommonItem item : new CommonItem[]{night.ciPriceWarning, night.ciFloatingWindow, night.ciBindPhone, night.ciMoreSetting, night.ciContractUs}) {
            // Child 1 of each CommonItem is taken as its label TextView.
            assertEquals(0xFFE6E8EB, ((TextView) item.getChildAt(1)).getCurrentTextColor());
        }
    }

    @Test
    public void signedInEntriesOpenTheirScreens() {
        AppHost.signIn("me-tab-entries@example.com", "secret123");
        FragmentUserBinding me = openMeTab();

        // Each click call consumes one started screen, so the expected screens follow the click
        // order.
        assertEquals(FloatActivity.class.getName(), click(me.ciFloatingWindow));
        assertEquals(AssetActivity.class.getName(), click(me.flAssets));
        assertEquals(PriceWarningListActivity.class.getName(), click(me.ciPriceWarning));
        assertEquals(SettingActivity.class.getName(), click(me.ciMoreSetting));
        assertEquals(ContractActivity.class.getName(), click(me.ciContractUs));
        assertEquals(BindPhoneActivity.class.getName(), click(me.ciBindPhone));
        // The bonus row must be shown for a click on it to be meaningful, so its visibility is
        // checked first.
        assertTrue(me.llTodayBonus.isShown());
        assertEquals(BonusTodayActivity.class.getName(), click(me.llTodayBonus));
        // With an account, the login row opens the account info screen instead of the login
        // screen.
        assertEquals(UserInfoActivity.class.getName(), click(me.llLogin));
    }

    @Test
    public void signedOutEntriesNeedingAnAccountOpenLogin() {
        FragmentUserBinding me = openMeTab();
        // Signed out, the account line shows the login prompt string instead of an email.
        assertEquals(mMain.getString(R.string.user_login), me.tvUser.getText().toString());

        assertEquals(LoginAndRegisterActivity.class.getName(), click(me.flAssets));
        assertEquals(LoginAndRegisterActivity.class.getName(), click(me.ciPriceWarning));
        assertEquals(LoginAndRegisterActivity.class.getName(), click(me.ciBindPhone));
        assertEquals(LoginAndRegisterActivity.class.getName(), click(me.llLogin));
        // The floating window and settings entries open their screens without an account, just as
        // when signed in.
        assertEquals(FloatActivity.class.getName(), click(me.ciFloatingWindow));
        assertEquals(SettingActivity.class.getName(), click(me.ciMoreSetting));
    }
}
