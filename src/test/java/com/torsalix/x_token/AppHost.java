package com.torsalix.x_token;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torsalix.framework.utils.DBUtil;
import com.torsalix.framework.utils.bus.AppBus;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.torsalix.server.ReplacementServer;
import com.torsalix.x_token.config.AppCfg;
import com.torsalix.x_token.tinker.util.TinkerManager;
import com.torsalix.x_token.data.api.UserAPI;
import com.torsalix.x_token.ui.view.basis.LoginAndRegisterActivity;
import com.torsalix.x_token.ui.view.coin.DetailActivity;
import com.torsalix.x_token.ui.view.floats.MyFloatService;
import com.torsalix.x_token.ui.view.main.MainActivity;
import com.torsalix.x_token.ui.view.platform.ExchangeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part under Robolectric: starts the replacement server and points the app at it
 * (setting "app.server"), runs the main looper while replies arrive, starts the screens and
 * services the app asks for, hands results and the bound floating-window service back, as Android
 * would. Every test class calls closeAll() after each test: it closes the screens and services
 * the test started, so no reply or event lands in the next one, and gives the next test the
 * static state of a fresh process (Robolectric keeps static fields from test to test).
 */
public final class AppHost {
    private static ReplacementServer sServer;
    private static final List<ActivityController<?>> sOpen = new ArrayList<>();
    private static final List<ServiceController<?>> sServices = new ArrayList<>();
    private static boolean sFloatHosted;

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
        }
        System.setProperty("app.server", sServer.url());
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
        LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class);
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
        Intent intent = nextStarted();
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
        Intent next = nextStarted();
        assertNotNull("no screen asked for", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        return start(next, type);
    }

    /**
     * Starts a screen with the intent that asks for it, as Android does (the main screen finds the
     * floating-window service it binds already there), and lets its first frame pass.
     */
    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        server();
        if (type == MainActivity.class && !sFloatHosted) {
            hostFloatService();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        sOpen.add(controller);
        controller.setup();
        advance(20);
        return controller.get();
    }

    /** The controller of a screen started here (to recreate it, as after a configuration change). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T screen) {
        for (ActivityController<?> c : sOpen) {
            if (c.get() == screen) return (ActivityController<T>) c;
        }
        throw new AssertionError("not started here: " + screen);
    }

    /** Starts a screen with a plain intent for it (no extras). */
    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type), type);
    }

    /** Starts a screen the way the app does: launch(...) called from a screen in front. */
    public static <T extends Activity> T open(Class<T> type, Consumer<Activity> launch) {
        launch.accept(start(Activity.class));
        T screen = startNext(type);
        forgetStarted();
        return screen;
    }

    /**
     * Starts the main screen as the splash does, then the services it asked for (the price
     * socket). The screens it asked for are forgotten.
     */
    public static MainActivity startMain() {
        MainActivity main = start(MainActivity.class);
        startServices();
        run(200);
        forgetStarted();
        return main;
    }

    /** Creates the services the app asked to start, as Android would (the floating one is hosted already). */
    public static void startServices() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                if (type != MyFloatService.class || !sFloatHosted) {
                    startService(type);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Ends what the test started, as when the person leaves the app and its process goes: every
     * screen pauses, then stops (the app sees itself in the background) and is destroyed; the
     * services are destroyed. Then the static state is put back as a new process has it.
     */
    public static void closeAll() {
        List<Runnable> steps = new ArrayList<>();
        for (ActivityController<?> c : sOpen) {
            steps.add(() -> {
                if (c.get().isResumed()) c.pause();
            });
        }
        for (ActivityController<?> c : sOpen) {
            steps.add(c::close);
        }
        for (ServiceController<?> c : sServices) {
            steps.add(c::destroy);
        }
        steps.add(() -> shadowOf(Looper.getMainLooper()).idle());
        RuntimeException first = null;
        for (Runnable step : steps) {
            try {
                step.run();
            } catch (RuntimeException e) {
                first = first == null ? e : first;
            }
        }
        sOpen.clear();
        sServices.clear();
        sFloatHosted = false;
        newProcess();
        if (first != null) {
            throw first;
        }
    }

    /** The static fields the app sets while it runs, back to their values in a new process. */
    private static void newProcess() {
        Map<?, ?> subscribers = staticField(AppBus.class, "sSubscribers");
        synchronized (subscribers) {
            subscribers.clear();
        }
        DBUtil db = staticField(DBUtil.class, "sInstance");
        if (db != null) {
            db.close();
            setStatic(DBUtil.class, "sInstance", null);
        }
        AppCfg.mService = null;
        AppCfg.mDetail = null;
        AppCfg.mRateEntity = null;
        AppCfg.mHasGetRate = false;
        MyFloatService.mIsLaunch = false;
        setStatic(MyFloatService.class, "mStaticScreenWidth", -1);
        setStatic(MainActivity.class, "mIsBindService", false);
        ((Collection<?>) staticField(DetailActivity.class, "mActivities")).clear();
        setStatic(DetailActivity.class, "mChangeData", null);
        setStatic(DetailActivity.class, "mLaunchTimes", 0);
        setStatic(DetailActivity.class, "mHasFromFloat", false);
        setStatic(ExchangeActivity.class, "hasRecreate", false);
        setStatic(TinkerManager.class, "sInstalled", false);
        setStatic(Tinker.class, "sInstance", null);
        setStatic(Tinker.class, "sInstalled", false);
        setStatic(UpgradePatchRetry.class, "sInstance", null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T staticField(Class<?> owner, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        sFloatHosted = true;
        return service;
    }

    public static <B extends ViewDataBinding> B binding(Activity screen) {
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    public static <B extends ViewDataBinding> B binding(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.getView());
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
        while (nextStarted() != null) {
            // drained
        }
    }

    /** The activity class of the last screen the app asked for (consumed), or null. */
    public static String nextScreen() {
        Intent next = nextStarted();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** Hands the result the finished screen set to the screen that asked for it, as Android does. */
    public static void deliverResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The view of a list row at an adapter position: scrolled to, and laid out in a tall frame if not on screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        advance(20);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row = holder == null ? null : holder.itemView;
        }
        assertNotNull("no row " + position, row);
        return row;
    }

    /** The row of a list whose view with textId shows text starting with prefix (scrolling to it), or null. */
    public static View rowStartingWith(RecyclerView list, int textId, String prefix) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            advance(20);
            View row = list.getLayoutManager().findViewByPosition(i);
            TextView text = row == null ? null : (TextView) row.findViewById(textId);
            if (text != null && text.getText().toString().startsWith(prefix)) return row;
        }
        return null;
    }

    /** Taps a view as a person would, then lets a frame pass (bindings of a new dialog apply on the next frame). */
    public static void tap(View view) {
        advance(50);
        view.performClick();
        advance(50);
    }

    /** Each tab shows its whole label on one line (drawn with native graphics, where text has its real width). */
    public static void assertLabelsWhole(TabLayout tabs) {
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) strip.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof TextView && tab.getChildAt(j).getVisibility() == View.VISIBLE) {
                    Layout label = ((TextView) tab.getChildAt(j)).getLayout();
                    assertEquals(label.getText().toString(), 1, label.getLineCount());
                    assertEquals(label.getText().toString(), 0, label.getEllipsisCount(0));
                }
            }
        }
    }

    /** What the app keeps under this key in its "name_data" table. */
    public static String db(String key) {
        return DBUtil.getInstance(RuntimeEnvironment.getApplication(), 1).getStringFromDatabase("name_data", key);
    }

    /** The dialog now showing that holds a view with this id, or null. */
    public static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** The intent of the last screen the app asked for (consumed, not started), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text the view with this id shows inside a screen or a view. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The number a text shows (currency signs, units and thousands separators dropped). */
    public static double number(CharSequence text) {
        return Double.parseDouble(text.toString().replaceAll("[^0-9.\\-]", ""));
    }
}
