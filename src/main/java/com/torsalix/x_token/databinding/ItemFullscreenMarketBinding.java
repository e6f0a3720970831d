/*
 * Maps the fourteen views of item_fullscreen_market: a private LinearLayout root and thirteen
 * public value fields. Twelve of those fields are TextViews, and tvLastestPrice is a
 * PriceTextView. sViewsWithIds assigns each id an array slot, mapBindings places the found views
 * there, and the constructor casts each slot into its field. Values are written by callers through
 * these fields. The binding's own rebind only clears its dirty flag, since the class has no
 * variables or observed fields.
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
import com.torsalix.x_token.ui.widgt.PriceTextView;

/**
 * Binding for item_fullscreen_market: the scrolling value columns of a full-screen market row.
 */
public class ItemFullscreenMarketBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the ids take slots 1 to 13 in layout order.
        sViewsWithIds.put(R.id.tv_lastest_price, 1);
        sViewsWithIds.put(R.id.tv_rise_today, 2);
        sViewsWithIds.put(R.id.tv_highest_price, 3);
        sViewsWithIds.put(R.id.tv_lowest_price, 4);
        sViewsWithIds.put(R.id.tv_market_value, 5);
        sViewsWithIds.put(R.id.tv_deal_volume, 6);
        sViewsWithIds.put(R.id.tv_gains_1h, 7);
        sViewsWithIds.put(R.id.tv_gains_24h, 8);
        sViewsWithIds.put(R.id.tv_gains_7d, 9);
        sViewsWithIds.put(R.id.tv_volume, 10);
        sViewsWithIds.put(R.id.tv_inflow, 11);
        sViewsWithIds.put(R.id.tv_outflow, 12);
        // tv_net_inflow takes 13, the highest index, which sets the array length to 13 + 1.
        sViewsWithIds.put(R.id.tv_net_inflow, 13);
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDealVolume;
    @NonNull
    public final TextView tvGains1h;
    @NonNull
    public final TextView tvGains24h;
    @NonNull
    public final TextView tvGains7d;
    @NonNull
    public final TextView tvHighestPrice;
    @NonNull
    public final TextView tvInflow;
    @NonNull
    public final PriceTextView tvLastestPrice;
    @NonNull
    public final TextView tvLowestPrice;
    @NonNull
    public final TextView tvMarketValue;
    @NonNull
    public final TextView tvNetInflow;
    @NonNull
    public final TextView tvOutflow;
    @NonNull
    public final TextView tvRiseToday;
    @NonNull
    public final TextView tvVolume;

    public ItemFullscreenMarketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 = root at slot 0 + 13 ids. Any id not found in the tree leaves its slot, and its
        // field, null.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Assignments follow field names alphabetically, not slot order. For example, tvDealVolume
        // reads slot 6, the index tv_deal_volume has in the table.
        this.tvDealVolume = (TextView) bindings[6];
        this.tvGains1h = (TextView) bindings[7];
        this.tvGains24h = (TextView) bindings[8];
        this.tvGains7d = (TextView) bindings[9];
        this.tvHighestPrice = (TextView) bindings[3];
        this.tvInflow = (TextView) bindings[11];
        // The only cast to PriceTextView. If the layout declares a plain TextView with this id,
        // construction throws ClassCastException.
        this.tvLastestPrice = (PriceTextView) bindings[1];
        this.tvLowestPrice = (TextView) bindings[4];
        this.tvMarketValue = (TextView) bindings[5];
        // Slot 13 is the last array element, matching the largest index in sViewsWithIds.
        this.tvNetInflow = (TextView) bindings[13];
        this.tvOutflow = (TextView) bindings[12];
        this.tvRiseToday = (TextView) bindings[2];
        this.tvVolume = (TextView) bindings[10];
        // Attaches the binding only after all thirteen child fields and the root are assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks all fourteen views stale at once, because none is bound individually.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set while storing none of them.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Only the reset matters: the copied value is not used to update any of the thirteen
            // value views.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFullscreenMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFullscreenMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Layout params come from root. The row is added to root only when attachToRoot is true.
        return DataBindingUtil.<ItemFullscreenMarketBinding>inflate(inflater, R.layout.item_fullscreen_market, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFullscreenMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFullscreenMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation, followed by the same tag check that bind applies to any caller's
        // view.
        return bind(inflater.inflate(R.layout.item_fullscreen_market, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFullscreenMarketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFullscreenMarketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's, including a null tag, before any casting
        // takes place.
        if (!"layout/item_fullscreen_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFullscreenMarketBinding(bindingComponent, view);
    }
}
