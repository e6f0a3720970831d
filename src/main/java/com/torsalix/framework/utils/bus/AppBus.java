/*
 * Delivers posted events to the @Subscribe methods of registered objects by reflection. register
 * walks the class chain once and stores each object's methods in an insertion-ordered map under a
 * lock. dispatch copies the keys, then calls every stored method whose parameter type accepts the
 * event, including a supertype or interface of its class. An exception thrown by a receiver leaves
 * post without the reflection wrapper.
 */
package com.torsalix.framework.utils.bus;

import android.os.Handler;
import android.os.Looper;

import com.torsalix.framework.utils.bus.annotation.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 事件总线：post 的事件交给每个已注册对象中参数类型与事件匹配的 @Subscribe 方法。
 * 事件按注册顺序交给各对象；接收方法都在主线程执行：在主线程 post 时立即分发，在其他线程 post 时转到主线程分发。
 */
public class AppBus {
    private static final AppBus sInstance = new AppBus();
    /**
     * Keys are matched by equals and hashCode. Every read and write of this map is guarded by a
     * lock on the map itself.
     */
    private static final Map<Object, List<Method>> sSubscribers = new LinkedHashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private AppBus() {
    }

    public static AppBus getInstance() {
        return sInstance;
    }

    /**
     * 注册对象（含父类）中所有 @Subscribe 方法；重复注册无效
     */
    public static void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        Set<String> signatures = new HashSet<>();
        // The walk starts at the object's own class, so an overriding method is recorded before
        // the method it overrides.
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                    String signature = method.getName() + "(" + method.getParameterTypes()[0].getName() + ")";
                    // A non-private method whose name and parameter type were already seen is
                    // overridden, so it is skipped and the override runs once per event. Private
                    // methods cannot override, so a private one with the same signature in a
                    // superclass is still kept.
                    if (!signatures.add(signature) && !Modifier.isPrivate(method.getModifiers())) {
                        continue;
                    }
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        synchronized (sSubscribers) {
            // Registering an object equal to one already registered is ignored, and the object
            // keeps its first place in the order.
            if (!sSubscribers.containsKey(subscriber)) {
                sSubscribers.put(subscriber, methods);
            }
        }
    }

    public static void unregister(Object subscriber) {
        synchronized (sSubscribers) {
            sSubscribers.remove(subscriber);
        }
    }

    public static void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event);
                }
            });
        }
    }

    private static void dispatch(Object event) {
        List<Object> subscribers;
        synchronized (sSubscribers) {
            // Copying the keys lets receivers register or unregister while the loop runs. Objects
            // registered during this dispatch do not get the current event.
            subscribers = new ArrayList<>(sSubscribers.keySet());
        }
        for (Object subscriber : subscribers) {
            List<Method> methods;
            synchronized (sSubscribers) {
                // 前面的接收方法可能已注销该对象
                methods = sSubscribers.get(subscriber);
            }
            if (methods == null) {
                continue;
            }
            for (Method method : methods) {
                // A null event matches no parameter type, so posting null calls nothing.
                if (method.getParameterTypes()[0].isInstance(event)) {
                    invoke(subscriber, method, event);
                }
            }
        }
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            // An exception thrown here leaves dispatch and stops delivery to the remaining methods
            // and objects.
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            // The receiver's own RuntimeException or Error is rethrown unchanged. A checked
            // exception is wrapped in a RuntimeException.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
