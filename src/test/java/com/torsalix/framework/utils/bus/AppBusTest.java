/*
 * Checks AppBus dispatch: each registered object's @Subscribe methods, public or private, and in
 * the class or its superclass, receive posts whose type matches their one parameter. A post on the
 * main thread is delivered at once. A post from another thread waits on the main looper. The bus
 * is static, so a test unregisters each subscriber it registered.
 */
package com.torsalix.framework.utils.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.torsalix.framework.utils.bus.annotation.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件按参数类型交给已注册对象的 @Subscribe 方法，并在主线程执行。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppBusTest {

    static class Event {
        final String name;

        Event(String name) {
            this.name = name;
        }
    }

    /**
     * Records the thread of each delivery for the worker-thread test.
     */
    static class BaseScreen {
        final List<String> received = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Subscribe
        public void onAppEvent(Event event) {
            received.add(event.name);
            threads.add(Thread.currentThread());
        }
    }

    static class Screen extends BaseScreen {
        int others;

        /**
         * Private and declared only in the subclass: the Integer post reaching it shows such
         * methods are found too.
         */
        @Subscribe
        private void onOther(Integer value) {
            others++;
        }
    }

    static class Ordered {
        final List<Integer> log;
        final int index;

        Ordered(List<Integer> log, int index) {
            this.log = log;
            this.index = index;
        }

        @Subscribe
        public void onAppEvent(Event event) {
            log.add(index);
        }
    }

    private final Screen mScreen = new Screen();

    @After
    public void tearDown() {
        // Not every test registers mScreen, so unregistering an object that is not registered must
        // do no harm.
        AppBus.unregister(mScreen);
    }

    @Test
    public void deliversByParameterTypeUntilUnregistered() {
        AppBus.register(mScreen);
        // A second register of the same object must not double delivery: one event, one entry.
        AppBus.register(mScreen);
        AppBus.post(new Event("LOGIN"));
        // The int is boxed to Integer and reaches onOther; the String has no subscriber and is
        // dropped without an error.
        AppBus.getInstance().post(7);
        AppBus.post("not subscribed");

        // The counts are checked right after post, with no looper run, so main-thread posts are
        // delivered synchronously.
        assertEquals(1, mScreen.received.size());
        assertEquals("LOGIN", mScreen.received.get(0));
        assertEquals(1, mScreen.others);

        AppBus.unregister(mScreen);
        AppBus.post(new Event("LOGOUT"));
        assertEquals(1, mScreen.received.size());
    }

    @Test
    public void deliversInTheOrderOfRegistration() {
        List<Integer> log = new ArrayList<>();
        List<Integer> registered = new ArrayList<>();
        List<Ordered> subscribers = new ArrayList<>();
        // With twenty subscribers, an order that merely happens to match is unlikely.
        for (int i = 0; i < 20; i++) {
            registered.add(i);
            subscribers.add(new Ordered(log, i));
            AppBus.register(subscribers.get(i));
        }
        AppBus.post(new Event("LOGOUT"));
        for (Ordered o : subscribers) {
            AppBus.unregister(o);
        }
        assertEquals(registered, log);
    }

    @Test
    public void postFromWorkerThreadRunsOnMainThread() throws Exception {
        AppBus.register(mScreen);
        Thread worker = new Thread(() -> AppBus.post(new Event("WS_GET_MESSAGE")));
        worker.start();
        worker.join();
        // join only ensures the post was made; delivery waits on the main looper until it is
        // idled.
        assertTrue(mScreen.received.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WS_GET_MESSAGE", mScreen.received.get(0));
        assertSame(Looper.getMainLooper().getThread(), mScreen.threads.get(0));
    }
}
