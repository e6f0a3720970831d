/*
 * Holds typed references to the views of the item_quotes_global_list layout, whose FrameLayout
 * root contains a price frame, a header row, a price text view and seven plain text views for
 * gains, volume, high, low and flow values. Creation runs inflate, then bind, then the
 * constructor, or inflate through DataBindingUtil. The constructor maps the tree in one pass with
 * the id table and fills the public fields from the resulting array. With no variables declared,
 * the dirty-flag methods only track whether a rebind is owed, and a rebind just clears that state.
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
import android.widget.TextView;

import com.torsalix.x_token.R;
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

public class ItemQuotesGlobalListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final PriceFrameLayout flPrice;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final TextView tv24hGains;
    @NonNull
    public final TextView tv24hVolume;
    @NonNull
    public final TextView tvHighest;
    @NonNull
    public final TextView tvInflow;
    @NonNull
    public final TextView tvLowest;
    @NonNull
    public final TextView tvNetInflow;
    @NonNull
    public final PriceTextView tvNewPrice;
    @NonNull
    public final TextView tvOutflow;
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Every bit is set at first, then narrowed to 0x1 by the constructor's invalidateAll, and
     * cleared only by executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_price, 1);
        sViewsWithIds.put(R.id.ll_header, 2);
        sViewsWithIds.put(R.id.tv_new_price, 3);
        sViewsWithIds.put(R.id.tv_24h_gains, 4);
        sViewsWithIds.put(R.id.tv_24h_volume, 5);
        sViewsWithIds.put(R.id.tv_highest, 6);
        sViewsWithIds.put(R.id.tv_lowest, 7);
        sViewsWithIds.put(R.id.tv_net_inflow, 8);
        sViewsWithIds.put(R.id.tv_inflow, 9);
        sViewsWithIds.put(R.id.tv_outflow, 10);
    }

    public ItemQuotesGlobalListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 11 slots are the root plus ten ids, so tv_outflow in slot 10 is the highest index
        // and fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.flPrice = (PriceFrameLayout) bindings[1];
        this.llHeader = (LinearLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the root's layout tag after mapping; the tag check in bind has already used it.
        this.mboundView0.setTag(null);
        this.tv24hGains = (TextView) bindings[4];
        this.tv24hVolume = (TextView) bindings[5];
        this.tvHighest = (TextView) bindings[6];
        this.tvInflow = (TextView) bindings[9];
        this.tvLowest = (TextView) bindings[7];
        this.tvNetInflow = (TextView) bindings[8];
        this.tvNewPrice = (PriceTextView) bindings[3];
        this.tvOutflow = (TextView) bindings[10];
        setRootTag(root);
        // Makes the binding pending and requests a rebind; hasPendingBindings stays true until
        // executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so this write cannot land between the read and the reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, whether all bits or just 0x1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags as one locked step. The taken value is not used for any view
        // update, since there are no expressions.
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
    public static ItemQuotesGlobalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuotesGlobalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the item_quotes_global_list layout id to DataBindingUtil, which inflates it and
        // returns the binding cast to this type.
        return (ItemQuotesGlobalListBinding)DataBindingUtil.<ItemQuotesGlobalListBinding>inflate(inflater, com.torsalix.x_token.R.layout.item_quotes_global_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemQuotesGlobalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuotesGlobalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attaching, then lets bind verify the root tag.
        return bind(inflater.inflate(com.torsalix.x_token.R.layout.item_quotes_global_list, null, false), bindingComponent);
    }
    @NonNull
    public static ItemQuotesGlobalListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemQuotesGlobalListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from a different layout, or one whose tag is null, fails here with a
        // RuntimeException that shows the tag it carried.
        if (!"layout/item_quotes_global_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuotesGlobalListBinding(bindingComponent, view);
    }
}
