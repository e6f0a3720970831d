/*
 * Screens an incoming Tinker patch file before it is applied, adding app-specific checks on top of
 * the default listener's checks. patchCheck runs its steps as a chain, and each step runs only
 * while the result is still 0: the base check, a space-and-memory check, a per-patch crash
 * counter, then a platform match against the patch metadata. The memory class is read once in the
 * constructor and feeds the second step. The final outcome is reported as a simple pass or fail.
 */
package com.torsalix.x_token.tinker.reporter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.torsalix.x_token.tinker.BuildInfo;
import com.torsalix.x_token.tinker.util.Utils;

import java.io.File;
import java.util.Properties;

/**
 * 补丁应用监听器
 */
public class SamplePatchListener extends DefaultPatchListener {

    private static final String TAG = "Tinker.SamplePatchListener";

    /**
     * 60 × 1024 × 1024 = 62,914,560 bytes, passed to Utils.checkForPatchRecover as the space
     * threshold.
     */
    protected static final long NEW_PATCH_RESTRICTION_SPACE_SIZE_MIN = 60 * 1024 * 1024;
    /**
     * Heap limit in megabytes from ActivityManager.getMemoryClass, read once at construction.
     */
    private final int maxMemory;


    public SamplePatchListener(Context context) {
        super(context);

        ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        maxMemory = activityManager.getMemoryClass();
        TinkerLog.i(TAG, "application maxMemory:" + maxMemory);
    }

    /**
     * 检查补丁是否可以应用
     * 0 表示通过，-23 表示崩溃次数过多，-24 表示平台不匹配
     */
    @Override
    public int patchCheck(String path, String patchMd5) {

        File  patchFile = new File(path);

        TinkerLog.i(TAG, "receive a patch file: %s, file size:%d", path, SharePatchFileUtil.getFileOrDirectorySize(patchFile));

        // Every later check is guarded by returnCode == 0, so the first non-zero code is the one
        // returned.
        int returnCode = super.patchCheck(path, patchMd5);

        if (returnCode == 0) {
            returnCode = Utils.checkForPatchRecover(NEW_PATCH_RESTRICTION_SPACE_SIZE_MIN, maxMemory);
        }

        if (returnCode == 0) {

            // Crash counts are kept in this multi-process preferences file, keyed by patch MD5; a
            // patch with no entry counts as 0.
            SharedPreferences sharedPref = context.getSharedPreferences("tinker_share_config", Context.MODE_MULTI_PROCESS);

            int fastCrashCount = sharedPref.getInt(patchMd5, 0);

            // Three or more recorded crashes for this MD5 reject the patch with -23; a count of 2
            // still passes.
            if (fastCrashCount >= 3) {
                returnCode = -23;
            }
        }

        if (returnCode == 0) {
            final Properties meta = ShareTinkerInternals.fastGetPatchPackageMeta(patchFile);

            // Unreadable metadata and a missing or different platform property both give -24; the
            // comparison is an exact equals, so a patch tagged "all" matches only while
            // BuildInfo.PLATFORM is "all".
            if (meta == null) {
                returnCode = -24;
            } else {
                final String platform = meta.getProperty("platform");

                TinkerLog.i(TAG, "get platform:" + platform);

                if (platform == null || !platform.equals(BuildInfo.PLATFORM)) {
                    returnCode = -24;
                }
            }
        }

        // Reports only pass or fail, not which code caused a rejection.
        SampleTinkerReport.onTryApply(returnCode == 0);

        return returnCode;
    }
}
