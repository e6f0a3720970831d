package com.torsalix.x_token.ui.view.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torsalix.x_token.AppHost;
import com.torsalix.x_token.databinding.FragmentHomeBinding;
import com.torsalix.x_token.databinding.FragmentHomeListBinding;
import com.torsalix.x_token.ui.view.floats.MyFloatService;

import com.torsalix.framework.utils.bus.AppBus;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Starts the main screen as the app does and waits for what the server sends. */
final class Screens {

    private Screens() {
    }

    /**
     * Each test is a new process for the app, but Robolectric keeps static fields: the event bus
     * starts empty again (screens built elsewhere may still be registered on it).
     */
    static void newProcess() throws Exception {
        Field subscribers = AppBus.class.getDeclaredField("sSubscribers");
        subscribers.setAccessible(true);
        Map<?, ?> map = (Map<?, ?>) subscribers.get(null);
        synchronized (map) {
            map.clear();
        }
    }

    /** Starts MainActivity with the intent MainActivity.launch builds, and the services it asks for. */
    static MainActivity startMain() {
        AppHost.server();
        AppHost.hostFloatService();
        MainActivity main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), MainActivity.class);
        startServices();
        AppHost.advance(20); // the first frame: the window's views are attached
        AppHost.run(200);
        return main;
    }

    /** Creates the services the app asked to start (the price socket), as Android would. */
    @SuppressWarnings("unchecked")
    static void startServices() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
                if (type != MyFloatService.class) { // already running
                    AppHost.startService(type);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the looper until the condition holds (at most about 10 s), then asserts it. */
    static void waitFor(String what, Callable<Boolean> condition) {
        AppHost.waitFor(what, condition);
    }

    /** Starts the screen the app asked for last, as Android does, and lets its first frame pass. */
    static Activity startNext() {
        Activity next = AppHost.startNext();
        AppHost.advance(20);
        return next;
    }

    /** Taps a view as a person would, then lets a frame pass (bindings of a new dialog apply on the next frame). */
    static void tap(View view) {
        AppHost.advance(50);
        view.performClick();
        AppHost.advance(50);
    }

    /** The row of a list whose view with textId shows text starting with prefix (scrolling to it), or null. */
    static View rowStartingWith(RecyclerView list, int textId, String prefix) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.advance(20);
            View row = list.getLayoutManager().findViewByPosition(i);
            TextView text = row == null ? null : (TextView) row.findViewById(textId);
            if (text != null && text.getText().toString().startsWith(prefix)) return row;
        }
        return null;
    }

    /** The dialog now showing that holds a view with this id, or null. */
    static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }


    /** The activity the app asked to start last (without starting it), or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends ViewDataBinding> T binding(Fragment fragment) {
        return DataBindingUtil.getBinding(fragment.getView());
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.mFragments.get(0);
    }

    static FragmentHomeBinding homeBinding(MainActivity main) {
        return binding(home(main));
    }

    /** The list page of the Home tab at index i (0 Follow, 1 Market cap, then sections). */
    static HomeListFragment page(MainActivity main, int i) {
        return (HomeListFragment) ((HomeFragment.BaseFragmentPagerAdapter) homeBinding(main).vpMarket.getAdapter()).getItem(i);
    }

    static FragmentHomeListBinding pageBinding(MainActivity main, int i) {
        return binding(page(main, i));
    }
}
