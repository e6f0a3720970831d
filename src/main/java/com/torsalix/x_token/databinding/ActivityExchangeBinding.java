/*
 * Binds the activity_exchange layout: it collects 8 views into typed fields and puts one optional
 * click listener on the close and share frames. setClick or setVariable records the listener and
 * raises dirty bit 0x1. invalidateAll raises bit 0x2. Either bit makes the next executeBindings
 * reinstall the listener on both frames, and that method clears the bits under the object's lock.
 * The static inflate and bind methods build the binding, and bind checks the root's layout tag
 * first.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.XTablayout.XTabLayout;

public class ActivityExchangeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 come from these ids; slots 0 to 2, the root and the two frames, are located
     * through layout tags. Every slot stays below the size of 8 given to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_appbar, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.appbar_title, 5);
        sViewsWithIds.put(R.id.tl_sort, 6);
        sViewsWithIds.put(R.id.vp, 7);
    }

    @NonNull
    public final TextView appbarTitle;
    @NonNull
    public final FrameLayout flClose;
    @NonNull
    public final FrameLayout flShare;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llAppbar;
    @NonNull
    public final XTabLayout tlSort;
    @NonNull
    public final ViewPager vp;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    private OnClickListenerImpl mClickListener;

    /**
     * The 0 passed to the super constructor means no observable fields are tracked, which is why
     * onFieldChange can always return false.
     */
    public ActivityExchangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appbarTitle = (TextView) bindings[5];
        this.flClose = (FrameLayout) bindings[1];
        // The frames and the root were located through layout tags, which are cleared here once
        // the fields hold them.
        this.flClose.setTag(null);
        this.flShare = (FrameLayout) bindings[2];
        this.flShare.setTag(null);
        this.ivClose = (ImageView) bindings[4];
        this.llAppbar = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tlSort = (XTabLayout) bindings[6];
        this.vp = (ViewPager) bindings[7];
        // invalidateAll sets the flags to 0x2, overriding the all-ones starting value, so the
        // first rebind runs with mClick still null and gives both frames a null listener.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to exactly 0x2. Any pending 0x1 is dropped, which changes nothing, since
     * executeBindings tests both bits together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted; other ids return false. A non-listener object passed for id
     * 1 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the variable id of click
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before bit 0x1 is raised, so the rebind that the bit triggers reads the
     * new listener.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Example: setClick(l) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so both frames get
     * the shared wrapper pointing at l. A later setClick(null) gives both frames null, removing
     * their listener.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl android0ViewViewOnClickListener__void_ClickOnClickListener = null;
        android.view.View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Click != null) {
                // read Click.onClick
                if (mClickListener == null) {
                    // Created on first use and then reused, with setValue pointing it at the
                    // newest listener.
                    mClickListener = new OnClickListenerImpl();
                }
                android0ViewViewOnClickListener__void_ClickOnClickListener = mClickListener.setValue(Click);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.flClose.setOnClickListener(android0ViewViewOnClickListener__void_ClickOnClickListener);
            this.flShare.setOnClickListener(android0ViewViewOnClickListener__void_ClickOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Nullable
    private android.view.View.OnClickListener mClick;

    /**
     * Delegates to DataBindingUtil.inflate, which inflates activity_exchange under root and builds
     * the binding for it.
     */
    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityExchangeBinding>inflate(inflater, R.layout.activity_exchange, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent the view is inflated detached and then passed through bind and its tag check.
     */
    @NonNull
    public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_exchange, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException when the tag does not name this layout, including when the tag is
     * null.
     */
    @NonNull
    public static ActivityExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_exchange_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExchangeBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        /**
         * A null value yields null rather than the wrapper, so a view never receives a listener
         * that forwards to null.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
