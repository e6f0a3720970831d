package com.torsalix.x_token.ui.view.assets.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torsalix.x_token.ui.widgt.SwipeMenuItemLayout;

/**
 * 持仓列表行的侧滑删除：内容为第一个子 View，删除按钮排在其右侧，左滑露出。
 * Same behaviour as SwipeMenuItemLayout; a tap on the delete button closes the row again, so a
 * recycled row does not stay open after the delete.
 */
public class SwipeMenuLayout extends SwipeMenuItemLayout {

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
