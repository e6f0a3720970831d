// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): dp to px, written from the
// app's header.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    private final float density = Resources.getSystem().getDisplayMetrics().density;

    public int dip2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }
}
