// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served), written from the app's callers:
// a container holding a RefreshHeader child (e.g. MyRefreshHeader) and a content child. Pulling down the content at its
// top (or autoRefresh) refreshes, pulling up at its bottom or scrolling a list to its end loads more; the header is told
// each state change and the pull progress, and the listeners run until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static final int DURATION = 250;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    /** Header height when the header has none of its own, and the pull-up distance that loads more. */
    private final int mDefaultHeight;

    private RefreshHeader mHeader;
    private View mContent;
    private int mHeaderHeight;
    /** Above 0: the header is pulled down this far; below 0: the content is pushed up. */
    private int mSpinner;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private ValueAnimator mAnimator;
    private float mDownY;
    /** Null while no pull is going on, else true for a pull down, false for a pull up. */
    private Boolean mDragDown;
    private RecyclerView mWatchedList;

    private final Runnable mRetract = new Runnable() {
        @Override
        public void run() {
            setState(RefreshState.None);
            animateSpinner(0);
        }
    };

    private final RecyclerView.OnScrollListener mListWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Scrolling down to the end of the list loads the next page.
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The first RefreshHeader child is the header, the first other child the content.
        if (mHeader == null && child instanceof RefreshHeader) {
            mHeader = (RefreshHeader) child;
        } else if (mContent == null) {
            mContent = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mHeader != null && child == mHeader.getView()) {
            mHeader = null;
        } else if (child == mContent) {
            mContent = null;
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState == RefreshState.RefreshFinish || mState == RefreshState.LoadFinish) {
            // The previous refresh is still retracting: end it now.
            mHandler.removeCallbacks(mRetract);
            setState(RefreshState.None);
        }
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            int hold = mHeader != null ? mHeader.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            mHandler.postDelayed(mRetract, Math.max(0, hold));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            setState(RefreshState.None);
            animateSpinner(0);
        }
        return this;
    }

    private void startRefresh() {
        int maxDrag = maxDrag();
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, maxDrag);
            mHeader.onStartAnimator(this, mHeaderHeight, maxDrag);
        }
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && mState == RefreshState.None;
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(0);
        mLoadMoreListener.onLoadMore(this);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old != state) {
            mState = state;
            if (mHeader != null) {
                mHeader.onStateChanged(this, old, state);
            }
        }
    }

    private int maxDrag() {
        return Math.max(mHeaderHeight, mDefaultHeight) * 5 / 2;
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mHeader != null && spinner >= 0 && mHeaderHeight > 0) {
            mHeader.onMoving(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, maxDrag());
        }
        requestLayout();
    }

    private void animateSpinner(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == to) {
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), false));
        mAnimator.start();
    }

    // ---- touch: pull down at the top of the content, pull up at its end ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Claims a down no child took, so the moves that follow arrive here.
        return trackTouch(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private boolean trackTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDown = null;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragDown == null) {
                    if (Math.abs(dy) < mTouchSlop || mState != RefreshState.None || mContent == null) {
                        return false;
                    }
                    View list = findScrollable(mContent);
                    if (list == null) {
                        list = mContent;
                    }
                    if (dy > 0 && mEnableRefresh && mHeader != null && !list.canScrollVertically(-1)) {
                        mDragDown = true;
                    } else if (dy < 0 && canLoadMore() && !list.canScrollVertically(1)) {
                        mDragDown = false;
                    } else {
                        return false;
                    }
                    mDownY = ev.getY();
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    return true;
                }
                // Half of the finger's travel, as resistance.
                int offset = (int) (dy / 2);
                if (mDragDown) {
                    offset = Math.max(0, Math.min(offset, maxDrag()));
                    setState(offset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    offset = Math.min(0, Math.max(offset, -maxDrag()));
                    setState(-offset >= mDefaultHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(offset, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDown == null) {
                    return false;
                }
                mDragDown = null;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
                return true;
            default:
                return mDragDown != null;
        }
    }

    /** The shown vertically scrolling view inside the content (the content itself or a descendant). */
    private static View findScrollable(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.LayoutManager manager = ((RecyclerView) view).getLayoutManager();
            if (manager == null || manager.canScrollVertically()) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void watchList() {
        View list = mContent == null ? null : findScrollable(mContent);
        if (list != mWatchedList) {
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mListWatcher);
            }
            mWatchedList = list instanceof RecyclerView ? (RecyclerView) list : null;
            if (mWatchedList != null) {
                mWatchedList.addOnScrollListener(mListWatcher);
            }
        }
    }

    // ---- measure and layout: header above the content, the content moved by the spinner ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        View headerView = mHeader != null ? mHeader.getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == headerView) {
                measureHeader(child, widthMeasureSpec);
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == mContent) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private void measureHeader(View header, int widthMeasureSpec) {
        LayoutParams lp = header.getLayoutParams();
        int widthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        header.measure(widthSpec, lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : mDefaultHeight;
        if (height != mHeaderHeight) {
            mHeaderHeight = height;
            mHeader.onInitialized(this, height, maxDrag());
            if (mState == RefreshState.Refreshing && (mAnimator == null || !mAnimator.isRunning())) {
                // A refresh started before the header's height was known.
                mSpinner = height;
            }
        }
        if (mHeader.getSpinnerStyle() == SpinnerStyle.Scale) {
            header.measure(widthSpec, MeasureSpec.makeMeasureSpec(Math.max(0, mSpinner), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top + mSpinner;
        View headerView = mHeader != null ? mHeader.getView() : null;
        if (mContent != null && mContent.getVisibility() != GONE) {
            bottom = layoutBelow(mContent, left, top + mSpinner);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != mContent && child.getVisibility() != GONE) {
                bottom = layoutBelow(child, left, bottom);
            }
        }
        if (headerView != null && headerView.getVisibility() != GONE) {
            int width = headerView.getMeasuredWidth();
            if (mHeader.getSpinnerStyle() == SpinnerStyle.Scale) {
                headerView.layout(left, top, left + width, top + Math.max(0, mSpinner));
            } else {
                headerView.layout(left, top + mSpinner - headerView.getMeasuredHeight(), left + width, top + mSpinner);
            }
        }
        watchList();
    }

    private static int layoutBelow(View child, int left, int top) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childLeft = left + lp.leftMargin;
        int childTop = top + lp.topMargin;
        child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        return childTop + child.getMeasuredHeight() + lp.bottomMargin;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
