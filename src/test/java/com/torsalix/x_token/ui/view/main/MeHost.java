package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.content.Intent;

import com.torsalix.x_token.AppHost;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the Me-tab tests share: waiting for the server, and the screen the app asked for. */
public final class MeHost {

    private MeHost() {
    }

    /** Runs the looper until the condition holds (at most about 10 s), then asserts it. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        for (int i = 0; i < 200 && !holds(condition); i++) {
            AppHost.run(50);
        }
        assertTrue(what, holds(condition));
    }

    private static boolean holds(Callable<Boolean> condition) {
        try {
            return Boolean.TRUE.equals(condition.call());
        } catch (Exception e) {
            return false;
        }
    }

    /** The activity class of the last screen the app asked for (consumed), or null. */
    public static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Hands the result the finished screen set to the screen that asked for it, as Android does. */
    public static void deliverResult(Activity caller, Activity finished) {
        Intent request = shadowOf(caller).peekNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
