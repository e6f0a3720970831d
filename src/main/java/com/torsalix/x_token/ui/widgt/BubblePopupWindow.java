/*
 * Shows any content in a dark rounded bubble below an anchor view, with a triangle on its top edge
 * pointing at the anchor's horizontal centre. The window wraps a private BubbleLayout that paints
 * the bubble behind its child. show measures that layout, keeps it on screen, passes the arrow
 * position in bubble coordinates, then drops the window under the anchor.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 气泡提示弹窗：深色圆角气泡，顶部小三角指向锚点 View 的中间，显示在锚点下方。
 * setBubbleView sets the content once; show(anchor) may be called again to reopen it.
 * Touching outside closes it.
 */
public class BubblePopupWindow extends PopupWindow {

    private final Context mContext;
    private final BubbleLayout mBubbleLayout;

    public BubblePopupWindow(Context context) {
        super(context);
        mContext = context;
        mBubbleLayout = new BubbleLayout(context);
        setContentView(mBubbleLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // transparent window background, the bubble draws itself
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Being focusable, together with the non-null background drawable set above, lets the back
        // key dismiss the window.
        setFocusable(true);
    }

    /**
     * 设置气泡中显示的内容
     */
    public void setBubbleView(View view) {
        mBubbleLayout.removeAllViews();
        mBubbleLayout.addView(view);
    }

    /**
     * 在 anchor 下方显示，箭头对准 anchor 的水平中心
     */
    public void show(View anchor) {
        // A second call while the bubble is open does nothing, so it is not shown twice or moved.
        if (isShowing()) {
            return;
        }
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // The layout is measured before showing because its width is needed to position it; the
        // AT_MOST screen width lets the content wrap no wider than the screen.
        mBubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int bubbleWidth = mBubbleLayout.getMeasuredWidth();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorCenterX = location[0] + anchor.getWidth() / 2;
        // keep the bubble on screen, then point the arrow at the anchor centre
        int bubbleLeft = anchorCenterX - bubbleWidth / 2;
        // Example: screen 1080, bubble 400, anchor centre 1000 gives 800, clamped to 680, so the
        // arrow centre below is 1000 - 680 = 320.
        bubbleLeft = Math.max(0, Math.min(bubbleLeft, screenWidth - bubbleWidth));
        mBubbleLayout.setArrowCenter(anchorCenterX - bubbleLeft);

        // showAsDropDown takes an x offset from the anchor's left edge, so subtracting location[0]
        // puts the bubble at screen x bubbleLeft.
        showAsDropDown(anchor, bubbleLeft - location[0], 0);
    }

    /**
     * 画气泡背景的容器：上方留出箭头高度，四周留出内边距。
     */
    private static class BubbleLayout extends FrameLayout {

        private static final int BUBBLE_COLOR = 0xe6363647;

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mRect = new RectF();
        private final float mRadius;
        private final float mArrowHeight;
        private final float mArrowHalfWidth;
        private float mArrowCenter = -1;

        BubbleLayout(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mRadius = 6 * density;
            mArrowHeight = 8 * density;
            mArrowHalfWidth = 7 * density;
            setWillNotDraw(false);
            mPaint.setColor(BUBBLE_COLOR);
            mPaint.setStyle(Paint.Style.FILL);
            // The top padding equals the arrow height, so the child sits below the triangle, on
            // the rectangle drawn from mArrowHeight down.
            setPadding(0, (int) mArrowHeight, 0, 0);
        }

        void setArrowCenter(float x) {
            mArrowCenter = x;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float width = getWidth();
            float height = getHeight();
            // A negative value, including the initial -1 before setArrowCenter is called, centres
            // the arrow.
            float center = mArrowCenter < 0 ? width / 2 : mArrowCenter;
            // the arrow must stay on the straight part of the top edge
            center = Math.max(mRadius + mArrowHalfWidth, Math.min(center, width - mRadius - mArrowHalfWidth));
            mRect.set(0, mArrowHeight, width, height);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
            mPath.reset();
            // The triangle's base is 1 pixel below the rectangle's top, so the two shapes overlap
            // and no seam shows between them.
            mPath.moveTo(center - mArrowHalfWidth, mArrowHeight + 1);
            mPath.lineTo(center, 0);
            mPath.lineTo(center + mArrowHalfWidth, mArrowHeight + 1);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            super.onDraw(canvas);
        }
    }
}
