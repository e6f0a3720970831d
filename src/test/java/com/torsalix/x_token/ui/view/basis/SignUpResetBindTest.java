/*
 * Tests the three screens that send a code: phone sign-up, password reset and phone binding. Each
 * test opens the screen the way the app does, either as an activity for a result, with startNext,
 * or started directly. It types the number or e-mail, asks for a code and waits for a sign that
 * the request went out. That sign is a disabled code button, a tip dialog or a toast. The test
 * then reads the code from AppHost.server().lastCode, keyed by the e-mail or by "+" plus area code
 * plus number. Results are checked on the screen, in SampleApp, in SPUtil storage, through the
 * push alias and with a second UserAPI call.
 */
package com.torsalix.x_token.ui.view.basis;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.utils.SPUtil;
import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.R;
import com.torsalix.x_token.SampleApp;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.ui.view.account.UserInfoActivity;
import com.torsalix.x_token.entity.UserEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The code-by-SMS/e-mail screens: phone sign-up (RegisterByPhoneActivity), password reset
 * (ResetPasswordActivity) and binding a phone (BindPhoneActivity), each reached as the app
 * reaches it, with the code read from the replacement server's outbox.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpResetBindTest {

    /**
     * Six characters is the shortest password the reset screen accepts, as
     * resetChecksNumberAndPassword shows.
     */
    private static final String PASSWORD = "abc123";

    @After
    public void close() {
        AppHost.closeAll();
    }

    /**
     * setText fires the screen's watchers at once, so a button's enabled state can be checked
     * right after.
     */
    private static void set(Activity a, int id, String text) {
        a.<EditText>findViewById(id).setText(text);
    }

    /**
     * Returns null until a toast has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Picks a region through RegionChooseActivity, started by a click on the screen's region row. */
    private static void pickRegion(Activity screen, String search) {
        // The search text must leave the wanted region as the only row or at least the first one,
        // because row 0 is clicked.
        screen.findViewById(R.id.ll_region).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        RegionChooseActivity picker = AppHost.start(asked.intent, RegionChooseActivity.class);
        picker.<EditText>findViewById(R.id.et_search).setText(search);
        AppHost.run(100);
        RecyclerView list = picker.findViewById(R.id.rv_region);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not deliver activity results itself, so the picker's result code and
        // intent are passed back to the screen by hand.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void signUpByPhoneThenSignedIn() {
        LoginAndRegisterActivity login = Accounts.openLogin();
        // The switch link opens phone sign-up for a result; the login screen reacts to that result
        // later.
        login.findViewById(R.id.tv_login_switch).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterByPhoneActivity.REQUEST_CODE, asked.requestCode);
        RegisterByPhoneActivity signUp = AppHost.start(asked.intent, RegisterByPhoneActivity.class);

        // US +1: the number goes through the outside check, then the code is sent
        String phone = Accounts.usNumber();
        set(signUp, R.id.et_reset_email, phone);
        View getCode = signUp.findViewById(R.id.cbtn_get_code);
        getCode.performClick();
        // The code button goes disabled once the request has gone out, so that is the wait
        // condition.
        AppHost.waitFor("code sent", () -> !getCode.isEnabled());
        assertNotNull(AppHost.server().lastCode("+1" + phone));
        set(signUp, R.id.et_reset_email, phone + "0");
        assertFalse(getCode.isEnabled());
        set(signUp, R.id.et_reset_email, phone);

        set(signUp, R.id.et_reset_code, AppHost.server().lastCode("+1" + phone));
        set(signUp, R.id.et_reset_password, PASSWORD);
        signUp.findViewById(R.id.btn_reset_confirm).performClick();
        AppHost.waitFor("sign-up and sign-in", () -> signUp.isFinishing());

        SampleApp app = SampleApp.getInstance();
        assertTrue(app.isLogin());
        assertEquals(phone, app.getUser().getPhone_number());
        assertEquals(phone, JSON.parseObject(SPUtil.getString("1", ""), UserEntity.class).getPhone_number());
        assertEquals(app.getUser().getGuid(), SPUtil.getStringPub("28", ""));
        assertTrue(Accounts.aliasHeld(app.getUser().getGuid().replace("-", "")));
        // the login screen closes on the sign-up result
        assertEquals(RegisterByPhoneActivity.RESULT_CODE, shadowOf(signUp).getResultCode());
        // When the sign-up result is passed back, the login screen closes as well.
        shadowOf(login).receiveResult(asked.intent, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signUpRefusesWrongCodeAndBadNumbers() {
        // Started directly, the screen is on its default +1 region.
        RegisterByPhoneActivity signUp = AppHost.start(RegisterByPhoneActivity.class);
        // +1: a number the outside check rejects
        set(signUp, R.id.et_reset_email, "1234");
        signUp.findViewById(R.id.cbtn_get_code).performClick();
        AppHost.waitFor("phone_err", () -> signUp.getString(R.string.phone_err).equals(toast()));
        // A rejected number must not reach the server, so no code is stored under "+11234".
        assertNull(AppHost.server().lastCode("+11234"));

        // CN +86: the mainland rule, no request at all
        pickRegion(signUp, "china");
        assertEquals("CN +86", signUp.<TextView>findViewById(R.id.tv_region).getText().toString());
        // The earlier toast had the same phone_err text, so it is cleared to make the next check
        // prove a new toast.
        ShadowToast.reset();
        set(signUp, R.id.et_reset_email, "12345678901");
        signUp.findViewById(R.id.cbtn_get_code).performClick();
        assertEquals(signUp.getString(R.string.phone_err), toast());

        // a wrong code: the server's message, no account, no sign-in
        String phone = Accounts.cnMobile();
        set(signUp, R.id.et_reset_email, phone);
        signUp.findViewById(R.id.cbtn_get_code).performClick();
        AppHost.waitFor("code sent", () -> !signUp.findViewById(R.id.cbtn_get_code).isEnabled());
        // The code entered next is chosen to differ from the real one: if the real one is 000000,
        // 111111 is used instead.
        String code = AppHost.server().lastCode("+86" + phone);
        set(signUp, R.id.et_reset_code, code.equals("000000") ? "111111" : "000000");
        set(signUp, R.id.et_reset_password, PASSWORD);
        signUp.findViewById(R.id.btn_reset_confirm).performClick();
        AppHost.waitFor("refusal", () -> "Wrong or expired code".equals(toast()));
        assertFalse(signUp.isFinishing());
        assertFalse(SampleApp.getInstance().isLogin());
    }

    /** Resets through the screen opened from the login screen's "forgot password". */
    private static ResetPasswordActivity reset(String account, String codeTo, String newPassword) {
        LoginAndRegisterActivity login = Accounts.openLogin();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // Forgot password starts the reset screen normally rather than for a result, so startNext
        // picks it up.
        ResetPasswordActivity reset = (ResetPasswordActivity) AppHost.startNext();
        set(reset, R.id.et_reset_email, account);
        reset.findViewById(R.id.cbtn_get_code).performClick();
        // the tip dialog names where the code went
        AppHost.waitFor("code sent", () -> tipShowing(account));
        set(reset, R.id.et_reset_code, AppHost.server().lastCode(codeTo));
        set(reset, R.id.et_reset_password, newPassword);
        reset.findViewById(R.id.btn_reset_confirm).performClick();
        AppHost.waitFor("reset", () -> reset.isFinishing());
        assertEquals("Password reset", toast());
        return reset;
    }

    /**
     * Copes with no dialog yet, or a dialog without the tip view, by returning false until the
     * right tip is showing.
     */
    private static boolean tipShowing(String account) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView tip = d == null ? null : d.findViewById(R.id.tv_tip);
        return tip != null && d.isShowing() && tip.getText().toString().contains(account);
    }

    private static void signInOnScreen(String account, String password) {
        LoginAndRegisterActivity login = Accounts.openLogin();
        set(login, R.id.et_login_email_or_phone, account);
        set(login, R.id.et_login_password, password);
        login.findViewById(R.id.btn_login_confirm).performClick();
        AppHost.waitFor("sign-in", () -> login.isFinishing());
    }

    @Test
    public void resetPasswordByEmailThenSignIn() {
        String email = Accounts.email("reset");
        UserAPI.getInstance().register(email, PASSWORD).blockingFirst();
        // For e-mail the account and the outbox key are the same string.
        reset(email, email, "new_pwd1");
        signInOnScreen(email, "new_pwd1");
        assertEquals(email, SampleApp.getInstance().getUser().getEmail());
    }

    @Test
    public void resetPasswordBySmsThenSignIn() {
        String phone = Accounts.usNumber();
        Accounts.signUpPhone("1", phone, PASSWORD);
        reset(phone, "+1" + phone, "new_pwd2");
        signInOnScreen(phone, "new_pwd2");
        assertEquals(phone, SampleApp.getInstance().getUser().getPhone_number());
    }

    @Test
    public void resetChecksNumberAndPassword() {
        ResetPasswordActivity reset = AppHost.start(ResetPasswordActivity.class);
        // neither an e-mail nor a number under the +1 rule
        set(reset, R.id.et_reset_email, "12ab");
        reset.findViewById(R.id.cbtn_get_code).performClick();
        assertEquals(reset.getString(R.string.phone_err), toast());
        // confirm waits for a 6-20 character password
        set(reset, R.id.et_reset_email, "someone@accounts.example");
        set(reset, R.id.et_reset_code, "123456");
        set(reset, R.id.et_reset_password, "abc12");
        assertFalse(reset.findViewById(R.id.btn_reset_confirm).isEnabled());
        set(reset, R.id.et_reset_password, "abc123");
        assertTrue(reset.findViewById(R.id.btn_reset_confirm).isEnabled());
        // an unknown account: the server's message
        reset.findViewById(R.id.cbtn_get_code).performClick();
        AppHost.waitFor("refusal", () -> "No account with this e-mail".equals(toast()));
        // After a refusal the code button stays enabled, so the user can ask again.
        assertTrue(reset.findViewById(R.id.cbtn_get_code).isEnabled());
    }

    @Test
    public void bindPhoneWithSmsCode() {
        SampleApp app = AppHost.signIn(Accounts.email("bind"), PASSWORD);
        BindPhoneActivity bind = AppHost.start(BindPhoneActivity.class);
        String phone = Accounts.usNumber();
        set(bind, R.id.et_reset_email, phone);
        bind.findViewById(R.id.cbtn_get_code).performClick();
        // The bind screen shows a toast to say the code was sent, not the disabled-button sign the
        // sign-up screen gives.
        AppHost.waitFor("code sent", () -> "The code was sent".equals(toast()));
        set(bind, R.id.et_reset_code, AppHost.server().lastCode("+1" + phone));
        bind.findViewById(R.id.btn_reset_confirm).performClick();
        AppHost.waitFor("bound", () -> bind.isFinishing());

        assertEquals("Phone number bound", toast());
        assertEquals(phone, app.getUser().getPhone_number());
        String info = UserAPI.getInstance().getUserInfo().blockingFirst().getData();
        // A fresh server read confirms the binding was stored, not only changed in the app's
        // cached user.
        assertEquals(phone, JSON.parseObject(info).getJSONObject("user").getString("phone_number"));
        // the profile now shows the phone rather than the e-mail
        UserInfoActivity profile = AppHost.start(UserInfoActivity.class);
        assertEquals(phone, profile.<TextView>findViewById(R.id.tv_account).getText().toString());
        assertEquals(profile.getString(R.string.phone_number), profile.<TextView>findViewById(R.id.tv_type).getText().toString());
    }

    @Test
    public void bindPhoneRefusesBadNumberAndWrongCode() {
        AppHost.signIn(Accounts.email("bindbad"), PASSWORD);
        BindPhoneActivity bind = AppHost.start(BindPhoneActivity.class);
        set(bind, R.id.et_reset_email, "1234");
        bind.findViewById(R.id.cbtn_get_code).performClick();
        AppHost.waitFor("phone_err", () -> bind.getString(R.string.phone_err).equals(toast()));

        String phone = Accounts.usNumber();
        set(bind, R.id.et_reset_email, phone);
        bind.findViewById(R.id.cbtn_get_code).performClick();
        AppHost.waitFor("code sent", () -> "The code was sent".equals(toast()));
        String code = AppHost.server().lastCode("+1" + phone);
        set(bind, R.id.et_reset_code, code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.btn_reset_confirm).performClick();
        AppHost.waitFor("refusal", () -> "Wrong or expired code".equals(toast()));
        assertFalse(bind.isFinishing());
        // After the wrong code the signed-in user still has an empty phone number.
        assertTrue(SampleApp.getInstance().getUser().getPhone_number().isEmpty());
    }
}
