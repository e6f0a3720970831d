package com.torsalix.x_token.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrilio.app.MeizuTestReceiver;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.data.api.CoinAPI;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.coin.PriceWarningListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.torsalix.x_token.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes from the server reach the app through the push agent that holds the alias bound at
 * sign-in: a notification, whose click opens the detail page of the alert's coin or pair. The
 * vendor channels (MipushTestActivity's click, the Meizu receiver) lead to the same places.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static Notification waitForNotification(String title) {
        AppHost.waitFor("notification " + title, () -> find(title) != null);
        return find(title);
    }

    private static Notification find(String title) {
        for (Notification n : notifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    /** Taps the notification; the app's click handler asks for the next screen, which is then built. */
    private static Activity tap(Notification n) throws Exception {
        n.contentIntent.send();
        AppHost.run(100);
        return AppHost.startNext();
    }

    /** The message the notification carries, as a vendor channel hands it to the app. */
    private static String body(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getStringExtra("body");
    }

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void testPushFromTheAlertListArrivesAsANotification() {
        AppHost.signIn("push-test@example.com", "secret12");
        Activity alerts = AppHost.open(PriceWarningListActivity.class, PriceWarningListActivity::launch);

        alerts.findViewById(R.id.tv_push_test).performClick();
        // worded in the account's language (the call itself sends none)
        AppHost.waitFor("test push shown", () -> find("Test push") != null || find("推送测试") != null);
        assertTrue(Arrays.asList("Test push sent", "测试推送已发送").contains(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pairAlertPushOpensThePairFromTheNotificationAndTheVendorChannel() throws Exception {
        AppHost.signIn("push-pair@example.com", "secret12");
        // any move today reaches a change target this small, so the server pushes at its next tick
        UserAPI.getInstance().setPairNoticeInfo("okex", "ETH", "USDT", 1e-9, 0, "", 0, "").blockingFirst();
        Notification n = waitForNotification("Price alert");
        assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith("OKEx ETH/USDT"));

        Activity detail = tap(n);
        assertTrue(detail instanceof DetailActivity);
        AppHost.waitFor("pair page", () -> "ETH".equals(text(detail, R.id.tv_appbar_title)));
        assertEquals("/USDT", text(detail, R.id.tv_appbar_title_quote));

        // a vendor channel opens MipushTestActivity with the same message
        Intent click = new Intent(RuntimeEnvironment.getApplication(), MipushTestActivity.class).putExtra("body", body(n));
        MipushTestActivity vendor = AppHost.start(click, MipushTestActivity.class);
        assertTrue(vendor.isFinishing());
        Activity fromVendor = AppHost.startNext();
        assertTrue(fromVendor instanceof DetailActivity);
        AppHost.waitFor("pair page from the vendor channel", () -> "ETH".equals(text(fromVendor, R.id.tv_appbar_title)));
    }

    @Test
    public void vendorClickOnAMessageWithoutTypeOpensThePair() {
        // a pair alert's message as the server sends it, but with no "type" in its payload
        String extra = "{'id':'','exchange_id':'okex','base_symbol':'ETH','quote_symbol':'USDT'}";
        JSONObject message = JSON.parseObject("{'msg_id':'m-1','display_type':'notification','body':{'title':'Price alert',"
                + "'text':'OKEx ETH/USDT change today reached +1.00%','after_open':'go_custom'},'extra':" + extra + "}");
        message.getJSONObject("body").put("custom", JSON.parseObject(extra).toJSONString());
        String body = message.toJSONString();
        Intent click = new Intent(RuntimeEnvironment.getApplication(), MipushTestActivity.class).putExtra("body", body);
        MipushTestActivity vendor = AppHost.start(click, MipushTestActivity.class);
        assertTrue(vendor.isFinishing());
        Activity detail = AppHost.startNext();
        assertTrue(detail instanceof DetailActivity);
        AppHost.waitFor("pair page", () -> "ETH".equals(text(detail, R.id.tv_appbar_title)));
        assertEquals("/USDT", text(detail, R.id.tv_appbar_title_quote));
    }

    @Test
    public void coinPriceCrossingAnAlertPushesAndOpensTheCoin() throws Exception {
        AppHost.signIn("push-coin@example.com", "secret12");
        double before = JSON.parseObject(CoinAPI.getInstance().getCoinDetail("bitcoin-cash").blockingFirst().getData())
                .getJSONObject("coin").getDoubleValue("price_usd");
        UserAPI.getInstance().setCoinNotice("bitcoin-cash", 0, before * 3, "USD", 0, "").blockingFirst();
        AppHost.run(1500);
        assertEquals(null, find("Price alert"));
        try {
            AppHost.server().setPrice("bitcoin-cash", before * 4);
            Notification n = waitForNotification("Price alert");
            assertTrue(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith("BCH rose to"));

            Activity detail = tap(n);
            assertTrue(detail instanceof DetailActivity);
            AppHost.waitFor("coin page", () -> "Bitcoin Cash".equals(text(detail, R.id.tv_appbar_title)));

            // the same message through the Meizu channel is shown as a notification as well
            NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancelAll();
            new MeizuTestReceiver().onReceive(RuntimeEnvironment.getApplication(),
                    new Intent().putExtra("body", body(n)));
            assertNotNull(waitForNotification("Price alert"));
        } finally {
            AppHost.server().setPrice("bitcoin-cash", before);
        }
    }
}
