/*
 * Tests the sign-in screen against the test server reached through AppHost and UserAPI. Each test
 * first makes a fresh account with UserAPI or Accounts, then drives the screen by setting fields
 * and clicking. AppHost.waitFor holds the test until the screen finishes or a toast appears. The
 * checks then read the result from SampleApp, SPUtil storage, the push alias and a signed UserAPI
 * call. The region test opens RegionChooseActivity for a result and hands that result back to the
 * login screen by hand, since Robolectric does not deliver it.
 */
package com.torsalix.x_token.ui.view.basis;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.data.encryManager.AESManager;
import com.torsalix.x_token.entity.RegionEntity;
import com.torsalix.x_token.entity.UserEntity;
import com.torsalix.x_token.ui.widgt.common.IndexBar;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in on LoginAndRegisterActivity (e-mail or phone), what a sign-in leaves behind, the
 * server's refusal, the screen's input checks, and the region picker it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterTest {

    /**
     * Six characters with a digit, which is enough to enable the sign-in button in the input-check
     * test.
     */
    private static final String PASSWORD = "abc123";

    /**
     * Runs after each test, so screens opened through AppHost do not carry over into the next
     * test.
     */
    @After
    public void close() {
        AppHost.closeAll();
    }

    /**
     * setText fires the screen's text watchers right away, so the button's enabled state can be
     * read on the next line with no looper run.
     */
    private static void type(LoginAndRegisterActivity login, String account, String password) {
        login.<EditText>findViewById(R.id.et_login_email_or_phone).setText(account);
        login.<EditText>findViewById(R.id.et_login_password).setText(password);
    }

    @Test
    public void signInByEmailStoresUserKeyAndPushAlias() {
        String email = Accounts.email("login");
        UserAPI.getInstance().register(email, PASSWORD).blockingFirst();

        LoginAndRegisterActivity login = Accounts.openLogin();
        type(login, email, PASSWORD);
        login.findViewById(R.id.btn_login_confirm).performClick();
        // A finishing login screen is the only sign of success the test waits on; everything after
        // reads state that sign-in left behind.
        AppHost.waitFor("sign-in", () -> login.isFinishing());

        SampleApp app = SampleApp.getInstance();
        assertTrue(app.isLogin());
        assertEquals(email, app.getUser().getEmail());
        // The stored user is kept as JSON under key "1" and must carry the same e-mail and token
        // as the live session.
        UserEntity stored = JSON.parseObject(SPUtil.getString("1", ""), UserEntity.class);
        assertEquals(email, stored.getEmail());
        assertEquals(app.getToken(), stored.getToken());
        // An empty key would make the next assertion pass trivially, so emptiness is ruled out
        // first.
        assertFalse(AESManager.getInstance().getKey().isEmpty());
        assertEquals(AESManager.getInstance().getKey(), SPUtil.getString("3", ""));
        String guid = app.getUser().getGuid();
        assertEquals(guid, SPUtil.getStringPub("28", ""));
        // The alias is the guid with its dashes removed, so a guid "ab-cd" gives the alias "abcd".
        assertTrue(Accounts.aliasHeld(guid.replace("-", "")));
        // the session works: a signed AES call goes through with the stored key
        assertNotNull(UserAPI.getInstance().getUserInfo().blockingFirst().getData());
    }

    @Test
    public void signInByPhoneUsesTheShownRegion() {
        // an English device starts on US +1
        String phone = Accounts.usNumber();
        // The account is signed up under area code "1", the same region the screen shows, so
        // sign-in needs that shown region to match.
        Accounts.signUpPhone("1", phone, PASSWORD);

        LoginAndRegisterActivity login = Accounts.openLogin();
        assertEquals("US +1", login.<TextView>findViewById(R.id.tv_region).getText().toString());
        type(login, phone, PASSWORD);
        login.findViewById(R.id.btn_login_confirm).performClick();
        AppHost.waitFor("sign-in", () -> login.isFinishing());

        assertEquals(phone, SampleApp.getInstance().getUser().getPhone_number());
        assertTrue(Accounts.aliasHeld(SampleApp.getInstance().getUser().getGuid().replace("-", "")));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        String email = Accounts.email("wrongpwd");
        UserAPI.getInstance().register(email, PASSWORD).blockingFirst();

        LoginAndRegisterActivity login = Accounts.openLogin();
        type(login, email, "abc124");
        login.findViewById(R.id.btn_login_confirm).performClick();
        // This waits for any toast at all; the next line checks which text it was.
        AppHost.waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        // On refusal the screen stays open and no session is set.
        assertFalse(login.isFinishing());
        assertFalse(SampleApp.getInstance().isLogin());
    }

    @Test
    public void signInButtonWaitsForValidFieldsAndAccountMustBeEmailOrPhone() {
        LoginAndRegisterActivity login = Accounts.openLogin();
        View button = login.findViewById(R.id.btn_login_confirm);
        assertFalse(button.isEnabled());
        // "abc12" has five characters, one too few.
        type(login, "someone@accounts.example", "abc12");
        assertFalse(button.isEnabled());
        // A space inside the password keeps the button disabled even with six other characters.
        type(login, "someone@accounts.example", "abc 123");
        assertFalse(button.isEnabled());
        type(login, "someone@accounts.example", "abc123");
        assertTrue(button.isEnabled());
        // An empty account field disables the button again, even with a valid password.
        type(login, "", "abc123");
        assertFalse(button.isEnabled());

        // "someone" passes the enable check but is neither an e-mail nor a phone number, so the
        // click only raises phone_err.
        type(login, "someone", "abc123");
        assertTrue(button.isEnabled());
        button.performClick();
        assertEquals(login.getString(R.string.phone_err), ShadowToast.getTextOfLatestToast());
        // Letting the looper run shows that no request finished the screen after the error.
        AppHost.run(300);
        assertFalse(login.isFinishing());
    }

    @Test
    public void regionPickerIndexSearchAndReturn() {
        LoginAndRegisterActivity login = Accounts.openLogin();
        login.findViewById(R.id.ll_region).performClick();
        // The login screen starts the picker for a result; Robolectric only records it, so the
        // test starts the activity itself.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegionChooseActivity.REQUEST_CODE, asked.requestCode);
        RegionChooseActivity picker = AppHost.start(asked.intent, RegionChooseActivity.class);

        // touching the middle of the A-Z index scrolls the list to the first region under that letter
        RecyclerView list = picker.findViewById(R.id.rv_region);
        IndexBar index = picker.findViewById(R.id.sidebar);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point form a tap on the index bar.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, index.getWidth() / 2f, index.getHeight() / 2f, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, index.getWidth() / 2f, index.getHeight() / 2f, 0));
        AppHost.run(100);
        // The assertions assume the adapter shows regions in the same order as getRegionListEN.
        List<RegionEntity> all = RegionEntity.getRegionListEN(picker);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        assertTrue(first > 0);
        // The first fully visible row begins its letter group, because the row above it has a
        // different initial.
        assertFalse(all.get(first - 1).getInitial().equals(all.get(first).getInitial()));
        assertEquals(all.get(first).getNameEn(), regionName(list, first));

        // search ignores case and spaces
        picker.<EditText>findViewById(R.id.et_search).setText("unitedkingdom");
        AppHost.run(100);
        // "unitedkingdom" matches exactly one region, so the search ignores both case and spaces.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());

        ShadowActivity picked = shadowOf(picker);
        assertEquals(RegionChooseActivity.RESULT_CODE, picked.getResultCode());
        RegionEntity region = JSON.parseObject(picked.getResultIntent().getStringExtra("data"), RegionEntity.class);
        assertEquals("44", region.getRegionCode());
        // Handing the picker's result back to the login screen by hand is what updates its region
        // row.
        shadowOf(login).receiveResult(asked.intent, picked.getResultCode(), picked.getResultIntent());
        assertEquals("GB +44", login.<TextView>findViewById(R.id.tv_region).getText().toString());
    }

    private static String regionName(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row that is not laid out gives "", so the assertion fails cleanly instead of throwing.
        return holder == null ? "" : holder.itemView.<TextView>findViewById(R.id.tv_region_name).getText().toString();
    }
}
