/*
 * Maps eleven views of item_home. The root is a PriceFrameLayout exposed as pflOption, and tvPrice
 * is a PriceTextView, so callers get both custom widgets typed, with no cast needed. The other
 * fields are two ImageViews and seven TextViews, placed by mapBindings into the slots that
 * sViewsWithIds assigns and then cast by the constructor. No variable or observable drives these
 * views, and the rebind cycle only sets and clears one dirty bit.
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
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

/**
 * Binding for item_home: a coin or pair row of the option and exchange lists; the root flashes on
 * price changes.
 */
public class ItemHomeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the ids take slots 1 to 10 in layout order.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_base, 2);
        sViewsWithIds.put(R.id.tv_quote, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_relative_price, 6);
        sViewsWithIds.put(R.id.tv_rate, 7);
        sViewsWithIds.put(R.id.iv_data, 8);
        sViewsWithIds.put(R.id.tv_type, 9);
        sViewsWithIds.put(R.id.tv_cap_volume, 10);
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView ivData;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final PriceFrameLayout pflOption;
    @NonNull
    public final TextView tvBase;
    @NonNull
    public final TextView tvCapVolume;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final PriceTextView tvPrice;
    @NonNull
    public final TextView tvQuote;
    @NonNull
    public final TextView tvRate;
    @NonNull
    public final TextView tvRelativePrice;
    @NonNull
    public final TextView tvType;

    public ItemHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 = root + 10 ids. An id missing from the inflated tree leaves that field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivData = (ImageView) bindings[8];
        this.ivIcon = (ImageView) bindings[1];
        // The root is public here, unlike layouts whose root is kept in a private mboundView0.
        // Both pflOption and getRoot give the same view.
        this.pflOption = (PriceFrameLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag attaches the binding.
        this.pflOption.setTag(null);
        this.tvBase = (TextView) bindings[2];
        this.tvCapVolume = (TextView) bindings[10];
        this.tvName = (TextView) bindings[4];
        // Slot 5 must hold a PriceTextView, or the cast throws ClassCastException when the binding
        // is built.
        this.tvPrice = (PriceTextView) bindings[5];
        this.tvQuote = (TextView) bindings[3];
        // tvRate reads slot 7, the index tv_rate has in the table. The order of assignment here is
        // alphabetical.
        this.tvRate = (TextView) bindings[7];
        this.tvRelativePrice = (TextView) bindings[6];
        this.tvType = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x1 marks the whole row stale, since it has no separate
            // flag per view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings runs after construction or after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and reported as set, though no field holds the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags is the only work done. Price, rate and icon views are left to
            // the callers that fill them.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic type tells DataBindingUtil which binding class to return for this layout.
        return DataBindingUtil.<ItemHomeBinding>inflate(inflater, R.layout.item_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is inflated without a parent and receives parent layout params only when it is
        // added somewhere.
        return bind(inflater.inflate(R.layout.item_home, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses a view whose tag differs from this layout's, so a row from another item layout
        // cannot be bound as a home row.
        if (!"layout/item_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeBinding(bindingComponent, view);
    }
}
