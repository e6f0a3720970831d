/*
 * Wraps one inflated header row whose root is a LinearLayout and exposes five of its children as
 * public fields found by resource id: two image views, two linear layouts and a text view. Every
 * inflate overload ends in the constructor, either directly or through bind. The constructor maps
 * the views, attaches the binding to the root and marks one dirty bit. No variables or observed
 * fields exist, so a binding pass only clears that bit, and callers set content on the fields
 * themselves.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.R;

/**
 * Binds the header_home_list_coin layout (processed form: root tagged "layout/header_home_list_coin_0").
 * Column header of a coin section in HomeListFragment.
 */
public class HeaderHomeListCoinBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot for mapBindings; slot 0 is the root, so the five ids
        // take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_price, 1);
        sViewsWithIds.put(R.id.tv_price, 2);
        sViewsWithIds.put(R.id.iv_sorting_price, 3);
        sViewsWithIds.put(R.id.ll_percent, 4);
        sViewsWithIds.put(R.id.iv_sorting_cap, 5);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivSortingCap;
    @NonNull
    public final android.widget.ImageView ivSortingPrice;
    @NonNull
    public final android.widget.LinearLayout llPercent;
    @NonNull
    public final android.widget.LinearLayout llPrice;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HeaderHomeListCoinBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree into a six-slot array, with the tagged root at 0 and each listed id
        // at its slot; the casts below rely on the layout holding those view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivSortingCap = (android.widget.ImageView) bindings[5];
        this.ivSortingPrice = (android.widget.ImageView) bindings[3];
        this.llPercent = (android.widget.LinearLayout) bindings[4];
        this.llPrice = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker tag, so a second static bind on this root fails the tag check.
        this.mboundView0.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[2];
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is defined, so a fresh binding goes from all ones to 0x1 here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means pending; after construction the value is 0x1, so this returns true
            // until a pass zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so nothing is stored and true comes back for every id.
            return variableSet;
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
        // Copy and zero happen under one lock, so an invalidate during a pass leaves its bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static HeaderHomeListCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderHomeListCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HeaderHomeListCoinBinding>inflate(inflater, R.layout.header_home_list_coin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderHomeListCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderHomeListCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the root gets no LayoutParams from its
        // layout_ attributes until a parent supplies them.
        return bind(inflater.inflate(R.layout.header_home_list_coin, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderHomeListCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderHomeListCoinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, another layout's tag, or a root already bound by the constructor above fails
        // here with the tag in the message.
        if (!"layout/header_home_list_coin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderHomeListCoinBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
