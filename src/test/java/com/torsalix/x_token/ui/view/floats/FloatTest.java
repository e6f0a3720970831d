/*
 * Robolectric tests for the floating price windows, driven through the settings screen and the
 * hosted float service. Each test sets the stored choices first: chosen coins, the windows-on flag
 * and the overlay permission through the shadow settings. It then hosts the service, opens the
 * screen, and checks both the stored preferences and the FloatView instances that the shadow
 * window manager holds. AppHost.closeAll runs after every test, and some tests call it mid-way to
 * stand in for a restart, so stored preferences carry over while screens and windows are rebuilt.
 */
package com.torsalix.x_token.ui.view.floats;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.databinding.ActivityFloatBinding;
import com.torsalix.x_token.entity.MarketEntity;
import com.torsalix.x_token.manager.SocketManager;
import com.torsalix.x_token.service.socket.MySocketService;
import com.torsalix.x_token.ui.view.coin.DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Floating price windows: their settings screen (FloatActivity) and the service that draws one
 * window per chosen coin (MyFloatService), fed by the live-price socket of the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatTest {

    @After
    public void close() {
        // Closing every screen and service after each test removes any windows that are still
        // showing, so windows() in the next test starts from what that test sets up.
        AppHost.closeAll();
    }

    private static MarketEntity bitcoin() {
        MarketEntity btc = new MarketEntity();
        // Coin type 0 is what the double-tap test later expects in the detail intent's "type"
        // extra.
        btc.setCoinType(0);
        btc.setCoin_id("bitcoin");
        btc.setSymbol("BTC");
        btc.setPrice_usd(67000);
        return btc;
    }

    /** Coins chosen for windows in an earlier session (SP 24), and whether windows are on (SP 26). */
    private static void chosen(int count, boolean on) {
        List<MarketEntity> coins = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            coins.add(bitcoin());
        }
        // The list is stored as a fastjson array string, so a count of 0 writes "[]" and clears
        // any earlier choice.
        SPUtil.putPub("24", JSON.toJSONString(coins));
        SPUtil.putPub("26", on);
    }

    /** The floating windows on the screen. */
    private static List<FloatView> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<FloatView> out = new ArrayList<>();
        // Robolectric's shadow window manager keeps every view added as a window, and only
        // FloatView instances count, so toasts or other added views never change the totals the
        // tests assert.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof FloatView) {
                out.add((FloatView) v);
            }
        }
        return out;
    }

    /** Opens the settings screen as the Me tab does; it binds the service a second later. */
    private static ActivityFloatBinding openSettings() {
        FloatActivity screen = AppHost.open(FloatActivity.class, FloatActivity::launch);
        AppHost.advance(1000);
        return AppHost.binding(screen);
    }

    @Test
    public void switchShowsTheChosenCoinsWindowsAndHidesThem() {
        // With overlay permission granted, flipping the switch shows windows directly instead of
        // sending the user to the system settings.
        ShadowSettings.setCanDrawOverlays(true);
        chosen(1, false);
        AppHost.hostFloatService();
        // Windows are off in storage, so hosting the service alone must add no window.
        assertEquals(0, windows().size());
        ActivityFloatBinding b = openSettings();

        b.switchView.performClick();
        assertTrue(SPUtil.getBooleanPub("26", false));
        assertEquals(1, windows().size());
        // The label pairs the coin's symbol with USD for a coin chosen from stored market data.
        assertEquals("BTC/USD", windows().get(0).<TextView>findViewById(R.id.tv_symbol).getText().toString());

        b.switchView.performClick();
        assertFalse(SPUtil.getBooleanPub("26", true));
        assertEquals(0, windows().size());
    }

    @Test
    public void darkBackgroundAndTransparencyReachTheWindowsAndAreKept() {
        ShadowSettings.setCanDrawOverlays(true);
        chosen(1, true);
        AppHost.hostFloatService();
        ActivityFloatBinding b = openSettings();
        // The background container of the only window, whose drawable and alpha the settings
        // change live.
        View window = windows().get(0).getBgContainer();

        b.switchBg.performClick();
        assertTrue(SPUtil.getBooleanPub("27", false));
        assertEquals(R.drawable.bg_black_radius_4, shadowOf(window.getBackground()).getCreatedFromResId());
        b.seekBar.setProgress(40);
        assertEquals(40, SPUtil.getIntPub("23", 0));
        // 153 equals 255 × 60 / 100, so a progress of 40 leaves 60 percent of full opacity on the
        // window background.
        assertEquals(153, window.getBackground().getAlpha());

        // Closing and re-hosting stands in for a restart, so the reopened screen must restore the
        // seek bar and switch from keys 23 and 27.
        AppHost.closeAll();
        AppHost.hostFloatService();
        ActivityFloatBinding again = openSettings();
        assertEquals(40, again.seekBar.getProgress());
        assertTrue(again.switchBg.isChecked());
    }

    @Test
    public void followedPairsArePickedForWindows() {
        AppHost.signIn("float-pick@example.com", "secret123");
        // blockingFirst makes sure the followed pairs are saved on the server before the screen
        // asks for them; both entries are tickers, from two exchanges.
        UserAPI.getInstance().setOption("[{\"type\":\"ticker\",\"exchange_id\":\"okex\",\"base_assets\":\"BTC\",\"quote_assets\":\"USDT\"},"
                + "{\"type\":\"ticker\",\"exchange_id\":\"binance\",\"base_assets\":\"ETH\",\"quote_assets\":\"USDT\"}]").blockingFirst();
        ShadowSettings.setCanDrawOverlays(true);
        SPUtil.putPub("26", true);
        AppHost.hostFloatService();
        ActivityFloatBinding b = openSettings();
        // The followed pairs arrive asynchronously from the server, so the rows are polled for
        // rather than read at once.
        AppHost.waitFor("followed pairs listed", () -> b.rvFloat.getAdapter().getItemCount() == 2);

        AppHost.row(b.rvFloat, 0).performClick();
        assertEquals(1, windows().size());
        assertEquals("BTC/USDT", windows().get(0).<TextView>findViewById(R.id.tv_symbol).getText().toString());
        assertEquals(View.VISIBLE, AppHost.row(b.rvFloat, 0).findViewById(R.id.iv_select).getVisibility());
        // The stored choice keeps the exchange of the followed pair, here okex from the first
        // entry.
        MarketEntity kept = JSON.parseArray(SPUtil.getStringPub("24", ""), MarketEntity.class).get(0);
        assertEquals("okex", kept.getExchangeId());

        AppHost.row(b.rvFloat, 0).performClick();
        assertEquals(0, windows().size());
        // Removing the last choice leaves an empty JSON array stored rather than deleting the key.
        assertEquals("[]", SPUtil.getStringPub("24", ""));
    }

    @Test
    public void followedPairsThatCannotLoadShowTheNetworkError() {
        // An expired token makes the followed-pairs request fail, which the screen reports with
        // the generic network-error toast.
        AppHost.server().expireToken(AppHost.signIn("float-expired@example.com", "secret123").getToken());
        AppHost.hostFloatService();
        ActivityFloatBinding b = openSettings();

        String error = RuntimeEnvironment.getApplication().getString(R.string.all_network_error);
        AppHost.waitFor("error shown", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the list stays empty rather than showing stale or partial rows.
        assertEquals(0, b.rvFloat.getAdapter().getItemCount());
    }

    @Test
    public void choosingNeedsWindowsOnAndAtMostTenCoins() {
        ShadowSettings.setCanDrawOverlays(true);
        chosen(1, false);
        AppHost.hostFloatService();
        ActivityFloatBinding off = openSettings();
        // With windows switched off, tapping a coin row only prompts the user to turn the switch
        // on and adds nothing.
        AppHost.row(off.rvFloat, 0).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.turn_on_float_button), ShadowToast.getTextOfLatestToast());
        assertEquals(0, windows().size());

        AppHost.closeAll();
        AppHost.signIn("float-ten@example.com", "secret123");
        String[] pairs = {"okex:BTC/USDT", "okex:ETH/USDT", "okex:ETH/BTC", "okex:LTC/USDT", "okex:EOS/USDT", "okex:XRP/USDT",
                "okex:BCH/USDT", "binance:BTC/USDT", "binance:ETH/USDT", "binance:ETH/BTC", "binance:BNB/USDT"};
        // Each entry splits on ":" or "/" into exchange, base and quote, so "okex:ETH/BTC" becomes
        // okex, ETH, BTC; there are eleven pairs, one more than the limit.
        UserAPI.getInstance().setOption("[" + Arrays.stream(pairs).map(p -> p.split("[:/]"))
                .map(p -> "{\"type\":\"ticker\",\"exchange_id\":\"" + p[0] + "\",\"base_assets\":\"" + p[1] + "\",\"quote_assets\":\"" + p[2] + "\"}")
                .collect(Collectors.joining(",")) + "]").blockingFirst();
        // Zero stored coins with windows on, so each of the first ten taps adds exactly one
        // window.
        chosen(0, true);
        AppHost.hostFloatService();
        ActivityFloatBinding full = openSettings();
        AppHost.waitFor("followed pairs listed", () -> full.rvFloat.getAdapter().getItemCount() == pairs.length);
        for (int i = 0; i < 10; i++) {
            AppHost.row(full.rvFloat, i).performClick();
        }
        assertEquals(10, windows().size());
        // The eleventh tap is refused with the at-most-ten toast, and the window count stays at
        // ten.
        AppHost.row(full.rvFloat, 10).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.most_add_ten), ShadowToast.getTextOfLatestToast());
        assertEquals(10, windows().size());
        // one of the ten can still be taken off
        AppHost.row(full.rvFloat, 0).performClick();
        assertEquals(9, windows().size());
    }

    @Test
    public void withoutOverlayPermissionTheUserIsSentToSettings() {
        ShadowSettings.setCanDrawOverlays(false);
        chosen(1, false);
        AppHost.hostFloatService();
        // Opened without the one-second wait that openSettings adds, then read straight away.
        FloatActivity screen = AppHost.open(FloatActivity.class, FloatActivity::launch);
        ActivityFloatBinding b = AppHost.binding(screen);

        b.switchView.performClick();
        String needed = screen.getString(R.string.need_permission__to_use_float_window);
        assertEquals(needed, ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The switch path opens this app's details page in system settings, built from a "package"
        // URI of its own package name.
        assertEquals(Uri.fromParts("package", screen.getPackageName(), null), settings.getData());
        // back from the settings without granting it: the switch stays off
        shadowOf(screen).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(b.switchView.isChecked());
        assertFalse(SPUtil.getBooleanPub("26", true));

        AppHost.closeAll();
        chosen(1, true);
        AppHost.hostFloatService();
        ActivityFloatBinding on = openSettings();
        // Clearing earlier toasts ensures the assertion below sees the toast from this row tap.
        ShadowToast.reset();
        AppHost.row(on.rvFloat, 0).performClick();
        assertEquals(needed, ShadowToast.getTextOfLatestToast());
        // The row path asks for the overlay-permission screen by action, unlike the switch path,
        // which opens the app-details page.
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                AppHost.nextStarted().getAction());
    }

    @Test
    public void grantingThePermissionInSettingsShowsTheWindows() {
        ShadowSettings.setCanDrawOverlays(false);
        chosen(1, false);
        AppHost.hostFloatService();
        FloatActivity screen = AppHost.open(FloatActivity.class, FloatActivity::launch);
        AppHost.advance(1000);
        ActivityFloatBinding b = AppHost.binding(screen);

        b.switchView.performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        // granted in the settings, then back
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is still RESULT_CANCELED, yet the switch turns on, so the screen relies
        // on the re-checked permission and not on the code.
        shadowOf(screen).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(b.switchView.isChecked());
        assertTrue(SPUtil.getBooleanPub("26", false));
        assertEquals(1, windows().size());
    }

    @Test
    public void windowsGoWhenTheServiceIsDestroyed() {
        ShadowSettings.setCanDrawOverlays(true);
        chosen(1, true);
        AppHost.hostFloatService();
        // Hosting the service with windows stored as on shows the chosen coin without opening the
        // settings screen.
        assertEquals(1, windows().size());

        AppHost.closeAll();
        assertEquals(0, windows().size());
    }

    @Test
    public void windowsFollowLivePricesFromTheSocket() {
        AppHost.server();
        ShadowSettings.setCanDrawOverlays(true);
        chosen(1, true);
        AppHost.hostFloatService();
        TextView price = windows().get(0).findViewById(R.id.tv_price);
        // The socket service starts after the window exists, so the window's price must arrive by
        // a later push.
        AppHost.startService(MySocketService.class);
        // what MainActivity does when it goes to the background: floats stay subscribed
        SocketManager.unSubscribeCoin();

        // 12345.0 is shown with a dollar sign and grouping; only the prefix "$12,3" is checked, so
        // the decimal formatting doesn't matter.
        AppHost.server().setPrice("bitcoin", 12345.0);
        AppHost.waitFor("price pushed", () -> price.getText().toString().startsWith("$12,3"));
    }

    @Test
    public void doubleTapOnAWindowOpensTheCoinsDetail() {
        ShadowSettings.setCanDrawOverlays(true);
        chosen(1, true);
        AppHost.hostFloatService();
        AppHost.advance(1000);
        FloatView window = windows().get(0);

        window.performClick();
        // A single click must open nothing, because only a second click within the double-tap wait
        // counts.
        assertNull(AppHost.nextScreen());
        window.performClick();
        Intent detail = AppHost.nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("fromFloat", false));
        assertEquals(0, detail.getIntExtra("type", -1));
        // Position 0 is the index of the tapped window among the chosen coins; the "fromFloat"
        // extra marks where the detail was opened from.
        assertEquals(0, detail.getIntExtra("position", -1));
    }
}
