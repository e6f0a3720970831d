/*
 * Shows the app update dialog and starts the APK download. showDialog fills the dialog from a
 * VersionInfoEntity: a version line plus one row per item of a JSON array description. It also
 * stores the download URL in a static field. Both buttons check storage permission, set the static
 * force flag and call loadApk, which reads both static fields. Because this state is static, the
 * most recently built dialog decides what loadApk downloads.
 */
package com.torsalix.x_token.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torsalix.framework.utils.ToastUtil;
import com.torsalix.x_token.R;
import com.torsalix.x_token.databinding.ItemDialogUpdateBinding;
import com.torsalix.x_token.entity.VersionInfoEntity;

import java.util.List;

public class VersionUtil {
    /**
     * Set by showDialog and read by loadApk. It stays empty until a dialog has been built.
     */
    private static String mDownApkUrl = "";
    /**
     * Set by the button clicks just before loadApk is called. When true, loadApk sends the user to
     * the home screen before downloading.
     */
    private static boolean mForce = false;

    /**
     * 弹出更新dialog
     */
    public static Dialog showDialog(final Activity context, VersionInfoEntity entity, final boolean force) {
        final Dialog dialog = new Dialog(context, R.style.dialog_center);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update,
                (ViewGroup) (dialog.getCurrentFocus()), false);
        TextView tv_version = (TextView) view.findViewById(R.id.tv_version);
        LinearLayout ll_update_content = (LinearLayout) view.findViewById(R.id.ll_update_content);

        tv_version.setText(String.format(context.getResources().getString(R.string.version_tip), entity.getNewVersion().getVersion()));
        // The description is parsed as a JSON array of strings, and each element becomes one row.
        // A null parse result adds no rows.
        List<String> contents = JSON.parseArray(entity.getNewVersion().getDescription(), String.class);
        if (contents != null) {
            for (int i = 0; i < contents.size(); i++) {
                ll_update_content.addView(getUpdateView(context, ll_update_content, contents.get(i)));
            }
        }

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        tv_cancel.setText(force ?
                context.getResources().getString(R.string.drop_out) :
                context.getResources().getString(R.string.cancel));

        final String apkUrl = entity.getNewVersion().getUrl();
        // A URL that doesn't start with "http" (which also covers https) is treated as relative
        // and gets a fixed download host prefixed.
        mDownApkUrl = apkUrl.startsWith("http") ? apkUrl : "https://download.example" + apkUrl;

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In force mode the cancel button, labelled as quit, also downloads. The user
                // can't leave the dialog without updating.
                if (force) {
                    mForce = true;
                    // If permission is missing, a request is started and the click returns with
                    // the dialog still open. Both buttons use the same request code.
                    if (!checkStoragePermission(context, 10008))
                        return;
                    dialog.dismiss();
                    loadApk(context);
                } else {
                    dialog.dismiss();
                }
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkStoragePermission(context, 10008))
                    return;
                dialog.dismiss();

                mForce = false;
                loadApk(context);
            }
        });
        // Not cancelable, so back presses and outside taps won't close it; only the buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 更新apk
     */
    public static void loadApk(Context context) {
        // Force mode shows a toast and opens the home screen before enqueueing. Both branches
        // download with the package name as the file name and type 0, so the installer opens once
        // the download completes.
        if (mForce) {
            ToastUtil.showToast(context.getResources().getString(R.string.updating));
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(intent);
            new DownloadUtils(context).downloadAPK(mDownApkUrl,
                    context.getPackageName(),
                    0);
        } else {
            new DownloadUtils(context).downloadAPK(mDownApkUrl,
                    context.getPackageName(),
                    0);
        }
    }

    /**
     * Android6.0
     * 动态申请SD卡权限
     */
    public static boolean checkStoragePermission(Activity activity, int code) {
        // Returns true only when write-external-storage is already granted. Otherwise it starts
        // the runtime request and returns false, and the result is delivered to the activity's
        // permission callback with the given code.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
            return false;
        }
        return true;
    }

    private static View getUpdateView(Context context, ViewGroup container, String content) {
        // Inflated without attaching, because getUpdateView's caller adds the returned view to the
        // container itself.
        ItemDialogUpdateBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_dialog_update, container, false);
        binding.tvContent.setText(content);
        return binding.getRoot();
    }
}
