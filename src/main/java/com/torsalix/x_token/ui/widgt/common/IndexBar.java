/*
 * Draws the navigator strings in equal cells stacked as one block centred in the padded height,
 * and maps each touch's y to a cell index. Touch down reports start and then the letter, a move
 * reports only when the cell changes, and up or cancel report the end; the touched cell is drawn
 * in fake bold meanwhile. Cell size is recomputed from the current height on every draw and touch,
 * so a resize needs no extra call.
 */
package com.torsalix.x_token.ui.widgt.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torsalix.x_token.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 字母索引条：竖直排列 setNavigators 给出的字母，手指按下、滑动、抬起时回调所触字母。
 * Each letter gets an equal cell. The cell is at most 1/28 of the screen height (set through
 * setScreenHeight), so a short list stays compact and centred instead of spreading over the bar.
 */
public class IndexBar extends View {

    public interface OnTouchingLetterChangeListener {
        /**
         * 触摸的字母变化（按下时也会回调一次）
         */
        void onTouchingLetterChanged(String s);

        void onTouchingStart(String s);

        void onTouchingEnd(String s);
    }

    /**
     * With a 2240 px screen a cell is capped at 80 px, so 10 letters in a 1600 px bar take 800 px
     * rather than 160 px each.
     */
    private static final int MAX_CELLS_PER_SCREEN = 28;

    private final List<String> mNavigators = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangeListener mListener;
    private int mScreenHeight;
    /**
     * -1 means no highlight; setNavigators resets it so an old index never points past a new,
     * shorter list.
     */
    private int mTouchedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
        mPaint.setColor(context.getResources().getColor(R.color.theme_color));
    }

    public void setScreenHeight(int screenHeight) {
        mScreenHeight = screenHeight;
        invalidate();
    }

    /**
     * The items are copied, so later changes to the caller's list do not reach the bar; null just
     * empties it.
     */
    public void setNavigators(List<String> navigators) {
        mNavigators.clear();
        if (navigators != null) {
            mNavigators.addAll(navigators);
        }
        mTouchedIndex = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangeListener listener) {
        mListener = listener;
    }

    private float getCellHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        // A result of 0 tells onDraw and onTouchEvent to do nothing, and keeps the division below
        // from running with no letters.
        if (mNavigators.isEmpty() || available <= 0) {
            return 0;
        }
        float cell = (float) available / mNavigators.size();
        if (mScreenHeight > 0) {
            // While the screen height is 0, the default, the cell is left uncapped so the letters
            // spread over the whole bar.
            cell = Math.min(cell, (float) mScreenHeight / MAX_CELLS_PER_SCREEN);
        }
        return cell;
    }

    /**
     * Top of the first cell; the letters are centred vertically as one block.
     */
    private float getBlockTop() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: height 1000 without padding, 10 letters and an 80 px cap give an 800 px block,
        // so the first cell starts at 100.
        return getPaddingTop() + (available - getCellHeight() * mNavigators.size()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getCellHeight();
        if (cell <= 0) {
            return;
        }
        float top = getBlockTop();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // baseline that centres the text inside its cell
        float offset = cell / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mNavigators.size(); i++) {
            mPaint.setFakeBoldText(i == mTouchedIndex);
            canvas.drawText(mNavigators.get(i), x, top + cell * i + offset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = getCellHeight();
        if (cell <= 0) {
            return false;
        }
        // touches above or below the letters pick the first or the last one
        int index = (int) ((event.getY() - getBlockTop()) / cell);
        // cell > 0 implies at least one letter, so size - 1 is never negative and the index always
        // lands in the list.
        index = Math.max(0, Math.min(mNavigators.size() - 1, index));
        String letter = mNavigators.get(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mTouchedIndex = index;
                if (mListener != null) {
                    mListener.onTouchingStart(letter);
                    mListener.onTouchingLetterChanged(letter);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(letter);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                if (mListener != null) {
                    // The end callback gets the letter under the final position, which can differ
                    // from the last one reported as changed.
                    mListener.onTouchingEnd(letter);
                }
                invalidate();
                return true;
        }
        return true;
    }
}
