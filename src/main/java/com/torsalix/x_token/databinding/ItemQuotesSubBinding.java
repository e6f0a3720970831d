/*
 * Provides typed fields for the views of the item_quotes_sub layout, which has a FrameLayout root
 * holding a price frame, a header row, a price text view and three auto-fitting text views for
 * name, gains and volume. inflate leads either to DataBindingUtil or to bind, and bind checks the
 * root tag before building the binding. The constructor maps the tree with the id table into a
 * 7-slot array and casts each slot to its field. With no variables, the dirty flags record only
 * that a rebind is due, and a rebind just clears them.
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
import android.widget.LinearLayout;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

import me.grantland.widget.AutofitTextView;

public class ItemQuotesSubBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final PriceFrameLayout flPrice;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final AutofitTextView tv24hGains;
    @NonNull
    public final AutofitTextView tv24hVolume;
    @NonNull
    public final AutofitTextView tvName;
    @NonNull
    public final PriceTextView tvNewPrice;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Every bit is set at first, then narrowed to 0x1 by the constructor's invalidateAll, and
     * zeroed only by executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_price, 1);
        sViewsWithIds.put(R.id.ll_header, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_new_price, 4);
        sViewsWithIds.put(R.id.tv_24h_gains, 5);
        sViewsWithIds.put(R.id.tv_24h_volume, 6);
    }

    public ItemQuotesSubBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 7 slots are the root plus six ids; for example, tv_24h_volume resolves to slot 6,
        // the last one.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.flPrice = (PriceFrameLayout) bindings[1];
        this.llHeader = (LinearLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the root's layout tag after mapping; bind has already checked it.
        this.mboundView0.setTag(null);
        this.tv24hGains = (AutofitTextView) bindings[5];
        this.tv24hVolume = (AutofitTextView) bindings[6];
        this.tvName = (AutofitTextView) bindings[3];
        this.tvNewPrice = (PriceTextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings returns true until
        // that rebind clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock so that it is not lost between the read and the reset in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial all-bits value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step; nothing is applied to the views because
        // there are no expressions.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @NonNull
    public static ItemQuotesSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuotesSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the item_quotes_sub layout id to DataBindingUtil for inflation and casts the
        // returned binding.
        return (ItemQuotesSubBinding)DataBindingUtil.<ItemQuotesSubBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_quotes_sub, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuotesSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuotesSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view to bind for tag
        // validation.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_quotes_sub, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQuotesSubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuotesSubBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one from another layout fails the comparison and raises a RuntimeException
        // that includes the tag found.
        if (!"layout/item_quotes_sub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuotesSubBinding(bindingComponent, view);
    }
}
