/*
 * Thin wrapper over android.util.Log that drops verbose and info output when debug is off and can
 * append the caller's file and line to each message. The settings live in static fields that init
 * changes.
 */
package com.torsalix.framework.utils;

import android.util.Log;

/**
 * 日志工具。debug 为 false 时只输出 w、e 级别；methodCount 为每条日志附带的调用位置层数。
 */
public class LogUtil {
    private static boolean sDebug = true;
    private static String sTag = "YY";
    private static int sMethodCount = 0;

    /**
     * @param debug       是否输出 v、i 级别日志
     * @param tag         无 tag 时使用的默认 tag
     * @param methodCount 每条日志附带几层调用位置（0 为不附带）
     */
    public static void init(boolean debug, String tag, int methodCount) {
        sDebug = debug;
        sTag = tag;
        // Negative counts are clamped to 0, which turns off the caller positions.
        sMethodCount = Math.max(0, methodCount);
    }

    public static void v(String tag, String msg) {
        if (sDebug) {
            Log.v(tag, build(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, build(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, build(msg));
    }

    public static void e(String msg) {
        // Uses the default tag set by init.
        Log.e(sTag, build(msg));
    }

    private static String build(String msg) {
        // String.valueOf turns a null message into "null".
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        if (sMethodCount > 0) {
            StackTraceElement[] trace = new Throwable().getStackTrace();
            // trace[0] 为 build，trace[1] 为 LogUtil 的公开方法，之后才是调用者
            for (int i = 2; i < trace.length && i < 2 + sMethodCount; i++) {
                // With methodCount 2 this appends two entries such as " (Foo.java:42)".
                sb.append(" (").append(trace[i].getFileName()).append(':').append(trace[i].getLineNumber()).append(')');
            }
        }
        return sb.toString();
    }
}
