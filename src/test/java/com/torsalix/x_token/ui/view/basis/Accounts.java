package com.torsalix.x_token.ui.view.basis;

import android.content.Intent;

import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.data.api.UserAPI;
import com.umeng.message.PushAgent;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadLocalRandom;

/**
 * What the account tests share: fresh e-mails and numbers (the server lives on across tests),
 * the sign-in screen, sign-up of a phone account through the app's API, and whether the push
 * stand-in holds an alias.
 */
public final class Accounts {

    private Accounts() {
    }

    public static String email(String what) {
        return what + "-" + digits(10) + "@accounts.example";
    }

    /** A mainland mobile number (1, then 3-9, then 9 digits). */
    public static String cnMobile() {
        return "13" + digits(9);
    }

    /** A 10-digit number for +1. */
    public static String usNumber() {
        return "202" + digits(7);
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(ThreadLocalRandom.current().nextInt(10));
        }
        return sb.toString();
    }

    /** The sign-in screen as LoginAndRegisterActivity.launch builds it. */
    public static LoginAndRegisterActivity openLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class)
                .putExtra("type", LoginAndRegisterActivity.TYPE_LOGIN_BY_PHONE);
        return AppHost.start(intent, LoginAndRegisterActivity.class);
    }

    /** Signs up a phone account the way RegisterByPhone does (code by SMS, area code last). */
    public static void signUpPhone(String area, String phone, String password) {
        UserAPI api = UserAPI.getInstance();
        api.registerPhoneCode(phone, area).blockingFirst();
        String code = AppHost.server().lastCode("+" + area + phone);
        api.registerPhone(phone, code, password, "", area).blockingFirst();
    }

    /** True when the push stand-in delivers to the alias (a custom message, which the app drops). */
    public static boolean aliasHeld(String alias) {
        return PushAgent.deliver(alias, "{\"msg_id\":\"t\",\"display_type\":\"custom\",\"body\":{\"custom\":\"\"}}");
    }
}
