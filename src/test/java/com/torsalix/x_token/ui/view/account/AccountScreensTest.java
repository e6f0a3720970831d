package com.torsalix.x_token.ui.view.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsalix.framework.utils.DBUtil;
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

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The signed-in account: the profile screen and logging out, the session expiring under the
 * app, and the feedback, share and today's-points screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static final String PASSWORD = "abc123";

    @After
    public void close() {
        AppHost.closeAll();
    }

    /** The showing dialog whose message is the given text, or null. */
    private static Dialog dialogSaying(String text) {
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
        SampleApp app = AppHost.signIn(email, PASSWORD);
        String token = app.getToken();
        String userId = app.getUserId();
        String alias = app.getUser().getGuid().replace("-", "");
        AppHost.startMain();

        UserInfoActivity info = AppHost.start(UserInfoActivity.class);
        assertEquals(email, info.<TextView>findViewById(R.id.tv_account).getText().toString());
        assertEquals(info.getString(R.string.login_mail), info.<TextView>findViewById(R.id.tv_type).getText().toString());
        info.findViewById(R.id.tv_comifirem).performClick();
        AppHost.waitFor("logout", () -> info.isFinishing());

        assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isLogin());
        SPUtil.changeUser(userId);
        assertEquals("", SPUtil.getString("1", ""));
        assertFalse(Accounts.aliasHeld(alias));
        // the server has ended the session
        assertFalse(AppHost.server().expireToken(token));
    }

    @Test
    public void expiredSessionLogsOutAndOffersSignIn() {
        SampleApp app = AppHost.signIn(Accounts.email("expire"), PASSWORD);
        String userId = app.getUserId();
        String alias = app.getUser().getGuid().replace("-", "");
        assertTrue(AppHost.server().expireToken(app.getToken()));

        // the main screen's first session call (user info) is answered 401
        MainActivity main = AppHost.startMain();
        String tip = main.getString(R.string.token_expire_tip);
        AppHost.waitFor("expiry dialog", () -> dialogSaying(tip) != null);
        Dialog dialog = dialogSaying(tip);

        assertFalse(app.isLogin());
        SPUtil.changeUser(userId);
        assertEquals("", SPUtil.getString("1", ""));
        assertEquals("[]", DBUtil.getInstance(main, 1).getStringFromDatabase("name_data", "8"));
        assertFalse(Accounts.aliasHeld(alias));

        dialog.findViewById(R.id.tv_commit).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static List<Object> feedbackReceived() throws Exception {
        // the server keeps what it received; no API reads feedback back
        Field store = ReplacementServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(AppHost.server());
        Field feedback = s.getClass().getDeclaredField("feedback");
        feedback.setAccessible(true);
        return (List<Object>) feedback.get(s);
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
        for (Object f : feedbackReceived().toArray()) {
            if (f.toString().contains(content)) {
                received = f.toString();
            }
        }
        assertNotNull(received);
        JSONObject o = JSON.parseObject(received);
        assertEquals(content, o.getString("content"));
        assertEquals("me@accounts.example", o.getString("contract"));
        assertEquals("程序错误", o.getString("type"));
    }

    @Test
    public void shareAsksForStorageThenSharesTheDownloadLink() {
        ShareActivity share = AppHost.start(ShareActivity.class);
        share.findViewById(R.id.fl_share).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(share).getLastRequestedPermission().requestedPermissions[0]);
        // only the permission prompt was started, no share
        assertEquals(1, countStarted(share));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.fl_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttp://dl.sample-brand.example"));

        // the user count (asked for by nothing on the screen): the reply is read without an error
        share.mPresenter.getUserAmount();
        AppHost.run(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static int countStarted(Activity from) {
        int n = 0;
        while (shadowOf(from).getNextStartedActivity() != null) {
            n++;
        }
        return n;
    }

    @Test
    public void todaysPointsAreRequested() {
        AppHost.signIn(Accounts.email("bonus"), PASSWORD);
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            AppHost.start(BonusTodayActivity.class);
            // the screen only prints the reply: today's sign-in earned 10 points
            AppHost.waitFor("points", () -> err.toString().contains("\"total\":10"));
        } finally {
            System.setErr(old);
        }
    }
}
