package com.torsalix.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torsalix.framework.R;

/**
 * 基础自定义TextView
 */
public class UIButton extends UITextView{

    /**
     * 默认构造
     * @param context 上下文
     */
    public UIButton(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性值
     */
    public UIButton(Context context, AttributeSet attrs) {
        // Falls back to the theme attribute ui_button_style, so a theme can style every UIButton.
        // The one-argument constructor also ends up here.
        this(context, attrs, R.attr.ui_button_style);
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性值
     * @param defStyleAttr style属性
     */
    public UIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
