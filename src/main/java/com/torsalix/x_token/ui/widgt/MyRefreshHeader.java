/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a growing ring of spokes while the user
 * drags and replaces it with a spinning progress drawable during refresh. onMoving turns the drag
 * offset into a spoke count, onStateChanged picks which of the two views is visible, onReleased
 * starts the spinner, and onFinish stops it and returns how long the finished header stays.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.torsalix.x_token.R;

public class MyRefreshHeader extends FrameLayout implements RefreshHeader {

	private Context mContext;

	private int mHeightMar;

	/**
	 * 拉动的View
	 */
	private MyProgressView mMyProgressView;


	/**
	 * 刷新时的View
	 */
	protected ImageView mProgressView;

	/**
	 * 刷新时动画
	 */
	protected ProgressDrawable mProgressDrawable;

	/**
	 * 完成刷新后，刷新结束视图停留时长
	 */
	protected int mFinishDuration = 300;

	public MyRefreshHeader(Context context)
	{
		super(context);
		initView(context);
	}

	public MyRefreshHeader(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public MyRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context)
	{
		DensityUtil densityUtil = new DensityUtil();
		mContext = context;
		// Inflated with this frame as parent, so the layout's views become its children and the
		// lookups below find them.
		View view = LayoutInflater.from(mContext).inflate(R.layout.progerss_refresh, this);
		mMyProgressView = (MyProgressView) view.findViewById(R.id.pv);
		mProgressView = (ImageView) view.findViewById(R.id.iv);

		mProgressView.animate().setInterpolator(new LinearInterpolator());
		mProgressDrawable = new ProgressDrawable();
		mProgressDrawable.setColor(0xff666666);
		mProgressView.setImageDrawable(mProgressDrawable);


		mMyProgressView.setLineColor(0xff666666);
		// dip2px already returns pixels, which suits setRadious because it does not convert its
		// arguments.
		mMyProgressView.setRadious(densityUtil.dip2px(5f), densityUtil.dip2px(9f));

		// This dead zone at the start of the pull shows no new spokes until the offset passes it.
		mHeightMar = densityUtil.dip2px(10f);
	}

	@Override
	public void setPrimaryColors(int ... colors) {

	}

	@NonNull
	@Override
	public View getView() {
		return this;
	}


	@Override
	public boolean isSupportHorizontalDrag() {
		return false;
	}




	/**
	 * 监听拉动过程
	 * @param isDragging
	 * @param percent
	 * @param offset
	 * @param height
	 * @param maxDragHeight
	 */
	@Override
	public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight)
	{
		if (offset <= mHeightMar) return;
		// The count grows linearly from 0 at the dead zone to 12 at the header height, one spoke
		// per 30 degrees; with height 180, dead zone 30 and offset 105 it is 75*12/150 = 6, a half
		// ring, and integer math truncates.
		mMyProgressView.setNum((int) (offset-mHeightMar)*12/(height-mHeightMar),12);

	}

	@Override
	public void onHorizontalDrag(float percentX, int offsetX, int offsetMax)
	{

	}

	@NonNull
	@Override
	public SpinnerStyle getSpinnerStyle()
	{
		return SpinnerStyle.Scale;
	}

	@Override
	public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight)
	{

	}

	@Override
	public int onFinish(@NonNull RefreshLayout layout, boolean success)
	{
		// The drawable is created in initView, so this stops the spin started in onReleased.
		if (mProgressDrawable != null) {
			mProgressDrawable.stop();
		} else {
			Drawable drawable = mProgressView.getDrawable();
			if (drawable instanceof Animatable) {
				((Animatable) drawable).stop();
			} else {
				mProgressView.animate().rotation(0).setDuration(300);

			}
		}

		return mFinishDuration;
	}

	@Override
	public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState)
	{
		switch (newState)
		{
			// Idle and pulling states show the spoke ring, refreshing shows only the spinner, and
			// loading hides both, while other states leave visibility as it was.
			case None:
			case PullDownToRefresh:
				mMyProgressView.setVisibility(VISIBLE);
				mProgressView.setVisibility(GONE);
				break;
			case Refreshing:
				// 刷新时显示动画，隐藏自定义拉动进度条
				mMyProgressView.setVisibility(GONE);
				mProgressView.setVisibility(VISIBLE);
				break;
			case Loading:
				mMyProgressView.setVisibility(GONE);
				mProgressView.setVisibility(GONE);
				break;
		}
	}

	@Override
	public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight)
	{

	}

	@Override
	public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {

		// The spin starts on release and runs until onFinish stops it.
		if (mProgressDrawable != null) {
			mProgressDrawable.start();
		} else {
			Drawable drawable = mProgressView.getDrawable();
			if (drawable instanceof Animatable) {
				((Animatable) drawable).start();
			} else {
				mMyProgressView.animate().rotation(36000).setDuration(100000);
			}
		}


	}
	private boolean isNeedVibrator = true;


	public void setNeedVibrator(boolean needVibrator) {
		isNeedVibrator = needVibrator;
	}

}
