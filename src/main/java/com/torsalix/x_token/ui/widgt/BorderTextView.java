/*
 * Text view that paints a thin border in the color_border color before its text, choosing the
 * shape from mCurrentState: NORMAL draws only a bottom rule, while any other value draws the left,
 * top and right edges and leaves the bottom open.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.torsalix.x_token.R;

public class BorderTextView extends AppCompatTextView {

    public static final int NORMAL = 0;
    public static final int SELECTED = 1;

    private int mCurrentState = NORMAL;
    private Paint mPaint;
    /**
     * Pixel inset from the right and bottom edges, so lines there fall inside the bounds instead
     * of at width or height, where they would be clipped.
     */
    private int mStrokeWidth = 1;


    public BorderTextView(Context context) {
        super(context);
        init(context);
    }

    public BorderTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BorderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.color_border));
    }

    @Override
    protected void onDraw(Canvas canvas) {


        if (mCurrentState == NORMAL)
            canvas.drawLine(0, getHeight() - mStrokeWidth,
                    getWidth() - mStrokeWidth, getHeight() - mStrokeWidth, mPaint);
        else {
            canvas.drawLine(0, 0, 0, getHeight() - mStrokeWidth, mPaint);
            canvas.drawLine(0, 0, getWidth() - mStrokeWidth, 0, mPaint);
            canvas.drawLine(getWidth() - mStrokeWidth, 0,
                    getWidth() - mStrokeWidth, getHeight() - mStrokeWidth, mPaint);
        }
        // The border is painted first so the superclass draws the text over it.
        super.onDraw(canvas);
    }
}
