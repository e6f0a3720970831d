/*
 * Two-segment toggle inflated from widget_platform_tab, with the left text at index 0 and the
 * right at index 1. setSelectIndex swaps the selected and normal backgrounds and the white and
 * theme text colors between the two segments, and when asked it reports the index to an
 * OnTabChange listener. Taps select with notification, while the first segment is selected at
 * construction without it.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

public class TabView extends LinearLayout {

    private TextView mLeftView, mRightView;
    private OnTabChange mOnTabChange;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attached directly with attachToRoot true, so view is this TabView and the lookups below
        // search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_platform_tab, this, true);
        mLeftView = (TextView) view.findViewById(R.id. tv_left);
        mRightView = (TextView) view.findViewById(R.id.tv_right);

        init();
    }

    private void init(){
        // No listener is set yet, so this initial selection never calls back.
        setSelectIndex(0);
        mLeftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap notifies, even when that side is already selected.
                setSelectIndex(0,true);
            }
        });
        mRightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectIndex(1,true);
            }
        });

    }
    public void setSelectIndex(int index) {
        setSelectIndex(index,false);
    }

    public void setSelectIndex(int index, boolean callback) {
        // Indexes above 1 wrap by parity, so 4 becomes 0 and 5 becomes 1. A negative index matches
        // neither case and leaves the styles unchanged, but it still reaches the listener when
        // callback is true.
        if (index > 1)
            index %= 2;
        switch (index) {
            case 0:
                mLeftView.setBackgroundResource(R.drawable.bg_platform_left_select);
                mLeftView.setTextColor(getContext().getResources().getColor(R.color.white));
                mRightView.setBackgroundResource(R.drawable.bg_platform_right_normal);
                mRightView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                break;
            case 1:
                mLeftView.setBackgroundResource(R.drawable.bg_platform_left_normal);
                mLeftView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
                mRightView.setBackgroundResource(R.drawable.bg_platform_right_select);
                mRightView.setTextColor(getContext().getResources().getColor(R.color.white));
                break;
        }
        // The callback comes after restyling and carries the wrapped index.
        if (callback && mOnTabChange != null){
            mOnTabChange.onTabChangeListener(index);
        }
    }

    public void setOnTabChangeListener(OnTabChange onTabChange){
        mOnTabChange = onTabChange;
    }

    public interface OnTabChange{
        void onTabChangeListener(int selectIndex);
    }
}
