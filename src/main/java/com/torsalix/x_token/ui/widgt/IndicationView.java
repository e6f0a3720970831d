/*
 * Page-indicator view that draws a horizontal row of mCount dots centred in the view, coloring the
 * dot at mSelectIndex with the select color and the rest with the default color; setSelectIndex
 * moves the highlight and schedules a redraw.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torsalix.framework.utils.DisplayUtil;

public class IndicationView extends View
{
	/**
	 * 画笔
	 */
	private Paint mPaint;

	/**
	 * 数量
	 */
	private int mCount = 2;
	/**
	 * 被选中的index
	 */
	private int mSelectIndex = 0;


	private int mColorDefault = 0xffdadce6;
	private int mColorSelect = 0xff2B77EC;

	/**
	 * 半径
	 */
	private float mRadious = 2.5f;
	/**
	 * 两个圆之间的间距
	 */
	private float mDistance = 6f;

	public IndicationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public IndicationView(Context context) {
		this(context, null);
	}

	public IndicationView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context, @Nullable AttributeSet attrs)
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		// Radius and spacing are declared in dp and converted to pixels once here, so every draw
		// works in pixels.
		mRadious = DisplayUtil.dp2px(context, mRadious);
		mDistance = DisplayUtil.dp2px(context, mDistance);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// The row starts at half the width minus half the row length; with width 100 px, radius 5
		// px, spacing 12 px and 2 dots the row is 32 px, start is 34 and the centres land at 39
		// and 61.
		float start = getMeasuredWidth()/2 - (mRadious * 2 * mCount + mDistance * (mCount-1))/2;
		float y = getMeasuredHeight()/2;
		for (int i=0; i<mCount; i++)
		{
			if(i == mSelectIndex) {
				mPaint.setColor(mColorSelect);
			} else {
				mPaint.setColor(mColorDefault);
			}
			float cx = start + mRadious;
			canvas.drawCircle(cx, y, mRadious, mPaint);
			start = start + mRadious*2 + mDistance;
		}

	}

	public void setSelectIndex(int index) {
		// Indices at or beyond mCount are ignored and the current highlight stays.
		if (index >= mCount) {
			return;
		}
		this.mSelectIndex = index;
		postInvalidate();
	}

}
