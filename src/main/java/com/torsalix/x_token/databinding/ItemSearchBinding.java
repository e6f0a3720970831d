/*
 * Binds an item_search row: a LinearLayout root and eight id-bearing views, namely four
 * FrameLayouts (fl_type, fl_item, fl_action, fl_delete), two ImageViews and two TextViews. The
 * inflate overloads and bind all end in the constructor, which reads a nine-slot array built from
 * the id table and casts each slot to its field. There are no variables or observed fields, so
 * executeBindings only resets the dirty flags that invalidateAll sets and hasPendingBindings
 * reads.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsalix.x_token.R;

/**
 * Binding for item_search: a search result or history row, with a section header shown on the
 * first row of each type.
 */
public class ItemSearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the ids take slots 1 to 8 in layout order.
        sViewsWithIds.put(R.id.fl_type, 1);
        sViewsWithIds.put(R.id.tv_type_name, 2);
        sViewsWithIds.put(R.id.fl_item, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.fl_action, 6);
        sViewsWithIds.put(R.id.iv_flag, 7);
        // Eight ids in slots 1 to 8 give the nine-slot array in the constructor.
        sViewsWithIds.put(R.id.fl_delete, 8);
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout flAction;
    @NonNull
    public final FrameLayout flDelete;
    @NonNull
    public final FrameLayout flItem;
    @NonNull
    public final FrameLayout flType;
    @NonNull
    public final ImageView ivFlag;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTypeName;

    public ItemSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 and the eight ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // flAction is declared first but comes from slot 6; each index follows the table, not the
        // field order.
        this.flAction = (FrameLayout) bindings[6];
        this.flDelete = (FrameLayout) bindings[8];
        this.flItem = (FrameLayout) bindings[3];
        this.flType = (FrameLayout) bindings[1];
        this.ivFlag = (ImageView) bindings[7];
        this.ivLogo = (ImageView) bindings[4];
        // The root is read from slot 0 and kept private.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag stops a second bind on this root.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[5];
        this.tvTypeName = (TextView) bindings[2];
        setRootTag(root);
        // Queues the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit; any nonzero value is enough for hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands view creation and binding to DataBindingUtil with the item_search layout.
        return DataBindingUtil.<ItemSearchBinding>inflate(inflater, R.layout.item_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation followed by the tag-checked bind.
        return bind(inflater.inflate(R.layout.item_search, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSearchBinding bind(@NonNull View view) {
        // Uses the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws with the found tag when the view is not an unbound item_search root.
        if (!"layout/item_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchBinding(bindingComponent, view);
    }
}
