/*
 * Robolectric tests of the price-alert page, reached mostly through the detail page's bell. Each
 * test signs in when it needs the server, types targets, saves, and then reads the stored alert
 * back through UserAPI. Helpers format numbers the same way in every test and refuse to tap a
 * disabled save button. Other tests cover returning to a pair alert after a coin alert, a launch
 * with no pair, targets on the wrong side of the current price, notifications turned off, and a
 * session that ends on the server. One test holds back every IO-scheduler task until the page has
 * gone through a lifecycle and a socket cycle.
 */
package com.torsalix.x_token.ui.view.coin;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.utils.bus.AppBus;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.util.bus.AppEvent;
import com.torsalix.x_token.util.bus.AppEventType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.torsalix.x_token.AppHost.number;
import static com.torsalix.x_token.AppHost.text;
import static com.torsalix.x_token.ui.view.coin.DetailActivityTest.coin;
import static com.torsalix.x_token.ui.view.coin.DetailActivityTest.openLoaded;
import static com.torsalix.x_token.ui.view.coin.DetailActivityTest.pair;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Price alerts for a coin or a pair, opened from the detail page's bell and kept on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceWarningTest {

    /** Taps the detail page's bell and waits for the alert page's current price. */
    static PriceWarningActivity openAlert(DetailActivity detail) {
        // The bell goes to login when signed out, so callers sign in first; the wait makes sure
        // the current price is on screen before a test derives targets from it.
        detail.findViewById(R.id.tv_bell).performClick();
        Activity next = AppHost.startNext();
        assertTrue("the bell opened " + next, next instanceof PriceWarningActivity);
        PriceWarningActivity alert = (PriceWarningActivity) next;
        AppHost.waitFor("current price shown", () -> !text(alert, R.id.tv_price_now).isEmpty());
        return alert;
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Always four decimals with a dot separator, whatever the default locale: 0.123456 becomes
     * "0.1235".
     */
    static String plain(double v) {
        return String.format(Locale.US, "%.4f", v);
    }

    /** Taps save as a person can: only while it is enabled. */
    static void save(Activity a) {
        // performClick would call the listener even on a disabled view, which is why the test
        // checks first.
        assertTrue(a.findViewById(R.id.tv_save).isEnabled());
        a.findViewById(R.id.tv_save).performClick();
    }

    /**
     * Reads the standard message view of the dialog shown last.
     */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Parses the server's stored coin alert, with price_up, price_down and price_change objects.
     */
    static JSONObject coinAlert(String coinId) {
        return JSON.parseObject(UserAPI.getInstance().getCoinNoticeInfo(coinId).blockingFirst().getData());
    }

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void coinAlertIsSavedOnTheServerAndShownWhenReopened() {
        AppHost.signIn("alert-coin@example.com", "secret12");
        DetailActivity detail = openLoaded(Arrays.asList(coin("litecoin")), 0, DetailActivity.TYPE_COIN);
        PriceWarningActivity alert = openAlert(detail);
        double now = number(text(alert, R.id.tv_price_now));

        // Double the current price is a valid rise target; the save then closes the page with a
        // toast.
        type(alert, R.id.ed_price_rise, plain(now * 2));
        save(alert);
        AppHost.waitFor("alert saved and closed", alert::isFinishing);
        assertEquals("Alert saved", ShadowToast.getTextOfLatestToast());
        JSONObject stored = coinAlert("litecoin");
        // Only the rise side is set, in USD, while the fall price stays 0.
        assertEquals(now * 2, stored.getJSONObject("price_up").getDoubleValue("price"), 0.001);
        assertEquals("USD", stored.getJSONObject("price_up").getString("currency"));
        assertEquals(0, stored.getJSONObject("price_down").getDoubleValue("price"), 0);

        // modify: the page shows the stored target, a fall target and a change are added
        PriceWarningActivity again = openAlert(detail);
        // Waits for the page to reload the saved rise target before it adds to it.
        AppHost.waitFor("stored target shown", () -> !((EditText) again.findViewById(R.id.ed_price_rise)).getText().toString().isEmpty());
        assertEquals(now * 2, Double.parseDouble(((EditText) again.findViewById(R.id.ed_price_rise)).getText().toString()), 0.01);
        type(again, R.id.ed_price_fall, plain(now / 2));
        type(again, R.id.ed_percent, "50");
        save(again);
        AppHost.waitFor("alert saved and closed", again::isFinishing);
        stored = coinAlert("litecoin");
        assertEquals(now / 2, stored.getJSONObject("price_down").getDoubleValue("price"), 0.001);
        // The 50 typed in the percent field is stored as 0.5, and the earlier rise target survives
        // the second save.
        assertEquals(0.5, stored.getJSONObject("price_change").getDoubleValue("percent_change"), 1e-9);
        assertEquals(now * 2, stored.getJSONObject("price_up").getDoubleValue("price"), 0.01);
    }

    @Test
    public void pairAlertCanBeSetInTheQuoteUnit() {
        AppHost.signIn("alert-pair@example.com", "secret12");
        DetailActivity detail = openLoaded(Arrays.asList(pair("binance", "BNB", "BTC")), 0, DetailActivity.TYPE_PAIR);
        PriceWarningActivity alert = openAlert(detail);
        assertEquals("BNB", text(alert, R.id.tv_coin_name));
        assertEquals("/BTC", text(alert, R.id.tv_name_1));

        alert.findViewById(R.id.tv_unit_up).performClick();
        AppHost.run(100);
        // Picks the original unit for the rise side; the current price then shows in the quote
        // asset and is below 1 for this pair.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_original).performClick();
        assertEquals(alert.getString(R.string.unit_original), text(alert, R.id.tv_unit_up));
        assertTrue(text(alert, R.id.tv_price_now).endsWith(" BTC"));
        double now = number(text(alert, R.id.tv_price_now));
        assertTrue(now < 1);

        type(alert, R.id.ed_price_fall, plain(now / 2));
        save(alert);
        AppHost.waitFor("alert saved and closed", alert::isFinishing);
        JSONObject stored = JSON.parseObject(UserAPI.getInstance().getPairNoticeInfo("binance", "BNB", "BTC").blockingFirst().getData());
        // The fall target is stored with currency "original", at the quote-unit value typed.
        assertEquals("original", stored.getJSONObject("price_down").getString("currency"));
        assertEquals(now / 2, stored.getJSONObject("price_down").getDoubleValue("price"), 1e-4);
    }

    @Test
    public void aPairAlertComeBackToAfterACoinAlertIsStillThePairs() {
        AppHost.signIn("alert-back@example.com", "secret12");
        DetailActivity detail = openLoaded(Arrays.asList(pair("binance", "BNB", "BTC")), 0, DetailActivity.TYPE_PAIR);
        PriceWarningActivity alert = openAlert(detail);
        // Stops the pair alert as if another screen had come in front, then launches a coin alert
        // from it.
        AppHost.controller(alert).pause().stop();
        PriceWarningActivity.launch(alert, "bitcoin");
        PriceWarningActivity coinAlert = AppHost.startNext(PriceWarningActivity.class);
        AppHost.waitFor("coin alert shown", () -> "Bitcoin".equals(text(coinAlert, R.id.tv_coin_name)));
        coinAlert.findViewById(R.id.iv_back).performClick();
        AppHost.controller(coinAlert).pause().stop();

        // Restarts the pair page; it must still show the pair and save to the pair's alert, not
        // the coin's.
        AppHost.controller(alert).restart().resume();
        assertEquals("BNB", text(alert, R.id.tv_coin_name));
        type(alert, R.id.ed_price_fall, plain(number(text(alert, R.id.tv_price_now)) / 2));
        save(alert);
        AppHost.waitFor("alert saved and closed", alert::isFinishing);
        JSONObject stored = JSON.parseObject(UserAPI.getInstance().getPairNoticeInfo("binance", "BNB", "BTC").blockingFirst().getData());
        assertTrue(stored.getJSONObject("price_down").getDoubleValue("price") > 0);
    }

    @Test
    public void anAlertFromTheListOutlastsLeavingAndTheSocketBeforeItsCoinArrives() {
        AppHost.signIn("alert-fetch@example.com", "secret12");
        UserAPI.getInstance().setCoinNotice("bitcoin", 0, 1e9, "USD", 0, "").blockingFirst();
        // the coin's details are held back until the page has been left and come back to, and the
        // socket has reconnected and sent a price
        CountDownLatch arrive = new CountDownLatch(1);
        // Each task given to the IO scheduler gets a thread that waits on the latch, so the
        // network results the page asks for cannot arrive until the latch opens.
        Scheduler held = Schedulers.from(task -> new Thread(() -> {
            try {
                arrive.await();
                task.run();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }).start());
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        PriceWarningActivity alert;
        try {
            // With IO held, the page opens, goes through stop and restart, and gets a socket-open
            // event and a price message before any of its own data has arrived.
            alert = AppHost.open(PriceWarningActivity.class, a -> PriceWarningActivity.launch(a, "bitcoin"));
            AppHost.controller(alert).pause().stop().restart().resume();
            AppBus.post(new AppEvent(AppEventType.WS_OPEN));
            AppBus.post(new AppEvent(AppEventType.WS_GET_MESSAGE, "[\"bitcoin\",\"1\",\"0\",\"0\",\"0\",\"0\"]"));
        } finally {
            // Resets the plugins before releasing the latch, so later work uses the normal IO
            // scheduler even if opening failed. With a count of 1, a single countDown releases
            // every waiting thread.
            RxJavaPlugins.reset();
            arrive.countDown();
        }
        // Once the held tasks run, the page must still fill the coin name and the stored 1e9
        // target.
        AppHost.waitFor("alert opened for Bitcoin", () -> "Bitcoin".equals(text(alert, R.id.tv_coin_name)));
        AppHost.waitFor("stored target shown", () -> ((EditText) alert.findViewById(R.id.ed_price_rise)).getText().length() > 0);
    }

    @Test
    public void anAlertLaunchedWithoutItsPairCloses() {
        // A pair-type launch with a null pair finishes the page straight away.
        PriceWarningActivity alert = AppHost.open(PriceWarningActivity.class,
                a -> PriceWarningActivity.launch(a, null, "USD", PriceWarningActivity.TYPE_PAIR));
        assertTrue(alert.isFinishing());
    }

    @Test
    public void targetsOnTheWrongSideOfThePriceAreRefused() {
        AppHost.signIn("alert-rules@example.com", "secret12");
        DetailActivity detail = openLoaded(Arrays.asList(coin("eos")), 0, DetailActivity.TYPE_COIN);
        PriceWarningActivity alert = openAlert(detail);
        double now = number(text(alert, R.id.tv_price_now));

        // Half the current price is below it, so a rise target there is refused with price_up_err.
        type(alert, R.id.ed_price_rise, plain(now / 2));
        save(alert);
        assertEquals(alert.getString(R.string.price_up_err), ShadowToast.getTextOfLatestToast());

        type(alert, R.id.ed_price_rise, "");
        // The rise field is cleared first, so only the fall rule applies to this save.
        type(alert, R.id.ed_price_fall, plain(now * 2));
        save(alert);
        assertEquals(alert.getString(R.string.price_down_err), ShadowToast.getTextOfLatestToast());

        // a change target below the current 24h change is already reached
        type(alert, R.id.ed_price_fall, "");
        // The fall field is cleared, leaving a tiny percent as the only target.
        type(alert, R.id.ed_percent, "0.0000001");
        save(alert);
        assertEquals(alert.getString(R.string.price_percent_err), ShadowToast.getTextOfLatestToast());

        // After time to run, the page must still be open, and the server's percent change must
        // still be 0, meaning none of the refused saves was stored.
        AppHost.run(300);
        assertFalse(alert.isFinishing());
        assertEquals(0, coinAlert("eos").getJSONObject("price_change").getDoubleValue("percent_change"), 0);
    }

    @Test
    public void notificationsOffAsksForSettingsAndSessionEndClosesThePage() {
        AppHost.signIn("alert-session@example.com", "secret12");
        Activity main = AppHost.startMain();
        DetailActivity detail = openLoaded(main, Arrays.asList(coin("tron")), 0, DetailActivity.TYPE_COIN);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off, opening the alert shows the disabled tip, and so does a
        // valid save, which leaves the page open.
        shadowOf(nm).setNotificationsEnabled(false);

        PriceWarningActivity alert = openAlert(detail);
        assertEquals(alert.getString(R.string.core_notification_disabled_tip), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        type(alert, R.id.ed_price_rise, plain(number(text(alert, R.id.tv_price_now)) * 2));
        save(alert);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(alert.getString(R.string.core_notification_disabled_tip), dialogMessage());
        assertFalse(alert.isFinishing());
        shadowOf(nm).setNotificationsEnabled(true);

        // the session ends on the server; the next call signs the app out
        AppHost.server().expireToken(SampleApp.getInstance().getToken());
        // The first save after the token expires signs the app out; the save after that shows the
        // expiry toast and closes the page.
        save(alert);
        AppHost.waitFor("signed out", () -> !SampleApp.getInstance().isLogin());
        save(alert);
        assertEquals(alert.getString(R.string.token_expire_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(alert.isFinishing());
    }
}
