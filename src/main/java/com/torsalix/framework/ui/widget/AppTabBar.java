/*
 * Builds a bar of equal-width tabs inside a FrameLayout, each tab an optional icon stacked over an
 * optional label. init reads styled attributes into fields and hands the arrays to setTabBar.
 * setTabBar checks and stores them, then initTabBar rebuilds every tab view and records icon and
 * label views in parallel lists. Tab clicks go through setSelected, which lets the
 * OnSelectListener veto the change, then swaps each tab's icon and label color between normal and
 * selected.
 */
package com.torsalix.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab bar of icons and/or labels, configured through the {@code app_tab_bar_*} attributes.
 * <p>
 * The layout height must be an exact dimension.
 */
public class AppTabBar extends FrameLayout {
    /**
     * Rebuilt by every initTabBar call; entry i belongs to tab i, but the icon and label lists
     * stay empty when no icons or labels are set.
     */
    private List<View> mTabViews;
    private List<ImageView> mIconViews;
    private List<TextView> mLabelViews;
    private LinearLayout mTabWrapper;

    private OnSelectListener mSelectListener;

    /**
     * mIcons and mIconsSelected are read at the same index, so setTabBar keeps their lengths equal
     * when both are set.
     */
    private String[] mLabels;
    private int[] mIcons;
    private int[] mIconsSelected;

    /**
     * May hold an index past the last tab, in which case no tab is drawn as selected.
     */
    private int mSelectedIndex;

    private int mHeight;
    /**
     * -1 marks an unset spacing; createTab only applies values above -1, except mSpaceCenter,
     * which is used as-is.
     */
    private int mSpaceTop;
    private int mSpaceCenter;
    private int mSpaceBottom;

    private int mTextSize;
    private Typeface mTextTypeFace;
    /**
     * Color.TRANSPARENT doubles as unset, so a truly transparent color leaves labels in their
     * default color.
     */
    private int mTextColor;
    private int mTextColorSelected;

    /**
     * Passed straight into the icon's layout params, so an unset -1 acts as MATCH_PARENT.
     */
    private int mIconWidth;
    private int mIconHeight;

    private Drawable mTopDividerBg;
    /**
     * -1 means no divider view is created.
     */
    private int mTopDividerHeight;
    private View mTopDivider;

    public AppTabBar(@NonNull Context context) {
        this(context, null);
    }

    public AppTabBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.app_tab_bar_style);
    }

    public AppTabBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, @AttrRes int defStyleAttr) {
        // The typeface is loaded once from an app font asset and shared by every label.
        mTextTypeFace = Typeface.createFromAsset(getContext().getAssets(),"fonts/Heebo-Regular.ttf");
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AppTabBar, defStyleAttr, 0);
        // getLayoutDimension gives -1 for match_parent and -2 for wrap_content, and the default
        // here is -1, so only an exact dimension passes the check.
        mHeight = a.getLayoutDimension(R.styleable.AppTabBar_android_layout_height, -1);
        if (mHeight < 0)
            throw new UnsupportedOperationException("you must supply an exact dimen value.");
        setMinimumHeight(mHeight);
        mSelectedIndex = a.getInteger(R.styleable.AppTabBar_app_tab_bar_selected_index, 0);
        mIconWidth = a.getDimensionPixelOffset(R.styleable.AppTabBar_app_tab_bar_icon_width, -1);
        mIconHeight= a.getDimensionPixelOffset(R.styleable.AppTabBar_app_tab_bar_icon_height, -1);
        mSpaceTop = a.getDimensionPixelOffset(R.styleable.AppTabBar_app_tab_bar_space_top, -1);
        mSpaceCenter = a.getDimensionPixelOffset(R.styleable.AppTabBar_app_tab_bar_space_center, -1);
        mSpaceBottom = a.getDimensionPixelOffset(R.styleable.AppTabBar_app_tab_bar_space_bottom, -1);
        mTextSize = a.getDimensionPixelOffset(R.styleable.AppTabBar_app_tab_bar_text_size, -1);
        mTextColor = a.getColor(R.styleable.AppTabBar_app_tab_bar_text_color, Color.TRANSPARENT);
        // The selected color defaults to the normal color, so with only one color set, selection
        // does not change label appearance.
        mTextColorSelected = a.getColor(R.styleable.AppTabBar_app_tab_bar_text_color_selected, mTextColor);

        mTopDividerBg = a.getDrawable(R.styleable.AppTabBar_app_tab_bar_top_divider);
        mTopDividerHeight = a.getDimensionPixelSize(R.styleable.AppTabBar_app_tab_bar_top_divider_height, -1);

        // The attribute names an array resource; each entry is resolved to a drawable id, or 0 if
        // that entry is not a resource.
        int icons = a.getResourceId(R.styleable.AppTabBar_app_tab_bar_icons, 0);
        if (icons != 0) {
            TypedArray icons1 = getResources().obtainTypedArray(icons);
            mIcons = new int[icons1.length()];
            for (int i = 0; i < mIcons.length; i++) mIcons[i] = icons1.getResourceId(i, 0);
            icons1.recycle();
        }

        // selected icons fall back to the normal icons
        int iconsSelectedRes = a.getResourceId(R.styleable.AppTabBar_app_tab_bar_icons_selected, icons);
        // With neither attribute set, both ids are 0 and both icon arrays stay null.
        if (iconsSelectedRes != 0) {
            TypedArray selectedIcons = getResources().obtainTypedArray(iconsSelectedRes);
            mIconsSelected = new int[selectedIcons.length()];
            for (int i = 0; i < mIconsSelected.length; i++)
                mIconsSelected[i] = selectedIcons.getResourceId(i, 0);
            selectedIcons.recycle();
        }

        int labels = a.getResourceId(R.styleable.AppTabBar_app_tab_bar_labels, 0);
        if (labels != 0) {
            mLabels = getResources().getStringArray(labels);
        }

        // This can throw if the two icon arrays differ in length, for example 4 icons and 3
        // selected icons.
        setTabBar(mLabels, mIcons, mIconsSelected);

        a.recycle();
    }

    private void initTabBar() {
        int tabSize;
        // With both arrays set, the shorter one wins: 4 icons and 3 labels give 3 tabs, and the
        // fourth icon is ignored.
        if (this.mIcons != null && this.mLabels != null) {
            tabSize = Math.min(this.mIcons.length, this.mLabels.length);
        } else if (this.mIcons != null) {
            tabSize = this.mIcons.length;
        } else if (this.mLabels != null) {
            tabSize = this.mLabels.length;
        } else {
            tabSize = 0;
        }
        // The wrapper is created once and reused; later rebuilds only clear its children.
        if (mTabWrapper == null) {
            mTabWrapper = new LinearLayout(getContext());
            LayoutParams wrapperLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(mTabWrapper, wrapperLp);
        }
        // The divider is added after the wrapper, so the FrameLayout draws it over the top edge of
        // the tabs.
        if (mTopDividerHeight > -1 && mTopDivider == null) {
            mTopDivider = new View(getContext());
            LayoutParams wrapperLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTopDividerHeight);
            addView(mTopDivider, wrapperLp);
            mTopDivider.setBackgroundDrawable(mTopDividerBg);
        }
        // Fresh lists on each rebuild, so setSelected never touches views from an earlier build.
        mTabViews = new ArrayList<>();
        mIconViews = new ArrayList<>();
        mLabelViews = new ArrayList<>();

        mTabWrapper.removeAllViews();
        for (int i = 0; i < tabSize; i++) {
            View tab = createTab(i);
            mTabWrapper.addView(tab, tab.getLayoutParams());
            mTabViews.add(tab);
            // A final copy is needed so each click listener captures its own tab index.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks report fromUser as true, and the listener can still reject them.
                    setSelected(index, true);
                }
            });
        }
    }

    /**
     * The outer frame gets width 0 and weight 1, so all tabs share the bar's width equally; it
     * centers a vertical column holding icon, spacer and label.
     */
    private View createTab(int index) {
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout.LayoutParams tabLp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        tab.setLayoutParams(tabLp);
        LinearLayout tabInner = new LinearLayout(getContext());
        FrameLayout.LayoutParams tabInnerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        // Margins are applied only when the spacing attribute was set.
        if (this.mSpaceTop > -1)
            tabInnerLp.topMargin = this.mSpaceTop;
        if (this.mSpaceBottom > -1)
            tabInnerLp.bottomMargin = this.mSpaceBottom;

        tabInner.setLayoutParams(tabInnerLp);
        tab.addView(tabInner, tabInnerLp);
        tabInner.setOrientation(LinearLayout.VERTICAL);
        tabInner.setGravity(Gravity.CENTER_HORIZONTAL);
        if (this.mIcons != null) {
            ImageView tabIcon = new AppCompatImageView(getContext());
            LinearLayout.LayoutParams tabIconLp = new LinearLayout.LayoutParams(
                    mIconWidth,
                    mIconHeight);
            tabIcon.setLayoutParams(tabIconLp);
            tabIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Tab mSelectedIndex starts with its selected icon; the rest show normal icons.
            tabIcon.setImageResource(this.mSelectedIndex == index ? this.mIconsSelected[index] : this.mIcons[index]);
            tabInner.addView(tabIcon, tabIconLp);
            mIconViews.add(tabIcon);
        }
        // The spacer is added only when a tab has both an icon and a label.
        if (this.mIcons != null && this.mLabels != null) {
            Space space = new Space(getContext());
            LinearLayout.LayoutParams spaceLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.mSpaceCenter);
            space.setLayoutParams(spaceLp);
            tabInner.addView(space, spaceLp);
        }
        if (this.mLabels != null) {
            TextView tabLabel = new AppCompatTextView(getContext());
            LinearLayout.LayoutParams tabLabelLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tabLabel.setLayoutParams(tabLabelLp);
            tabLabel.setText(this.mLabels[index]);
            tabLabel.setTypeface(mTextTypeFace);
            if (mTextSize > -1)
                tabLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            // Label color is left at its default when no text color was set.
            if (mTextColor != Color.TRANSPARENT)
                tabLabel.setTextColor(this.mSelectedIndex == index ? mTextColorSelected : mTextColor);
            tabInner.addView(tabLabel, tabLabelLp);
            mLabelViews.add(tabLabel);
        }
        return tab;
    }

    /**
     * set resources.
     *
     * @param labels          tab labels
     * @param icons           tab icons
     * @param iconsSelectedId tab icons shown when the tab is selected
     */
    public void setTabBar(@NonNull String[] labels, @NonNull int[] icons, @NonNull int[] iconsSelectedId) {
        // Null arrays skip the length check; for example, icons alone with no selected icons are
        // accepted.
        if (icons != null && iconsSelectedId != null && icons.length != iconsSelectedId.length)
            throw new UnsupportedOperationException("the \"app_tab_bar_icons\" and \"app_tab_bar_icons_selected\" must have same length.");
        mLabels = labels;
        mIcons = icons;
        mIconsSelected = iconsSelectedId;
        // Every call discards the existing tab views and click listeners and builds new ones.
        initTabBar();
    }

    /**
     * set/modify a label
     *
     * @param label new label text
     * @param index tab index
     */
    public void setTabBarLable(String label, int index) {
        // Only the upper bound is checked before writing.
        if (index >= mLabels.length)
            return;
        // Writes into the stored array, which is the same array passed to setTabBar, so the
        // caller's array changes too; then all tabs are rebuilt.
        mLabels[index] = label;
        initTabBar();
    }

    /**
     * select one tab.
     *
     * @param index    tab index
     * @param fromUser passed on to the listener
     */
    public void setSelected(final int index, final boolean fromUser) {
        // Reselecting the current tab does nothing and does not notify the listener.
        if (this.mSelectedIndex == index)
            return;
        // the listener may veto the selection
        if (mSelectListener != null && !mSelectListener.onSelect(index, fromUser))
            return;
        // The index is stored before the range check, so with 3 tabs, setSelected(5, false) keeps
        // 5 and leaves no tab highlighted.
        this.mSelectedIndex = index;
        if (mSelectedIndex >= mTabViews.size())
            return;
        // Every tab is repainted, which also resets the previously selected one to normal.
        for (int i = 0, size = mTabViews.size(); i < size; i++) {
            // The size checks cover bars that have labels but no icons, or icons but no labels,
            // where one list is empty.
            if (mIconViews.size() > i)
                mIconViews.get(i).setImageResource(this.mSelectedIndex == i ? mIconsSelected[i] : mIcons[i]);
            if (mLabelViews.size() > i && mTextColor != Color.TRANSPARENT)
                mLabelViews.get(i).setTextColor(this.mSelectedIndex == i ? mTextColorSelected : mTextColor);
        }
    }

    public int getSelectedIndex() {
        return this.mSelectedIndex;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.mSelectListener = selectListener;
    }

    /**
     * Return false from onSelect to reject the selection, leaving the index and views unchanged.
     */
    public interface OnSelectListener {
        boolean onSelect(int index, boolean fromUser);
    }
}
