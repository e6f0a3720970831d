/*
 * Checks whether this app's notifications are on and shows a dialog whose confirm button opens the
 * system settings page for them; cancel just closes it. The check and the dialog are separate
 * calls, so the caller decides when to prompt.
 */
package com.torsalix.x_token.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;

import com.torsalix.x_token.R;

/**
 * 通知权限：检查本应用的通知是否打开，未打开时提示用户去系统设置中打开（价格提醒依赖推送通知）。
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void showDialog(final Activity activity) {
        // The listener keeps the activity because the settings screen is started from it once the
        // user confirms.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.core_notification_disabled_tip)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNotificationSetting(activity);
                    }
                })
                .show();
    }

    private static void openNotificationSetting(Activity activity) {
        Intent intent;
        // Android 8.0 added a notification settings page for one app, keyed by package name; older
        // versions fall back to the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
