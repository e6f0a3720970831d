/*
 * Horizontal row that builds its own children in code: a left icon, a left title, a right text
 * that takes the remaining width, and a right icon, with a divider drawn along the bottom. The
 * constructor applies default padding, creates the children, and then reads the CommonItem XML
 * attributes into them, so the children must exist before the attributes are read. Icons with no
 * drawable are hidden, and setters change the right side and the divider after inflation.
 */
package com.torsalix.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.framework.R;

/**
 * 通用条目：左侧图标与标题，右侧文本与图标（如箭头），底部分割线。属性见 attrs_framework.xml 的 CommonItem。
 */
public class CommonItem extends LinearLayout {
    private ImageView mIvLeft;
    private TextView mTvLeft;
    private TextView mTvRight;
    private ImageView mIvRight;

    private boolean mDividerEnabled = true;
    private final Paint mDividerPaint = new Paint();
    private int mDividerHeight;

    public CommonItem(Context context) {
        this(context, null);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout skips onDraw when it has no background; clearing the flag makes onDraw run
        // so the divider is painted.
        setWillNotDraw(false);
        // Default horizontal padding is applied only when neither side was given, so setting only
        // paddingLeft keeps both sides as inflated.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = getResources().getDimensionPixelSize(R.dimen.yy_item_padding_horizontal);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        mDividerPaint.setColor(ContextCompat.getColor(context, R.color.yy_divider));
        // Clamped to at least 1 px so the divider is still drawn when the dimension resolves to 0.
        mDividerHeight = Math.max(1, getResources().getDimensionPixelSize(R.dimen.yy_divider_height));
        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        setImage(mIvLeft, a.getDrawable(R.styleable.CommonItem_common_item_left_icon));
        mTvLeft.setText(a.getString(R.styleable.CommonItem_common_item_left_text));
        // Falls back to the title's current color when the attribute is absent.
        mTvLeft.setTextColor(a.getColor(R.styleable.CommonItem_android_textColor, mTvLeft.getCurrentTextColor()));
        setRightText(a.getString(R.styleable.CommonItem_common_item_right_text));
        setRightIcon(a.getDrawable(R.styleable.CommonItem_common_item_right_icon));
        mDividerEnabled = a.getBoolean(R.styleable.CommonItem_common_item_divider_enabled, true);
        a.recycle();
    }

    private void initViews() {
        Context context = getContext();
        // The gap between neighbouring children is half the horizontal padding, e.g. 32 px of
        // padding gives 16 px margins.
        int space = getResources().getDimensionPixelSize(R.dimen.yy_item_padding_horizontal) / 2;

        mIvLeft = new AppCompatImageView(context);
        LayoutParams leftIconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftIconLp.rightMargin = space;
        addView(mIvLeft, leftIconLp);

        mTvLeft = new AppCompatTextView(context);
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.yy_item_text_size));
        mTvLeft.setSingleLine();
        addView(mTvLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvRight = new AppCompatTextView(context);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.yy_item_right_text_size));
        mTvRight.setTextColor(ContextCompat.getColor(context, R.color.yy_text_weak));
        mTvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        mTvRight.setSingleLine();
        mTvRight.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // Width 0 with weight 1 lets the right text fill the space between the title and the right
        // icon, which pushes the icon to the far edge; END gravity aligns the text against the
        // icon, and middle ellipsizing keeps both ends of a long value.
        LayoutParams rightTextLp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightTextLp.leftMargin = space;
        addView(mTvRight, rightTextLp);

        mIvRight = new AppCompatImageView(context);
        LayoutParams rightIconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightIconLp.leftMargin = space;
        addView(mIvRight, rightIconLp);
    }

    public void setRightText(@StringRes int resId) {
        setRightText(getContext().getText(resId));
    }

    public void setRightText(CharSequence text) {
        mTvRight.setText(text);
    }

    /**
     * 右侧文本
     */
    public String getRightTextText() {
        // Returns the displayed text as a String, which is empty when no text is set.
        return mTvRight.getText().toString();
    }

    public void setRightTextColor(@ColorInt int color) {
        mTvRight.setTextColor(color);
    }

    /**
     * @param icon null 时隐藏右侧图标
     */
    public void setRightIcon(Drawable icon) {
        setImage(mIvRight, icon);
    }

    public void setDividerEnabled(boolean enabled) {
        mDividerEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDividerEnabled) {
            // The divider runs from the left padding to the full width and covers the bottom
            // mDividerHeight pixels, e.g. a height of 120 and a thickness of 1 give the rect from
            // y=119 to y=120.
            canvas.drawRect(getPaddingLeft(), getHeight() - mDividerHeight, getWidth(), getHeight(), mDividerPaint);
        }
    }

    private static void setImage(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        // GONE rather than INVISIBLE, so a missing icon and its margin take no space in the row.
        view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }
}
