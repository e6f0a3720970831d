package com.torsalix.x_token;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.torsalix.server.ReplacementServer;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.floats.MyFloatService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part under Robolectric: starts the replacement server and points the app at it
 * (setting "app.server"), runs the main looper while replies arrive, starts the screens and
 * services the app asks for, hands results and the bound floating-window service back, as Android
 * would. The screens and services it starts are closed by closeAll() after each test, so no reply
 * or event lands in the next one.
 */
public final class AppHost {
    private static ReplacementServer sServer;
    private static final List<ActivityController<?>> sOpen = new ArrayList<>();
    private static final List<ServiceController<?>> sServices = new ArrayList<>();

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
        LoginAndRegisterActivity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginAndRegisterActivity.class), LoginAndRegisterActivity.class);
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
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            return start(intent, Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen the app asked for last, which must be of the given type. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen asked for", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        return start(next, type);
    }

    /** Starts a screen with the intent that asks for it, as Android does. */
    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        server();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        sOpen.add(controller);
        return controller.get();
    }

    /** Starts a screen the way the app does: launch(...) called from a screen in front. */
    public static <T extends Activity> T open(Class<T> type, Consumer<Activity> launch) {
        server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(from);
        T screen = startNext(type);
        forgetStarted();
        return screen;
    }

    /** Closes the screens and stops the services started through this host. */
    public static void closeAll() {
        for (ActivityController<?> c : sOpen) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        sOpen.clear();
        for (ServiceController<?> c : sServices) {
            c.destroy();
        }
        sServices.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates a service as Android does when the app starts it. */
    public static <S extends Service> S startService(Class<S> type) {
        ServiceController<S> controller = Robolectric.buildService(type, new Intent(RuntimeEnvironment.getApplication(), type)).create();
        sServices.add(controller);
        return controller.get();
    }

    /**
     * Creates the floating-window service and hands its binder to whoever binds it, as Android
     * does (MainActivity and FloatActivity bind it a second after they start).
     */
    public static MyFloatService hostFloatService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFloatService.class);
        MyFloatService service = startService(MyFloatService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                intent.getComponent(), service.onBind(intent));
        return service;
    }

    public static <B extends ViewDataBinding> B binding(Activity screen) {
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Runs the looper until the condition holds (at most about 10 s), then asserts it. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        for (int i = 0; i < 200 && !holds(condition); i++) {
            run(50);
        }
        assertTrue(what, holds(condition));
    }

    private static boolean holds(Callable<Boolean> condition) {
        try {
            return Boolean.TRUE.equals(condition.call());
        } catch (Exception | AssertionError notYet) {
            return false;
        }
    }

    /** Forgets the screens the app asked for so far. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The activity class of the last screen the app asked for (consumed), or null. */
    public static String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Hands the result the finished screen set to the screen that asked for it, as Android does. */
    public static void deliverResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The view of a list row at an adapter position, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
