/*
 * Text view that combines AutofitTextView's size fitting with the shared Heebo typeface: each
 * constructor lets the superclass apply the XML attributes first, then replaces the typeface
 * through FontTextView.getFont.
 */
package com.torsalix.x_token.ui.widgt.Font;

import android.content.Context;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

/**
 * 自动缩小字号以放下一行文字，并使用 Heebo 字体的 TextView（同 FontTextView 的字体规则）。
 * Text sizing comes from AutofitTextView and its attributes (app:minTextSize, app:sizeToFit ...).
 */
public class AutofitFontTextView extends AutofitTextView {

    public AutofitFontTextView(Context context) {
        super(context);
        initFont(context);
    }

    public AutofitFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(context);
    }

    public AutofitFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont(context);
    }

    /**
     * Takes the bold flag from the typeface the superclass set from android:textStyle; a null
     * typeface counts as regular.
     */
    private void initFont(Context context) {
        setTypeface(FontTextView.getFont(context, getTypeface() != null && getTypeface().isBold()));
    }
}
