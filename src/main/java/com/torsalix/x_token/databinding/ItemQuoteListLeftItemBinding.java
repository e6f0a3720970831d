/*
 * Exposes the icon and the two text views (symbol and name) of the item_quote_list_left_item
 * layout as typed fields under a LinearLayout root. Callers go through inflate or bind, and bind
 * checks the root tag before the constructor maps the tree with the id table and casts each slot
 * to its field. The dirty flags only record that a rebind is owed, because the layout binds no
 * variables.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

public class ItemQuoteListLeftItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSymbol;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at first. The constructor's invalidateAll leaves just bit 0x1, and
     * executeBindings is the only place that zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_symbol, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }

    public ItemQuoteListLeftItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 4 slots are the root plus three ids; for example, tv_name resolves to slot 3 and is
        // cast to TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivIcon = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after the mapping; bind has already relied on it.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[3];
        this.tvSymbol = (TextView) bindings[2];
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that guards every write, so it sees the value that
        // invalidateAll or executeBindings last set.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Nothing is written to the views because the
        // layout has no binding expressions.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so the answer is false for any id.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemQuoteListLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuoteListLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuoteListLeftItemBinding)DataBindingUtil.<ItemQuoteListLeftItemBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_quote_list_left_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuoteListLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuoteListLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then calls bind, which throws if the inflated root lacks
        // the expected tag.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_quote_list_left_item, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQuoteListLeftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuoteListLeftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag makes equals return false, which leads to the RuntimeException.
        if (!"layout/item_quote_list_left_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuoteListLeftItemBinding(bindingComponent, view);
    }
}
