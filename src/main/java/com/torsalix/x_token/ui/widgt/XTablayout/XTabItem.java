/*
 * Declares one tab in XML by inheriting the design library's TabItem, so it reads the same text,
 * icon and layout attributes.
 */
package com.torsalix.x_token.ui.widgt.XTablayout;

import android.content.Context;
import android.support.design.widget.TabItem;
import android.util.AttributeSet;

/**
 * 在布局中声明 XTabLayout 的一个标签（android:text / android:icon / android:layout），
 * XTabLayout 加载布局时把它转成 Tab。
 */
public class XTabItem extends TabItem {

    public XTabItem(Context context) {
        super(context);
    }

    public XTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
