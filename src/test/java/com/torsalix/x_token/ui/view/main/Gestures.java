package com.torsalix.x_token.ui.view.main;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torsalix.x_token.AppHost;

/** A finger on the screen: press, move by (dx, dy) in steps, lift. */
final class Gestures {

    private Gestures() {
    }

    /** A short tap in the middle of the view, then the double-tap wait. */
    static void tap(View view) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        AppHost.advance(50);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppHost.advance(400);
    }

    static void drag(View view, int dx, int dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            AppHost.advance(16);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        AppHost.advance(50);
    }

    /** Presses a row's drag handle long enough to pick the row up, moves it down by dy in the list, and drops it. */
    static void dragByHandle(android.support.v7.widget.RecyclerView list, View handle, int dy) {
        int[] at = new int[2], origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + handle.getWidth() / 2f, y = at[1] - origin[1] + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        handle.performLongClick();
        for (int i = 1; i <= 20; i++) {
            AppHost.advance(16);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        AppHost.advance(16);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        AppHost.advance(500);
    }
}
