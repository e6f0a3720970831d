/*
 * Reports whether the app may draw overlay windows. From API 23 it asks Settings.canDrawOverlays,
 * on API 19 to 22 it returns true, and below 19 it returns false.
 */
package com.torsalix.x_token.ui.view.floats;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 请求悬浮窗权限:{@code Settings.ACTION_MANAGE_OVERLAY_PERMISSION}
 */
public class AlertEnable {
    /**
     * @description 判断是否有悬浮窗权限
     */
    public static boolean alertEnable(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            //6.0后使用SettingsCanDrawOverlays
            return Settings.canDrawOverlays(context);
        }
        //4.4-5.1默认有权限，4.4以下无权限
        return Build.VERSION.SDK_INT >= 19;
    }
}
