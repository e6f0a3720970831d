package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.ui.view.floats.MyFloatService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the Me-tab tests share: starting a screen through its own launch method and the screens it
 * asks for (closed again after the test, so no reply lands in the next one), waiting for the
 * server, and playing Android's part for results and the bound floating-window service.
 */
public final class MeHost {

    private static final List<ActivityController<?>> sOpen = new ArrayList<>();
    private static final List<ServiceController<?>> sServices = new ArrayList<>();

    private MeHost() {
    }

    /** Starts a screen the way the app does: launch(...) called from a screen in front. */
    public static <T extends Activity> T open(Class<T> type, Consumer<Activity> launch) {
        AppHost.server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(from);
        T screen = startNext(type);
        forgetStarted();
        return screen;
    }

    /** Builds the screen the app asked for last, as Android would. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen asked for", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(type.getName()));
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        sOpen.add(controller);
        return controller.get();
    }

    /** Closes the screens and stops the services started through this helper. */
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
    }

    /** Creates a service as Android does when the app starts it. */
    public static <S extends Service> S startService(Class<S> type) {
        ServiceController<S> controller = Robolectric.buildService(type, new Intent(RuntimeEnvironment.getApplication(), type)).create();
        sServices.add(controller);
        return controller.get();
    }

    public static <B extends ViewDataBinding> B binding(Activity screen) {
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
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
        } catch (Exception | AssertionError notYet) {
            return false;
        }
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
