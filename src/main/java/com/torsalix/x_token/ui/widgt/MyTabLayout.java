/*
 * Builds a horizontal row of tabs and keeps one of them styled as selected. Each tab is inflated
 * from widgt_tab and holds a text view and a divider. Tabs come from a string-array attribute at
 * construction, from setLabels, or from addTab and addTabs, and the mTabs list mirrors the child
 * views in the same order so that indexes match. Clicking a tab looks up its current child index
 * and passes it to setSelectIndex with notification. That method calls the listener and then
 * restyles every tab: bold font, select color and a visible divider for the chosen one, and
 * regular font, normal color and a hidden divider for the rest.
 */
package com.torsalix.x_token.ui.widgt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的TabLayout
 */
public class MyTabLayout extends LinearLayout {

    /**
     * Receives the newly chosen index first and the previous one second; only tab clicks and
     * setSelectIndex(position, true) trigger it.
     */
    public static interface OnIndexChangeListener {
        void onIndexChange(int newIndex, int oldIndex);
    }

    private OnIndexChangeListener mIndexChangeListener;

    /**
     * Kept in step with the child views because every add and remove touches both, so an index
     * here is also a child index.
     */
    private List<View> mTabs = new ArrayList<View>();
    /**
     * Index of the highlighted tab; it starts at 0 and is passed to the listener as the old index
     * before being overwritten.
     */
    private int mSelectIndex = 0;

    private Typeface mTypeBold;
    private Typeface mTypeReg;

    private Context mContext;

    private int mColorNormal;
    private int mColorSelect;

    private int mTextSize;
    private int mDividerWidth;
    private int mDividerHeight;

    public MyTabLayout(Context context) {
        this(context, null);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        mContext = context;
        init(attrs, defStyleAttr);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        // Both typefaces are loaded once here and reused by every restyle in setSelectIndex.
        mTypeBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/heebo_bold.ttf");
        mTypeReg = Typeface.createFromAsset(mContext.getAssets(), "fonts/heebo_regular.ttf");
        // The TypedArray must be recycled once all reads finish, which happens below after any
        // label tabs have been added.
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.MyTabLayout, defStyleAttr, 0);
        //普通颜色
        mColorNormal = array.getColor(2, mContext.getResources().getColor(R.color.text_strong));
        //选中颜色
        mColorSelect = array.getColor(4, mContext.getResources().getColor(R.color.coin_detail_tab_select_blue));
        //字体大小
        mTextSize = array.getDimensionPixelSize(5, -1);
        //标签
        int labelArrayId = array.getResourceId(3, 0);
        if (labelArrayId != 0) {//如果对该属性赋值，那么直接设置Label
            String[] strings = getResources().getStringArray(labelArrayId);
            addTabs(strings);
        }
        array.recycle();
        // Highlights the first tab without notifying; when no labels were set this returns at once
        // because mTabs is empty.
        setSelectIndex(0);
    }

    /**
     * Replaces all current tabs with the strings in the given array resource; an id of 0 leaves
     * the tabs as they are.
     */
    public void setLabels(int arrayId) {
        //如果对该属性赋值，那么直接设置Label
        if (arrayId != 0) {
            String[] strings = getResources().getStringArray(arrayId);
            addTabs(strings);
        }
    }

    //传入一个String数组，添加多个标签
    public void addTabs(String[] strs) {
        // Clearing first makes addTabs a replacement rather than an append; each label then goes
        // to the end through position -1.
        removeAllTab();
        for (String label : strs) {
            addTab(label, -1);
        }
    }

    /**
     * 向tabLayout里面添加一个元素
     *
     * @param label    标签文字
     * @param position 放置的位置
     */
    public void addTab(String label, int position) {
        // A position of -1 or any position past the end appends: with 3 tabs, position 7 becomes
        // 3. Any other negative value reaches List.add, which throws IndexOutOfBoundsException.
        if (position == -1 || position > getChildCount()) {
            position = getChildCount();
        }

        // Inflated with this layout as parent but not attached, so the layout params come from
        // this layout; addView below attaches the tab at the same index it has in mTabs.
        final View tabView = LayoutInflater.from(mContext).inflate(R.layout.widgt_tab, this, false);
        final FrameLayout fl = (FrameLayout) tabView.findViewById(R.id.fl);
        TextView tv = ((TextView) tabView.findViewById(R.id.tv));
        tv.setText(label);
        mTabs.add(position, tabView);
        addView(tabView, position);

        fl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time rather than captured, because later inserts
                // or removals shift the tabs; if the view is no longer a child, 0 is used.
                int position = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    if (getChildAt(i) == tabView) {
                        position = i;
                        break;
                    }
                }
                setSelectIndex(position, true);
            }
        });
    }

    /**
     * 根据索引删除一个标签
     *
     * @param position
     */
    public void removeTabByIndex(int position) {
        // Removes the view and its mTabs entry at the same index, which keeps both lists aligned.
        removeViewAt(position);
        mTabs.remove(position);
    }

    //删除全部标签
    public void removeAllTab() {
        removeAllViews();
        mTabs.clear();
    }

    /**
     * 设置当前选中的标签，并且根据isNotifyListener 来选择是否回调
     *
     * @param position
     * @param isNotifyListener 是否回调
     */
    public void setSelectIndex(int position, boolean isNotifyListener) {
        // With no tabs the call does nothing, so setSelectIndex(0) is harmless on an empty layout.
        if (mTabs.size() == 0) {
            return;
        }

        // An out-of-range index, such as 3 with three tabs, throws a RuntimeException instead of
        // being clamped.
        if (position < 0 || position >= mTabs.size()) {
            throw new RuntimeException("position should between in 0 and " + "tab.size() !!! ");
        }

        // The listener runs before mSelectIndex and the styles change, so during the callback the
        // views are still styled for the old tab. It also fires when the same tab is chosen again,
        // with equal new and old indexes.
        if (isNotifyListener && mIndexChangeListener != null) {
            mIndexChangeListener.onIndexChange(position, mSelectIndex);
        }
        mSelectIndex = position;
        for (int i = 0; i < mTabs.size(); i++) {
            View tabView = mTabs.get(i);
            TextView tv = ((TextView) tabView.findViewById(R.id.tv));
            View divider = tabView.findViewById(R.id.divider);
            if (position == i) {
                tv.setTypeface(mTypeBold);
                tv.setTextColor(mColorSelect);
                divider.setVisibility(VISIBLE);
            } else {
                tv.setTypeface(mTypeReg);
                tv.setTextColor(mColorNormal);
                divider.setVisibility(GONE);
            }

        }
    }

    public void setOnIndexChangeListener(OnIndexChangeListener listener) {
        mIndexChangeListener = listener;
    }

    //默认不回调
    public void setSelectIndex(int position) {
        // Programmatic selection restyles the tabs without calling the listener.
        setSelectIndex(position, false);
    }
}
