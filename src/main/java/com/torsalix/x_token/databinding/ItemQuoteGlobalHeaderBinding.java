/*
 * Holds typed references to the views of the item_quote_global_header layout, a FrameLayout root
 * with five id-bearing children. The id table numbers those children 1 to 5. The constructor fills
 * a six-slot array through mapBindings and copies each slot into a field. No variables or observed
 * fields exist, so the dirty-flag cycle only records that a rebind was asked for. Views come from
 * inflate or from bind on an already inflated tree whose tag matches this layout.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

public class ItemQuoteGlobalHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root, at slot 0; kept private because callers reach it through getRoot of the base
     * class.
     */
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView tvFall;
    @NonNull
    public final TextView tvRise;
    @NonNull
    public final View viewFall;
    @NonNull
    public final View viewNormal;
    @NonNull
    public final View viewRise;
    /**
     * A nonzero value means a rebind is pending; -1 makes that true from construction onward.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers fix which array index each field reads in the constructor; tv_fall at 5 is
        // the highest, so the array needs six entries.
        sViewsWithIds.put(R.id.view_rise, 1);
        sViewsWithIds.put(R.id.view_normal, 2);
        sViewsWithIds.put(R.id.view_fall, 3);
        sViewsWithIds.put(R.id.tv_rise, 4);
        sViewsWithIds.put(R.id.tv_fall, 5);
    }

    public ItemQuoteGlobalHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 covers the root at 0 and the five children at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker from the root once the mapping has run.
        this.mboundView0.setTag(null);
        this.tvFall = (TextView) bindings[5];
        this.tvRise = (TextView) bindings[4];
        this.viewFall = (View) bindings[3];
        this.viewNormal = (View) bindings[2];
        this.viewRise = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the synchronized block guards only the flag write.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the arguments, since no variables are declared; every call returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields to super, so there is no change to react to and
        // false is returned.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a concurrent invalidateAll either lands
            // before the read or leaves a new pending bit.
            mDirtyFlags = 0;
        }
        // no variables are bound in this layout, so only the dirty flags are cleared
    }

    @NonNull
    public static ItemQuoteGlobalHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteGlobalHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuoteGlobalHeaderBinding) DataBindingUtil.<ItemQuoteGlobalHeaderBinding>inflate(inflater, R.layout.item_quote_global_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuoteGlobalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteGlobalHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and is not attached, then passed through the same
        // tag check as any other view.
        return bind(inflater.inflate(R.layout.item_quote_global_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuoteGlobalHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteGlobalHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal "layout/item_quote_global_header_0"; otherwise a RuntimeException
        // reports the tag actually found.
        if (!"layout/item_quote_global_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuoteGlobalHeaderBinding(bindingComponent, view);
    }
}
