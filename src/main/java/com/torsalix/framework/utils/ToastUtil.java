/*
 * Shows a short toast using the application context from YYUtils, and runs it on the main thread
 * whichever thread calls it.
 */
package com.torsalix.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 提示，可在任意线程调用
 */
public class ToastUtil {
    /**
     * The handler is bound to the main looper when the class loads, so a post from any thread runs
     * on the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(@StringRes int resId) {
        showToast(YYUtils.getInstance().getContext().getString(resId));
    }

    /**
     * 空文本不提示
     */
    public static void showToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(YYUtils.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast is shown at once rather than posted, so it does not wait
        // behind queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            sMainHandler.post(show);
        }
    }
}
