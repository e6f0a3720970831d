/*
 * Scroll view that caps its measured height at a maximum read from a styled attribute, then adds
 * 10 px and hands the adjusted spec to the normal scroll view measurement.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.torsalix.framework.utils.LogUtil;
import com.torsalix.x_token.R;

public class MaxHeightScrollView extends ScrollView {

    private int mMaxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Index 0 is the first attribute of the MaxHeightScrollView styleable, and an absent
        // attribute gives a cap of 0.
        mMaxHeight = array.getDimensionPixelSize( 0,0);
        LogUtil.e("TAG ==="+mMaxHeight);
        array.recycle();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mode == View.MeasureSpec.EXACTLY && size > mMaxHeight) {
            size = mMaxHeight;
        }
        // An unbounded parent gets an AT_MOST spec of the cap, so content can grow up to it.
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            size = mMaxHeight;
            mode = View.MeasureSpec.AT_MOST;
        }
        if (mode == View.MeasureSpec.AT_MOST && size > mMaxHeight) {
            size = mMaxHeight;
        }
        // The 10 px is added after clamping in every mode: with a 300 px cap, AT_MOST 500 becomes
        // 310 and EXACTLY 200 becomes 210.
        size = size + 10;
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size, mode));
    }
}
