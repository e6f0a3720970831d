/*
 * Placeholder view whose measured height is the system status bar height, read once at
 * construction from the platform dimen status_bar_height, while its width follows default sizing.
 * Below API 23 it also reads two colors from its StatusBarBackground attributes. When both are
 * nonzero, its background becomes colorFrom composited over colorTo.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torsalix.x_token.R;

/**
 * 高度等于状态栏高度的占位View
 * 在API 23 以下，如果两种颜色都已设置，背景为两种颜色的混合色
 */
public class StatusBarBackground extends View{

    private int mHeight;

    public StatusBarBackground(Context context) {
        super(context);
    }

    public StatusBarBackground(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // On API 23 and above, no background is set here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.StatusBarBackground, defStyleAttr, 0);

            final int colorTo = a.getColor(0, 0);
            final int colorFrom = a.getColor(1, 0);

            a.recycle();
            // A color of 0 counts as not set; if either color is missing, no background is
            // applied. compositeColors blends the first argument over the second according to its
            // alpha.
            if (colorFrom != 0 && colorTo != 0){
                setBackgroundColor(ColorUtils.compositeColors(colorFrom, colorTo));
            }
        }
        init();
    }

    private void init(){
        mHeight = getStatusBarHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec);
        // The height ignores heightMeasureSpec, so parent constraints and wrap or match settings
        // have no effect on it.
        int height = mHeight;
        setMeasuredDimension(width, height);
    }

    private int getStatusBarHeight(){
        // Stays -1 when the platform lookup finds no such resource.
        int height = -1;
        int resource = getResources().getIdentifier(
                "status_bar_height", "dimen", "android");

        if (resource > 0){
            height = getResources()
                    .getDimensionPixelSize(resource);
        }

        return height;
    }

}
