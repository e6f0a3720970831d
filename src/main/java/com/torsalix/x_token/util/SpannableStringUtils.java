/*
 * Joins strings into one SpannableString and colours each piece with the matching entry of the
 * colour array. When there are fewer colours than strings, the colours repeat in a cycle.
 */
package com.torsalix.x_token.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtils {
    public static SpannableString getDifferentColorStr(String[] str, int[] color) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String string : str) {
            // A single null or empty piece makes the whole result an empty SpannableString.
            if (TextUtils.isEmpty(string)) {
                return new SpannableString("");
            }
            stringBuilder.append(string);
        }
        SpannableString spannableString = new SpannableString(stringBuilder);
        if (TextUtils.isEmpty(spannableString)) {
            return new SpannableString("");
        }
        ForegroundColorSpan span;
        for (int i = 0, start = 0, end = 0; i < str.length; i++) {

            // Colours cycle once they run out, so 3 strings with 2 colours use color[0], color[1],
            // color[0]. An empty colour array throws ArithmeticException here.
            if (color.length <= i) {
                span = new ForegroundColorSpan(color[i % color.length]);
            } else {
                span = new ForegroundColorSpan(color[i]);
            }

            // start and end are running offsets. For pieces "ab" and "cde", the spans cover 0–2
            // and 2–5.
            if (i > 0) {
                start += str[i - 1].length();
            }

            end += str[i].length();

            // EXCLUSIVE_INCLUSIVE means text inserted at a piece's end takes that piece's colour.
            spannableString.setSpan(span, start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
