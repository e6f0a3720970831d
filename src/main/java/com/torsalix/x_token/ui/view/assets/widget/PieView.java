package com.torsalix.x_token.ui.view.assets.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 持仓占比小饼图：灰色整圆上用颜色画出一份占比的扇形。
 * setData(startAngle, sweepAngle, colorIndex) draws one slice; angles are in degrees, measured
 * clockwise from 3 o'clock as in Canvas.drawArc. The colour index (the row position) picks the
 * slice colour from a fixed palette, so neighbouring rows get different colours.
 */
public class PieView extends View {

    // 扇形颜色，按下标循环取用
    private static final int[] COLORS = {
            0xff2b77ec, 0xfff5a623, 0xff56cd76, 0xffff7a7a, 0xff8e5cf7,
            0xff19c3d9, 0xfffc6bb8, 0xff9a7b4f
    };
    // 整圆底色
    private static final int COLOR_BACKGROUND = 0xffe1e3eb;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private float mStartAngle;
    private float mSweepAngle;
    private int mColor = COLORS[0];

    public PieView(Context context) {
        super(context);
    }

    public PieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param startAngle 起始角度
     * @param sweepAngle 扇形角度，0 时只画底色
     * @param colorIndex 颜色下标
     */
    public void setData(float startAngle, float sweepAngle, int colorIndex) {
        mStartAngle = startAngle;
        mSweepAngle = sweepAngle;
        mColor = COLORS[Math.abs(colorIndex) % COLORS.length];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float d = Math.min(w, h);
        if (d <= 0) {
            return;
        }
        float left = getPaddingLeft() + (w - d) / 2;
        float top = getPaddingTop() + (h - d) / 2;
        mOval.set(left, top, left + d, top + d);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(COLOR_BACKGROUND);
        canvas.drawOval(mOval, mPaint);
        if (mSweepAngle > 0) {
            mPaint.setColor(mColor);
            canvas.drawArc(mOval, mStartAngle, Math.min(mSweepAngle, 360f), true, mPaint);
        }
    }

    /**
     * 一份占比的扇形数据。
     * Plain bean with a no-argument constructor and setters, so fastjson can write it into an
     * intent extra and read it back.
     */
    public static class PieData {
        // 起始角度
        private float startAngle;
        // 扇形角度
        private float angle;
        // 数值
        private float value;
        // 占比 0..1
        private float percentage;

        public PieData() {
        }

        public PieData(float startAngle, float angle) {
            this.startAngle = startAngle;
            this.angle = angle;
        }

        public float getStartAngle() {
            return startAngle;
        }

        public void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        public float getAngle() {
            return angle;
        }

        public void setAngle(float angle) {
            this.angle = angle;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public float getPercentage() {
            return percentage;
        }

        public void setPercentage(float percentage) {
            this.percentage = percentage;
        }
    }
}
