/*
 * An ItemTouchHelper callback for long-press drag and swipe on a RecyclerView with a
 * LinearLayoutManager, keeping a set number of header and footer positions fixed. getMovementFlags
 * picks directions from the list orientation. onMove and onSwiped convert adapter positions to
 * data indices by subtracting the header count, then forward them to listeners set by the caller.
 * Swipe and long-press drag can each be switched off.
 */
package com.torsalix.x_token.util;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * desc   ：recyclerview 长按拖拽 侧滑删除
 */
public class RecyclerActionUtil extends ItemTouchHelper.Callback {
    private boolean mIsCanSwipe = true;
    private boolean mIsLongPressDrag = true;
    /**
     * Number of leading adapter positions that are not data items. Positions reported to listeners
     * are shifted down by this amount.
     */
    private int mHeaderNum = 0;
    /**
     * Number of trailing adapter positions that can't be swiped or used as drag endpoints.
     */
    private int mFooterNum = 0;

    public RecyclerActionUtil() {

    }

    public RecyclerActionUtil(int headerNum, int footerNum) {
        mHeaderNum = headerNum;
        mFooterNum = footerNum;
    }

    public void setSwipeEnable(boolean isCanSwipe) {
        this.mIsCanSwipe = isCanSwipe;
    }

    public void setIsLongPressDrag(boolean isLongPressDrag) {
        this.mIsLongPressDrag = isLongPressDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mIsCanSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsLongPressDrag;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        // Any other layout manager gets 0, which disables both drag and swipe.
        if (manager instanceof LinearLayoutManager) {
            final int dragFlags;
            final int swipeFlags;
            final int linearDir = ((LinearLayoutManager) manager).getOrientation();
            // Drag runs along the list axis and swipe runs across it. A horizontal list drags
            // left/right and swipes up/down; a vertical list does the reverse.
            if (linearDir == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else if (linearDir == LinearLayoutManager.VERTICAL) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = 0;
                swipeFlags = 0;
            }

            int pos = viewHolder.getAdapterPosition();
            int count = recyclerView.getAdapter().getItemCount();
            // Header and footer rows keep drag flags but lose swipe. For example, with 1 header, 1
            // footer and 10 items, positions 0 and 9 can't be swiped, while 1 to 8 can.
            if (pos < mHeaderNum || pos >= count - mFooterNum) {
                return makeMovementFlags(dragFlags, 0);
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        return 0;
    }

    /**
     * 拖拽状态的callback
     */
    public interface OnDragListener {
        void onMove(RecyclerView recyclerView, int from, int to);
    }

    /**
     * 滑动状态的callback
     */
    public interface OnSwipedListener {
        void onSwiped(int position);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder,
                          RecyclerView.ViewHolder targetHolder) {
        // With no drag listener set, every move is refused, so dragging has no effect until one is
        // registered.
        if (null != mOnDragListener) {
            int src = srcHolder.getAdapterPosition();
            int tar = targetHolder.getAdapterPosition();
            int count = recyclerView.getAdapter().getItemCount();
            // Refuses moves that start or end on a header or footer row.
            if (src < mHeaderNum || src >= count - mFooterNum) {
                return false;
            } else if (tar < mHeaderNum || tar >= count - mFooterNum) {
                return false;
            }
            // The listener receives data indices, while notifyItemMoved uses raw adapter
            // positions. With 2 headers, dragging adapter position 3 onto 5 reports a move from 1
            // to 3.
            mOnDragListener.onMove(recyclerView, src - mHeaderNum, tar - mHeaderNum);
            recyclerView.getAdapter().notifyItemMoved(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
            return true;
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (null != mOnSwipeListener) {
            int pos = viewHolder.getAdapterPosition();
            // The swiped item is reported as a data index. Nothing here notifies the adapter, so
            // removing the item is left to the listener.
            mOnSwipeListener.onSwiped(pos - mHeaderNum);
        }

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Defers to the default drawing, so drag and swipe visuals stay unchanged.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Null until set. onSwiped and onMove check for null before calling.
     */
    private OnSwipedListener mOnSwipeListener;
    private OnDragListener mOnDragListener;

    public void setOnSwipeListener(OnSwipedListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        mOnDragListener = onDragListener;
    }
}
