/*
 * Pins the exact strings that Digest and TextUtil produce for request signing and for showing
 * amounts and volumes, and checks that DateUtil accepts timestamps in seconds or milliseconds
 * alike.
 */
package com.torsalix.framework.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torsalix.framework.utils.crypto.Digest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 签名用到的摘要与拼接，以及列表显示数字、时间的格式。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatTest {

    @Test
    public void signPartsAreLowercaseHexAndSortedValues() {
        // These are the standard test vectors for "abc", expected as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Digest.md5("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", Digest.sha256("abc"));

        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "1700000000");
        params.put("str", "S");
        params.put("data", "D");
        // Values are joined in key order (data, str, timestamp), giving D + S + 1700000000;
        // sorting by value would put the digits first.
        assertEquals("DS1700000000", TextUtil.sortValues(params));
    }

    @Test
    public void amountsParseBackAfterCommasAreStripped() {
        assertEquals("1,234,567.89", TextUtil.formatThousands(1234567.891));
        // A numeric string is accepted too; the sign is kept and 12.345 rounds to 12.35.
        assertEquals("+12.35", TextUtil.formatThousands("+12.345"));
        assertEquals("1,234,568", TextUtil.formatThousands(1234567.5, 0));
        assertEquals("0.000123", TextUtil.formatThousandsOnly(0.00012345, 6));
        // After the commas are stripped, the text must parse back to the number rounded to two
        // places.
        assertEquals(1234567.89, TextUtil.getDouble(TextUtil.formatThousands(1234567.891).replace(",", "")), 0);

        // 123456789 / 10^8 = 1.23 亿 and 50000 / 10^4 = 5.00 万, each with two decimals.
        assertArrayEquals(new String[]{"1.23", "亿"}, TextUtil.formatVol(123456789));
        assertArrayEquals(new String[]{"5.00", "万"}, TextUtil.formatVol("50000"));
        assertArrayEquals(new String[]{"1.50", "K"}, TextUtil.formatVolEn(1500));
        // A small value gets no unit and keeps its significant digits.
        assertArrayEquals(new String[]{"0.00012", ""}, TextUtil.formatVolEn(0.00012));

        assertEquals(0, TextUtil.getDouble("--"), 0);
        assertEquals(12.35, TextUtil.getDouble(12.345, 2), 0);
        assertEquals(1700000000L, TextUtil.getLong("1700000000"));
    }

    @Test
    public void timestampsInSecondsAndMillisFormatAlike() {
        long seconds = 1700000000L;
        // 1700000000 is read as seconds and 1700000000000 as milliseconds, yet both give the same
        // text.
        assertEquals(DateUtil.formatyMd(seconds * 1000), DateUtil.formatyMd(seconds));
        assertEquals(seconds * 1000, DateUtil.getTimeMillis(seconds));
        assertEquals(3, DateUtil.formatyMd(seconds).split("-").length);
    }
}
