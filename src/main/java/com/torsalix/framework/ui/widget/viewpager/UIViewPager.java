/*
 * ViewPager subclass for the framework that adds no behaviour; both constructors pass their
 * arguments to ViewPager.
 */
package com.torsalix.framework.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 框架的 ViewPager
 */
public class UIViewPager extends ViewPager {

    public UIViewPager(Context context) {
        super(context);
    }

    public UIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
