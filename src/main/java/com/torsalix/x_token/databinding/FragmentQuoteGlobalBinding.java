/*
 * Connects the global quotes screen's views to typed fields: a refresh layout, its RecyclerView,
 * and a pinned row made of a FrameLayout, a group TextView and an arrow ImageView. Nothing is
 * bound from data, so the constructor looks each view up once, clears the root's tag and queues
 * one rebind that only clears the dirty flags. The static inflate and bind methods check the root
 * tag before building the binding.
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
 * Binds the fragment_quote_global layout (processed form: root tagged "layout/fragment_quote_global_0").
 * Global quotes list of QuoteGlobalFragment with the pinned group row.
 */
public class FragmentQuoteGlobalBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Five IDs fill slots 1 to 5 and the root fills slot 0, so 6 slots are requested.
        sViewsWithIds.put(R.id.srl_quote, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.fl_pinned, 3);
        sViewsWithIds.put(R.id.tv_group, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout flPinned;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlQuote;
    @NonNull
    public final android.widget.TextView tvGroup;
    /**
     * Root in slot 0, held only so its lookup tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentQuoteGlobalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero tracked observables, matching the empty onFieldChange.
        super(bindingComponent, root, 0);
        // One walk of the tree fills all six slots; the casts below must match the classes placed
        // at those IDs in the layout or they throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flPinned = (android.widget.FrameLayout) bindings[3];
        this.ivArrow = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the five ID-only views keep theirs.
        this.mboundView0.setTag(null);
        this.recycler = (android.support.v7.widget.RecyclerView) bindings[2];
        this.srlQuote = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.tvGroup = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it keeps hasPendingBindings true until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction and after each invalidateAll until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, since this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observables are registered, so the empty switch always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; with no expressions there is nothing else to
     * apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
    public static FragmentQuoteGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuoteGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.fragment_quote_global through DataBindingUtil, which attaches to root
        // only when attachToRoot is true.
        return DataBindingUtil.<FragmentQuoteGlobalBinding>inflate(inflater, R.layout.fragment_quote_global, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentQuoteGlobalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuoteGlobalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, so no container layout params apply, then checks the tag
        // and binds.
        return bind(inflater.inflate(R.layout.fragment_quote_global, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentQuoteGlobalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentQuoteGlobalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, or with a null tag, throws a RuntimeException naming the
        // tag it found.
        if (!"layout/fragment_quote_global_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentQuoteGlobalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
