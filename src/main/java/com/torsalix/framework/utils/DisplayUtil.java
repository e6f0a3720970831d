/*
 * Converts dp and sp to pixels, and reads the screen size and status bar height from the context's
 * display metrics and resources.
 */
package com.torsalix.framework.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算与屏幕信息
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Rounded to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float sp) {
        // Uses the scaled density, so the user's font size setting affects the result.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 系统 status_bar_height 尺寸，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and this method then returns 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
