/*
 * Binds a sheet of six clickable text rows plus two container rows, and routes one
 * View.OnClickListener variable to every text row. A caller sets the listener through setClick or
 * setVariable with BR.click, which marks flag 0x1 and requests a rebind. invalidateAll marks flag
 * 0x2. Either flag makes executeBindings wrap the current listener in a reused OnClickListenerImpl
 * and install that single wrapper on all six text rows, cancel included, so the listener must tell
 * rows apart by the clicked view. The flag word is read and written under this object's lock;
 * mClick is the other shared state.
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
 * Binds the layout_unit layout (processed form: root tagged "layout/layout_unit_0").
 * Bottom sheet choosing the price unit, shared by several screens; a screen hides the rows it
 * does not offer.
 */
public class LayoutUnitBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // The two containers are found by id into slots 7 and 8; slots 0 to 6 hold the root and
        // the text rows that are untagged below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_btc_eth, 7);
        sViewsWithIds.put(R.id.ll_original, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llBtcEth;
    @NonNull
    public final android.widget.LinearLayout llOriginal;
    @NonNull
    public final android.widget.TextView tvBtc;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvCny;
    @NonNull
    public final android.widget.TextView tvEth;
    @NonNull
    public final android.widget.TextView tvUnitOriginal;
    @NonNull
    public final android.widget.TextView tvUsd;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClick;
    // values
    // listeners
    private OnClickListenerImpl mClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public LayoutUnitBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: 0 root, 1 btc, 2 eth, 3 cny, 4 usd, 5 original unit, 6 cancel, 7 and 8 the
        // containers.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // The containers are not untagged because they were found by id, not by marker tag.
        this.llBtcEth = (android.widget.LinearLayout) bindings[7];
        this.llOriginal = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBtc = (android.widget.TextView) bindings[1];
        this.tvBtc.setTag(null);
        // Cancel is one of the six rows that later receive the shared click wrapper.
        this.tvCancel = (android.widget.TextView) bindings[6];
        this.tvCancel.setTag(null);
        this.tvCny = (android.widget.TextView) bindings[3];
        this.tvCny.setTag(null);
        this.tvEth = (android.widget.TextView) bindings[2];
        this.tvEth.setTag(null);
        this.tvUnitOriginal = (android.widget.TextView) bindings[5];
        this.tvUnitOriginal.setTag(null);
        this.tvUsd = (android.widget.TextView) bindings[4];
        this.tvUsd.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate flag while 0x1 belongs to click; 0x2 & 0x3 is nonzero, so
                // the next pass reapplies listeners.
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
        // Only BR.click is handled; null is a valid value that removes all row listeners on the
        // next pass, and a non-listener object throws ClassCastException at the cast.
        if (BR.click == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // Stored before the flag is raised, so a pass that sees 0x1 reads this listener.
        this.mClick = Click;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the click property changed.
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
            // Snapshot and reset under the lock, so a setClick arriving mid-pass raises the flag
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickAndroidViewViewOnClickListener = null;
        // Read once, so all six rows get the wrapper built from the same value.
        android.view.View.OnClickListener click = mClick;

        // Mask 0x3 covers both flags; after only setClick, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1,
        // so the listener is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null click leaves the local null, so the rows below get a null listener;
                // otherwise the one wrapper is created lazily, retargeted by setValue and
                // returned.
                if (click != null) {
                    // read click::onClick
                    clickAndroidViewViewOnClickListener = (((mClickAndroidViewViewOnClickListener == null) ? (mClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.tvBtc.setOnClickListener(clickAndroidViewViewOnClickListener);
            // Same wrapper instance as the unit rows, so onClick receives the cancel view itself.
            this.tvCancel.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.tvCny.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.tvEth.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.tvUnitOriginal.setOnClickListener(clickAndroidViewViewOnClickListener);
            this.tvUsd.setOnClickListener(clickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of forwarding; executeBindings replaces it only on passes where click is
         * non-null.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the result go straight to setOnClickListener to
            // clear a row.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only installs the wrapper after setValue with a non-null listener,
            // so the installed wrapper has a target.
            this.value.onClick(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static LayoutUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates layout_unit under root when a parent is given.
        return DataBindingUtil.<LayoutUnitBinding>inflate(inflater, R.layout.layout_unit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutUnitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutUnitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_unit, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutUnitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutUnitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying the layout_unit marker is accepted; any other tag throws.
        if (!"layout/layout_unit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutUnitBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
