/*
 * Draws section titles for a RecyclerView from a map of group-start adapter position to title.
 * getItemOffsets opens a gap of one header height above each group start, onDraw fills that gap
 * with a title bar, and onDrawOver paints one more bar over the list for the group of the first
 * visible item. Both paths share drawHeader and the sizes fixed in the constructor.
 */
package com.torsalix.x_token.ui.widgt.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.torsalix.x_token.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分组标题装饰：在每组第一项上方留出标题栏并画出组名（如首字母），列表顶部悬浮当前组的标题，
 * 下一组标题到达时把它顶上去。
 * The map (adapter position of a group's first item -> title) is read on every draw, so a caller
 * may rebuild it in place after filtering. Needs a vertical LinearLayoutManager.
 */
public class FloatingBarItemDecoration extends RecyclerView.ItemDecoration {

    private final LinkedHashMap<Integer, String> mHeaders;
    private final int mHeaderHeight;
    private final int mTextPadding;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingBarItemDecoration(Context context, LinkedHashMap<Integer, String> headers) {
        mHeaders = headers;
        // Sizes are dp converted with the display density; at density 2.75 the header is (int) (28
        // × 2.75) = 77 px and the text inset is 44 px.
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (28 * density);
        mTextPadding = (int) (16 * density);
        mBackgroundPaint.setColor(context.getResources().getColor(R.color.divider));
        mTextPaint.setColor(context.getResources().getColor(R.color.text_weak));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, mHeaders.containsKey(position) ? mHeaderHeight : 0, 0, 0);
    }

    /**
     * Draws the title bar in the gap above each visible group start.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String title = mHeaders.get(position);
            if (title == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Decoration offsets lie outside the margins, so the gap ends at the child's top minus
            // its top margin, and the bar fills one header height above that.
            int bottom = child.getTop() - lp.topMargin;
            drawHeader(c, title, left, right, bottom - mHeaderHeight);
        }
    }

    /**
     * Draws the floating title of the group the first visible item belongs to, pushed up by the
     * next group's title when that one reaches the top.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager) || mHeaders.isEmpty()) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // If the first visible item lies before the first group start, no title applies and
        // nothing floats.
        String title = getGroupTitle(first);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(first);
        View firstView = holder == null ? null : holder.itemView;
        // Example: header 77, top padding 0, the first visible item ends at y 50 and item first +
        // 1 starts a new group; 50 < 77, so the bar is pushed up and drawn from -27 to 50.
        if (firstView != null && mHeaders.containsKey(first + 1) && firstView.getBottom() < top + mHeaderHeight) {
            top = firstView.getBottom() - mHeaderHeight;
        }
        c.save();
        c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getWidth() - parent.getPaddingRight(), parent.getHeight() - parent.getPaddingBottom());
        drawHeader(c, title, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top);
        c.restore();
    }

    /**
     * Title of the last group starting at or before position, or null if none does.
     */
    private String getGroupTitle(int position) {
        String title = null;
        int start = -1;
        // Every entry is scanned, so the map need not be sorted; the largest key not above the
        // position wins, e.g. keys 0, 5 and 12 with position 7 give the title at 5.
        for (Map.Entry<Integer, String> entry : mHeaders.entrySet()) {
            if (entry.getKey() <= position && entry.getKey() > start) {
                start = entry.getKey();
                title = entry.getValue();
            }
        }
        return title;
    }

    private void drawHeader(Canvas c, String title, int left, int right, int top) {
        c.drawRect(left, top, right, top + mHeaderHeight, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the text's visual middle lands on the bar's middle.
        float baseline = top + mHeaderHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(title, left + mTextPadding, baseline, mTextPaint);
    }
}
