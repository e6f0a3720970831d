/*
 * Wraps a LinearLayout row holding two TextViews, for the pair and the exchange, and an ImageView
 * for the selected mark, all public so the caller sets text and shows or hides the mark per row.
 * The static inflate and bind methods all lead to the constructor, which maps the three views by
 * id once. No variables are bound, so the dirty flag only tracks a requested rebind and
 * executeBindings clears it.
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

/**
 * Binding for item_float: a row of the floating-window pair list: pair, exchange and the selected
 * mark.
 */
public class ItemFloatBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the ids take slots 1 to 3 in layout order.
        sViewsWithIds.put(R.id.tv_symbol_pair, 1);
        sViewsWithIds.put(R.id.tv_exchange, 2);
        // The ImageView is given the last slot; the constructor reads it back from index 3.
        sViewsWithIds.put(R.id.iv_select, 3);
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvExchange;
    @NonNull
    public final TextView tvSymbolPair;

    public ItemFloatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: root at 0, tvSymbolPair at 1, tvExchange at 2 and ivSelect at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivSelect = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared, so bind rejects this same view afterwards; each root
        // gets one binding.
        this.mboundView0.setTag(null);
        this.tvExchange = (TextView) bindings[2];
        this.tvSymbolPair = (TextView) bindings[1];
        setRootTag(root);
        // Runs after setRootTag so the root already carries this binding when the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets flag 0 alone, overriding the all-ones initial value, and requestRebind
            // schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings zeroes the flags; nothing else resets them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so any id is dropped and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // One lock covers the read and the reset, keeping them atomic against invalidateAll from
        // another thread.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing the parent lets the inflater apply the root's XML layout params, whether or not
        // the root is attached.
        return DataBindingUtil.<ItemFloatBinding>inflate(inflater, R.layout.item_float, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's XML layout params are not applied.
        return bind(inflater.inflate(R.layout.item_float, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFloatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFloatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's root tag, such as a child or an already bound root, raises
        // a RuntimeException naming its tag.
        if (!"layout/item_float_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFloatBinding(bindingComponent, view);
    }
}
