/*
 * A Toolbar subclass that centres its title, makes the navigation button as wide as the bar is
 * tall, can pad itself down below the status bar, and shows up to two right-hand menu items from a
 * default menu. Private Toolbar views are read by reflection after the superclass has created
 * them, and the results are cached in fields. The attribute constructor requires an exact
 * layout_height. The one-argument constructor skips attribute reading, so mHeight stays 0 and the
 * navigation button width is left alone.
 */
package com.torsalix.framework.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torsalix.framework.R;
import com.torsalix.framework.utils.DisplayUtil;

import java.lang.reflect.Field;

public class UIToolbar extends Toolbar {
    private static final String TAG = "UIToolbar";
    private Context mContext;
    private TextView mTitleTextView;
    private MenuItem mMenuItemPrimary;
    private MenuItem mMenuItemSecondary;
    private ImageButton mNavButtonView;
    private ActionMenuView mMenuView;

    public UIToolbar(Context context) {
        // Passes null attributes and runs neither initViews nor init, so no right items,
        // status-bar padding or minimum height are set up.
        super(context, null);
        mContext = context;
    }

    public UIToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
        init(attrs);
    }

    private void initViews() {
        // Zero title margins and content insets let the title, navigation button and menu sit
        // flush; onMeasure sets the insets again later.
        setTitleMargin(0, 0, 0, 0);

        setContentInsetStartWithNavigation(0);
        setContentInsetEndWithActions(0);
    }

    private int mHeight;
    private int mStatusBarHeight;

    private void init(AttributeSet attrs) {
        TypedArray mTintTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.UIToolbar);

        // Negative results are rejected: -1 is both the default for a missing attribute and
        // MATCH_PARENT, and -2 is WRAP_CONTENT. A fixed value like 56dp passes as pixels.
        mHeight = mTintTypedArray.getLayoutDimension(R.styleable.UIToolbar_android_layout_height, -1);
        if (mHeight < 0) {
            throw new UnsupportedOperationException("you must supply an exact dimen value.");
        }
        setMinimumHeight(mHeight);

        // The button is only non-null here if setNavigationIcon ran during the super constructor.
        // At that point mHeight was still 0, so its width is applied now.
        if (mNavButtonView != null) {
            ViewGroup.LayoutParams params = mNavButtonView.getLayoutParams();
            params.width = mHeight;
            mNavButtonView.setLayoutParams(params);
        }

        boolean isFitStatusBar = mTintTypedArray.getBoolean(R.styleable.UIToolbar_ui_fit_status_bar, true);
        if (isFitStatusBar) {
            mStatusBarHeight = DisplayUtil.getStatusBarHeight(mContext);
            // The status bar height is added to the top padding, and the posted step grows the
            // view by the same amount. This keeps mHeight of space for the content: for example
            // mHeight 168px and a 72px status bar give a 240px view.
            setPadding(getPaddingLeft(), getPaddingTop() + mStatusBarHeight, getPaddingRight(), getPaddingBottom());
            // Posted because layout params are only assigned once the view has been added to its
            // parent, which happens after construction.
            post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    lp.height = mHeight + mStatusBarHeight;
                    setLayoutParams(lp);
                }
            });
        }

        // A missing attribute yields null, and the setter then leaves that item hidden unless it
        // also has text.
        Drawable rightIcon = mTintTypedArray.getDrawable(R.styleable.UIToolbar_ui_toolbar_right_icon);
        setRightIcon(rightIcon);

        String rightText = mTintTypedArray.getString(R.styleable.UIToolbar_ui_toolbar_right_text);
        setRightText(rightText);

        Drawable rightSecondaryIcon = mTintTypedArray.getDrawable(R.styleable.UIToolbar_ui_toolbar_right_secondary_icon);
        setRightSecondaryIcon(rightSecondaryIcon);

        String rightSecondaryText = mTintTypedArray.getString(R.styleable.UIToolbar_ui_toolbar_right_secondary_text);
        setRightSecondaryText(rightSecondaryText);

        // Recycled only after every attribute read is done.
        mTintTypedArray.recycle();
    }

    //    overridden methods----------------------------------

    @Override
    public void setTitle(CharSequence title) {
        // getContext must be an Activity, or the cast throws. The Activity title is updated only
        // when it differs.
        if (!((Activity) getContext()).getTitle().equals(title)) {
            ((Activity) getContext()).setTitle(title);
        }

        super.setTitle(title);
        if (mTitleTextView == null) {
            // The title view is created lazily by super.setTitle, so the lookup repeats on each
            // call until it is found.
            mTitleTextView = (TextView) getDeclaredField("mTitleTextView");
            if (mTitleTextView != null) {
                mTitleTextView.setGravity(Gravity.CENTER);
                mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Focusable in touch mode so the title can take focus, which marquee scrolling
                // needs.
                mTitleTextView.setFocusableInTouchMode(true);
                LayoutParams layoutParams = (LayoutParams) mTitleTextView.getLayoutParams();
                // Full width lets the centre gravity centre the text across the whole toolbar.
                layoutParams.width = LayoutParams.MATCH_PARENT;
                mTitleTextView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable icon) {
        super.setNavigationIcon(icon);
        if (mNavButtonView == null) {
            // super.setNavigationIcon creates the button. Setting its width to mHeight makes it
            // square.
            mNavButtonView = (ImageButton) getDeclaredField("mNavButtonView");
            if (mNavButtonView != null && mHeight > 0) {
                ViewGroup.LayoutParams params = mNavButtonView.getLayoutParams();
                params.width = mHeight;
                mNavButtonView.setLayoutParams(params);
            }
        }
    }

//    custom methods-------------------------------

    public void setRightSecondaryText(@StringRes int resId) {
        setRightSecondaryText(getContext().getText(resId));
    }

    public void setRightSecondaryText(CharSequence title) {
        ensureMenuItems();
        if (mMenuItemSecondary != null) {
            mMenuItemSecondary.setTitle(title);
            // The item is shown only when it has an icon or non-empty text, so clearing both hides
            // it.
            mMenuItemSecondary.setVisible(mMenuItemSecondary.getIcon() != null
                    || !TextUtils.isEmpty(mMenuItemSecondary.getTitle()));
        }
    }

    public void setRightSecondaryIcon(@DrawableRes int resId) {
        setRightSecondaryIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    public void setRightSecondaryIcon(Drawable icon) {
        ensureMenuItems();
        if (mMenuItemSecondary != null) {
            mMenuItemSecondary.setIcon(icon);
            mMenuItemSecondary.setVisible(mMenuItemSecondary.getIcon() != null
                    || !TextUtils.isEmpty(mMenuItemSecondary.getTitle()));
        }
    }

    public void setRightText(@StringRes int resId) {
        setRightText(getContext().getText(resId));
    }

    public void setRightText(CharSequence title) {
        ensureMenuItems();
        if (mMenuItemPrimary != null) {
            mMenuItemPrimary.setTitle(title);
            mMenuItemPrimary.setVisible(mMenuItemPrimary.getIcon() != null
                    || !TextUtils.isEmpty(mMenuItemPrimary.getTitle()));
        }
    }

    public void setRightIcon(@DrawableRes int resId) {
        setRightIcon(AppCompatResources.getDrawable(getContext(), resId));
    }

    public void setRightIcon(Drawable icon) {
        ensureMenuItems();
        if (mMenuItemPrimary != null) {
            mMenuItemPrimary.setIcon(icon);
            mMenuItemPrimary.setVisible(mMenuItemPrimary.getIcon() != null
                    || !TextUtils.isEmpty(mMenuItemPrimary.getTitle()));
        }
    }

    private void ensureMenuItems() {
        // The default menu is inflated only into an empty menu. If other items were inflated
        // first, findItem may return null, which the setters' null checks allow for.
        if (getMenu().size() == 0) {
            inflateMenu(R.menu.yy_ui_toolbar_default_menu);
        }

        // Looked up once and cached. Both items are found together, so the secondary one is not
        // rechecked.
        if (mMenuItemPrimary == null) {
            mMenuItemPrimary = getMenu().findItem(R.id.yy_menu_item_primary);
            mMenuItemSecondary = getMenu().findItem(R.id.yy_menu_item_secondary);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Insets are adjusted only on the first pass where the menu view exists. Later passes keep
        // them. For example, a start inset of 0 and a 96px menu give 96px on both sides, followed
        // by a second measure using those insets.
        if (mMenuView == null) {
            mMenuView = (ActionMenuView) getDeclaredField("mMenuView");
            if (mMenuView != null) {
                // use equal insets on both sides so the title stays centered
                int w1 = mMenuView.getMeasuredWidth();
                int maxValue = Math.max(getCurrentContentInsetStart(), w1);
                setContentInsetsAbsolute(maxValue, maxValue);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    // reads a private field of Toolbar via reflection
    @Nullable
    private Object getDeclaredField(String name) {
        try {
            // Looked up on Toolbar.class because the fields are private there. Any failure, such
            // as a renamed field, prints the trace and returns null, which every caller checks.
            Field f = Toolbar.class.getDeclaredField(name);
            f.setAccessible(true);
            Object object = f.get(this);
            // Turns access checking back on after the single read.
            f.setAccessible(false);
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
