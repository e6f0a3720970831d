/*
 * Gives typed access to the views of the item_quote_list layout: a LinearLayout root holding a
 * price frame and nine text views for price, rise, volume, high, low and flow figures. A view gets
 * here through inflate, which either hands off to DataBindingUtil or goes through bind, and bind
 * turns away any root that lacks the expected layout tag. The constructor walks the view tree once
 * using the id table, casts each found view into a public field, and then marks the binding dirty.
 * The layout declares no variables or expressions, so a rebind only clears the dirty flags and
 * never changes what the views show.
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
import com.torsalix.x_token.ui.widgt.Font.FontTextView;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

public class ItemQuoteListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final PriceFrameLayout pfl;
    @NonNull
    public final FontTextView tv24hVolume;
    @NonNull
    public final TextView tvHighest;
    @NonNull
    public final TextView tvInflow;
    @NonNull
    public final PriceTextView tvLatestPrice;
    @NonNull
    public final TextView tvLowest;
    @NonNull
    public final TextView tvNetInflow;
    @NonNull
    public final TextView tvOutflow;
    @NonNull
    public final FontTextView tvTodayRise;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to the single bit 0x1,
     * and only executeBindings brings it back to zero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pfl, 1);
        sViewsWithIds.put(R.id.tv_latest_price, 2);
        sViewsWithIds.put(R.id.tv_today_rise, 3);
        sViewsWithIds.put(R.id.tv_24h_volume, 4);
        sViewsWithIds.put(R.id.tv_highest, 5);
        sViewsWithIds.put(R.id.tv_lowest, 6);
        sViewsWithIds.put(R.id.tv_net_inflow, 7);
        sViewsWithIds.put(R.id.tv_inflow, 8);
        sViewsWithIds.put(R.id.tv_outflow, 9);
    }

    public ItemQuoteListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 10 is the root slot plus the nine ids, so index 9 (tv_outflow) is the last
        // slot and matches the cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once the tree is mapped; bind has already checked
        // it.
        this.mboundView0.setTag(null);
        this.pfl = (PriceFrameLayout) bindings[1];
        this.tv24hVolume = (FontTextView) bindings[4];
        this.tvHighest = (TextView) bindings[5];
        this.tvInflow = (TextView) bindings[8];
        this.tvLatestPrice = (PriceTextView) bindings[2];
        this.tvLowest = (TextView) bindings[6];
        this.tvNetInflow = (TextView) bindings[7];
        this.tvOutflow = (TextView) bindings[9];
        this.tvTodayRise = (FontTextView) bindings[3];
        // Stores this binding on the root view so the view can later be traced back to it.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag write is locked so it cannot interleave with the read-and-reset in
        // executeBindings.
        synchronized (this) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. With no expressions, nothing else
        // follows, and a call made while the flags are already zero does the same.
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
    public static ItemQuoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemQuoteListBinding)DataBindingUtil.<ItemQuoteListBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_quote_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuoteListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuoteListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_quote_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQuoteListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuoteListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_quote_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuoteListBinding(bindingComponent, view);
    }
}
