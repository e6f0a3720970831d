/*
 * Date formatting helpers that accept timestamps in either seconds or milliseconds; each one
 * converts through getTimeMillis and then formats with the default locale and time zone.
 */
package com.torsalix.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。传入的时间戳可以是秒或毫秒，统一按 getTimeMillis 换算为毫秒。
 */
public class DateUtil {
    /** 小于该值的时间戳视为秒（1e11 秒约为 5138 年，1e11 毫秒约为 1973 年） */
    private static final long SECONDS_LIMIT = 100000000000L;

    /**
     * 秒级时间戳换算为毫秒，毫秒时间戳原样返回
     */
    public static long getTimeMillis(long time) {
        // Example: 1500000000 is below the limit and becomes 1500000000000 ms, while 1500000000000
        // is returned unchanged; Math.abs lets negative values be judged the same way.
        return Math.abs(time) < SECONDS_LIMIT ? time * 1000 : time;
    }

    public static String format(long time, String pattern) {
        // A new SimpleDateFormat is made per call because one instance must not be used from
        // several threads at once.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(getTimeMillis(time)));
    }

    /**
     * 按 pattern 解析时间文本，返回毫秒
     */
    public static long stringToLong(String text, String pattern) throws ParseException {
        // Parses from the start of text and throws ParseException when no date can be read; the
        // result is in milliseconds, not seconds.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
    }

    public static String formaty(long time) {
        return format(time, "yyyy");
    }

    public static String formatyM(long time) {
        return format(time, "yyyy-MM");
    }

    public static String formatyMd(long time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatMd(long time) {
        return format(time, "MM-dd");
    }

    public static String formatHm(long time) {
        return format(time, "HH:mm");
    }

    public static String formatMdHm(long time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String formatyMdHm(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatyMdHms(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }
}
