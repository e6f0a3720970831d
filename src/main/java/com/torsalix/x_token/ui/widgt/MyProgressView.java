/*
 * Draws a ring of short spokes around the view centre, used as a pull progress indicator. setNum
 * computes each spoke's start and end into two parallel lists and posts a redraw, and draw paints
 * one line per pair. The radius setter only stores values, so a change shows from the next setNum,
 * while width and color apply on the next draw.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.torsalix.framework.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MyProgressView extends View
{
	private float mSmallrR = 4;
	private float mBigR = 10;
	private float mWidth = 2;
	/**
	 * -1 means no color was set, and draw overrides the paint color only when the value differs
	 * from it.
	 */
	private int mColor = -1;
	private Paint mPaint;

	List<PointEntity> mStartPoints = new ArrayList<>();
	List<PointEntity> mEndPoints = new ArrayList<>();


	public MyProgressView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public MyProgressView(Context context)
	{
		this( context, null );
	}

	private void init(Context context)
	{
		// The default radii are in dp and converted here, while values passed to setRadious are
		// used as pixels.
		mSmallrR = DisplayUtil.dp2px(context, mSmallrR);
		mBigR = DisplayUtil.dp2px(context, mBigR);

		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setColor(-1);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(DisplayUtil.dp2px(context,mWidth));

	}

	/**
	 * 根据数量计算各线段的起止坐标
	 * @param num
	 * @param divide
	 */
	private void calculation(int num, int divide)
	{
		// 圆心坐标
		float centerX = getWidth() / 2;
		// The centre is read at call time, so before layout, when the size is 0, the spokes centre
		// on the top-left corner.
		float centerY = getHeight() / 2;

		mStartPoints.clear();
		mEndPoints.clear();

		// 360 / divide is integer division: divide 12 gives 30 degrees per step, so spoke 3 sits
		// at 90 degrees.
		for (int i = 0; i < num; i++)
		{
			// 弧度 = 360° / 份数 * i * (π / 180°)
			double radian = (360 / divide) * (Math.PI / 180) * i;

			float cosRadian = (float) Math.cos(radian);
			float sinRadian = (float) Math.sin(radian);

			// The angle runs clockwise from straight up: sin goes to x, and cos is subtracted from
			// y because screen y grows downward, so the 90 degree spoke points right.
			PointEntity p1 = new PointEntity(centerX + sinRadian * mSmallrR, centerY - cosRadian * mSmallrR);
			PointEntity p2 = new PointEntity(centerX + sinRadian * mBigR, centerY - cosRadian * mBigR);

			mStartPoints.add(p1);
			mEndPoints.add(p2);
		}

		postInvalidate();

	}

	public void setLineColor(int color)
	{
		this.mColor = color;
	}

	public void setRadious(int smallR, int bigR)
	{
		this.mSmallrR = smallR;
		this.mBigR = bigR;
	}

	public void setLineWidth(int width)
	{
		this.mWidth = width;
		mPaint.setStrokeWidth(DisplayUtil.dp2px(getContext(), mWidth));
	}

	public void setNum(int num, int divide)
	{
		calculation(num, divide);
	}


	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		// Lines are drawn after super.draw, so they sit over any background.
		if (mColor != -1) mPaint.setColor(mColor);
		for (int i=0; i<mStartPoints.size(); i++)
		{
			PointEntity point1 = mStartPoints.get(i);
			PointEntity point2 = mEndPoints.get(i);
			canvas.drawLine(point1.x, point1.y, point2.x, point2.y, mPaint);
		}
	}

	class PointEntity {
		float x, y;
		PointEntity(float x, float y) {
			this.x = x;
			this.y = y;
		}
	}

}
