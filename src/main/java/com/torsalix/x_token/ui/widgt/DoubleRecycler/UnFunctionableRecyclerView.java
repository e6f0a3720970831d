package com.torsalix.x_token.ui.widgt.DoubleRecycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 双列表的左侧固定列：自身不响应拖动和惯性滚动，只跟随右侧列表（由页面调用 scrollBy 同步），
 * 这样两侧的行不会错开。Taps still reach the rows, so row clicks keep working.
 */
public class UnFunctionableRecyclerView extends RecyclerView {

    public UnFunctionableRecyclerView(Context context) {
        super(context);
    }

    public UnFunctionableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnFunctionableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Never steals a gesture from its rows: a drag that starts here does not scroll this list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    /**
     * Touches the rows did not take are not turned into scrolling either.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
