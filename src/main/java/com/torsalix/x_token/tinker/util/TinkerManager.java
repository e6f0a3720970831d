/*
 * Holds the static Tinker setup steps run at start-up: store the ApplicationLike, install Tinker
 * once, toggle upgrade retry and chain a crash handler. The stored ApplicationLike is shared state
 * read by setUpgradeRetryEnable and FastCrashHandler, so setTinkerApplicationLike must run first,
 * or setUpgradeRetryEnable throws NullPointerException. Quick-crash counts persist in SHARE_CONFIG
 * across restarts, so three crashes over separate launches add up.
 */
package com.torsalix.x_token.tinker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;
import com.tencent.tinker.loader.app.ApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.torsalix.x_token.tinker.reporter.SamplePatchListener;

/**
 * Tinker 初始化：安装 Tinker（补丁检查用 SamplePatchListener）、补丁合成失败重试，以及快速崩溃保护。
 */
public class TinkerManager {

    private static final String TAG = "Tinker.TinkerManager";

    /** 与 SamplePatchListener 读取的是同一个文件：键为补丁 md5，值为该补丁的快速崩溃次数 */
    static final String SHARE_CONFIG = "tinker_share_config";
    /** 启动后这么久（毫秒）之内的崩溃算快速崩溃 */
    static final long QUICK_CRASH_ELAPSE = 10 * 1000;
    /** 同一补丁快速崩溃达到这个次数就清除补丁，SamplePatchListener 也不再接受它 */
    static final int MAX_CRASH_COUNT = 3;

    private static ApplicationLike sApplicationLike;
    /**
     * Plain static flag with no locking, so the once-only guard holds only for calls from a single
     * thread.
     */
    private static boolean sInstalled = false;

    public static void setTinkerApplicationLike(ApplicationLike appLike) {
        sApplicationLike = appLike;
    }

    /**
     * 设置默认的未捕获异常处理器，记录加载补丁后的快速崩溃
     */
    public static void initFastCrashProtect() {
        // Wraps whatever handler is installed now, so a handler set later replaces this one. The
        // instanceof check keeps repeated calls from stacking wrappers.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof FastCrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new FastCrashHandler(current));
        }
    }

    public static void setUpgradeRetryEnable(boolean enable) {
        UpgradePatchRetry.getInstance(sApplicationLike.getApplication()).setRetryEnable(enable);
    }

    public static void installTinker(ApplicationLike appLike) {
        // Second and later calls only log a warning, leaving the first install's listeners in
        // place.
        if (sInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        Context context = appLike.getApplication();
        // SamplePatchListener takes the patch-listener slot; the other slots get Tinker's default
        // reporters, result service and UpgradePatch.
        TinkerInstaller.install(appLike,
                new DefaultLoadReporter(context),
                new DefaultPatchReporter(context),
                new SamplePatchListener(context),
                DefaultTinkerResultService.class,
                new UpgradePatch());
        sInstalled = true;
    }

    /**
     * 补丁加载成功后，启动 QUICK_CRASH_ELAPSE 内的崩溃按补丁 md5 计数；达到 MAX_CRASH_COUNT 次时清除补丁。
     * 之后交给原来的处理器。
     */
    static class FastCrashHandler implements Thread.UncaughtExceptionHandler {

        private final Thread.UncaughtExceptionHandler mDefault;

        FastCrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
            mDefault = defaultHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            // Counting errors are caught and logged, so the previous handler below still runs and
            // the crash proceeds normally.
            try {
                countFastCrash();
            } catch (Throwable t) {
                TinkerLog.e(TAG, "fast crash protect failed: " + t);
            }
            if (mDefault != null) {
                mDefault.uncaughtException(thread, ex);
            }
        }

        private void countFastCrash() {
            ApplicationLike appLike = sApplicationLike;
            if (appLike == null || appLike.getApplication() == null) {
                return;
            }
            // Crashes while no patch is loaded are not counted, since there is no patch to clear.
            if (!TinkerApplicationHelper.isTinkerLoadSuccess(appLike)) {
                return;
            }
            // Example: a start at 50,000 ms and a crash at 57,000 gives 7,000 ms, under 10,000, so
            // it counts; a crash at 61,000 gives 11,000 and is skipped.
            long elapsed = SystemClock.elapsedRealtime() - appLike.getApplicationStartElapsedTime();
            if (elapsed >= QUICK_CRASH_ELAPSE) {
                return;
            }
            String patchMd5 = TinkerApplicationHelper.getCurrentVersion(appLike);
            if (ShareTinkerInternals.isNullOrNil(patchMd5)) {
                return;
            }
            SharedPreferences sp = appLike.getApplication().getSharedPreferences(SHARE_CONFIG, Context.MODE_MULTI_PROCESS);
            // Keyed by the loaded patch's md5, so a different patch starts again from 0.
            int fastCrashCount = sp.getInt(patchMd5, 0) + 1;
            // commit writes synchronously; an asynchronous apply could be lost because the process
            // is about to die.
            sp.edit().putInt(patchMd5, fastCrashCount).commit();
            TinkerLog.e(TAG, "fast crash %d times for patch %s", fastCrashCount, patchMd5);
            // The stored count is not reset after cleaning, so it stays at 3 or more for this md5.
            if (fastCrashCount >= MAX_CRASH_COUNT) {
                TinkerApplicationHelper.cleanPatch(appLike);
            }
        }
    }
}
