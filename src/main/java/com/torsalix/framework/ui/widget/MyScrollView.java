/*
 * NestedScrollView that reports each scroll change to one optional listener.
 */
package com.torsalix.framework.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyScrollView extends NestedScrollView {

	private OnScrollListener mListener;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mListener != null) {
			// l and t are the new horizontal and vertical offsets, and oldl and oldt are the
			// previous ones.
			mListener.onScroll(l, t, oldl, oldt);
		}
	}

	public interface OnScrollListener {
		public void onScroll(int l, int t, int oldl, int oldt);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		// Replaces any earlier listener, and null stops the callbacks.
		this.mListener = listener;
	}
}
