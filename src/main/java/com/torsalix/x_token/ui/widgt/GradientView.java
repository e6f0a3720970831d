/*
 * Image view whose drawing is replaced by one anti-aliased filled circle in a fixed color, centred
 * in the view.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class GradientView extends AppCompatImageView {

    private Paint mPaint;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int centreX = getWidth()/2;
        int centreY = getHeight()/2;
        // The radius follows the width only, so a 100x60 px view gets radius 50 with the centre 30
        // px from the top and bottom, and the circle is clipped.
        int radious = centreX;

        mPaint.setColor(Color.parseColor("#2B77EC"));
        mPaint.setStyle(Paint.Style.FILL);
        // super.onDraw is not called, so any image set on this view is not drawn.
        canvas.drawCircle(centreX, centreY, radious, mPaint);

    }
}
