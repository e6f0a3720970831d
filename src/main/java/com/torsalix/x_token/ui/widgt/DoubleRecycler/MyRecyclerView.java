package com.torsalix.x_token.ui.widgt.DoubleRecycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 双列表的右侧列表：放在 ObservableHorizontalScrollView 中，竖直滚动由自己处理，
 * 水平拖动留给外层的横向滚动视图。The screens copy its scroll deltas onto the fixed left list
 * (UnFunctionableRecyclerView) through an OnScrollListener.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
