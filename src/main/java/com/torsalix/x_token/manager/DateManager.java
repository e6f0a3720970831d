/*
 * Turns a timestamp into display text: under an hour ago shows whole minutes, otherwise a
 * date-time string whose pattern depends on whether formaty gives the same text for now and for
 * the timestamp.
 */
package com.torsalix.x_token.manager;

import android.content.Context;

import com.torsalix.framework.utils.DateUtil;
import com.torsalix.x_token.R;

public class DateManager {

    /**
     * 返回对应显示的时间文本
     */
    public static String getRelativeTime(Context context, long str) {
        long time = DateUtil.getTimeMillis(str);
        long now = System.currentTimeMillis();
        long t = (now - time);
        String nows = DateUtil.formaty(now);
        if (t < 3600 * 1000) {
            // Integer division truncates, e.g. 59 min 59 s shows 59.
            String m = t / 60 / 1000 + "";

            return context.getString(R.string.time_minute, m);
        } else if (!DateUtil.formaty(now).equals(DateUtil.formaty(time))) {
            return DateUtil.formatyMdHm(time);
        } else {
            return DateUtil.formatMdHm(time);
        }
    }
}
