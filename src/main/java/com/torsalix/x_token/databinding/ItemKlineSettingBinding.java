/*
 * Maps the item_kline_setting layout onto typed fields: two dividers, a title row, and an item row
 * with a name, a help icon, a switch and a drag icon. The static id table assigns each child id
 * its own slot in the array that mapBindings fills, and the constructor casts each slot to its
 * field. The root, which has no id, arrives in slot 0 via its layout tag. Creation goes through
 * inflate or bind, which checks the tag first. invalidateAll, hasPendingBindings and
 * executeBindings coordinate through one locked dirty flag; with no expressions in the layout, a
 * rebind only resets it.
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
import android.widget.Switch;

public class ItemKlineSettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its index in the bindings array; indexes 1 to 9 are used, and 0
     * is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads, before any constructor reads it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torsalix.x_token.R.id.divider_top, 1);
        sViewsWithIds.put(com.torsalix.x_token.R.id.ll_title, 2);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_title, 3);
        sViewsWithIds.put(com.torsalix.x_token.R.id.ll_item, 4);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_name, 5);
        sViewsWithIds.put(com.torsalix.x_token.R.id.iv_help, 6);
        // For example, R.id.sw maps to 7, so the view with that id lands in bindings[7] and is
        // cast to Switch in the constructor.
        sViewsWithIds.put(com.torsalix.x_token.R.id.sw, 7);
        sViewsWithIds.put(com.torsalix.x_token.R.id.iv_drag, 8);
        sViewsWithIds.put(com.torsalix.x_token.R.id.divider_bottom, 9);
    }
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.view.View dividerBottom;
    @NonNull
    public final android.view.View dividerTop;
    @NonNull
    public final android.widget.ImageView ivDrag;
    @NonNull
    public final android.widget.ImageView ivHelp;
    @NonNull
    public final android.widget.LinearLayout llItem;
    @NonNull
    public final android.widget.LinearLayout llTitle;
    /**
     * Private because the root has no id in the table; it is reachable only through slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final Switch sw;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvTitle;

    public ItemKlineSettingBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Size 10 means the root in slot 0 plus the nine ids in the table; each index in the table
        // must be below this size.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.dividerBottom = (android.view.View) bindings[9];
        this.dividerTop = (android.view.View) bindings[1];
        this.ivDrag = (android.widget.ImageView) bindings[8];
        this.ivHelp = (android.widget.ImageView) bindings[6];
        this.llItem = (android.widget.LinearLayout) bindings[4];
        this.llTitle = (android.widget.LinearLayout) bindings[2];
        // Slot 0 holds the root found by its layout tag, which is cleared on the next line so the
        // tag marks no view after binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sw = (android.widget.Switch) bindings[7];
        this.tvName = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[3];
        // Registers this binding on the root view so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Written under the instance lock so it does not overlap executeBindings
                    // reading and clearing the flag.
                    mDirtyFlags = 0x1L;
        }
        // Requests a later executeBindings pass instead of running one now.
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
        // The layout declares no variables; any id is accepted, the value dropped, and true
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is captured and zeroed atomically under the lock, so hasPendingBindings
            // turns false; no view is written since nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemKlineSettingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKlineSettingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which can attach the result to the given parent and
        // apply its layout params.
        return DataBindingUtil.<ItemKlineSettingBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_kline_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemKlineSettingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKlineSettingBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflating with a null parent skips parent layout params, and the result must still pass
        // bind's tag check.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_kline_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ItemKlineSettingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemKlineSettingBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout passes; a different or missing tag throws, with the
        // tag value in the message.
        if (!"layout/item_kline_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemKlineSettingBinding(bindingComponent, view);
    }
}
