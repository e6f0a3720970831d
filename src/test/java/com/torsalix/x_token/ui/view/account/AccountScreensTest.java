/*
 * Signs accounts in through AppHost, opens the account screens and checks both what they show and
 * the state left behind: the login flag, the per-user preferences, a cached database entry, the
 * push alias and the server's token. Sign-in and sign-out run against the server that
 * AppHost.server() returns, so expiring a token there is what the app sees on its next call. Two
 * tests use reflection to reach lists inside the server's private store, one to read stored
 * feedback and one to grow the user list. The share test restores that list in a finally block so
 * that other tests see the original users.
 */
package com.torsalix.x_token.ui.view.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.server.ReplacementServer;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.ui.view.basis.Accounts;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.main.BonusTodayActivity;
import com.torsalix.x_token.ui.view.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static com.torsalix.x_token.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in account: the profile screen and logging out, the session expiring under the
 * app, and the feedback, share and today's-points screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * The one password used for every account these tests sign in.
     */
    private static final String PASSWORD = "abc123";

    @After
    public void close() {
        AppHost.closeAll();
    }

    /** The showing dialog whose message is the given text, or null. */
    private static Dialog dialogSaying(String text) {
        // Every shown dialog is scanned, not only the latest one, so the expiry dialog is found
        // even if another dialog was shown after it. The message view is looked up by the
        // tv_version id.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.tv_version);
            if (d.isShowing() && message != null && text.equals(message.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void profileShowsAccountAndLogsOut() {
        String email = Accounts.email("logout");
        for (int i = 0; i < 4; i++) { // the Me tab once depended on the order the screens had registered in
            // Each round signs in, logs out and then takes the main screen through pause, stop and
            // destroy, so the next round starts with a new MainActivity.
            AppHost.controller(profileLogsOut(email)).pause().stop().destroy();
        }
    }

    private static MainActivity profileLogsOut(String email) {
        SampleApp app = AppHost.signIn(email, PASSWORD);
        String token = app.getToken();
        String userId = app.getUserId();
        // The alias is the user's guid with its dashes removed, for example "ab-cd" becomes
        // "abcd". It is checked later with Accounts.aliasHeld.
        String alias = app.getUser().getGuid().replace("-", "");
        MainActivity main = AppHost.startMain();
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(2).select();
        // Lets 100 ms of posted work run after the tab switch, before the account row is read.
        AppHost.run(100);
        TextView account = main.findViewById(R.id.tv_user);
        assertEquals(email, account.getText().toString());

        main.findViewById(R.id.ll_login).performClick();
        UserInfoActivity info = AppHost.startNext(UserInfoActivity.class);
        assertEquals(email, info.<TextView>findViewById(R.id.tv_account).getText().toString());
        assertEquals(info.getString(R.string.login_mail), info.<TextView>findViewById(R.id.tv_type).getText().toString());
        info.findViewById(R.id.tv_comifirem).performClick();
        // Polls until the info screen finishes after the confirm tap; the checks below only hold
        // after that.
        AppHost.waitFor("logout", () -> info.isFinishing());

        assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.user_login), account.getText().toString());
        assertFalse(app.isLogin());
        // Switches the preferences to the signed-out user's store, so that key "1" is read for
        // that user. An empty value means it was cleared.
        SPUtil.changeUser(userId);
        assertEquals("", SPUtil.getString("1", ""));
        assertFalse(Accounts.aliasHeld(alias));
        // the server has ended the session
        assertFalse(AppHost.server().expireToken(token));
        return main;
    }

    @Test
    public void expiredSessionLogsOutAndOffersSignIn() {
        SampleApp app = AppHost.signIn(Accounts.email("expire"), PASSWORD);
        String userId = app.getUserId();
        String alias = app.getUser().getGuid().replace("-", "");
        // Expiring the token before the main screen opens makes that screen's first session call
        // fail.
        assertTrue(AppHost.server().expireToken(app.getToken()));

        // the main screen's first session call (user info) is answered 401
        MainActivity main = AppHost.startMain();
        String tip = main.getString(R.string.token_expire_tip);
        AppHost.waitFor("expiry dialog", () -> dialogSaying(tip) != null);
        Dialog dialog = dialogSaying(tip);

        assertFalse(app.isLogin());
        SPUtil.changeUser(userId);
        assertEquals("", SPUtil.getString("1", ""));
        // The cached entry "8" must be an empty JSON array once the session has expired.
        assertEquals("[]", AppHost.db("8"));
        assertFalse(Accounts.aliasHeld(alias));

        dialog.findViewById(R.id.tv_commit).performClick();
        // Read straight from the main screen's shadow: the dialog's commit tap must start the
        // sign-in screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A list the server keeps (no API reads feedback back or adds users in bulk). */
    @SuppressWarnings("unchecked")
    private static List<Object> serverList(String name) throws Exception {
        // The store field is private. Reflection fetches its object, then the named field on that
        // object's class, so the list returned is the server's own list and changes to it take
        // effect there.
        Field store = ReplacementServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(AppHost.server());
        Field list = s.getClass().getDeclaredField(name);
        list.setAccessible(true);
        return (List<Object>) list.get(s);
    }

    @Test
    public void feedbackIsSentWithContact() throws Exception {
        FeedbackActivity feedback = AppHost.start(FeedbackActivity.class);
        // the send button waits for some content
        feedback.<EditText>findViewById(R.id.et_content).setText("   ");
        assertFalse(feedback.findViewById(R.id.tv_do).isEnabled());

        String content = "Charts freeze " + Accounts.email("fb");
        feedback.findViewById(R.id.tv_type_app).performClick();
        feedback.<EditText>findViewById(R.id.et_content).setText(content);
        feedback.<EditText>findViewById(R.id.et_contract).setText("me@accounts.example");
        assertTrue(feedback.findViewById(R.id.tv_do).isEnabled());
        feedback.findViewById(R.id.tv_do).performClick();
        AppHost.waitFor("sent", () -> feedback.isFinishing());

        assertEquals("Thanks for your feedback", ShadowToast.getTextOfLatestToast());
        String received = null;
        // toArray takes a copy before the loop. If several entries contain the content, the last
        // one is kept.
        for (Object f : serverList("feedback").toArray()) {
            if (f.toString().contains(content)) {
                received = f.toString();
            }
        }
        assertNotNull(received);
        JSONObject o = JSON.parseObject(received);
        assertEquals(content, o.getString("content"));
        assertEquals("me@accounts.example", o.getString("contract"));
        // The tv_type_app choice is sent as the fixed type string checked here.
        assertEquals("程序错误", o.getString("type"));
    }

    @Test
    public void shareShowsTheUserCountAsksForStorageThenSharesTheDownloadLink() throws Exception {
        AppHost.signIn(Accounts.email("share"), PASSWORD);
        List<Object> users = serverList("users");
        int known = users.size();
        ShareActivity share;
        try {
            // Adds 10000 copies of the first user, so the count shown must be known + 10000. The
            // finally block trims the list back even if the wait fails.
            users.addAll(Collections.nCopies(10000, users.get(0)));
            share = AppHost.start(ShareActivity.class);
            String count = share.getString(R.string.share_number, String.valueOf(known + 10000));
            AppHost.waitFor("user count", () -> count.equals(text(share, R.id.tv_number)));
        } finally {
            // Clearing the subList from index known to the end removes exactly the copies that
            // were added.
            users.subList(known, users.size()).clear();
        }
        share.findViewById(R.id.fl_share).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(share).getLastRequestedPermission().requestedPermissions[0]);
        // only the permission prompt was started, no share
        assertEquals(1, countStarted(share));

        // Once the permission is granted, the same tap skips the prompt and starts the share
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.fl_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with a newline followed by the download link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://dl.sample-brand.example"));
    }

    private static int countStarted(Activity from) {
        int n = 0;
        // Each call pops one started intent from the shadow's queue, so counting also empties it.
        // The next check then sees only new starts.
        while (shadowOf(from).getNextStartedActivity() != null) {
            n++;
        }
        return n;
    }

    @Test
    public void todaysPointsAreShown() {
        AppHost.signIn(Accounts.email("bonus"), PASSWORD);
        BonusTodayActivity bonus = AppHost.start(BonusTodayActivity.class);
        // today's sign-in earned 10 points
        AppHost.waitFor("points", () -> "+10".equals(text(bonus, R.id.tv_bonus)));
    }
}
