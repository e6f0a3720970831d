/*
 * Switches the status bar icons between dark and light by setting or clearing the light status bar
 * flag on the decor view.
 */
package com.torsalix.x_token.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标颜色：日间模式用深色图标（StatusBarBlackMode），夜间模式用浅色图标（StatusBarLightMode）。
 * 需要 Android 6.0 及以上，更低的版本不做处理。
 */
public class StatusBarUtils {

    public static void StatusBarBlackMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Combining with the current flags keeps any other system UI flags, such as fullscreen
            // ones, as they were.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
