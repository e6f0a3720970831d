/*
 * Horizontal scroll container for the right side of the double list; it adds nothing to
 * HorizontalScrollView, so scrolling, child measuring and touch interception all come from the
 * platform class.
 */
package com.torsalix.x_token.ui.widgt.DoubleRecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 双列表右侧的横向滚动容器：左右拖动时整体平移右侧各列，上下拖动交给里面的 MyRecyclerView
 * （RecyclerView 开始竖直拖动后会禁止父容器拦截）。
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
