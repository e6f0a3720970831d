/*
 * EditText that shows a clear icon as its right compound drawable only while clearing is enabled,
 * the view is enabled and focused, and it holds text; tapping the icon empties the text. Each
 * state change (text, focus, enabled flag, icon, clear flag) calls updateClearIcon to recompute
 * visibility. onTouchEvent checks the same drawable identity to decide whether a tap hit the icon.
 */
package com.torsalix.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torsalix.framework.R;

/**
 * 带清除按钮的输入框：可用、有焦点且有内容时在右侧显示清除按钮，点击清空内容。
 */
public class UIEditText extends AppCompatEditText {
    private boolean mClearEnabled = true;
    /**
     * Not null once init has run, because setClearIcon substitutes the default drawable.
     */
    private Drawable mClearIcon;

    public UIEditText(Context context) {
        super(context);
        init(null, 0);
    }

    public UIEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public UIEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UIEditText, defStyleAttr, 0);
        mClearEnabled = a.getBoolean(R.styleable.UIEditText_ui_clear_enabled, true);
        setClearIcon(a.getDrawable(R.styleable.UIEditText_ui_clear_icon));
        a.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    public void setClearEnabled(boolean enabled) {
        mClearEnabled = enabled;
        updateClearIcon();
    }

    /**
     * @param icon 清除按钮图标，null 时使用默认图标
     */
    public void setClearIcon(Drawable icon) {
        mClearIcon = icon != null ? icon : ContextCompat.getDrawable(getContext(), R.drawable.yy_ic_edit_clear);
        // Drawables passed to setCompoundDrawables need bounds; the intrinsic size is used, and
        // its width also defines the touch area.
        mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release within the icon's width of the right padding edge counts, e.g. a width of
        // 600, right padding of 20 and a 48 px icon accept x >= 532.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearShowing()
                && event.getX() >= getWidth() - getPaddingRight() - mClearIcon.getBounds().width()) {
            // The parent receives the release as a cancel so it ends its gesture without acting on
            // the tap, and the action is restored because the event object belongs to the caller.
            event.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(event);
            event.setAction(MotionEvent.ACTION_UP);
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearShowing() {
        // Identity comparison with the right slot (index 2 of left, top, right, bottom) tells
        // whether the clear icon is currently shown.
        return mClearIcon != null && getCompoundDrawables()[2] == mClearIcon;
    }

    private void updateClearIcon() {
        // 父类构造期间（字段尚未初始化）也会调到这里
        if (mClearIcon == null) {
            return;
        }
        boolean show = mClearEnabled && isEnabled() && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable end = show ? mClearIcon : null;
        // Skips setCompoundDrawables when the right slot already holds the wanted drawable, and
        // leaves the left, top and bottom drawables untouched.
        if (drawables[2] != end) {
            setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
        }
    }
}
