/*
 * ViewPager that can size its height to one chosen child view. After requestMeasure stores that
 * view and requests layout, each onMeasure measures it with an unspecified height. It then hands
 * ViewPager an exact height equal to the larger of the child's height and the minimum height.
 * Until a view is chosen, measuring is unchanged.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Last view passed to requestMeasure; it is kept until replaced, so later measures keep
     * following it.
     */
    private View mChild = null;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mChild != null){
            // An unspecified height lets the child report its full content height, such as 900 px
            // even when the pager was offered 600 px.
            mChild.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(mChild.getMeasuredHeight(),getMinimumHeight()),MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureHeight(int measureSpec,View view){
        int size = MeasureSpec.getSize(measureSpec);
        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        if (mode != MeasureSpec.EXACTLY){
            result = view == null ? 0 : view.getMeasuredHeight();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }else {
            result = size;
        }
        return result;
    }

    /**
     * A null view is ignored, leaving any previously chosen view in effect.
     */
    public void requestMeasure(View view){
        if (view == null)
            return;
        mChild = view;
        requestLayout();
    }

}
