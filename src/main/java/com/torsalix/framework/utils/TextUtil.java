/*
 * Parses numeric text leniently and formats numbers as text with US symbols and half-up rounding.
 * The parsers turn any failure into 0. Every formatter goes through the private format, which
 * builds a DecimalFormat pattern from an integer part, a scale and whether trailing zeros stay. It
 * then formats the BigDecimal.valueOf form of the double. formatVol and formatVolEn first divide
 * by the largest unit the value reaches.
 */
package com.torsalix.framework.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 文本与数字格式化。数字一律用 "." 作小数点、"," 作千分位（调用方会去掉 "," 再解析），四舍五入。
 */
public class TextUtil {

    public static String format(String format, Object... args) {
        // Locale.US keeps "." as the decimal point whatever the device language is.
        return String.format(Locale.US, format, args);
    }

    /**
     * 按 key 升序把 value 依次拼接，不加分隔符，例如 {b=2, a=1} 得到 "12"
     */
    public static String sortValues(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // TreeMap orders the keys by case-sensitive String order, so "B" sorts before "a". A null
        // value is appended as the text "null".
        for (String value : new TreeMap<>(map).values()) {
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * 解析失败（null、空串、非数字）时为 0
     */
    public static double getDouble(String text) {
        try {
            // parseDouble also accepts forms such as "1e3", "NaN" and "Infinity". Text with ","
            // such as "1,234" fails and gives 0. Every exception is caught, including the
            // NullPointerException thrown for null text.
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 四舍五入保留 scale 位小数，例如 (1.2345, 2) 得到 1.23
     */
    public static double getDouble(double value, int scale) {
        // BigDecimal.valueOf rejects NaN and the infinities, so they are returned unchanged. A
        // negative scale rounds to the left of the point, so (1234.5, -1) gives 1230.0.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 解析后四舍五入保留 scale 位小数，解析失败为 0
     */
    public static double getDouble(String text, int scale) {
        return getDouble(getDouble(text), scale);
    }

    public static float getFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 整数或带小数的文本都取整数部分，解析失败为 0
     */
    public static long getLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            // Long.parseLong fails on decimals, so the text is parsed as a double and cast. "12.9"
            // gives 12 and "-12.9" gives -12, because the cast drops the fraction toward zero.
            // Values beyond the long range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
            return (long) getDouble(text);
        }
    }

    /**
     * 千分位，固定两位小数，例如 1234.5 得到 "1,234.50"
     */
    public static String formatThousands(double value) {
        return formatThousands(value, 2);
    }

    /**
     * 千分位，固定 scale 位小数，例如 (1234567.8, 0) 得到 "1,234,568"
     */
    public static String formatThousands(double value, int scale) {
        return format(value, "#,##0", scale, true);
    }

    /**
     * 文本形式的数字按 formatThousands(double) 格式化，保留开头的 "+"；不是数字时原样返回
     */
    public static String formatThousands(String text) {
        String str = text == null ? "" : text.trim();
        try {
            double value = Double.parseDouble(str);
            // parseDouble accepts a leading "+" but formatting drops it, so it is added back:
            // "+1234.5" gives "+1,234.50". A minus sign survives formatting without this step.
            return (str.startsWith("+") ? "+" : "") + formatThousands(value);
        } catch (NumberFormatException e) {
            // This returns the untrimmed input. For null input it returns null, because
            // parseDouble("") fails.
            return text;
        }
    }

    /**
     * 千分位，最多 scale 位小数，去掉末尾的 0，例如 (0.1200, 6) 得到 "0.12"
     */
    public static String formatThousandsOnly(double value, int scale) {
        return format(value, "#,##0", scale, false);
    }

    /**
     * 价格：无千分位，最多 scale 位小数，去掉末尾的 0，例如 (0.05, 8) 得到 "0.05"
     */
    public static String formatePrice(double value, int scale) {
        return format(value, "0", scale, false);
    }

    public static String formatePrice(String text, int scale) {
        return formatePrice(getDouble(text), scale);
    }

    /**
     * 无千分位，固定 scale 位小数，例如 (0.00012, 8) 得到 "0.00012000"
     */
    public static String formatDecimal(double value, int scale) {
        return format(value, "0", scale, true);
    }

    /**
     * 同 formatDecimal，例如 (10, 2) 得到 "10.00"
     */
    public static String formatNum(double value, int scale) {
        return formatDecimal(value, scale);
    }

    /**
     * 按中文数量单位缩写：亿（1e8）、万（1e4），返回 {数字, 单位}
     */
    public static String[] formatVol(double value) {
        return formatWithUnit(value, new double[]{1e8, 1e4}, new String[]{"亿", "万"});
    }

    public static String[] formatVol(String text) {
        return formatVol(getDouble(text));
    }

    /**
     * 按英文数量单位缩写：B（1e9）、M（1e6）、K（1e3），返回 {数字, 单位}
     */
    public static String[] formatVolEn(double value) {
        return formatWithUnit(value, new double[]{1e9, 1e6, 1e3}, new String[]{"B", "M", "K"});
    }

    /**
     * 绝对值达到某个单位时除以该单位，数字部分：绝对值不小于 1 时两位小数，小于 1 时最多 8 位小数
     */
    private static String[] formatWithUnit(double value, double[] units, String[] names) {
        for (int i = 0; i < units.length; i++) {
            // Units are checked from largest to smallest, so the first one reached wins.
            // formatVol(123456789) divides by 1e8 and gives {"1.23", "亿"}, and formatVol(-56789)
            // gives {"-5.68", "万"}.
            if (Math.abs(value) >= units[i]) {
                return new String[]{format(value / units[i], "0", 2, true), names[i]};
            }
        }
        // Below every unit the unit name is empty. 5 gives "5.00", while 0.000123 keeps up to 8
        // decimals and gives "0.000123".
        String number = Math.abs(value) >= 1 ? format(value, "0", 2, true) : format(value, "0", 8, false);
        return new String[]{number, ""};
    }

    private static String format(double value, String integerPattern, int scale, boolean fixed) {
        StringBuilder pattern = new StringBuilder(integerPattern);
        // With scale 2 the pattern is "#,##0.00" when fixed and "#,##0.##" otherwise. A scale of 0
        // or less adds no fraction part.
        if (scale > 0) {
            pattern.append('.');
            for (int i = 0; i < scale; i++) {
                pattern.append(fixed ? '0' : '#');
            }
        }
        DecimalFormat df = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        // BigDecimal.valueOf cannot take NaN or the infinities, so those reach DecimalFormat as
        // plain doubles.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return df.format(value);
        }
        // BigDecimal.valueOf 取 double 的最短十进制形式，避免 1.005 这类值舍入错误
        return df.format(BigDecimal.valueOf(value));
    }
}
