package com.torsalix.x_token;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;

import com.torsalix.server.ReplacementServer;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part under Robolectric: starts the replacement server and points the app at it
 * (setting "app.server"), runs the main looper while replies arrive, and starts the activities the
 * app asks for, as Android would.
 */
public final class AppHost {
    private static ReplacementServer sServer;

    private AppHost() {
    }

    public static synchronized ReplacementServer server() {
        if (sServer == null) {
            sServer = new ReplacementServer();
            try {
                sServer.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.server", sServer.url());
        }
        return sServer;
    }

    /**
     * Signs in through the app's own login screen with an e-mail account, registering it first
     * through the app's API when the server doesn't know it yet. Returns the signed-in app.
     */
    public static SampleApp signIn(String email, String password) {
        server();
        try {
            UserAPI.getInstance().register(email, password).blockingFirst();
        } catch (RuntimeException alreadyRegistered) {
            // the server answers 409 for a known e-mail: signing in is what matters here
        }
        LoginAndRegisterActivity login = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        login.<EditText>findViewById(R.id.et_login_email_or_phone).setText(email);
        login.<EditText>findViewById(R.id.et_login_password).setText(password);
        login.findViewById(R.id.btn_login_confirm).performClick();
        for (int i = 0; i < 100 && !SampleApp.getInstance().isLogin(); i++) {
            run(50);
        }
        if (!SampleApp.getInstance().isLogin()) {
            throw new IllegalStateException("sign-in failed for " + email);
        }
        return SampleApp.getInstance();
    }

    /** Lets real time pass for the network while the main looper runs what arrives. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock, running what was posted for that time. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity the app last asked for, or returns null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
