/*
 * AppCompatTextView base for the framework's text widgets; it adds no behaviour, and each
 * constructor passes its arguments straight to the parent.
 */
package com.torsalix.framework.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 基础 TextView，UIButton 等框架控件的父类
 */
public class UITextView extends AppCompatTextView {

    public UITextView(Context context) {
        super(context);
    }

    public UITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
