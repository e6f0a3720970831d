/*
 * Reports patch events by writing only to Tinker's log; onTryApply turns the check result into a
 * passed or refused line at info level.
 */
package com.torsalix.x_token.tinker.reporter;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * 补丁事件上报，目前写入 Tinker 日志。
 */
public class SampleTinkerReport {

    private static final String TAG = "Tinker.SampleTinkerReport";

    /**
     * 收到补丁后的检查结果（SamplePatchListener.patchCheck 每次都会上报）
     */
    public static void onTryApply(boolean success) {
        TinkerLog.i(TAG, "try apply patch, check %s", success ? "passed" : "refused");
    }
}
