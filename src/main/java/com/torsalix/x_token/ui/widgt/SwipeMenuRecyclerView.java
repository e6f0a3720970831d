/*
 * RecyclerView for a list whose adapter must be a PriceWarningListAdapter and whose layout manager
 * must be a LinearLayoutManager, since both are cast without checks. On each ACTION_DOWN, if the
 * adapter reports an open item menu, it works out the adapter position under the touch. When that
 * position differs from the open item, it closes all menus and intercepts the event, so the press
 * only closes the menu. In every other case normal RecyclerView interception applies.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torsalix.x_token.ui.view.coin.adapter.PriceWarningListAdapter;

/**
 * 警报列表：当有item的菜单处于打开状态时，按下其他位置会先关闭菜单并拦截该事件
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With splitting disabled, touches from additional fingers are not dispatched to other
        // children while a gesture is in progress.
        setMotionEventSplittingEnabled(false);

    }

    /**
     * Reused hit rectangle, created on first need so that each press avoids a new allocation.
     */
    private Rect mTouchFrame;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int x = (int) e.getX();
        final int y = (int) e.getY();

        MotionEventCompat.getActionMasked(e);

        if (e.getAction() == MotionEvent.ACTION_DOWN) {

            PriceWarningListAdapter adapter = (PriceWarningListAdapter) getAdapter();
            int openItemIndex = adapter.getMenuOpenItemIndex();
            // -1 means no menu is open, and the touch passes on unchanged.
            if (openItemIndex != -1) {
                int motionPosition = -1;
                int firstItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();

                if (mTouchFrame == null) {
                    mTouchFrame = new Rect();
                }
                final int count = getChildCount();
                // Each visible child whose hit rectangle holds the touch sets the position to the
                // first visible adapter position plus the child index: first visible 5 and child 2
                // give 7. The scan runs from the last child down without breaking, so the lowest
                // matching index wins.
                for (int i = count - 1; i >= 0; i--) {
                    final View child = getChildAt(i);
                    if (child.getVisibility() == View.VISIBLE) {
                        child.getHitRect(mTouchFrame);
                        if (mTouchFrame.contains(x, y)) {
                            motionPosition = firstItemPosition + i;
                        }
                    }
                }
                // A touch on empty space keeps -1, which differs from any open index, so it also
                // closes the menus.
                if (motionPosition != openItemIndex) {
                    adapter.closeMenus();

                    //拦截事件
                    return true;
                }
            }


        }
        return super.onInterceptTouchEvent(e);
    }
}
