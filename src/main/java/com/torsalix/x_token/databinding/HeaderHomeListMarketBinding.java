/*
 * Exposes ten id-bound children of a header row as public fields: four image views, four linear
 * layouts and two text views under a LinearLayout root. Inflation through DataBindingUtil or
 * through bind reaches the constructor. The constructor maps the views into an eleven-slot array,
 * attaches the binding to the root and flags one dirty bit. No variables or observed fields exist,
 * so binding passes carry no expressions and only reset the dirty flag, while callers drive the
 * views directly.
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
 * Binds the header_home_list_market layout (processed form: root tagged "layout/header_home_list_market_0").
 * Column header of the market cap list in HomeListFragment, with the full-screen button.
 */
public class HeaderHomeListMarketBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null as nothing is included from other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table; the ten ids take slots 1 to 10 since 0 is the root, so mapBindings
        // needs a count of 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.ll_cap, 2);
        sViewsWithIds.put(R.id.iv_sorting_cap, 3);
        sViewsWithIds.put(R.id.ll_price, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.iv_sorting_price, 6);
        sViewsWithIds.put(R.id.ll_percent, 7);
        sViewsWithIds.put(R.id.tv_gains, 8);
        sViewsWithIds.put(R.id.iv_sorting_percent, 9);
        sViewsWithIds.put(R.id.iv_flip, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivFlip;
    @NonNull
    public final android.widget.ImageView ivSortingCap;
    @NonNull
    public final android.widget.ImageView ivSortingPercent;
    @NonNull
    public final android.widget.ImageView ivSortingPrice;
    @NonNull
    public final android.widget.LinearLayout llCap;
    @NonNull
    public final android.widget.LinearLayout llPercent;
    @NonNull
    public final android.widget.LinearLayout llPrice;
    @NonNull
    public final android.widget.LinearLayout llTitle;
    @NonNull
    public final android.widget.TextView tvGains;
    @NonNull
    public final android.widget.TextView tvPrice;
    /**
     * Root from slot 0, kept private; callers use getRoot() for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HeaderHomeListMarketBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 11 must cover the highest slot, 10; the casts that follow index that array
        // by the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivFlip = (android.widget.ImageView) bindings[10];
        this.ivSortingCap = (android.widget.ImageView) bindings[3];
        this.ivSortingPercent = (android.widget.ImageView) bindings[9];
        this.ivSortingPrice = (android.widget.ImageView) bindings[6];
        this.llCap = (android.widget.LinearLayout) bindings[2];
        this.llPercent = (android.widget.LinearLayout) bindings[7];
        this.llPrice = (android.widget.LinearLayout) bindings[4];
        this.llTitle = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag so the root is no longer recognised by the static bind check.
        this.mboundView0.setTag(null);
        this.tvGains = (android.widget.TextView) bindings[8];
        this.tvPrice = (android.widget.TextView) bindings[5];
        // Records this binding on the root view for later lookup from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 0x1, the only flag bit, over the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True for any nonzero value; 0x1 right after construction stays pending until
                // executeBindings resets it.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing to store as no variables are declared; true is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Returns false since no observed field is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps an invalidate that lands mid-pass for the next
        // pass.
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
    public static HeaderHomeListMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderHomeListMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the layout id; attachToRoot decides whether the root
        // joins the given parent.
        return DataBindingUtil.<HeaderHomeListMarketBinding>inflate(inflater, R.layout.header_home_list_market, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HeaderHomeListMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderHomeListMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and no attach, so layout_ attributes on the root produce no LayoutParams
        // here.
        return bind(inflater.inflate(R.layout.header_home_list_market, null, false), bindingComponent);
    }
    @NonNull
    public static HeaderHomeListMarketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderHomeListMarketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatch, a null tag or a root already bound all throw, with the found tag in the
        // message.
        if (!"layout/header_home_list_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderHomeListMarketBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
