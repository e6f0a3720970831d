/*
 * Connects an inflated item_two_level_detail_market row to typed view fields and carries no bound
 * data. The static id-to-slot table tells mapBindings where to store each view found by id. The
 * constructor then casts each of the eight slots into its field, clears only the root's layout tag
 * and queues a rebind. The rebind does no view work: executeBindings just resets the dirty flag,
 * so callers fill the seven public views themselves.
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
import com.torsalix.x_token.ui.widgt.PriceFrameLayout;
import com.torsalix.x_token.ui.widgt.PriceTextView;

/**
 * Binding for item_two_level_detail_market: a market row of the coin detail page.
 */
public class ItemTwoLevelDetailMarketBinding extends ViewDataBinding {

    /**
     * No layout is included, so every entry of the binding array is a view of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views are found by their resource ids through this table, so those views keep their own
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root; the ids take slots 1 to 7 in layout order.
        sViewsWithIds.put(R.id.tv_pair, 1);
        // Each id needs a distinct slot under 8. Reusing a slot would make two fields share one
        // view, and a slot of 8 or more is outside the array.
        sViewsWithIds.put(R.id.tv_flag, 2);
        sViewsWithIds.put(R.id.tv_exchange_name, 3);
        sViewsWithIds.put(R.id.fl_bg_change, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.tv_change, 6);
        sViewsWithIds.put(R.id.tv_vol, 7);
    }
    /**
     * All bits are set until the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final PriceFrameLayout flBgChange;
    /**
     * The root is kept private. Only the seven id-bearing child views are public.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvChange;
    @NonNull
    public final TextView tvExchangeName;
    @NonNull
    public final TextView tvFlag;
    @NonNull
    public final TextView tvPair;
    @NonNull
    public final PriceTextView tvPrice;
    @NonNull
    public final TextView tvVol;

    public ItemTwoLevelDetailMarketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The eight slots are the root plus the seven ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Each cast fails with ClassCastException if the view carrying that id in the layout is of
        // another type. For example, slot 4 must hold the view with fl_bg_change.
        this.flBgChange = (PriceFrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared. This removes the tag that bind checked.
        this.mboundView0.setTag(null);
        this.tvChange = (TextView) bindings[6];
        this.tvExchangeName = (TextView) bindings[3];
        this.tvFlag = (TextView) bindings[2];
        this.tvPair = (TextView) bindings[1];
        this.tvPrice = (PriceTextView) bindings[5];
        this.tvVol = (TextView) bindings[7];
        setRootTag(root);
        // Replaces the all-ones start value with bit 0x1, so a rebind is pending from construction
        // on.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x1 is the only flag bit in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here. Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the same lock used by invalidateAll means
            // neither step can interleave with a write from another thread.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemTwoLevelDetailMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTwoLevelDetailMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The root and attachToRoot arguments decide the parent for LayoutParams and whether the
        // row is added to it.
        return DataBindingUtil.<ItemTwoLevelDetailMarketBinding>inflate(inflater, R.layout.item_two_level_detail_market, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTwoLevelDetailMarketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTwoLevelDetailMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A parentless inflate, followed by the tag check in bind.
        return bind(inflater.inflate(R.layout.item_two_level_detail_market, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTwoLevelDetailMarketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTwoLevelDetailMarketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Anything but this layout's own root tag throws. This includes a view that was already
        // bound, because the constructor sets its tag to null.
        if (!"layout/item_two_level_detail_market_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTwoLevelDetailMarketBinding(bindingComponent, view);
    }
}
