package com.torsalix.x_token.ui.widgt.Font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 使用 assets/fonts 中 Heebo 字体的 TextView。
 * android:textStyle="bold" picks heebo_bold.ttf, any other style heebo_regular.ttf.
 */
public class FontTextView extends AppCompatTextView {

    private static Typeface sRegular;
    private static Typeface sBold;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getFont(context, getTypeface() != null && getTypeface().isBold()));
    }

    /**
     * Loads each of the two fonts once per process and shares them between all font views.
     */
    static Typeface getFont(Context context, boolean bold) {
        if (bold) {
            if (sBold == null) {
                sBold = Typeface.createFromAsset(context.getAssets(), "fonts/heebo_bold.ttf");
            }
            return sBold;
        }
        if (sRegular == null) {
            sRegular = Typeface.createFromAsset(context.getAssets(), "fonts/heebo_regular.ttf");
        }
        return sRegular;
    }
}
