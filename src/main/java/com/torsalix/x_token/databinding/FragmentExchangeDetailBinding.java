/*
 * Wraps an exchange's introduction page so callers can reach ciCountry, ciWebSite, tvIntroduce and
 * tvPoundage, and routes the click variable to ciWebSite. setClick records the listener, sets
 * dirty bit 0x1 and requests a rebind. executeBindings installs a reused OnClickListenerImpl
 * wrapping that listener on ciWebSite, or null when none is set. The constructor's invalidateAll
 * sets bit 0x2, so the first pass runs the same step.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.BR;
import com.torsalix.x_token.R;

/**
 * Binds the fragment_exchange_detail layout (processed form: root tagged "layout/fragment_exchange_detail_0").
 * Introduction page of an exchange (ExchangeDetailFragment); the website row goes to the click
 * variable.
 */
public class FragmentExchangeDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ci_country, 2);
        sViewsWithIds.put(R.id.tv_introduce, 3);
        // ciWebSite is not in this table; it fills slot 1 and the root fills slot 0, giving five
        // slots together with the three id-mapped views.
        sViewsWithIds.put(R.id.tv_poundage, 4);
    }
    // views
    @NonNull
    public final com.torsalix.framework.ui.widget.CommonItem ciCountry;
    @NonNull
    public final com.torsalix.framework.ui.widget.CommonItem ciWebSite;
    @NonNull
    public final android.widget.TextView tvIntroduce;
    @NonNull
    public final android.widget.TextView tvPoundage;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // values
    // listeners
    private OnClickListenerImpl mClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public FragmentExchangeDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below must match the view type at its slot in the layout, or it throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ciCountry = (com.torsalix.framework.ui.widget.CommonItem) bindings[2];
        this.ciWebSite = (com.torsalix.framework.ui.widget.CommonItem) bindings[1];
        // ciWebSite and the root carried tags in the processed layout; both are cleared once
        // resolved.
        this.ciWebSite.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIntroduce = (android.widget.TextView) bindings[3];
        this.tvPoundage = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with 0x2 alone; 0x2 & 0x3 is nonzero, so the next pass
                // applies the website listener again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.click returns false and changes nothing.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Example: after a pass the flags are 0; setClick(l) makes them 0x1, and the next
            // executeBindings installs the wrapper around l on ciWebSite.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the click property are told before the pass is requested.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the lock means a setClick that races this pass sets 0x1
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener click = mClick;

        // Both the click bit and the full-refresh bit lead to the listener step.
        if ((dirtyFlags & 0x3L) != 0) {

                // With click null the local stays null, and ciWebSite is given a null listener,
                // which removes any earlier one.
                if (click != null) {
                    // read click::onClick
                    clickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.ciWebSite.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * The wrapper is created once per binding and retargeted here. Returning null for a null
         * target keeps a wrapper with no target from being installed.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls through to the listener from the latest setValue.
            this.value.onClick(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentExchangeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExchangeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_exchange_detail through DataBindingUtil, attaching it to root only
        // when attachToRoot is true.
        return DataBindingUtil.<FragmentExchangeDetailBinding>inflate(inflater, R.layout.fragment_exchange_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentExchangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExchangeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout_ attributes have nothing to resolve against;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.fragment_exchange_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentExchangeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExchangeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a root already bound by this class, lacks this tag and
        // throws.
        if (!"layout/fragment_exchange_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExchangeDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
