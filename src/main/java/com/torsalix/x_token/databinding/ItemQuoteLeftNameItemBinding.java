/*
 * Binds the item_quote_left_name_item layout, a LinearLayout root with one TextView, to typed
 * fields. The id table registers that single child at slot 1. The constructor fills a two-slot
 * array through mapBindings, with the root at slot 0. With no variables, the only state is the
 * dirty flag moved by invalidateAll and executeBindings. Instances come from inflate or from bind,
 * and bind rejects views not tagged for this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

public class ItemQuoteLeftNameItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root view from slot 0, kept private; the base class exposes it through getRoot.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvName;
    /**
     * -1 sets every bit, so the binding starts out pending.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_name is the only id, at slot 1; the constructor reads index 1 for it.
        sViewsWithIds.put(R.id.tv_name, 1);
    }

    public ItemQuoteLeftNameItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and tv_name at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag from the root after mapping.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; there are no variables whose changes need separate bits.
            mDirtyFlags = 0x1L;
        }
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
        // Accepts any id and value without storing them and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flag under the lock ends the pending state until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
        // no variables are bound in this layout, so only the dirty flags are cleared
    }

    @NonNull
    public static ItemQuoteLeftNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteLeftNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuoteLeftNameItemBinding) DataBindingUtil.<ItemQuoteLeftNameItemBinding>inflate(inflater, R.layout.item_quote_left_name_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemQuoteLeftNameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteLeftNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the result to bind for the tag check.
        return bind(inflater.inflate(R.layout.item_quote_left_name_item, null, false), bindingComponent);
    }

    @NonNull
    public static ItemQuoteLeftNameItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemQuoteLeftNameItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than "layout/item_quote_left_name_item_0", null included, makes this throw
        // a RuntimeException.
        if (!"layout/item_quote_left_name_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuoteLeftNameItemBinding(bindingComponent, view);
    }
}
