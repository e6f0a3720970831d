/*
 * Maps six views of item_market_full_screen_item_header. The root is a private LinearLayout, and
 * the public fields are three TextViews, one ImageView and a plain View named divider.
 * sViewsWithIds places each found id in an array slot, and the constructor casts each slot into
 * its field. Callers fill rank, logo, symbol and name through these fields. Like the other
 * bindings here, the class has no variables, so rebinding only clears the dirty flag.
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
 * Binding for item_market_full_screen_item_header: the fixed left column of a full-screen market
 * row.
 */
public class ItemMarketFullScreenItemHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the ids take slots 1 to 5 in layout order.
        sViewsWithIds.put(R.id.tv_rank, 1);
        sViewsWithIds.put(R.id.iv_coin_logo, 2);
        sViewsWithIds.put(R.id.tv_symbol, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        // divider needs no widget type, so it is mapped as a plain View.
        sViewsWithIds.put(R.id.divider, 5);
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivCoinLogo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRank;
    @NonNull
    public final TextView tvSymbol;

    public ItemMarketFullScreenItemHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 = root + 5 ids. If an id is not in the inflated tree, its slot and field stay null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Assigned first by name order, though it reads slot 5, the last index in the table.
        this.divider = (View) bindings[5];
        this.ivCoinLogo = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root loses its layout tag. Children are matched by id.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[4];
        // tvRank reads slot 1, the first index after the root.
        this.tvRank = (TextView) bindings[1];
        this.tvSymbol = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit represents the whole header, since no view is bound to an expression.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the pending rebind reaches executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags ends the pending state. Rank, symbol and name texts are not
            // touched.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMarketFullScreenItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMarketFullScreenItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id and the generic type must match, so that DataBindingUtil returns this
        // class.
        return DataBindingUtil.<ItemMarketFullScreenItemHeaderBinding>inflate(inflater, R.layout.item_market_full_screen_item_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMarketFullScreenItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMarketFullScreenItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.item_market_full_screen_item_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMarketFullScreenItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMarketFullScreenItemHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException before the constructor maps any
        // view.
        if (!"layout/item_market_full_screen_item_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMarketFullScreenItemHeaderBinding(bindingComponent, view);
    }
}
