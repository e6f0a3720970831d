/*
 * Downloads a file through the system DownloadManager into the public Downloads folder, then acts
 * on it when the completion broadcast arrives. Type 0 shows a notification and opens the package
 * installer; type 1 hands the file to Tinker as a patch. downloadAPK must run first, because it
 * sets the manager, download id and file name fields that checkStatus, installAPK and loadPatch
 * read later on the same instance. An anonymous receiver links the two phases. It ignores
 * completions for other downloads and unregisters itself after handling its own.
 */
package com.torsalix.x_token.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

public class DownloadUtils {
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue. checkStatus queries by it, so it only has meaning after downloadAPK
     * has run.
     */
    private long downloadId;
    /**
     * Base file name without the .apk extension. downloadAPK may append a suffix, and installAPK
     * and loadPatch rebuild the same path from it.
     */
    private String mName;
    private Context mContext;

    public DownloadUtils(Context context) {
        mContext = context;
    }

    /**
     * 下载APK
     */
    public void downloadAPK(String versionUrl, String title, final int type) {
        mName = title;
        // 创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionUrl));
        request.setAllowedOverRoaming(false);

        //通知栏
        if (type == 0) {
            //通知栏显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            //通知栏标题
            request.setTitle("牛眼行情");
            //通知栏描述
            request.setDescription("新版本下载中…");
            //显示下载UI（通知栏显示下载进度）
            request.setVisibleInDownloadsUi(true);
        }

        //设置文件存放目录
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                mName + ".apk");
        // An older file with the same name is deleted first. If deletion fails, the current time
        // in milliseconds is appended so the new download gets its own file, and mName keeps that
        // suffix for the later install or patch path.
        if (file.exists()) {
            if (!file.delete()) {
                mName += System.currentTimeMillis();
            }
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                mName + ".apk");

        //获取DownloadManager
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载请求放入队列
        final long id = downloadManager.enqueue(request);
        // Stored so checkStatus can find this download after the broadcast arrives.
        downloadId = id;

        // 注册监听系统广播
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Using id as the default means a broadcast with no id extra is treated as this
                // download. Completions of other downloads return early, and the receiver stays
                // registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id) != id) {
                    return;
                }
                // Unregistering before acting makes the receiver fire once per download.
                mContext.unregisterReceiver(this);
                checkStatus(type);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 检测下载状态
     */
    private void checkStatus(final int TYPE) {
        // Only a successful status leads to an action. Failed, paused, pending and running
        // statuses do nothing, and an empty cursor is skipped. In the success case, type 0
        // installs, type 1 loads a patch and any other type does nothing.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_FAILED://下载失败
                    break;
                case DownloadManager.STATUS_PAUSED://下载暂停
                    break;
                case DownloadManager.STATUS_PENDING://下载延迟
                    break;
                case DownloadManager.STATUS_RUNNING://下载中
                    break;
                case DownloadManager.STATUS_SUCCESSFUL://下载完成
                    switch (TYPE) {
                        case 0://版本升级 安装APK
                            installAPK();
                            break;
                        case 1://热修复
                            loadPatch();
                            break;
                    }
                    break;
            }
        }
        c.close();
    }

    /**
     * 安装apk
     */
    private void installAPK() {
        // Rebuilds the path that downloadAPK chose from mName, so it must run on the same instance
        // that started the download.
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                mName + ".apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because mContext may be a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //兼容7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri data;
            data = FileProvider.getUriForFile(mContext, "com.garrilio.app.fileprovider", apkFile);
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

    /**
     * 加载补丁包
     */
    private void loadPatch() {
        // 下载路径和文件名
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                mName + ".apk");
        //下载成功
        if (apkFile.exists()) {
            // The file is handed to Tinker only if it exists, and Tinker receives its absolute
            // path.
            TinkerInstaller.onReceiveUpgradePatch(mContext, apkFile.getAbsolutePath());
        }
    }
}
