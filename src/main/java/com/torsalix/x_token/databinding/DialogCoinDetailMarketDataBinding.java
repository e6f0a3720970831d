/*
 * Holds references to the root and fifteen child views of the market-data dialog, all found by
 * resource id rather than binding tags. The binding declares no variables and executeBindings
 * binds nothing, so callers fill in the texts and the help image through the public fields
 * themselves. The dirty-flag word exists only to satisfy the rebind cycle: it starts with all bits
 * set, invalidateAll sets bit 0x1, and executeBindings resets it to zero. The static inflate and
 * bind methods produce instances, and each checks the root tag first.
 */
package com.torsalix.x_token.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsalix.x_token.R;

/**
 * Binds the dialog_coin_detail_market_data layout (processed form: root tagged "layout/dialog_coin_detail_market_data_0").
 * Centred dialog of DetailActivity with the coin's market data.
 */
public class DialogCoinDetailMarketDataBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts to map.
        sIncludes = null;
        // None of the child views has a binding tag, so each is found by its resource id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 is taken by the tagged root, so the
        // ids use 1 to 15.
        sViewsWithIds.put(R.id.tv_rank, 1);
        sViewsWithIds.put(R.id.iv_help, 2);
        sViewsWithIds.put(R.id.tv_price_highest, 3);
        sViewsWithIds.put(R.id.tv_price_lowest, 4);
        sViewsWithIds.put(R.id.tv_vol, 5);
        sViewsWithIds.put(R.id.tv_vol_usd, 6);
        sViewsWithIds.put(R.id.tv_huan, 7);
        sViewsWithIds.put(R.id.tv_market_cap, 8);
        sViewsWithIds.put(R.id.tv_percent_today, 9);
        sViewsWithIds.put(R.id.tv_percent_1h, 10);
        sViewsWithIds.put(R.id.tv_percent_24h, 11);
        sViewsWithIds.put(R.id.tv_percent_7d, 12);
        sViewsWithIds.put(R.id.tv_avaliable_cap, 13);
        sViewsWithIds.put(R.id.tv_total_supply, 14);
        // This is the last entry. For example, R.id.tv_max maps to 15, the highest index in the
        // array of 16 that mapBindings fills, and it becomes tvMax below.
        sViewsWithIds.put(R.id.tv_max, 15);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivHelp;
    @NonNull
    public final android.widget.TextView tvAvaliableCap;
    @NonNull
    public final android.widget.TextView tvHuan;
    @NonNull
    public final android.widget.TextView tvMarketCap;
    @NonNull
    public final android.widget.TextView tvMax;
    @NonNull
    public final android.widget.TextView tvPercent1h;
    @NonNull
    public final android.widget.TextView tvPercent24h;
    @NonNull
    public final android.widget.TextView tvPercent7d;
    @NonNull
    public final android.widget.TextView tvPercentToday;
    @NonNull
    public final android.widget.TextView tvPriceHighest;
    @NonNull
    public final android.widget.TextView tvPriceLowest;
    @NonNull
    public final android.widget.TextView tvRank;
    @NonNull
    public final android.widget.TextView tvTotalSupply;
    @NonNull
    public final android.widget.TextView tvVol;
    @NonNull
    public final android.widget.TextView tvVolUsd;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DialogCoinDetailMarketDataBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are registered.
        super(bindingComponent, root, 0);
        // The array size of 16 is the root plus the fifteen id-mapped views; a larger id slot
        // would fall outside it.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Slot 2 holds the help icon, the only child that is not a TextView.
        this.ivHelp = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared. The
        // fifteen children keep whatever tags the layout gave them.
        this.mboundView0.setTag(null);
        // The remaining fields follow the slot numbers from the static id map, not the order of
        // declaration.
        this.tvAvaliableCap = (android.widget.TextView) bindings[13];
        this.tvHuan = (android.widget.TextView) bindings[7];
        this.tvMarketCap = (android.widget.TextView) bindings[8];
        this.tvMax = (android.widget.TextView) bindings[15];
        this.tvPercent1h = (android.widget.TextView) bindings[10];
        this.tvPercent24h = (android.widget.TextView) bindings[11];
        this.tvPercent7d = (android.widget.TextView) bindings[12];
        this.tvPercentToday = (android.widget.TextView) bindings[9];
        this.tvPriceHighest = (android.widget.TextView) bindings[3];
        this.tvPriceLowest = (android.widget.TextView) bindings[4];
        this.tvRank = (android.widget.TextView) bindings[1];
        this.tvTotalSupply = (android.widget.TextView) bindings[14];
        this.tvVol = (android.widget.TextView) bindings[5];
        this.tvVolUsd = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Setting it makes hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Until the first executeBindings, the flags hold either their all-ones initial value
            // or 0x1, so this reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted with a result of true, but nothing is stored, because this
        // layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are cleared under the lock. There are no bound expressions, so clearing
            // them is all that a rebind does here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static DialogCoinDetailMarketDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCoinDetailMarketDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding. When attachToRoot is false,
        // root only supplies layout parameters.
        return DataBindingUtil.<DialogCoinDetailMarketDataBinding>inflate(inflater, R.layout.dialog_coin_detail_market_data, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogCoinDetailMarketDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCoinDetailMarketDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent drops the root's XML layout parameters. The view then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.dialog_coin_detail_market_data, null, false), bindingComponent);
    }
    @NonNull
    public static DialogCoinDetailMarketDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogCoinDetailMarketDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag is cleared by the constructor, so a view that was already bound, or one
        // from another layout, fails here with RuntimeException.
        if (!"layout/dialog_coin_detail_market_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCoinDetailMarketDataBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
