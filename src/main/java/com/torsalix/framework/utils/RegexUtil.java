/*
 * Checks strings against fixed email and phone patterns or against a regex from the caller; every
 * method returns false for null.
 */
package com.torsalix.framework.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegexUtil {
    /** 邮箱：用户名@域名.顶级域名 */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 中国大陆手机号：1 开头、第二位 3-9 的 11 位数字 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 其他地区手机号（不含区号）：5 到 15 位数字 */
    private static final Pattern INTERNATIONAL_PHONE = Pattern.compile("^\\d{5,15}$");

    public static boolean isEmail(String str) {
        // matches() requires the whole string to fit, in addition to the ^ and $ anchors.
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isPhoneNum(String str) {
        return str != null && PHONE.matcher(str).matches();
    }

    public static boolean isInternationalPhoneNum(String str) {
        return str != null && INTERNATIONAL_PHONE.matcher(str).matches();
    }

    /**
     * 整个 str 是否匹配 regex
     */
    public static boolean regStr(String str, String regex) {
        // Pattern.matches compiles regex on each call and requires a full match; an invalid regex
        // throws PatternSyntaxException.
        return str != null && Pattern.matches(regex, str);
    }
}
