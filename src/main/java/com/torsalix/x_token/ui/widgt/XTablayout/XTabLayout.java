package com.torsalix.x_token.ui.widgt.XTablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 顶部标签栏。
 * Builds on the design library's TabLayout: XTabLayout.Tab and XTabLayout.OnTabSelectedListener
 * are the inherited TabLayout types, so tab creation, selection, listeners, indicator, modes and
 * setupWithViewPager all come from TabLayout and take its XML attributes (app:tabMode,
 * app:tabIndicatorColor, app:tabSelectedTextColor ...).
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
