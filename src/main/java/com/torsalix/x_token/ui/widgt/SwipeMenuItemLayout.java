/*
 * Row view that slides its content left by changing its own scrollX, so menu children laid out
 * beyond its right edge come into view. Drags are detected in onInterceptTouchEvent and carried
 * out in onTouchEvent, which share the down position and the dragging flag. Releases and calls
 * from code go through setMenuOpen, whose OverScroller slide is advanced frame by frame in
 * computeScroll. mMenuOpen holds the requested state, and onLayout restores it after a remeasure.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * 侧滑菜单行：第一个子 View 是内容，其余子 View 依次排在内容右侧作为菜单（如删除按钮）。
 * 左滑露出菜单，右滑收起；松手时按位置和速度决定打开或关闭。
 * While the menu is open, a tap on the content closes it instead of reaching the content, and a
 * tap on a menu item is delivered to that item and then closes the menu.
 */
public class SwipeMenuItemLayout extends ViewGroup {

    /**
     * Told each time the menu settles open or closed, including changes made in code.
     */
    public interface IMenuStatusChangerListener {
        void onMenuStatusChangeListener(boolean isOpen);
    }

    private final int mTouchSlop;
    /**
     * Four times the platform's minimum fling speed, so only a clear flick decides by direction;
     * slower releases decide by position.
     */
    private final int mMinFlingVelocity;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;

    private IMenuStatusChangerListener mListener;
    private boolean mSwipeEnable = true;
    private boolean mMenuOpen = false;
    // 尚未布局时记下的目标状态，布局后生效
    private boolean mPendingNoScroll = false;

    private float mDownX;
    private float mDownY;
    /**
     * Last x used for incremental scrolling; reset when a drag starts so the slop distance does
     * not make the row jump.
     */
    private float mLastX;
    private boolean mDragging;
    // 按下时菜单已打开且落在内容区：抬起时收起菜单
    private boolean mTapToClose;

    public SwipeMenuItemLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        mScroller = new OverScroller(context);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    public void setiMenuStatusChangerListener(IMenuStatusChangerListener listener) {
        mListener = listener;
    }

    /**
     * Opens or closes the menu with a short slide.
     */
    public void setMenuOpen(boolean open) {
        // Example: scrollX 40 and a 160 px menu; opening slides by 120 px over 250 ms, while
        // closing slides by -40 px.
        int target = open ? getMenuWidth() : 0;
        mScroller.forceFinished(true);
        mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
        changeStatus(open);
    }

    /**
     * Opens or closes the menu at once, without sliding (used when a recycled row is rebound).
     */
    public void setMenuOpenByNoScroll(boolean open) {
        mScroller.forceFinished(true);
        // Menus exist yet sum to 0 px, which happens before the first measure; if every menu is
        // GONE the value is also only stored, and onLayout then scrolls to 0.
        if (getMenuWidth() == 0 && getChildCount() > 1) {
            // not measured yet: applied in onLayout
            mPendingNoScroll = open;
        } else {
            scrollTo(open ? getMenuWidth() : 0, 0);
        }
        changeStatus(open);
    }

    public boolean isMenuOpen() {
        return mMenuOpen;
    }

    /**
     * Updates the state and notifies the listener even when nothing changes, for example when an
     * already closed row is closed again.
     */
    private void changeStatus(boolean open) {
        mMenuOpen = open;
        if (mListener != null) {
            mListener.onMenuStatusChangeListener(open);
        }
    }

    /**
     * Total width of the menu children, laid out to the right of the content.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // First measured with the row's own specs to learn the content's wanted size, which
        // resolveSize then fits into those specs.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // the content fills the row; every menu item takes the row's height
        content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            // A fixed lp.width in pixels is used exactly, so lp.width 80 gives exactly 80;
            // match_parent or wrap_content (negative values) may take at most the row width.
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        // Only the content counts toward the row's size; the menus sit outside the bounds and are
        // reached through scrollX.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: with no padding, a 360 px content and two 80 px menus are laid out at 0..360,
        // 360..440 and 440..520, giving a menu width of 160.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // Applies a pending open, or pulls scrollX back when the menus became narrower (for
        // example when an item is set to GONE), using the recorded state.
        if (mPendingNoScroll || getScrollX() > getMenuWidth()) {
            mPendingNoScroll = false;
            scrollTo(mMenuOpen ? getMenuWidth() : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mScroller.forceFinished(true);
                // open menu + press on the visible part of the content: the tap closes the menu
                mTapToClose = mMenuOpen && ev.getX() < getWidth() - getScrollX();
                // Returning true sends the rest of the gesture to onTouchEvent, so the content
                // receives no tap.
                return mTapToClose;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Content taps while the menu is open were already intercepted at down, so an up
                // that reaches here without a drag fell on a menu item.
                if (mMenuOpen && !mDragging) {
                    // a tap on a menu item: the item handles the click, then the menu closes
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setMenuOpen(false);
                        }
                    });
                }
                break;
        }
        return false;
    }

    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Needs a move past the touch slop that is more horizontal than vertical: with slop 16, dx
        // 20 and dy 5 start a drag, but dx 20 and dy 25 do not.
        if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mLastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    // Moving the finger left raises scrollX and reveals the menu, clamped to
                    // 0..menu width; for example scrollX 100, last x 200 and x 170 give 130.
                    int scroll = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), scroll)), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        open = velocity < 0;
                    } else {
                        // Otherwise the nearer end wins: with a 160 px menu, scrollX 90 opens and
                        // scrollX 80 closes.
                        open = getScrollX() > getMenuWidth() / 2;
                    }
                    setMenuOpen(open);
                } else if (mTapToClose) {
                    // A tap on the visible content while the menu is open closes it, and the tap
                    // is not passed on.
                    setMenuOpen(false);
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging || mTapToClose) {
                    setMenuOpen(getScrollX() > getMenuWidth() / 2);
                }
                endTouch();
                return true;
        }
        return true;
    }

    private void endTouch() {
        mDragging = false;
        mTapToClose = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // True while the OverScroller slide is running; each frame moves scrollX and asks for the
        // next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
