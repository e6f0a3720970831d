/*
 * Maps the item_manage layout's views to typed fields: a select icon, a name and exchange pair
 * inside a row, a section label, a move-to-top frame with its icon, and a move handle icon. A
 * static table gives each child id a fixed slot in the array that mapBindings fills; the
 * constructor casts those slots to fields, with the untagged-id root in slot 0. Instances come
 * from inflate or from bind after its tag check. One dirty flag, guarded by the instance lock,
 * links invalidateAll, hasPendingBindings and executeBindings. Since the layout binds nothing,
 * executeBindings only clears it.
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

public class ItemManageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds child view id to array slot pairs, from 1 to 8; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // Built once at class load so every constructor call sees the full table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torsalix.x_token.R.id.iv_select, 1);
        sViewsWithIds.put(com.torsalix.x_token.R.id.ll_self_selection, 2);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_self_selection_name, 3);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_self_selection_exchange, 4);
        sViewsWithIds.put(com.torsalix.x_token.R.id.tv_section, 5);
        sViewsWithIds.put(com.torsalix.x_token.R.id.fl_move_top, 6);
        sViewsWithIds.put(com.torsalix.x_token.R.id.iv_move_top, 7);
        // For example, R.id.iv_move_handler is given 8, so the constructor reads that view from
        // bindings[8] as an ImageView.
        sViewsWithIds.put(com.torsalix.x_token.R.id.iv_move_handler, 8);
    }
    /**
     * -1 starts with every bit dirty; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout flMoveTop;
    @NonNull
    public final android.widget.ImageView ivMoveHandler;
    @NonNull
    public final android.widget.ImageView ivMoveTop;
    @NonNull
    public final android.widget.ImageView ivSelect;
    @NonNull
    public final android.widget.LinearLayout llSelfSelection;
    /**
     * Private because the root view has no entry in the id table and only fills slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvSection;
    @NonNull
    public final android.widget.TextView tvSelfSelectionExchange;
    @NonNull
    public final android.widget.TextView tvSelfSelectionName;

    public ItemManageBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Size 9 is the root plus the eight table entries; a table index at or above this size
        // would not fit the array.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.flMoveTop = (android.widget.FrameLayout) bindings[6];
        this.ivMoveHandler = (android.widget.ImageView) bindings[8];
        this.ivMoveTop = (android.widget.ImageView) bindings[7];
        this.ivSelect = (android.widget.ImageView) bindings[1];
        this.llSelfSelection = (android.widget.LinearLayout) bindings[2];
        // The root comes from slot 0 via its layout tag, and that tag is cleared right after.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvSection = (android.widget.TextView) bindings[5];
        this.tvSelfSelectionExchange = (android.widget.TextView) bindings[4];
        this.tvSelfSelectionName = (android.widget.TextView) bindings[3];
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                    // Changed under the instance lock so it never interleaves with the
                    // read-and-clear in executeBindings.
                    mDirtyFlags = 0x1L;
        }
        // Asks for a later binding pass rather than running one here.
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
        // With no variables in the layout, every id is treated as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Captures and resets the flag in one locked step, so hasPendingBindings reads false
            // afterwards; there are no bound values to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemManageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemManageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Hands the layout resource to DataBindingUtil, which inflates, optionally attaches to the
        // parent, and builds this binding.
        return DataBindingUtil.<ItemManageBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemManageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemManageBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // A null parent leaves the root's XML layout params unused, and bind verifies the tag
        // before building.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_manage, null, false), bindingComponent);
    }
    @NonNull
    public static ItemManageBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemManageBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the actual tag when the view is not the root of this
        // layout, including when it has no tag.
        if (!"layout/item_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemManageBinding(bindingComponent, view);
    }
}
