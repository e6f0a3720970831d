/*
 * Checks whether an activity holds a runtime permission and, if it does not, starts the system
 * request dialog.
 */
package com.torsalix.x_token.ui.widgt.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Utils {

    /**
     * Returns true only if the permission is already granted. Otherwise it calls
     * requestPermissions with requestCode and returns false, so the grant result comes later
     * through the activity's callback for that requestCode.
     */
    public static boolean checkHasPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // 用户拒绝过这个权限了，应该提示用户，为什么需要这个权限。
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
            return false;
        }
    }

}
