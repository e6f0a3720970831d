/*
 * TextView that scrolls its text sideways as a marquee. Because it always reports itself focused,
 * the marquee runs without real focus, since TextView only animates a marquee while focused or
 * selected.
 */
package com.torsalix.framework.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 显示横向跑马的TextView<br/>
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override  
    public boolean isFocused() {  
        return true;
    }
}
