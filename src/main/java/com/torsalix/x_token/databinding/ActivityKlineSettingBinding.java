/*
 * Ties the activity_kline_setting layout to view fields and to a single click-listener variable
 * that only the back image uses. The constructor fills four slots from the inflated tree, assigns
 * the fields and invalidates everything so a first pass is scheduled. setClick stores the listener
 * and raises a dirty bit. executeBindings swaps out the flags under the instance lock and sets the
 * image's listener to a reusable forwarding wrapper or to null. Static inflate and bind methods
 * produce instances and refuse roots whose tag belongs to another layout.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.Font.FontTextView;

public class ActivityKlineSettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views reached only by id: the title at slot 2 and the list at slot 3. executeBindings
        // never updates them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_appbar, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }

    // views
    @NonNull
    public final ImageView ivBack;
    /**
     * Kept for the life of the binding, so rebinding replaces the wrapper's target rather than the
     * listener object.
     */
    private OnClickListenerImpl mClickOnClickAndroidViewViewOnClickListener;
    @Nullable
    private View.OnClickListener mClick;
    /**
     * 0x1 records a new click listener and 0x2 a full invalidation. The initial -1L, with every
     * bit set, is cut to 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final FontTextView tvAppbar;

    public ActivityKlineSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root layout, 1 the back image, and 2 and 3 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBack = (ImageView) bindings[1];
        this.ivBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv = (RecyclerView) bindings[3];
        this.tvAppbar = (FontTextView) bindings[2];
        setRootTag(root);
        // Schedules the first pass so the image's listener is set, to null when setClick was never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment may drop a pending 0x1, but 0x2 alone passes the 0x3 test in
            // executeBindings, so the listener still gets reapplied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setClick or invalidateAll until a pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 names a variable here; others get false. A value of the wrong type for id 1
        // fails the cast.
        if (1 == variableId) {
            setClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // Guarded by the same lock executeBindings uses, so a call during a running pass
            // leaves its bit set and gets its own pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and then zeroes under the lock; the pass below works from the copy only.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl ClickOnClickAndroidViewViewOnClickListener = null;

        View.OnClickListener Click = mClick;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no listener the local remains null, so setClick(null) ends in
                // ivBack.setOnClickListener(null).
                if (Click != null) {
                    if (mClickOnClickAndroidViewViewOnClickListener == null) {
                        mClickOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue swaps the delegate and returns the same wrapper, which is then
                    // attached below if it is not already.
                    ClickOnClickAndroidViewViewOnClickListener = mClickOnClickAndroidViewViewOnClickListener.setValue(Click);
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivBack.setOnClickListener(ClickOnClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were given to the super constructor, so no field change can require
        // a rebind.
        return false;
    }

    @NonNull
    public static ActivityKlineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKlineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityKlineSettingBinding) DataBindingUtil.<ActivityKlineSettingBinding>inflate(inflater, R.layout.activity_kline_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityKlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKlineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and delegates to bind, keeping the tag check on this path.
        return bind(inflater.inflate(R.layout.activity_kline_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityKlineSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKlineSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, untagged ones included, with the tag in
        // the message.
        if (!"layout/activity_kline_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityKlineSettingBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Null in, null out, so clearing the listener needs no separate branch.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the listener from the latest setValue.
            this.value.onClick(arg0);
        }
    }
}
